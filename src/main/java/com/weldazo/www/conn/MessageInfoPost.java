/*
 * Fetches one message by msgid from api/messageinfo.php and maps its data object onto a
 * MessageBean with the same fields and conversions as the list parser in MessageGet.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.MessageBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/messageinfo.php")
public class MessageInfoPost extends BaseAsyPost<MessageBean> {
    public String msgid;

    public MessageInfoPost(AsyCallBack<MessageBean> callBack) {
        super(callBack);
    }

    @Override
    protected MessageBean parser(JSONObject jsonObject) throws Exception {
        // The bean is built before the code check and is simply discarded when the code is not
        // 200, in which case null is returned.
        MessageBean bean = new MessageBean();
        if (jsonObject.optInt("code") == 200) {
            JSONObject data = jsonObject.optJSONObject("data");
            bean.id = data.optString("id");
            bean.from_id = data.optString("from_id");
            bean.from_name = data.optString("from_name");
            bean.from_cnname = data.optString("from_cnname");
            bean.content = data.optString("content");
            bean.title = data.optString("title");
            bean.desc = data.optString("desc");
            bean.sec_prop = data.optString("sec_prop");
            bean.state = data.optString("state");
            bean.sj = data.optString("sj");
            bean.d_id = data.optString("d_id");
            // Seconds are scaled to milliseconds here too, so 5 becomes 5000.
            bean.time = data.optLong("time") * 1000;
            bean.status = data.optInt("status");
            bean.type = data.optInt("type");
            return bean;
        }
        return null;
    }
}
