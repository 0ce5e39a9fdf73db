/*
 * Fetches the user's cards as a flat list of CouponBean. On code 200 each data entry becomes one
 * bean, and the strings of its help array are appended to the bean's list. A missing data array
 * gives an empty list, and any other code gives null. Unlike CouponListGet2 on the same endpoint,
 * it does not group by parentid or read uselimit.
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
 * 获取优惠卡列表
 * 
 * @param username 当前登录用户的手机号
 * @param type 当前商家ID
 */
@HttpInlet("api/couponget.php")
public class CouponListGet extends BaseAsyGet<List<CouponBean>> {

	public CouponListGet(AsyCallBack<List<CouponBean>> back) {
		super(back);
	}

	/**
	 * Set by the caller; parser reads none of these.
	 */
	public boolean transfer;
	public String cartids, username, type, posttype;

	@Override
	protected List<CouponBean> parser(JSONObject jo) throws Exception {
		int code = jo.optInt("code");
		if (code == 200) {
			JSONArray data = jo.optJSONArray("data");
			List<CouponBean> list = new ArrayList<>();
			if (data != null) {
				// {"code":200,"data":[{},{},{}]}
				for (int i = 0; i < data.length(); i++) {
					JSONObject o = data.optJSONObject(i);
					CouponBean couponBean = new CouponBean();
					couponBean.id = o.optString("id");
					couponBean.coupon_id = o.optString("coupon_id"); // 卡的ID
					couponBean.coup_title = o.optString("coup_title");// 标题
					couponBean.coupon_img = o.optString("coupon_img"); // 卡的头像
					couponBean.coupon_bgimg = o.optString("coupon_bgimg");// 底部广告图
					// The expiry comes from the end_time key but is stored in enableTime.
					couponBean.enableTime = o.optString("end_time"); // 卡过期时间
					couponBean.parentid = o.optString("parentid"); // 卡所属的商家的id
					couponBean.yhktype = o.optInt("yhktype"); // 卡类型
					couponBean.num = o.optInt("num");// 卡的数量
					couponBean.coupon_pay = o.optDouble("coupon_pay"); // 卡的面值
					couponBean.zk = o.optDouble("zk"); // 卡的折扣信息
					couponBean.pay_min = o.optDouble("pay_min"); // 抵扣的最小限额
					couponBean.balance = o.optDouble("balance"); // 卡的余量
					JSONArray list2 = o.optJSONArray("help");
					// The null check sits in the loop condition, so a card without help keeps its
					// list unchanged.
					for (int j = 0; list2 != null && j < list2.length(); j++) {
						couponBean.list.add(list2.optString(j));
					}
					list.add(couponBean);
				}
			}
			return list;
		}
		return null;
	}
}
