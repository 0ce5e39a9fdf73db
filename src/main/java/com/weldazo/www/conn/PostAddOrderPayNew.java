/*
 * Requests payment data for an order and pay mode and returns it in the nested Info holder. parser
 * fills Info only when code is 200, otherwise returns null, and does not set TOAST. Info carries
 * the Alipay order string, the order id, a zeroamount flag and a status. The WeChat fields are
 * copied only when data holds a wx_order object; otherwise they stay null.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/addorderpay.php")
public class PostAddOrderPayNew extends BaseAsyPost<PostAddOrderPayNew.Info> {

    public String oid;
    public String paymode;

    public PostAddOrderPayNew(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info entity = null;
        if (jsonObject.optInt("code") == 200) {
            entity = new Info();
            JSONObject object = jsonObject.optJSONObject("data");
            // wx_order is looked up before the other fields are read. optJSONObject returns null
            // when it is absent or not an object, and the check below relies on that.
            JSONObject object1 = object.optJSONObject("wx_order");
            entity.alipay_orderString = object.optString("alipay_orderString");
            entity.oid = object.optString("oid");
            entity.zeroamount = object.optBoolean("zeroamount");
            entity.status = object.optString("status");
            if (object1 != null) {
                entity.partnerId = object1.optString("partnerId");
                entity.prepayId = object1.optString("prepayId");
                entity.nonceStr = object1.optString("nonceStr");
                entity.mch_id = object1.optString("mch_id");
                entity.appid = object1.optString("appid");
                entity.sign = object1.optString("sign");
                entity.timestamp = object1.optString("timestamp");
            }


        }
        return entity;
    }

    public static class Info {
        public String alipay_orderString;//阿里支付保存
        public String oid;
        public boolean zeroamount;
        public String status;

        //微信字段
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String mch_id;
        public String appid;
        public String sign;
        public String timestamp;
    }
}
