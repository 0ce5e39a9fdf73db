/*
 * Requests api/options.php without declaring any request fields of its own. On code 200, the data
 * object supplies tip texts, image and poster urls, sharerule, grillontitle and two flags. It also
 * supplies the telephone and telephone_show arrays, which are copied as strings in order. Any
 * other code returns null.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/options.php")
public class PostOptionNew extends BaseAsyPost<PostOptionNew.Info> {

    public PostOptionNew(AsyCallBack<Info> back) {
        super(back);
    }

    public static class Info {
        public String ready;
        public String overtime;
        public String mutilcakeTip;
        public String soldouttitle;
        public boolean grillon;
        public String fstipTitle;
        public String fstipContent;
        public String posterurl;
        public String postertopurl;
        public String imgurl;
        public String orderimgurl;
        public boolean allowpost;
        public String sharerule;
        public String grillontitle;

        /**
         * The two phone lists are filled independently, so their lengths need not match.
         */
        public List<String> telephone = new ArrayList<>();
        public List<String> telephone_show = new ArrayList<>();
    }


    @Override
    protected Info parser(JSONObject t) throws Exception {

        if (t.optInt("code") == 200) {
            Info info = new Info();
            JSONObject object = t.optJSONObject("data");
            info.ready = object.optString("ready");
            info.overtime = object.optString("overtime");
            info.mutilcakeTip = object.optString("mutilcakeTip");
            info.soldouttitle = object.optString("soldouttitle");
            // grillon and allowpost default to false when absent.
            info.grillon = object.optBoolean("grillon");
            info.fstipTitle = object.optString("fstipTitle");
            info.fstipContent = object.optString("fstipContent");
            info.posterurl = object.optString("posterurl");
            info.postertopurl = object.optString("postertopurl");
            info.imgurl = object.optString("imgurl");
            info.orderimgurl = object.optString("orderimgurl");
            info.allowpost = object.optBoolean("allowpost");
            info.sharerule = object.optString("sharerule");
            info.grillontitle = object.optString("grillontitle");

            JSONArray telephone = object.optJSONArray("telephone");
            JSONArray telephone_show = object.optJSONArray("telephone_show");

            // An absent array leaves its list empty rather than null.
            if (telephone != null) {
                for (int i = 0; i < telephone.length(); i++) {
                    // optString turns a numeric element into its text, so unquoted numbers still
                    // land as strings.
                    info.telephone.add(telephone.optString(i));
                }
            }

            if (telephone_show != null) {
                for (int i = 0; i < telephone_show.length(); i++) {
                    info.telephone_show.add(telephone_show.optString(i));
                }
            }

            return info;
        }

        return null;
    }
}
