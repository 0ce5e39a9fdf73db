/*
 * Submits an order built from the caller-filled shop, cart, card, address, shipping and payment
 * fields to api/addorder.php and parses the outcome into an OrderAddEntity. The result takes three
 * forms: a filled entity with is1011 false on code 200, an otherwise empty entity with is1011 true
 * on code 1011, and null for anything else.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.OrderAddEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/addorder.php")
public class OrderAddPost extends BaseAsyPost<OrderAddEntity> {
    public String shopid;
    public String cartids;
    public String cardids;
    public String username;
    public String yhprice;
    public String ship_date;
    public String ship_time;
    public String city;
    public String paymode;
    public String area;
    public String addressid;
    public int type;
    public String realtime;
    public String birthday_card;
    public String enterprise;
    public String lazhunum;
    public String balancepayment;

    public OrderAddPost(AsyCallBack<OrderAddEntity> callBack) {
        super(callBack);
    }

    @Override
    protected OrderAddEntity parser(JSONObject jsonObject) throws Exception {
        // The server message is stored in TOAST before the code is examined, so it is set for
        // every outcome.
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            JSONObject data = jsonObject.optJSONObject("data");
            OrderAddEntity bean = new OrderAddEntity();
            bean.alipay_orderString = data.optString("alipay_orderString");
            bean.oid = data.optString("oid");
            bean.amount = data.optString("amount");
            bean.status = data.optString("status");
            JSONObject wx_order = data.optJSONObject("wx_order");

            bean.zeroamount = data.optBoolean("zeroamount");
            // wx_order is optional. When it is absent, the seven fields read from it keep their
            // constructed values, while alipay_orderString, oid, amount, status and zeroamount are
            // still set.
            if (wx_order != null) {
                bean.partnerId = wx_order.optString("partnerId");
                bean.prepayId = wx_order.optString("prepayId");
                bean.nonceStr = wx_order.optString("nonceStr");
                bean.mch_id = wx_order.optString("mch_id");
                bean.appid = wx_order.optString("appid");
                bean.sign = wx_order.optString("sign");
                bean.timestamp = wx_order.optString("timestamp");
            }
            bean.is1011 = false;
            return bean;
        } else if (jsonObject.optInt("code") == 1011) {
            OrderAddEntity bean = new OrderAddEntity();
            bean.is1011 = true;
            return bean;
        }
        return null;
    }


}
