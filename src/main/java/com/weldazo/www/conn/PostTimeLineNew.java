/*
 * Loads the progress timeline of one order. When the integer code is 200, parser copies step,
 * title and posttype from data and collects the phone and timeline arrays as string lists. Other
 * codes give null.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/timeline.php")
public class PostTimeLineNew extends BaseAsyPost<PostTimeLineNew.Info> {
    /**
     * Order id; parser does not read it.
     */
    public String oid;

    public PostTimeLineNew(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected PostTimeLineNew.Info parser(JSONObject json) throws Exception {
        int code = json.optInt("code");
        if (code == 200) {
            Info info = new Info();
            JSONObject object = json.optJSONObject("data");
            info.step = object.optString("step");
            info.title = object.optString("title");
            info.posttype = object.optString("posttype");
            // phone and timeline are each optional, and a missing array leaves its list empty.
            // Elements go through optString, so a numeric phone entry becomes its text form.
            JSONArray phones = object.optJSONArray("phone");
            if (phones != null) {
                for (int i = 0; i < phones.length(); i ++) {
                    info.phone.add(phones.optString(i));
                }
            }
            JSONArray timelines = object.optJSONArray("timeline");
            if (timelines != null) {
                for (int i = 0; i < timelines.length(); i ++) {
                    // Timeline entries stay in response order, one string each.
                    info.timeline.add(timelines.optString(i));
                }
            }
            return info;
        }
        return null;
    }

    public static class Info{
        public String step;
        public String title;
        public String posttype;
        public List<String> phone = new ArrayList<>();
        public List<String> timeline = new ArrayList<>();
    }
}
