/*
 * Adds a merchant to the user's favorites and returns data.status on code 200, or null for any
 * other code.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 收藏商家
 * 
 * @param username 当前已登录用户的ID
 * @param goodsid 商家id
 */
@HttpInlet("api/favoritesAdd.php")
public class FavoritesAddPost extends BaseAsyPost<String> {

	public FavoritesAddPost(AsyCallBack<String> back) {
		super(back);
	}

	/**
	 * Filled by the caller; parser does not read them.
	 */
	public String goodsid, username;

	@Override
	protected String parser(JSONObject jo) throws Exception {
		int code = jo.optInt("code");
		if (code == 200) {
			return jo.optJSONObject("data").optString("status");
		} else {
			return null;
		}

	}
}
