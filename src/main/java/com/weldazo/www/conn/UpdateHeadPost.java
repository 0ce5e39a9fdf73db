/*
 * Uploads a head image file for a user via BaseAsyPostForm and returns the server message on code
 * 200, otherwise null.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

@HttpInlet("api/userinfo_tou.php")
public class UpdateHeadPost extends BaseAsyPostForm<String> {

	public File headImgUrl;
	
	public String username;
	
	public UpdateHeadPost(AsyCallBack<String> back) {
		super(back);
	}

	@Override
	protected String parser(JSONObject t) throws Exception {
		if(t.optInt("code") == 200){
			return t.optString("message");
		}
		return null;
	}
}
