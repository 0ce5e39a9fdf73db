/*
 * Maps the shopinfo response to a ShopDetailBean of id, display id, name, address, opening time
 * and picture URLs; a code other than 200 returns null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.ShopDetailBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/shopinfo.php")
public class ShopDetailPost extends BaseAsyPost<ShopDetailBean> {

	public String shopid;
	
	public ShopDetailPost(AsyCallBack<ShopDetailBean> back) {
		super(back);
	}

	@Override
	protected ShopDetailBean parser(JSONObject t) throws Exception {
		if(t.optInt("code") == 200){
			JSONObject json = t.optJSONObject("data");
			ShopDetailBean bean = new ShopDetailBean();
			bean.id = json.optString("id");
			bean.show_id = json.optString("show_id");
			bean.shopname = json.optString("shopname");
			bean.address = json.optString("address");
			bean.opentime = json.optString("opentime");
			JSONArray picurls = json.optJSONArray("picurls");
			// Pictures are optional; without picurls the list stays empty, and each entry is read
			// with optString, so non-string items are added as their text form.
			if(picurls != null){
				for (int i = 0; i < picurls.length(); i++) {
					bean.picList.add(picurls.optString(i));
				}
			}
			return bean;
		}
		return null;
	}

}
