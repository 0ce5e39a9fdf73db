/*
 * Posts an order to api/grilled_addorder.php and unpacks the payment fields of the reply. parser
 * stores the reply's message in TOAST and records code before any check, so the message is kept
 * for every reply. A code other than "200" still returns null. On success, oid, amounts, status
 * and the alipay string come from data, and the WeChat fields come only when data holds a wx_order
 * object.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/grilled_addorder.php")
public class PostGrilledAddOrder extends BaseAsyPost<PostGrilledAddOrder.Info> {

    public String shopid;
    public String type;
    /**
     * This is read from stored preferences once, when the object is built, with an empty-string
     * default. A later change of user needs a new instance.
     */
    public String username = (String) DemoApplication.getInstance().SpGet("user_name", "");
    public int gid;
    public int num;
    public String cardids;
    public String bagids;
    public String balancepayment;
    public String paymode;
    public long realtime;

    public PostGrilledAddOrder(AsyCallBack<Info> back) {
        super(back);
    }


    public static class Info {
        public String prepayId;
        public String nonceStr;
        public String timestamp;
        public String appid;
        public String mch_id;
        public String sign;
        public String oid;
        public String zeroamount;
        public String amount;
        public String code;
        public String alipay_orderString;
        public String partnerId;
        public String status;
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        TOAST = t.optString("message");
        Info info = new Info();
        info.code = t.optString("code");
        // This is a string comparison, but a numeric 200 in the reply also matches, since
        // optString renders it as "200".
        if (t.optString("code").equals("200")) {
            JSONObject data = t.optJSONObject("data");

            JSONObject weixin = data.optJSONObject("wx_order");

            info.alipay_orderString = data.optString("alipay_orderString");
            info.oid = data.optString("oid");
            info.zeroamount = data.optString("zeroamount");
            info.status = data.optString("status");

            // Without wx_order, the seven WeChat fields stay null and only the fields taken from
            // data are set.
            if (weixin != null) {
                info.partnerId = weixin.optString("partnerId");
                info.prepayId = weixin.optString("prepayId");
                info.nonceStr = weixin.optString("nonceStr");
                info.mch_id = weixin.optString("mch_id");
                info.appid = weixin.optString("appid");
                info.sign = weixin.optString("sign");
                info.timestamp = weixin.optString("timestamp");
            }
            return info;
        }
        return null;
    }
}
