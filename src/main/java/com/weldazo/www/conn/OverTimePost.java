/*
 * Reports an order by oid to the overtime endpoint. parser returns an empty string on code 200 and
 * null otherwise, and sets no TOAST message.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/overtime.php")
public class OverTimePost extends BaseAsyPost<String> {

    public String oid;

    public OverTimePost(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optInt("code") == 200) {
            return "";
        } else
            return null;
    }
}
