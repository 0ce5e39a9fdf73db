/*
 * Posts the stored username to api/home_wallet.php. On code 200, balance, buygive and coupons are
 * copied as strings from data; otherwise the result is null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/home_wallet.php")
public class PostHomeWallet extends BaseAsyPost<PostHomeWallet.Info> {

    /**
     * This is set from preferences when the object is constructed and defaults to an empty string.
     */
    public String username = (String) DemoApplication.getInstance().SpGet("user_name", "");


    public PostHomeWallet(AsyCallBack<Info> back) {
        super(back);
    }

    public static class Info {
        public String balance;
        public String buygive;
        public String coupons;
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        if (t.optInt("code") == 200) {
            JSONObject object = t.optJSONObject("data");
            Info info = new Info();
            info.balance = object.optString("balance");
            info.buygive = object.optString("buygive");
            info.coupons = object.optString("coupons");

            return info;
        }
        return null;
    }
}
