/*
 * Deletes cart items and returns data.status on code 200, such as "1" in the sample, or null for
 * any other code; parser does not read the index field.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 删除购物车商品
 */
@HttpInlet("api/delcart.php")
public class DeleteCarGet extends BaseAsyGet<String> {

	public DeleteCarGet(AsyCallBack<String> back) {
		super(back);
	}

	//{"code":200,"data":{"status":"1"}} 
	public int index; // 自己私有的，移除数组对应的位置的数据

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
