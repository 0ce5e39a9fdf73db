/*
 * Parses the buy-and-give response into the list of cards granted with a purchase and builds a
 * highlighted tip message. On code 200 it turns each givecoupons entry into a CouponBean and
 * rewrites data.tip.tipString with font color tags around each coverString phrase, storing the
 * result in the inherited TOAST field. Any other code returns null and leaves TOAST blank.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.CouponBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 限时赠送
 */
@HttpInlet("api/buyandgive.php")
public class CouponBuyGivePost
		extends BaseAsyPost<List<CouponBean>> {

	public CouponBuyGivePost(AsyCallBack<List<CouponBean>> back) {
		super(back);
	}

	/**
	 * Filled by the caller; parser never reads them, and its local coupons array shadows this
	 * field.
	 */
	public String coupons, nums;

	@Override
	protected List<CouponBean> parser(JSONObject jo) throws Exception {
		// Cleared first so that a non-200 response leaves no tip from an earlier parse.
		TOAST = "";// 亲情提示

		int code = jo.optInt("code");

		if (code == 200) {
			JSONObject data = jo.optJSONObject("data");
			JSONArray coupons = data.optJSONArray("givecoupons");// 卡信息
			List<CouponBean> listCouponBean = new ArrayList<>();// 卡信息

			// A missing givecoupons array still yields an empty list, not null.
			if (coupons != null) {
				for (int i = 0; i < coupons.length(); i++) {
					JSONObject obj = coupons.optJSONObject(i);
					CouponBean cb = new CouponBean();
					cb.coupon_id = obj.optString("coupon_id");// 卡的ID
					cb.couponCount = obj.optInt("couponnum");// 卡的数量
					cb.coup_title = obj.optString("couponTitle");// 卡的标题
					cb.coupon_pay = obj.optDouble("couponPay");// 卡的面值
					cb.parentid = obj.optString("parentid");// 这个卡所属的商家信息
					cb.givec = obj.optString("givec");
					cb.coupon_give_img = obj.optString("coupon_give_img");// 卡的背景图
					listCouponBean.add(cb);
				}
			}

			JSONObject tip = data.optJSONObject("tip");
			String tipString = tip.optString("tipString");
			String coverColor = tip.optString("coverColor");
			JSONArray coverString = tip.optJSONArray("coverString");
			StringBuffer mSpanner = new StringBuffer();

			// 把需要突出的文字包上颜色标签，单个字符的后面补上“杯”
			for (int j = 0; j < coverString.length(); j++) {
				// A one-character coverString entry is matched with 杯 appended, and a longer entry
				// is matched as it is; every occurrence is wrapped in a font tag whose color is
				// "#00" followed by coverColor. Example: entry "3" turns "送3杯" into "送<font
				// color=\"#00...\">3杯</font>".
				tipString = tipString.replace(
						coverString.optString(j).length() == 1 ? coverString.optString(j) + "杯"
								: coverString.optString(j),
						"<font color=\"#00" + coverColor + "\">"
								+ (coverString.optString(j).length() == 1 ? coverString.optString(j) + "杯"
										: coverString.optString(j))
								+ "</font>");
			}
			mSpanner.append(tipString);
			TOAST = mSpanner.toString();

			return listCouponBean;
		}
		return null;

	}
}
