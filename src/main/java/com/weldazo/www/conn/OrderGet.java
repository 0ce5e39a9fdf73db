/*
 * Loads a user's order list for a given type and turns each entry of data into an OrderEntity.
 * parser returns null unless code is 200, and a 200 reply with no data array gives an empty list.
 * The goods array is not kept; only its first item's title feeds a summary line.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.OrderEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/order.php")
public class OrderGet extends BaseAsyGet<List<OrderEntity>> {
    public int type;
    public String username;

    public OrderGet(AsyCallBack<List<OrderEntity>> callBack) {
        super(callBack);
    }

    @Override
    protected List<OrderEntity> parser(JSONObject jsonObject) throws Exception {
        List<OrderEntity> list = null;
        if (jsonObject.optInt("code") == 200) {
            list = new ArrayList<>();
            JSONArray array = jsonObject.optJSONArray("data");
            if (array != null){
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    OrderEntity orderEntity = new OrderEntity();
                    orderEntity.id = object.optString("id");
                    orderEntity.amount = object.optString("amount");
                    orderEntity.posttime = object.optString("posttime");
                    orderEntity.address = object.optString("address");
                    orderEntity.finished = object.optBoolean("finished");
                    orderEntity.payment = object.optBoolean("payment");
                    orderEntity.canCancel = object.optBoolean("canCancel");
                    orderEntity.status = object.optString("status");
                    orderEntity.ordercode = object.optString("ordercode");
                    orderEntity.takemealcode = object.optString("takemealcode");
                    orderEntity.goodscount = object.optString("goodscount");
                    orderEntity.has_comment = object.optBoolean("has_comment");

                    JSONArray array1 = object.optJSONArray("goods");

                    // goodsTitle is built only when goods has at least one item; otherwise it
                    // keeps the entity's default. The summary joins the first title, the fixed
                    // text 等 共, goodscount and 件商品, so title A with goodscount 3 gives A等 共3件商品.
                    // goodscount is the server's string, so a missing value leaves the count
                    // blank.
                    if (array1 != null && array1.length() > 0){
                        orderEntity.goodsTitle = array1.optJSONObject(0).optString("title")+"等"+ " 共" + orderEntity.goodscount +"件商品";
                    }


                    list.add(orderEntity);
                }
            }
        }

        return list;
    }
}
