/*
 * Fetches one order by oid and fills an OrderInfoBean with its header fields, its goods lines and
 * two derived values. posttime is parsed into epoch milliseconds for cutDownTime, and the num of
 * every goods line is summed into count. parser returns null unless code is 200. A posttime that
 * fails to parse throws out of parser instead of returning a partly filled bean.
 */
package com.weldazo.www.conn;

import android.annotation.SuppressLint;

import com.weldazo.www.beans.OrderGoodsBean;
import com.weldazo.www.beans.OrderInfoBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/orderinfo.php")
public class OrderInfoGet extends BaseAsyGet<OrderInfoBean> {

    public String oid;

    public OrderInfoGet(AsyCallBack<OrderInfoBean> callBack) {
        super(callBack);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected OrderInfoBean parser(JSONObject object) throws Exception {
        OrderInfoBean infoBean = null;
        List<OrderGoodsBean> OrderGoodsList = new ArrayList<>();
            if (object.optInt("code") == 200){
                JSONObject obj = object.optJSONObject("data");
                infoBean = new OrderInfoBean();

                infoBean.id = obj.optString("id");
                infoBean.username = obj.optString("username");
                infoBean.truename = obj.optString("truename");
                infoBean.telephone = obj.optString("telephone");
                // The fulladdress key is stored in address.
                infoBean.address = obj.optString("fulladdress");
                infoBean.paymode = obj.optString("paymode");
                infoBean.amount = obj.optString("amount");
                infoBean.integral = obj.optString("integral");
                infoBean.ship_time = obj.optString("ship_time");
                infoBean.ship_date = obj.optString("ship_date");
                infoBean.birthday_cards = obj.optString("birthday_cards");
                infoBean.cardtext = obj.optString("cardtext");
                infoBean.realtime = obj.optString("realtime");
                infoBean.sbpost = obj.optBoolean("sbpost");
                infoBean.postcode = obj.optString("postcode");
                infoBean.ordercode = obj.optString("ordercode");
                infoBean.takemealcode = obj.optString("takemealcode");
                infoBean.payshop = obj.optString("payshop");
                infoBean.status = obj.optString("status");
                infoBean.isspot = obj.optBoolean("isspot");
                infoBean.canCancel = obj.optBoolean("canCancel");
                infoBean.has_comment = obj.optBoolean("has_comment");
                infoBean.payment = obj.optBoolean("payment");
                infoBean.finished = obj.optBoolean("finished");
                infoBean.posttime = obj.optString("posttime");
                infoBean.shippingFee = obj.optString("shippingFee");
                infoBean.type = obj.optString("type");
                //下单时间的毫秒值
                String postTime = obj.optString("posttime");//订单时间

                // The text must match this pattern exactly: four-digit year, month, day, 24-hour
                // time and seconds. A missing posttime gives an empty string, and parse then
                // throws ParseException. The formatter uses the device's default time zone, so the
                // millisecond value depends on it. A new formatter is made on each call because
                // SimpleDateFormat is not thread-safe.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d = df.parse(postTime);

                infoBean.cutDownTime = d.getTime();

                JSONArray array = obj.optJSONArray("goods");
                if (array != null){
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj2 = array.optJSONObject(i);
                        OrderGoodsBean orderGoodsBean = new OrderGoodsBean();

                        orderGoodsBean.title = obj2.optString("title");
                        orderGoodsBean.num = obj2.optString("num");
                        orderGoodsBean.size = obj2.optString("size");
                        orderGoodsBean.price = obj2.optString("price");
                        orderGoodsBean.realprice = obj2.optString("realprice");
                        orderGoodsBean.optionstr = obj2.optString("optionstr");
                        // count grows by each line's num read as an int, added to whatever value
                        // the bean starts with, so lines with num 2 and 3 add 5. A missing or
                        // non-numeric num adds 0.
                        infoBean.count = infoBean.count+obj2.optInt("num");

                        infoBean.goodsBeanList.add(orderGoodsBean);
                    }


                }

            }
        return infoBean;
    }
}
