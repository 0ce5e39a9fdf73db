/*
 * Loads a user's profile into a UserInfoBean with name, sex, avatar and birthday fields plus three
 * counters; returns null unless code is 200.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.UserInfoBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/userinfo.php")
public class UserInfoGet extends BaseAsyGet<UserInfoBean> {

	public String username;
	
	public UserInfoGet(AsyCallBack<UserInfoBean> back) {
		super(back);
	}

	@Override
	protected UserInfoBean parser(JSONObject t) throws Exception {
		// TOAST is set before the code check, so the server message is kept on failures as well as
		// on success.
		TOAST = t.optString("message");
		if(t.optInt("code") == 200){
			UserInfoBean bean = new UserInfoBean();
			JSONObject json = t.optJSONObject("data");
			bean.headImgUrl = json.optString("headImgUrl");
			bean.username = json.optString("username");
			bean.sex = json.optString("sex");
			// Counters use optInt, so each reads 0 when absent.
			bean.message_num = json.optInt("message_num");
			bean.coupon_num = json.optInt("coupon_num");
			bean.nopay_num = json.optInt("nopay_num");
			bean.cnname = json.optString("cnname");
			bean.birthday = json.optString("birthday");
			bean.birthtype = json.optString("birthtype");
			return bean;
		}
		return null;
	}

}
