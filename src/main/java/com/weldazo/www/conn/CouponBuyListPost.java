/*
 * Parses the purchasable card list and groups the cards by the merchant id in parentid. A first
 * pass builds a CouponBean per entry and opens a new CouponRootBean whenever parentid differs from
 * the previous card's. A second pass copies every card into each group whose tag matches. Code 200
 * gives the groups, which may be empty, and any other code gives null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.beans.CouponRootBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可购买的优惠卡列表
 */
@HttpInlet("api/buycouponlist.php")
public class CouponBuyListPost
		extends BaseAsyPost<List<CouponRootBean>> {

	public CouponBuyListPost(AsyCallBack<List<CouponRootBean>> back) {
		super(back);
	}

	@Override
	protected List<CouponRootBean> parser(JSONObject jo) throws Exception {
		int code = jo.optInt("code");
		if (code == 200) {
			JSONArray data = jo.optJSONArray("data");
			List<CouponRootBean> couponRootBeans = new ArrayList<>();
			List<CouponBean> list = new ArrayList<>();
			if (data != null) {
				// {"code":200,"data":[{},{},{}]}
				String parentidFlag = "";
				for (int i = 0; i < data.length(); i++) {
					JSONObject o = data.optJSONObject(i);
					CouponBean couponBean = new CouponBean();
					couponBean.coupon_id = o.optString("coupon_id"); // 卡的ID
					couponBean.coup_title = o.optString("coup_title");// 标题
					couponBean.coupon_img = o.optString("coupon_img"); // 卡的头像
					couponBean.coupon_bgimg = o.optString("coupon_bgimg");// 底部广告图
					couponBean.subbc = o.optString("subbc"); // 剪多少杯
					couponBean.addbc = o.optString("addbc"); // 加多少杯
					couponBean.parentid = o.optString("parentid"); // 卡所属的商家的id
					couponBean.yhktype = o.optInt("yhktype"); // 卡类型
					couponBean.yhktypetitle = o.optString("yhktypetitle"); // 卡类型
					couponBean.coupon_pay = o.optDouble("coupon_pay"); // 卡的面值
					couponBean.zk = o.optDouble("zk"); // 卡的折扣信息
					couponBean.pay_min = o.optDouble("pay_min"); // 抵扣的最小限额
					couponBean.balance = o.optDouble("balance"); // 卡的余量
					// Every card gets the same value, the last index of the array: with 5 entries,
					// pos is 4 on all of them.
					couponBean.pos = data.length() - 1; // 列表最后一项的下标
					// A group opens only when parentid changes from the previous card, so the
					// input must arrive sorted by parentid; parentids 9, 9, 11 give two groups,
					// tag 9 with two cards and tag 11 with one.
					if (!parentidFlag.equals(couponBean.parentid)) {
						CouponRootBean couponRootBean = new CouponRootBean();
						couponRootBean.tag = couponBean.parentid;
						parentidFlag = couponBean.parentid;
						couponRootBeans.add(couponRootBean);
					}
					list.add(couponBean);
				}

				// Compares every group with every card, so the cost grows with groups times cards.
				for (int i = 0; i < couponRootBeans.size(); i++) {
					for (int j = 0; j < list.size(); j++) {
						if (couponRootBeans.get(i).tag.equals(list.get(j).parentid)) {
							couponRootBeans.get(i).list.add(list.get(j));
						}
					}
				}
			}
			return couponRootBeans;
		}
		return null;
	}
}
