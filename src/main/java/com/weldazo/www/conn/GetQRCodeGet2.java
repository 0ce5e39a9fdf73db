/*
 * Calls the same QR code endpoint as GetQRCodeGet but returns data.posterurl wrapped in an Info
 * object on code 200, and null otherwise. @HttpTimeout sets the connect, read and write timeouts
 * to 60 each.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpTimeout;

import org.json.JSONObject;

@HttpTimeout(connect = 60, read = 60, write = 60)
@HttpInlet("api//getQRCode.php")
public class GetQRCodeGet2 extends BaseAsyGet<GetQRCodeGet2.Info> {

    public String username;

    public GetQRCodeGet2(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jo) throws Exception {
        int code = jo.optInt("code");
        if (code == 200) {
            Info info = new Info();
            JSONObject data = jo.optJSONObject("data");
            info.posterurl = data.optString("posterurl");
            return info;
        } else {
            return null;
        }
    }

    /**
     * Result holder; parser fills only posterurl.
     */
    public static class Info {
        public String posterurl;
    }

}
