/*
 * Parses the card purchase response into an OrderAddEntity holding the payment data for the new
 * order. On code 200 it copies alipay_orderString, oid and status, plus the signed fields of
 * data.wx_order when that object is present; any other code returns null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.OrderAddEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 购买优惠卡
 */
@HttpInlet("api/couponbuy.php")
public class CouponBuyPost extends BaseAsyPost<OrderAddEntity> {

	public CouponBuyPost(AsyCallBack<OrderAddEntity> back) {
		super(back);
	}

	/**
	 * Filled by the caller; parser does not read them.
	 */
	public String username, coupons, paymode, nums;

	@Override
	protected OrderAddEntity parser(JSONObject jo) throws Exception {
		int code = jo.optInt("code");

		if (code == 200) {
			JSONObject data = jo.optJSONObject("data");
			OrderAddEntity entity = new OrderAddEntity();
			entity.alipay_orderString = data.optString("alipay_orderString");
			entity.oid = data.optString("oid");
			entity.status = data.optString("status");
			JSONObject obj = data.optJSONObject("wx_order");
			// Without wx_order these fields stay at their OrderAddEntity defaults.
			if (obj != null) {
				entity.partnerId = obj.optString("partnerId");
				entity.prepayId = obj.optString("prepayId");
				entity.nonceStr = obj.optString("nonceStr");
				entity.mch_id = obj.optString("mch_id");
				entity.appid = obj.optString("appid");
				entity.sign = obj.optString("sign");
				entity.timestamp = obj.optString("timestamp");
			}
			return entity;
		}
		return null;

	}
}
