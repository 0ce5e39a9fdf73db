/*
 * Loads the message list for username from api/message.php, turning each element of the data array
 * into a MessageBean. It extends BaseAsyPost, the same base as the Post classes here.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.MessageBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/message.php")
public class MessageGet extends BaseAsyPost<List<MessageBean>> {
    public String username;

    public MessageGet(AsyCallBack<List<MessageBean>> callBack) {
        super(callBack);
    }

    @Override
    protected List<MessageBean> parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optInt("code") == 200) {
            // A 200 response without a data array still returns an empty list, so null means only
            // a non-200 code.
            JSONArray data = jsonObject.optJSONArray("data");
            List<MessageBean> list = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                // Each element must be an object: optJSONObject gives null otherwise, and the
                // field reads below would throw.
                JSONObject datum = data.optJSONObject(i);
                MessageBean bean = new MessageBean();
                    bean.id = datum.optString("id");
                    bean.from_id = datum.optString("from_id");
                    bean.from_name = datum.optString("from_name");
                    bean.from_cnname = datum.optString("from_cnname");
                    bean.content = datum.optString("content");
                    bean.title = datum.optString("title");
                    bean.desc = datum.optString("desc");
                    bean.sec_prop = datum.optString("sec_prop");
                    bean.state = datum.optString("state");
                    bean.sj = datum.optString("sj");
                    bean.d_id = datum.optString("d_id");
                    // time arrives in seconds and is scaled to milliseconds, so 60 becomes 60000;
                    // a missing key reads as 0 and stays 0.
                    bean.time = datum.optLong("time") * 1000;
                    bean.status = datum.optInt("status");
                    bean.type = datum.optInt("type");
                    list.add(bean);
            }
        }
        return list;
    }
    return null;
        }
}
