/*
 * Posts the stored username to api/home_userinfo.php. It copies seven string fields from a
 * code-200 reply's data object into Info, or returns null for any other code.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/home_userinfo.php")
public class PostHomeUserInfo extends BaseAsyPost<PostHomeUserInfo.Info> {
    /**
     * This is captured once at construction from preferences and is an empty string if unset.
     */
    public String username = (String) DemoApplication.getInstance().SpGet("user_name", "");

    public PostHomeUserInfo(AsyCallBack<Info> back) {
        super(back);
    }

    public static class Info {
        public String recid;
        public String rec;
        public String cnname;
        public String amount;
        public String sum;
        public String headImgUrl;
        public String username;
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        if (t.optInt("code") == 200) {
            JSONObject object = t.optJSONObject("data");
            Info info = new Info();
            info.amount = object.optString("amount");
            // This is the username returned by the server, kept apart from the request field.
            info.username = object.optString("username");
            info.headImgUrl = object.optString("headImgUrl");
            info.cnname = object.optString("cnname");
            info.sum = object.optString("sum");
            info.recid = object.optString("recid");
            info.rec = object.optString("rec");
            return info;
        }
        return null;
    }
}
