/*
 * Posts the shop, item id, quantity, user and chosen bag and card ids to
 * api/grilled_orderbefore.php. A code-200 reply's data object fills the amounts, timing texts,
 * colour and flags of Info. The nested goods object fills the flat fields num, picurl, price,
 * title and parentid. Any other code gives null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@HttpInlet("api/grilled_orderbefore.php")
public class PostGrilledOrderBefore extends BaseAsyPost<PostGrilledOrderBefore.Info> {

    public String shopid;
    public int gid;
    public int num;
    /**
     * This is taken from preferences at construction and is an empty string if unset.
     */
    public String username = (String) DemoApplication.getInstance().SpGet("user_name", "");
    public String bagids;
    public String cardids;

    public PostGrilledOrderBefore(AsyCallBack<Info> back) {
        super(back);
    }

    public static class Info {
        /**
         * This comes from optDouble and is NaN, not null, when missing or non-numeric.
         */
        public Double amount;
        public String line;
        public int timeOffset;
        public String full_amount; //订单商品总金额
        public String timetitle;
        public String timestats;
        public String balance;
        public String overflow;
        public Double bagzk;
        public Double cardzk;
        public boolean isyhktype;
        public String parentid;
        public String fontcolor;

        public List<GoodsList> list = new ArrayList<>();

        public int num;
        public String picurl;
        public String price;
        public String title;
    }

    public static class GoodsList {
        public String price;
        public String title;
        public String num;
        public String picurl;
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        if (t.optInt("code") == 200) {
            JSONObject object = t.optJSONObject("data");
            Info info = new Info();
            info.amount = object.optDouble("amount");
            info.line = object.optString("line");
            // This is 0 when the key is absent or not numeric.
            info.timeOffset = object.optInt("timeOffset");
            info.full_amount =  object.optString("full_amount");
            info.bagzk = object.optDouble("bagzk");
            info.cardzk = object.optDouble("cardzk");
            info.balance = object.optString("balance");
            info.overflow = object.optString("overflow");
            info.isyhktype = object.optBoolean("isyhktype");
            info.timetitle = object.optString("timetitle");
            info.timestats = object.optString("timestats");
            info.fontcolor = object.optString("fontcolor");

            // goods is a nested object, and parentid is read from it rather than from data.
            JSONObject goods = object.optJSONObject("goods");
            // num here is the item count from the reply, separate from the request field of the
            // same name.
            info.num = goods.optInt("num");
            info.picurl = goods.optString("picurl");
            info.price = goods.optString("price");
            info.title = goods.optString("title");
            info.parentid = goods.optString("parentid");

            return info;
        }
        return null;
    }
}
