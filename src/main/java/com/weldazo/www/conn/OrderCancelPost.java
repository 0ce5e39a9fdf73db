/*
 * Cancels an order. parser copies the server message into TOAST and returns that same message on
 * code 200, otherwise null, so a null result marks failure.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/ordercancel.php")
public class OrderCancelPost extends BaseAsyPost<String> {

    public String oid;

    public OrderCancelPost(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject jsonObject) throws Exception {

        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            return TOAST;
        }

        return null;
    }
}
