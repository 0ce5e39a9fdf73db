/*
 * Posts the stored username to api/home_pointcards.php. A code-200 reply's data array becomes a
 * list of PointCards, one per element, in order. Any other code returns null, and a missing data
 * array yields an empty list.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//优惠券领取
@HttpInlet("api/home_pointcards.php")
public class PostHomePointCards extends BaseAsyPost<PostHomePointCards.Info> {

    /**
     * This is read from preferences when the object is built, defaulting to an empty string.
     */
    public String username = (String) DemoApplication.getInstance().SpGet("user_name", "");

    public PostHomePointCards(AsyCallBack<Info> back) {
        super(back);
    }

    public static class Info {
        public List<PointCards> list = new ArrayList<>();
    }

    public static class PointCards {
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
        if (t.optInt("code") == 200) {
            // data is expected as an array here; optJSONArray gives null if it is an object or
            // absent, which leaves the list empty.
            JSONArray object = t.optJSONArray("data");
            Info info = new Info();

            if (object != null) {
                for (int i = 0; i < object.length(); i++) {
                    JSONObject pointcard = object.optJSONObject(i);

                    PointCards item = new PointCards();
                    // All seven fields are copied as strings; point and maxpoint are not converted
                    // to numbers.
                    item.coupon = pointcard.optString("coupon");
                    item.icon = pointcard.optString("icon");
                    item.maxpoint = pointcard.optString("maxpoint");
                    item.id = pointcard.optString("id");
                    item.point = pointcard.optString("point");
                    item.title = pointcard.optString("title");
                    item.subtitle = pointcard.optString("subtitle");
                    info.list.add(item);
                }
            }
            return info;
        }
        return null;
    }
}
