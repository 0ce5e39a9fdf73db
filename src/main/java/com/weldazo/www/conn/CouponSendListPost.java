/*
 * Parses the gift history into a three-level SendCouponBean: overall counters, then one
 * GroupCouponBean per gift in groups, each holding the CouponBean cards sent in it. On code 200
 * every group and every card is copied field by field in the order the server gives, and any other
 * code returns null. Counters and times stay strings exactly as the server sends them.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.beans.GroupCouponBean;
import com.weldazo.www.beans.SendCouponBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 限时赠送列表
 * 
 * @param username 当前登录用户的手机号
 */
@HttpInlet("api/couponsent.php")
public class CouponSendListPost extends BaseAsyPost<SendCouponBean> {

	public CouponSendListPost(AsyCallBack<SendCouponBean> back) {
		super(back);
	}

	/**
	 * Filled by the caller; parser does not read them.
	 */
	public String type, username;

	@Override
	protected SendCouponBean parser(JSONObject jo) throws Exception {
		int code = jo.optInt("code");
		//{"code":200,"data":{"got_count":"9","sent_count":"4","groups":[{"groupid":"11","sendtime":"1970-1-16 08:57:35","endtime":"1970-1-16 14:54:29","transfer_from":"","transfer_to":"","transfer_gettime":"1970-1-16 14:54:16","cards":[{"coupon_id":"21","coup_title":"十元优惠卡","coupon_img":"","parentid":"9","enableTime":"6","coupon_pay":"10.00","yhktype":"2","zk":"0.00","pay_min":"0.00","balance":"0.00"}]},{"groupid":"12","sendtime":"1970-1-16 12:32:35","endtime":"1970-1-16 08:24:05","transfer_from":"","transfer_to":"","transfer_gettime":"1970-1-16 08:24:29","cards":[{"coupon_id":"22","coup_title":"A卡","coupon_img":"","parentid":"11","enableTime":"12","coupon_pay":"40.00","yhktype":"2","zk":"0.00","pay_min":"0.00","balance":"0.00"}]},{"groupid":"14","sendtime":"1970-1-16 08:22:50","endtime":"1970-1-16 08:23:47","transfer_from":"","transfer_to":"","transfer_gettime":"1970-1-16 09:47:23","cards":[{"coupon_id":"24","coup_title":"B卡","coupon_img":"","parentid":"11","enableTime":"12","coupon_pay":"50.00","yhktype":"2","zk":"0.00","pay_min":"0.00","balance":"0.00"}]}]}} 
		if (code == 200) {
			JSONObject data = jo.optJSONObject("data");
			SendCouponBean cb = new SendCouponBean();
			cb.got_count = data.optString("got_count");// 获得多少张卡
			cb.sent_count = data.optString("sent_count");// 赠送多少次
			// The sample response has no transfer_count key, so in that case this gets optString's
			// default.
			cb.transfer_count = data.optString("transfer_count");// 转让了多少次
			JSONArray groups = data.optJSONArray("groups");// 赠送列表
			// A missing groups array means no groups are added, and the counters are still
			// returned.
			if (groups != null) {
				for (int i = 0; i < groups.length(); i++) {
					JSONObject obj = groups.optJSONObject(i);
					GroupCouponBean gb = new GroupCouponBean();
					/** 本次赠送id */
					gb.groupid = obj.optString("groupid");
					/** 赠送时间 */
					gb.sendtime = obj.optString("sendtime");
					/** 截至时间 */
					gb.endtime = obj.optString("endtime");
					/** 转赠人 */
					gb.transfer_from = obj.optString("transfer_from");
					/** 受赠人 */
					gb.transfer_to = obj.optString("transfer_to");
					/** 赠送时间 */
					gb.transfer_gettime = obj.optString("transfer_gettime");

					// A group whose cards array is missing is still added, with no cards.
					JSONArray cards = obj.optJSONArray("cards");
					if (cards != null) {
						for (int j = 0; j < cards.length(); j++) {
							JSONObject card = cards.optJSONObject(j);
							CouponBean couponBean = new CouponBean();
							// Only these ten card fields are copied; num, id and help are not read
							// here.
							couponBean.coupon_id = card.optString("coupon_id");
							couponBean.coup_title = card.optString("coup_title");
							couponBean.coupon_img = card.optString("coupon_img");
							couponBean.parentid = card.optString("parentid");
							// Here the expiry is read from the enableTime key, whereas
							// CouponListGet reads end_time.
							couponBean.enableTime = card.optString("enableTime");
							couponBean.coupon_pay = card.optDouble("coupon_pay");
							couponBean.yhktype = card.optInt("yhktype");
							couponBean.zk = card.optDouble("zk");
							couponBean.pay_min = card.optDouble("pay_min");
							couponBean.balance = card.optDouble("balance");
							gb.couponBeanList.add(couponBean);
						}
					}
					cb.list.add(gb);
				}
			}
			return cb;
		}
		return null;

	}
}
