/*
 * Parses the redpacketSent response into one SendCouponBean: three count strings plus a list of
 * groups, each group holding its own list of coupons. Parsing walks data, then groups, then each
 * group's cards, nesting the beans in that order. Any code other than 200 gives null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.beans.GroupCouponBean;
import com.weldazo.www.beans.SendCouponBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/redpacketSent.php")
public class RedRecordPost extends BaseAsyPost<SendCouponBean> {

	public String username;
	
	public String type;
	
	public RedRecordPost(AsyCallBack<SendCouponBean> back) {
		super(back);
	}

	@Override
	protected SendCouponBean parser(JSONObject t) throws Exception {
		if(t.optInt("code") == 200){
			JSONObject data = t.optJSONObject("data");
			SendCouponBean send = new SendCouponBean();
			send.got_count = data.optString("got_count");
			send.sent_count = data.optString("sent_count");
			send.transfer_count = data.optString("transfer_count");
			JSONArray groups = data.optJSONArray("groups");
			// A missing groups array leaves send.list empty rather than failing.
			if(groups != null){
				for (int i = 0; i < groups.length(); i++) {
					JSONObject o = groups.optJSONObject(i);
					GroupCouponBean group = new GroupCouponBean();
					group.groupid = o.optString("groupid");
					group.sendtime = o.optString("sendtime");
					group.endtime = o.optString("endtime");
					group.transfer_from = o.optString("transfer_from");
					group.transfer_to = o.optString("transfer_to");
					group.transfer_gettime = o.optString("transfer_gettime");
					JSONArray cards = o.optJSONArray("cards");
					// Cards are optional per group; a group without them is still added, with an
					// empty coupon list.
					if (cards != null) {
						for (int j = 0; j < cards.length(); j++) {
							JSONObject card = cards.optJSONObject(j);
							CouponBean c = new CouponBean();
							c.coupon_id = card.optString("coupon_id");
							c.coup_title = card.optString("coup_title");
							c.coupon_img = card.optString("coupon_img");
							c.parentid = card.optString("parentid");
							c.enableTime = card.optString("enableTime");
							// optDouble yields NaN for a missing key and optInt yields 0, so
							// absent numeric fields become NaN or 0 rather than throwing.
							c.coupon_pay = card.optDouble("coupon_pay");
							c.yhktype = card.optInt("yhktype");
							c.zk = card.optDouble("zk");
							c.pay_min = card.optDouble("pay_min");
							c.balance = card.optDouble("balance");
							group.couponBeanList.add(c);
						}
					}
					// Each group is added only after its cards are filled, so list order follows
					// the server's groups array.
					send.list.add(group);
				}
			}
			return send;
		}
		return null;
	}
}
