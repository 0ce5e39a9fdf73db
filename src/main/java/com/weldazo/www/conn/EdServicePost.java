/*
 * Requests the app version check from the update server through EditionAsyPost. parser logs the
 * raw response, puts message in TOAST and reads data.fstipEdition on code 200, and it returns null
 * for every code.
 */
package com.weldazo.www.conn;

import android.util.Log;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.util.UtilApp;

import org.json.JSONObject;

/**
 * 这是APP版本更新接口
 */
@HttpInlet("https://www.app-server.example/")
public class EdServicePost extends EditionAsyPost {

	/** iphone/android */
	public boolean phonetype = false;

	/** code_android/ios */
	public String requestversion = UtilApp.getPackageInfo().versionName;

	public EdServicePost(AsyCallBack<String> back) {
		super(back);
	}

	@Override
	protected String parser(JSONObject jo) {
		// Logs the whole response at error level under the tag EdServicePost.
		Log.e("EdServicePost", jo.toString() + "/");

		TOAST = jo.optString("message");

		int code = jo.optInt("code");
		if (code == 200) {
			JSONObject data = jo.optJSONObject("data");
			// 检测是否需要显示第一条红色字体
			data.optBoolean("fstipEdition");
		}
		return null;
	}
}
