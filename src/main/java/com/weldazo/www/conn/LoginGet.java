/*
 * Sends a login request for the caller-set telephone to api/login.php and returns a string from
 * the response.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/login.php")
public class LoginGet  extends BaseAsyGet<String>{
    public String telephone;

    public LoginGet(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optInt("code") == 200) {
            JSONObject data = jsonObject.optJSONObject("data");
            // The value returned is the code field inside data, separate from the top-level code
            // checked above; a missing field gives "".
            return data.optString("code");
        }
        return null;
    }
}
