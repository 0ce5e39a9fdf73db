/*
 * Requests the store list and turns each data entry into an AddressBean carrying location,
 * distance, delivery flag, opening time, payment identifiers and shipping fee text. Code 200 gives
 * a list, possibly empty; any other code gives null, so callers can tell failure from no stores.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.AddressBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpTimeout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/storelist.php")
@HttpTimeout(write = 60, connect = 60, read = 60)
public class StoreListGet extends BaseAsyPost<List<AddressBean>> {

	public String userlocation;
	
	public String city;
	
	public String storetype;
	
	public StoreListGet(AsyCallBack<List<AddressBean>> back) {
		super(back);
	}

	@Override
	protected List<AddressBean> parser(JSONObject t) throws Exception {
		if(t.optInt("code") == 200){
			List<AddressBean> list = new ArrayList<AddressBean>();
			JSONArray data = t.optJSONArray("data");
			if(data != null){
				for (int i = 0; i < data.length(); i++) {
					JSONObject json = data.optJSONObject(i);
					AddressBean b = new AddressBean();
					b.location = json.optString("location");
					b.shopname = json.optString("shopname");
					b.address = json.optString("address");
					b.shopid = json.optString("shopid");
					b.distance = json.optString("distance");
					// A missing candelivery, or one that is neither a boolean nor its text form,
					// reads as false, so such stores count as not delivering.
					b.candelivery = json.optBoolean("candelivery");
					b.opentime = json.optString("opentime");
					b.wx_appid = json.optString("wx_appid");
					b.wx_mch_id = json.optString("wx_mch_id");
					b.alipay_app_id = json.optString("alipay_app_id");
					b.shippingFeetitle = json.optString("shippingFeetitle");
					b.shippingFee = json.optString("shippingFee");
					list.add(b);
				}
			}
			return list;
		}
		return null;
	}

}
