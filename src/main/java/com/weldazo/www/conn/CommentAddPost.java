/*
 * Posts an order review with ratings and text. The reply message is always copied to the inherited
 * TOAST field, because that happens before the code check. The message is also returned when code
 * is 200, and null is returned otherwise.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.COMMENT_ADD_NEW)
public class CommentAddPost extends BaseAsyPost<String> {


    public String username;
    public String orderid;
    public int goods_tastelevel;
    public int goods_packlevel;
    public int post_level;
    public String post_comment;
    public String goods_comment;
    public String replyfor;

    public CommentAddPost(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject o) throws Exception {

        TOAST = o.optString("message");
        if (o.optInt("code") == 200) {
            return o.optString("message");
        }
        return null;
    }
}
