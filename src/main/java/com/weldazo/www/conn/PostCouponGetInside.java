/*
 * Fetches coupons by couponid and maps each data entry to a CouponInside, collected in Info.list.
 * parser returns null unless code is 200, and a 200 reply with no data array gives an Info with an
 * empty list. Unlike OrderCouponPost, every value here is kept as a string, amounts included, and
 * help is a single string rather than a list.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/couponget_inside.php")
public class PostCouponGetInside extends BaseAsyPost<PostCouponGetInside.Info> {
    public String couponid;

    public PostCouponGetInside(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info entity = null;
        if (jsonObject.optInt("code") == 200) {
            entity = new Info();
            JSONArray array = jsonObject.optJSONArray("data");
            if (array!= null) {
                for (int i = 0;i < array.length(); i++){
                    JSONObject obj = array.optJSONObject(i);
                    CouponInside coupon = new CouponInside();
                    coupon.coup_title = obj.optString("coup_title");
                    coupon.coupon_bgimg = obj.optString("coupon_bgimg");
                    coupon.coupon_id = obj.optString("coupon_id");
                    coupon.coupon_img = obj.optString("coupon_img");
                    // coupon_pay, pay_min and zk stay strings, so a missing value becomes an empty
                    // string rather than 0.
                    coupon.coupon_pay = obj.optString("coupon_pay");
                    coupon.end_time = obj.optString("end_time");
                    coupon.help = obj.optString("help");
                    coupon.id = obj.optString("id");
                    coupon.parentid = obj.optString("parentid");
                    coupon.pay_min = obj.optString("pay_min");
                    coupon.yhktype = obj.optString("yhktype");
                    coupon.yhktypetile = obj.optString("yhktypetile");
                    coupon.zk = obj.optString("zk");
                    // Both selection flags are set to false so every freshly parsed coupon starts
                    // unselected, whatever the response holds.
                    coupon.isSelectCoupon=false;
                    coupon.isSelect = false;

                    entity.list.add(coupon);
                }
            }

        }
        return entity;
    }

    public static class Info {
        /**
         * Starts empty so parser can append directly.
         */
        public List<CouponInside> list = new ArrayList<>();
    }

    public static class CouponInside {

        public String coup_title;
        public String coupon_bgimg;
        public String coupon_id;
        public String coupon_img;
        public String coupon_pay;
        public String end_time;
        public String help;

        public String id;
        public String parentid;
        public String pay_min;
        public String yhktype;
        public String yhktypetile;
        public String zk;
        /**
         * These are two separate selection flags. parser sets both to false, and isSelect would
         * start as false anyway because it is a boolean field.
         */
        public boolean isSelectCoupon = false;
        public boolean isSelect;
    }

}
