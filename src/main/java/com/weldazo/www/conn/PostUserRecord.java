/*
 * Fetches a user's record summary with orders grouped by month. The constructor preloads username
 * from stored preferences. When the integer code is 200, parser copies five summary strings from
 * data, then walks the order array. It creates one OrderList per month and fills its list_order
 * from that month's list array. Other codes give null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/user_record.php")
public class PostUserRecord extends BaseAsyPost<PostUserRecord.Info> {
    public String username;

    public PostUserRecord(AsyCallBack<PostUserRecord.Info> callBack) {
        super(callBack);

        username = (String) DemoApplication.getInstance().SpGet(
                "user_name", "");
    }

    public static class Info {
        public String amount;
        public String rec;
        public String recid;
        public String shop;
        public String sum;
        public List<OrderList> list = new ArrayList<>();
    }

    /**
     * One month group; list_order holds that month's entries in response order.
     */
    public  static class OrderList {
        public String month;
        public List<Order> list_order = new ArrayList<>();
    }

    /**
     * One entry within a month; amout is spelled as the JSON key it is read from.
     */
    public static class Order{
        public String amout;
        public String shopid;
        public String time;
    }
    @Override
    protected Info parser(JSONObject json) throws Exception {
        int code = json.optInt("code");
        if (code == 200) {
            Info info = new Info();
            JSONObject object = json.optJSONObject("data");
            info.amount = object.optString("amount");
            info.rec = object.optString("rec");
            info.recid = object.optString("recid");
            info.shop = object.optString("shop");
            info.sum = object.optString("sum");
            // There are two levels of nesting: data.order is the month array, and each month's
            // list is its entry array. A month without a list array still appears, with an empty
            // list_order.
            JSONArray array = object.optJSONArray("order");
            if (array != null) {
                for (int i = 0; i < array.length(); i ++) {
                    JSONObject object1 = array.optJSONObject(i);
                    OrderList list = new OrderList();
                    list.month = object1.optString("month");

                    JSONArray array1 = object1.optJSONArray("list");
                    if (array1 != null) {
                        for (int j = 0; j < array1.length(); j ++) {
                            JSONObject object2 = array1.optJSONObject(j);
                            Order order = new Order();
                            order.amout = object2.optString("amout");
                            order.shopid = object2.optString("shopid");
                            order.time = object2.optString("time");
                            list.list_order.add(order);
                        }
                    }
                    // Added after its entries are filled; two months holding two and zero entries
                    // give info.list size 2, with list_order sizes 2 and 0.
                    info.list.add(list);
                }
            }
            return info;
        }
        return null;
    }
}
