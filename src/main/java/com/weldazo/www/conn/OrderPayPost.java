/*
 * Requests payment data for an existing order with a chosen pay mode and parses it into an
 * OrderAddEntity. TOAST takes the server message before the code check, so it is set even on
 * failure, when null is returned. The result carries an Alipay order string. The WeChat payment
 * parameters are filled only if the reply has a wx_order object; otherwise those fields keep their
 * defaults.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.OrderAddEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/pay.php")
public class OrderPayPost extends BaseAsyPost<OrderAddEntity> {

    public String oid;
    public String paymode;

    public OrderPayPost(AsyCallBack<OrderAddEntity> callBack) {
        super(callBack);
    }

    @Override
    protected OrderAddEntity parser(JSONObject jsonObject) throws Exception {

        OrderAddEntity orderAddEntity = null;
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code")==200) {
            JSONObject obj = jsonObject.optJSONObject("data");
            orderAddEntity= new OrderAddEntity();

            orderAddEntity.alipay_orderString = obj.optString("alipay_orderString");
            orderAddEntity.oid = obj.optString("oid");
            orderAddEntity.status = obj.optString("status");
            // vippayment is false when the key is missing.
            orderAddEntity.vippayment = obj.optBoolean("vippayment");
            //微信字段
            JSONObject obj2 = obj.optJSONObject("wx_order");
            if (obj2 != null) {
                orderAddEntity.partnerId = obj2.optString("partnerId");
                orderAddEntity.prepayId = obj2.optString("prepayId");
                orderAddEntity.nonceStr = obj2.optString("nonceStr");
                orderAddEntity.mch_id = obj2.optString("mch_id");
                orderAddEntity.appid = obj2.optString("appid");
                orderAddEntity.sign = obj2.optString("sign");
                orderAddEntity.timestamp = obj2.optString("timestamp");
            }
        }
        return orderAddEntity;
    }
}
