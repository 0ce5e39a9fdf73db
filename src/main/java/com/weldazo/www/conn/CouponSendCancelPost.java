/*
 * Cancels a card gift and returns data.status on code 200, such as SUCCESS in the sample. Any
 * other code, including the 500 case with errorMsg, returns null without reading the message.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 取消赠送优惠卡
 */
@HttpInlet("api/couponCancelSend.php")
public class CouponSendCancelPost extends BaseAsyPost<String> {

	public CouponSendCancelPost(AsyCallBack<String> back) {
		super(back);
	}

	//{"code":200,"data":{"status":"SUCCESS"}} 
	//{"code":500,"data":{"errorMsg":"Something wrong","status":"FAIL"}} 
	public String group;

	@Override
	protected String parser(JSONObject jo) throws Exception {
		int code = jo.optInt("code");

		if (code == 200) {
			return jo.optJSONObject("data").optString("status");
		} else {
			return null;
		}

	}
}
