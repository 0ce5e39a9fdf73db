/*
 * Posts the cart, bag and card ids to api/couponusing.php. On code 200 it copies the reply's data
 * object into one Info with the amounts and flags; any other code yields null. The amounts stay as
 * strings, while bagzk and cardzk become Double values.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/couponusing.php")
public class PostCouponUsing extends BaseAsyPost<PostCouponUsing.Info> {
    public String cartids;
    public String bagids;
    public String cardids;
    public String balancepayment;
    public int type;

    public PostCouponUsing(AsyCallBack<Info> back) {
        super(back);
    }

    public static class Info {
        public String totalAmount;
        public String mainAmount;
        public String overflow;
        /**
         * These are boxed from optDouble, which gives NaN rather than null when the key is missing
         * or not numeric, so test them with isNaN.
         */
        public Double bagzk;
        public Double cardzk;
        public String additionPrice;
        public boolean isyhktype;
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        if (t.optInt("code") == 200) {
            JSONObject object = t.optJSONObject("data");
            Info info = new Info();
            info.additionPrice = object.optString("additionPrice");
            info.bagzk = object.optDouble("bagzk");
            info.cardzk = object.optDouble("cardzk");
            info.overflow = object.optString("overflow");
            info.totalAmount = object.optString("totalAmount");
            info.mainAmount = object.optString("mainAmount");
            // This is false when the key is absent.
            info.isyhktype = object.optBoolean("isyhktype");
            return info;
        }
        return null;
    }
}
