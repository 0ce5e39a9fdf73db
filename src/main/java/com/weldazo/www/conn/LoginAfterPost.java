/*
 * Posts the caller-filled prov, country, city, username and ip fields to api/afterlogin.php, and
 * returns the server's message string on code 200 or null for any other code.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/afterlogin.php")
public class LoginAfterPost extends BaseAsyPost<String> {
    public String prov;
    public String country;
    public String city;
    public String username;
    public String ip;

    public LoginAfterPost(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optInt("code") == 200) {
        return jsonObject.optString("message");
        }
        return null;
    }
}
