/*
 * Sends a request to the api/couponget_outside.php path and turns a code-200 reply's data array
 * into an Info holding one Coupon per element, in array order. The public request fields are only
 * declared here, and parser reads none of them. Any other code makes parser return null. A
 * code-200 reply with no data array yields an Info whose list is empty. Every Coupon starts
 * unselected, with select_id empty and select_num zero, so selection state lives on the parsed
 * objects after parsing.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/couponget_outside.php")
public class PostCouponGetNew extends BaseAsyPost<PostCouponGetNew.Info> {

    public String posttype;
    public boolean transfer;
    public String cartids;
    public String goodsids;
    public String shopid;
    public String city;
    public String type;
    public String username;
    public String balancepayment;
    public String paymode;

    public PostCouponGetNew(AsyCallBack<Info> back) {
        super(back);
    }

    public static class Info implements Serializable {
        public List<Coupon> list = new ArrayList<>();
    }

    public static class Coupon implements Serializable {
        public  String cardhelp;
        public String count;
        public String coupon_bgimg;
        public String coupon_img;
        public String id;
        public String title;
        public String list;
        public String parentid;
        /**
         * The selection fields are not read from the reply; parser resets them on each new Coupon.
         */
        public int select_num;
        public String select_id;
        public boolean isSelect;

    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        // optInt also accepts the code sent as the string "200", because org.json converts numeric
        // strings.
        if (t.optInt("code") == 200) {
            Info list = new Info();
            JSONArray data = t.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject coupon = data.optJSONObject(i);
                    Coupon item = new Coupon();
                    item.isSelect = false;

                    // Missing keys become empty strings through optString, so every text field is
                    // non-null after parsing.
                    item.cardhelp = coupon.optString("cardhelp");
                    item.count = coupon.optString("count");
                    item.coupon_bgimg = coupon.optString("coupon_bgimg");
                    item.coupon_img = coupon.optString("coupon_img");
                    item.id = coupon.optString("id");
                    item.title = coupon.optString("title");
                    // list is kept as a raw string and is not parsed further.
                    item.list = coupon.optString("list");
                    item.parentid = coupon.optString("parentid");

                    item.select_id = "";
                    item.select_num = 0;

                    list.list.add(item);
                }
            }
            return list;
        }
        return null;
    }
}
