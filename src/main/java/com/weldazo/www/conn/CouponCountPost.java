package com.weldazo.www.conn;

import com.weldazo.www.beans.CutBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 使用优惠卡参数
 * 
 * @param type taking1外卖2自提
 * @param orders 传入购物车收银
 * @param cardids 优惠卡id
 * @param nums 对应卡数量
 * @param cartids 购物车
 */
@HttpInlet("api/couponusing.php")
public class CouponCountPost extends BaseAsyPost<CutBean> {

	public CouponCountPost(AsyCallBack<CutBean> back) {
		super(back);
	}

	/**
	 * orders starts as an empty string instead of null.
	 */
	public String type, orders = "", cardids, nums, cartids;

	@Override
	protected CutBean parser(JSONObject jo) throws Exception {
		// The server message is kept for display whatever the code is.
		TOAST = jo.optString("message");
		int code = jo.optInt("code");
		if (code == 200) {
			JSONObject data = jo.optJSONObject("data");
			CutBean cb = new CutBean();
			/** 配送费 */
			cb.additionPrice = data.optString("additionPrice");
			/** 商品合计 */
			cb.mainAmount = data.optString("mainAmount");
			/** 总计 */
			cb.totalAmount = data.optString("totalAmount");
			/** 优惠 */
			cb.yhprice = data.optString("yhprice");
			return cb;
		} else {
			return null;
		}

	}
}
