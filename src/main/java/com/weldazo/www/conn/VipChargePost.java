/*
 * Starts a membership top-up for a level and pay mode, returning an OrderAddEntity with the order
 * id, status, Alipay order string and, when present, WeChat payment parameters. Returns null
 * unless code is 200.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.OrderAddEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/topup.php")
public class VipChargePost extends BaseAsyPost<OrderAddEntity> {

	public String username;
	
	public String level;
	
	public String paymode;
	
	public VipChargePost(AsyCallBack<OrderAddEntity> back) {
		super(back);
	}

	@Override
	protected OrderAddEntity parser(JSONObject t) throws Exception {
		if(t.optInt("code") == 200){
			JSONObject json = t.optJSONObject("data");
			OrderAddEntity entity = new OrderAddEntity();
			entity.alipay_orderString = json.optString("alipay_orderString");
			entity.oid = json.optString("oid");
			entity.status = json.optString("status");
			JSONObject wx = json.optJSONObject("wx_order");
			// wx_order is optional; without it the WeChat fields keep whatever OrderAddEntity
			// starts them with, while an absent Alipay string reads as empty.
			if(wx != null){
				entity.partnerId = wx.optString("partnerId");
				entity.prepayId = wx.optString("prepayId");
				entity.nonceStr = wx.optString("nonceStr");
				entity.mch_id = wx.optString("mch_id");
				entity.appid = wx.optString("appid");
				entity.sign = wx.optString("sign");
				entity.timestamp = wx.optString("timestamp");
			}
			return entity;
		}
		return null;
	}

}
