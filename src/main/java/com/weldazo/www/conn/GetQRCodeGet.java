/*
 * Fetches the user's QR code and returns data.qrurl on code 200, or null otherwise. GetQRCodeGet2
 * calls the same endpoint but reads posterurl and sets explicit timeouts.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api//getQRCode.php")
public class GetQRCodeGet extends BaseAsyGet<String> {

    public GetQRCodeGet(AsyCallBack<String> back) {
        super(back);
    }

    /**
     * Filled by the caller; parser does not read it.
     */
    public String username;

    @Override
    protected String parser(JSONObject jo) throws Exception {

    	/* code 200：地址 */
        int code = jo.optInt("code");
        if (code == 200) {
        	JSONObject data = jo.optJSONObject("data");
        	return data.optString("qrurl");
        }
        return null;

    }
}
