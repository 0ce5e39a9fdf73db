/*
 * Fetches the startup image value: on code 200 it returns the pics string inside data, otherwise
 * null.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/startupimg.php")
public class SplashPost extends BaseAsyPost<String> {

	public SplashPost(AsyCallBack<String> back) {
		super(back);
	}

	@Override
	protected String parser(JSONObject t) throws Exception {
		if(t.optInt("code") == 200){
			// pics is handed back as raw text, without splitting.
			return t.optJSONObject("data").optString("pics");
		}
		return null;
	}

}
