/*
 * Reports the message msgid as read. On code 200 parser returns an empty string rather than null,
 * so a non-null result is the only success signal, and any other code yields null.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api//messageread.php")
public class MessageReadPost extends BaseAsyPost<String> {
    public String msgid;

    public MessageReadPost(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optInt("code") == 200){
            return "";
        }
        return null;
    }
}
