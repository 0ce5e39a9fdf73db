/*
 * Fetches the details of one point card. The constructor preloads username from stored
 * preferences. When the integer code is 200, parser copies ten string fields from the data object
 * into Info; otherwise it returns null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/pointcards_info.php")
public class PostPointcardsInfo  extends BaseAsyPost<PostPointcardsInfo.Info> {

	public String username;
	/**
	 * Card id; parser does not read it.
	 */
	public String id;

	public PostPointcardsInfo(AsyCallBack<Info> callBack) {
		super(callBack);
		username = (String) DemoApplication.getInstance().SpGet(
				"user_name", "");
	}

	public static class Info {
		public String coupon;
		public String icon;
		public String id;
		public String maxpoint;
		/**
		 * Spelled exactly as the JSON key it is read from.
		 */
		public String needpoinr;
		public String point;
		public String title;
		public String subtitle;
		public String description;
		public String efftime;
	}
	@Override
	protected Info parser(JSONObject json) throws Exception {
		int code = json.optInt("code");
		if (code == 200) {
			JSONObject data = json.optJSONObject("data");
			Info info = new Info();
			// Every field uses optString, so a missing key gives an empty string rather than an
			// error.
			info.coupon = data.optString("coupon");
			info.icon = data.optString("icon");
			info.id = data.optString("id");
			info.maxpoint = data.optString("maxpoint");
			info.needpoinr = data.optString("needpoinr");
			info.point = data.optString("point");
			info.title = data.optString("title");
			info.subtitle = data.optString("subtitle");
			info.description = data.optString("description");
			info.efftime = data.optString("efftime");
			return info;
		}
		return null;
	}
}
