/*
 * Requests refreshed coupon totals for a cart. The constructor seeds username and area from stored
 * preferences and sets goodssizes to "4". When the integer code is 200, parser returns couponsum
 * and mzsum from data; otherwise it returns null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/refreshCoupon.php")
public class PostRefreshCouponNew extends BaseAsyPost<PostRefreshCouponNew.Info> {
	public String username;
	public String area;
	public String goodssizes;
	public String goodsids;
	public String shopid;
	public String cartids;
	public String balancepayment;

	public PostRefreshCouponNew(AsyCallBack<Info> callBack) {
		super(callBack);
		username = (String) DemoApplication.getInstance().SpGet(
				"user_name", "");
		// area comes from the stored city_code and is empty when none is stored.
		area = (String) DemoApplication.getInstance().SpGet(
				"city_code", "");
		// Initialised to "4" for every instance; because the field is public, callers can
		// overwrite it before use.
		goodssizes = "4";
	}
	public static class Info{
		public String couponsum;
		public String mzsum;
	}

	@Override
	protected Info parser(JSONObject json) throws Exception {
		int code = json.optInt("code");
		if(code == 200){
			Info info = new Info();
			JSONObject object = json.optJSONObject("data");
            // Both totals are kept as the strings sent; no number parsing happens here.
            info.couponsum = object.optString("couponsum");
            info.mzsum = object.optString("mzsum");
			return info;
			
		}else{
			return null;
		}


	}
}
