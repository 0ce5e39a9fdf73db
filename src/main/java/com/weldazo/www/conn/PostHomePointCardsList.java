/*
 * Posts the stored username to api/home_pointcardslist.php. Parsing mirrors the point-card request
 * in PostHomePointCards: with code 200, each element of the data array becomes a PointCardsList in
 * the same order. A missing array gives an empty list, and other codes give null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//我的优惠券
@HttpInlet("api/home_pointcardslist.php")
public class PostHomePointCardsList extends BaseAsyPost<PostHomePointCardsList.Info> {

    /**
     * This is captured from preferences at construction, with an empty-string default.
     */
    public String username = (String) DemoApplication.getInstance().SpGet("user_name", "");

    public PostHomePointCardsList(AsyCallBack<Info> back) {
        super(back);
    }

    public static class Info {

        public List<PointCardsList> list = new ArrayList<>();
    }




    public static class PointCardsList {
        public String id;
        public String icon;
        public String title;
        public String point;
        public String coupon;
        public String maxpoint;
        public String subtitle;
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // optInt also treats a code sent as the string "200" as a match.
        if (t.optInt("code") == 200) {
            Info info = new Info();
            JSONArray data = t.optJSONArray("data");

            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.optJSONObject(i);
                    PointCardsList item = new PointCardsList();
                    // Missing keys give empty strings, so the fields are never null after parsing.
                    item.coupon = object.optString("coupon");
                    item.icon = object.optString("icon");
                    item.id = object.optString("id");
                    item.maxpoint = object.optString("maxpoint");
                    item.point = object.optString("point");
                    item.title = object.optString("title");
                    item.subtitle = object.optString("subtitle");
                    info.list.add(item);
                }
            }
            return info;
        }
        return null;
    }
}
