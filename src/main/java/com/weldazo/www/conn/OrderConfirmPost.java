/*
 * Requests pre-order details for a shop, user, cart selection and address, and parses the reply
 * into an OrderConfirmBean. parser builds the bean only when code is 200 and otherwise returns
 * null. Unlike several sibling requests, it leaves TOAST untouched, so no server message is kept.
 * Missing scalar keys fall back to the org.json defaults: empty string, 0 or false.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.OrderConfirmBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/orderbefore.php")
public class OrderConfirmPost extends BaseAsyPost<OrderConfirmBean> {

    public String shopid;//门店id
    public String username;//下单用户
    public String cartids;//购物车id
    public String type;//订单类型
    public String addressid;//用户地址id
    public String area;//区域
    public int lazhunum; //餐具数量

    public OrderConfirmPost(AsyCallBack<OrderConfirmBean> callBack) {
        super(callBack);
    }

    @Override
    protected OrderConfirmBean parser(JSONObject jsonObject) {
        OrderConfirmBean orderConfirmBean = null;
        // A missing code reads as 0 and is treated like any other failure.
        if (jsonObject.optInt("code")== 200){
            JSONObject object = jsonObject.optJSONObject("data");
            orderConfirmBean = new OrderConfirmBean();

            // postrule, amount, shippingFee and balance are kept as strings, so the server's
            // formatting passes through unchanged.
            orderConfirmBean.postrule = object.optString("postrule");
            orderConfirmBean.allCount = object.optInt("allCount");
            orderConfirmBean.goldcardCount = object.optInt("goldcardCount");
            orderConfirmBean.couponCount = object.optInt("couponCount");
            orderConfirmBean.post_addtime = object.optInt("post_addtime");
            orderConfirmBean.st_addtime = object.optInt("st_addtime");
            orderConfirmBean.integral = object.optInt("integral");
            orderConfirmBean.amount = object.optString("amount");
            orderConfirmBean.birthdaycards = object.optString("birthdaycards");
            orderConfirmBean.disabledates = object.optString("disabledates");
            orderConfirmBean.mindate = object.optString("mindate");
            orderConfirmBean.shippingFee = object.optString("shippingFee");
            orderConfirmBean.shippingFeeStr = object.optString("shippingFeeStr");
            orderConfirmBean.storeclose = object.optBoolean("storeclose");
            orderConfirmBean.cantinstore = object.optBoolean("cantinstore");
            orderConfirmBean.tiptext = object.optString("tiptext");
            orderConfirmBean.balance = object.optString("balance");
            orderConfirmBean.Freedistribution = object.optString("Freedistribution");

            // The cantime and datelist arrays are optional, and when one is absent its list stays
            // as the bean creates it. Each element is copied as a string, so a numeric entry such
            // as 30 becomes "30".
            JSONArray array = object.optJSONArray("cantime");
            if (array != null){
                for (int i = 0; i < array.length(); i++) {
                    orderConfirmBean.timeList.add(array.optString(i));
                }
            }
            //日期列表
            JSONArray array1 = object.optJSONArray("datelist");
            // Same pattern as cantime, and the server's array order is kept.
            if (array1 != null){
                for (int i = 0; i < array1.length(); i++) {
                    orderConfirmBean.datelist.add(array1.optString(i));
                }
            }

        }
        return orderConfirmBean;
    }
}
