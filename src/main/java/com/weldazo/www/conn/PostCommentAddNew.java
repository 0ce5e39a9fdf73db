/*
 * Posts a comment for an order and returns the new comment id. parser stores the server message in
 * TOAST and returns null on any code other than 200, which discards the code it had already
 * copied.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/commentadd.php")
public class PostCommentAddNew extends BaseAsyPost<PostCommentAddNew.Info> {
    public String orderid;
    /**
     * Read from the app's stored preferences each time an instance is created, before the
     * constructor body runs. When no name is stored, the given default is used.
     */
    public String username = (String) DemoApplication.getInstance().SpGet("user_name","");
    public String post_level;
    public String goods_comment;
    public String post_comment;//post_comment: 留言

    public PostCommentAddNew(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        Info entity = new Info();
        entity.code = jsonObject.optString("code");
        if (jsonObject.optInt("code") == 200) {
            JSONObject object = jsonObject.optJSONObject("data");
            entity.comment_id = object.optString("comment_id");

        } else
            entity = null;
        return entity;
    }

    public static class Info {
        public String comment_id;
        public String code;
    }
}
