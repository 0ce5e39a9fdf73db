/*
 * Loads the cart for a user and shop. Each element of a code-200 reply's data array becomes a
 * CarEntity, and its line total is worked out on the way. The total starts as quantity times unit
 * price, and each entry of the optional subgoods array adds its own price times that same
 * quantity. Any other code yields null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.CarEntity;
import com.weldazo.www.beans.SubGoodBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(Conn.GETCART)
public class CarListGet extends BaseAsyGet<List<CarEntity>> {


    public String username;
    public String shopid;
    public int type;


    public CarListGet(AsyCallBack<List<CarEntity>> callBack) {
        super(callBack);
    }

    @Override
    protected List<CarEntity> parser(JSONObject o) throws Exception {
        boolean success = (o.optInt("code") == 200);

        if (success) {
            JSONArray array = o.optJSONArray("data");
            List<CarEntity> temp = new ArrayList<>();

            // data is read without a null check, so a code-200 reply is expected to include the
            // array. An empty array gives an empty list.
            for (int i = 0; i < array.length(); i++) {
                CarEntity car = new CarEntity();
                JSONObject data = array.optJSONObject(i);
                car.id = data.optInt("id");
                car.goodsid = data.optString("goodsid");
                car.goodstitle = data.optString("goodstitle");
                car.goodspic = data.optString("goodspic");
                car.candelivery = data.optBoolean("candelivery");//Bool
                car.num = data.optInt("num");
                car.cancount = data.optInt("cancount");
                car.size = data.optString("size");
                // price is parsed as a double for the arithmetic below, while realprice keeps the
                // server's string. org.json's optDouble yields NaN when price is missing, and that
                // NaN carries into totalPrice.
                car.price = data.optDouble("price");
                car.realprice = data.optString("realprice");
                car.optionstr = data.optString("optionstr");
                car.soldout = data.optBoolean("soldout");//        Bool
                // Worked example: num 2 and price 10 give a base of 20. Subgoods priced 3 and 1.5
                // then add 6 and 3, for a totalPrice of 29.
                car.totalPrice = car.num * car.price;
                car.parentid = data.optString("parentid");//       String    商品所属id

                JSONArray subs = data.optJSONArray("subgoods");
                // subgoods is optional. Without it the total stays num times price.
                if (subs != null)
                {
                    for (int j = 0; j < subs.length(); j++)
                    {
                        SubGoodBean subGoodBean = new SubGoodBean();

                        JSONObject sub = subs.optJSONObject(j);
                        subGoodBean.id = sub.optString("id");
                        subGoodBean.goods = sub.optString("goods");//String
                        subGoodBean.price = sub.optDouble("price");
                        // 附加商品的价格按数量计入总价
                        car.totalPrice += subGoodBean.price * car.num;
                    }
                }

                temp.add(car);
            }
            return temp;
        }

        return null;
    }

}
