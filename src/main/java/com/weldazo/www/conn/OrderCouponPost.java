/*
 * Fetches the coupons usable for an order and marks the one whose id matches order_id as selected.
 * parser returns null when code is not 200, and an empty list when code is 200 but data is
 * missing, so callers can tell a failed call from an order with no coupons. Unlike the other
 * request fields, order_id is also read during parsing, so the marking depends on its value at
 * that time.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.CouponBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/couponget.php")
public class OrderCouponPost extends BaseAsyPost<List<CouponBean>> {

    public String username;//下单用户
    public String cartids;//购物车id
    public String type;//订单类型
    public String posttype;//配送类型
    /**
     * Compared against each coupon's id during parsing. If it is null, no coupon is marked,
     * because String.equals(null) is false.
     */
    public String order_id; //默认的order_id
    public boolean transfer;//是否是易标记购物车

    public OrderCouponPost(AsyCallBack<List<CouponBean>> callBack) {
        super(callBack);
    }

    @Override
    protected List<CouponBean> parser(JSONObject jsonObject) throws Exception {
        List<CouponBean> list = null;
        if (jsonObject.optInt("code")== 200){
            JSONArray array = jsonObject.optJSONArray("data");
            list = new ArrayList<>();
            if (array != null){
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    CouponBean bean = new CouponBean();
                    bean.id = object.optString("id");
                    bean.coupon_id = object.optString("coupon_id");
                    bean.coup_title = object.optString("coup_title");
                    bean.coupon_img = object.optString("coupon_img");
                    bean.coupon_bgimg = object.optString("coupon_bgimg");

                    // The end_time key is stored in enableTime.
                    bean.enableTime = object.optString("end_time");
                    bean.uselimit = object.optInt("uselimit");
                    bean.num = object.optInt("num");
                    bean.parentid = object.optString("parentid");
                    bean.yhktype = object.optInt("yhktype");
                    // optDouble gives NaN for a missing key, so these amounts can be NaN rather
                    // than 0.
                    bean.zk = object.optDouble("zk");
                    bean.coupon_pay = object.optDouble("coupon_pay");
                    bean.pay_min = object.optDouble("pay_min");
                    bean.balance = object.optDouble("balance");
                    // "help" may be missing; a coupon without a "help" array adds no help entries.
                    JSONArray array1 = object.optJSONArray("help");

                    for (int j = 0; array1 != null && j < array1.length(); j++) {
                        bean.list.add(array1.optString(j));
                    }
                    // bean.id is never null because optString falls back to a string. Every coupon
                    // whose id equals order_id is marked, so duplicate ids mark more than one
                    // coupon.
                    if (bean.id.equals(this.order_id)){
                        bean.isSelect = true;
                    }

                    list.add(bean);
                }
            }

        }
        return list;
    }
}
