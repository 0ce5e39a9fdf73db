/*
 * Posts a shopid to api/home_info.php. A code-200 reply's data object gives shopcount, a Banner
 * list built from the pics array in order, and a single Grilled entry built from the grilled
 * object. The grilled object is read only inside the branch where pics is an array. A reply
 * without pics therefore yields empty banner and grilled lists. Any other code returns null.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/home_info.php")
public class PostHomeInfo extends BaseAsyPost<PostHomeInfo.Info> {

    public String shopid;

    public PostHomeInfo(AsyCallBack<Info> back) {
        super(back);

    }

    public static class Info {
        public String shopcount;
        /**
         * This list is filled in the order of the pics array.
         */
        public List<Banner> list_banner = new ArrayList<>();
        /**
         * This list holds at most one entry, built from the grilled object.
         */
        public List<Grilled> list_grilled = new ArrayList<>();
    }

    public static class Banner {
        public int gid;
        public int gtype;
        public int linktype;
        public String imgurl;
        public String link;
        public String title;
    }

    public static class Grilled {
        public int goodsid;
        public String picurl;
        public String time;
        public String title;
        public boolean canbuy;
        public String status;
        public String state;
        public String grillontitle;
        public String colour;
        public boolean grillon;
        public String lnum1;
        public String lnum2;
        public String lnum3;
        public String titlecolour;

    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        if (t.optInt("code") == 200) {
            JSONObject object = t.optJSONObject("data");
            Info info = new Info();
            info.shopcount = object.optString("shopcount");
            // When pics is absent or not an array, both lists stay empty and only shopcount is
            // set.
            JSONArray pics = object.optJSONArray("pics");
            if (pics != null) {
                for (int i = 0; i < pics.length(); i++) {
                    JSONObject pic = pics.optJSONObject(i);

                    Banner banner = new Banner();
                    // The integer keys use optInt, which gives 0 when a key is missing or not
                    // numeric.
                    banner.gid = pic.optInt("gid");
                    banner.gtype = pic.optInt("gtype");
                    banner.imgurl = pic.optString("imgurl");
                    banner.link = pic.optString("link");
                    banner.linktype = pic.optInt("linktype");
                    banner.title = pic.optString("title");

                    info.list_banner.add(banner);
                }

                // grilled is parsed inside the pics check, so it is read only when pics is
                // present.
                JSONObject grilled = object.optJSONObject("grilled");
                Grilled item = new Grilled();
                item.goodsid = grilled.optInt("goodsid");
                item.picurl = grilled.optString("picurl");
                item.time = grilled.optString("time");
                item.title = grilled.optString("title");
                // canbuy and grillon default to false when absent.
                item.canbuy = grilled.optBoolean("canbuy");
                item.status = grilled.optString("status");
                item.state = grilled.optString("state");
                item.grillontitle = grilled.optString("grillontitle");
                item.colour = grilled.optString("colour");
                item.grillon = grilled.optBoolean("grillon");
                // lnum1 to lnum3 are kept as the strings sent.
                item.lnum1 = grilled.optString("lnum1");
                item.lnum2 = grilled.optString("lnum2");
                item.lnum3 = grilled.optString("lnum3");
                item.titlecolour = grilled.optString("titlecolour");
                info.list_grilled.add(item);
            }
            return info;
        }
        return null;
    }

}
