/*
 * Sends a card to another member's phone number and returns the server's message when state is 1,
 * otherwise null. Unlike most requests here it checks state rather than code, and TOAST gets the
 * message in either case.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 赠送优惠卡
 * 
 * @param username 当前登录用户的手机号
 * @param cardid 优惠卡id
 * @param cardmember 会员手机号
 */
@HttpInlet("api/couponsend.php")
public class CouponSendPost extends BaseAsyPost<String> {

	public CouponSendPost(AsyCallBack<String> back) {
		super(back);
	}

	/**
	 * Filled by the caller; parser does not read them.
	 */
	public String username, cardid, cardmember;

	@Override
	protected String parser(JSONObject jo) throws Exception {
		TOAST = jo.optString("message");
		int state = jo.optInt("state");

		if (state == 1) {
			return jo.optString("message");
		} else {
			return null;
		}

	}
}
