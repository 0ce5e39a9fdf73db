/*
 * Removes the merchants in goodsids from the user's favorites and returns data.status on code 200,
 * or null for any other code.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 取消收藏商家
 * 
 * @param username 当前已登录用户的ID
 * @param goodsids 商家id
 */
@HttpInlet("api/favoritesDel.php")
public class FavoritesDelPost extends BaseAsyPost<String> {

	public FavoritesDelPost(AsyCallBack<String> back) {
		super(back);
	}

	/**
	 * Filled by the caller; parser does not read them.
	 */
	public String goodsids, username;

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
