/*
 * Parses the card count summary into a CutBean, reusing its price-named fields to hold counts:
 * rpsending goes to additionPrice, trsending to mainAmount, sent to totalAmount and received to
 * yhprice. The message goes to TOAST for every code, and codes other than 200 return null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.CutBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 卡所有数量显示
 * 
 * @param username 当前登录用户的手机号
 */
@HttpInlet("api/couponcount.php")
public class CouponCountsPost extends BaseAsyPost<CutBean> {

	public CouponCountsPost(AsyCallBack<CutBean> back) {
		super(back);
	}

	public String username;

	@Override
	protected CutBean parser(JSONObject jo) throws Exception {
		TOAST = jo.optString("message");
		int code = jo.optInt("code");
		if (code == 200) {
			JSONObject data = jo.optJSONObject("data");
			CutBean cb = new CutBean();
			cb.additionPrice = data.optString("rpsending"); // 提货卡已赠送
			cb.mainAmount = data.optString("trsending"); // 减杯卡已赠送
			cb.totalAmount = data.optString("sent");
			cb.yhprice = data.optString("received");
			return cb;
		} else {
			return null;
		}

	}
}
