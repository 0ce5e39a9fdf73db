/*
 * Fetches status data and phone numbers for a shop, and extends BaseAsyGet rather than the post
 * base. The constructor preloads username and shopid from stored preferences under user_name and
 * shop_id_order. When code is 200, parser copies grillon, ready and state and collects the
 * telephone and telephone_show arrays into two string lists. Other codes give null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/welfare.php")
public class PostWelfare extends BaseAsyGet<PostWelfare.Info> {

    public String username;
    public String requestversion;
    public String shopid;
    public PostWelfare(AsyCallBack<PostWelfare.Info> callBack) {
        super(callBack);
        username = (String) DemoApplication.getInstance().SpGet("user_name","");
        // shopid comes from shop_id_order and is empty when none is stored.
        shopid = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");

    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        // Here code is read as text, so both 200 and "200" in the response match; a missing code
        // gives an empty string, which fails the check.
        if (json.optString("code").equals("200")) {
            Info info = new Info();
            JSONObject object = json.optJSONObject("data");
            info.grillon = object.optBoolean("grillon");
            info.ready = object.optString("ready");
            info.state = object.optString("state");
            JSONArray array = object.optJSONArray("telephone");
            // The two arrays are read independently, so their lengths need not match; this code
            // does not pair telephone_show entries with telephone entries.
            JSONArray array1 = object.optJSONArray("telephone_show");
            if (array != null) {
                for (int i = 0; i < array.length(); i ++) {
                    String str = array.optString(i);
                    info.telephone.add(str);
                }
            }

            if (array1 != null) {
                for (int i = 0; i < array1.length(); i ++) {
                    String str = array1.optString(i);
                    info.telephone_show.add(str);
                }
            }
            return info;
        }
        return null;

    }


    public static class Info{
        public List<String> telephone = new ArrayList<>();
        public List<String> telephone_show = new ArrayList<>();
        public String state;
        public String ready;
        /**
         * Read with optBoolean, so a missing grillon key reads as false.
         */
        public boolean grillon;
    }
}
