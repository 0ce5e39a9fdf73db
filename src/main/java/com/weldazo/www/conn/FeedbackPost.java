/*
 * Submits feedback text with a screenshot file through the form-based BaseAsyPostForm. parser
 * returns an empty string on code 200 without reading data.status, and null on any other code.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

/**
 * 意见建议
 *
 * @param content 意见建议
 * @param screenshot 图片
 */
@HttpInlet("api/feedback.php")
public class FeedbackPost
        extends BaseAsyPostForm<String> {

    public FeedbackPost(AsyCallBack<String> back) {
        super(back);
    }

    /**
     * Filled by the caller; parser reads neither.
     */
    public String content;
    public File screenshot;

    @Override
    protected String parser(JSONObject jo) throws Exception {

        int code = jo.optInt("code");
        if (code == 200) {
            //{"code":200,"message":"","data":{"status":"SUCCESS"}} 
            return "";
        } else {
            return null;
        }
    }
}
