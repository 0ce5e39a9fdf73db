/*
 * Sends profile changes for a user and returns the server message on code 200, otherwise null.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/userinfo_update.php")
public class UserInfoUpdate extends BaseAsyPost<String> {

	public String username;
	
	/**
	 * cnname and sex start as empty strings, unlike the other fields here, which start null.
	 */
	public String cnname = "";
	
	public String headImgUrl;
	
	public String sex = "";
	
	public String birthday;
	
	public String birthtype;
	
	public UserInfoUpdate(AsyCallBack<String> back) {
		super(back);
	}

	@Override
	protected String parser(JSONObject t) throws Exception {
		if(t.optInt("code") == 200){
			return  t.optString("message");
		}
		return null;
	}
}
