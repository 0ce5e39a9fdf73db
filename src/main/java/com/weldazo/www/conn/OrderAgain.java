/*
 * Sends an order id and parses the reply into an AgainEntity holding a list of cart ids and two
 * flags. parser stores the server message in the inherited TOAST first, so the message is kept
 * even when the call fails, and then returns null unless code is 200.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.AgainEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/onemore.php")
public class OrderAgain extends BaseAsyPost<AgainEntity> {

    public String oid;

    public OrderAgain(AsyCallBack<AgainEntity> callBack) {
        super(callBack);
    }

    @Override
    protected AgainEntity parser(JSONObject jsonObject) throws Exception {

        AgainEntity postEntity = null;

        TOAST = jsonObject.optString("message");
        // Any code other than 200 yields null, including a missing code, which optInt reads as 0.
        if (jsonObject.optInt("code") == 200) {
            postEntity = new AgainEntity();
            JSONObject object = jsonObject.optJSONObject("data");

            postEntity.hasCantbuy = object.optBoolean("hasCantbuy");
            postEntity.carttype  = object.optInt("carttype");
            JSONArray array = object.optJSONArray("cartids");

            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String id = array.optString(i);
                    postEntity.listIds.add(id);
                }
            }
        }
        return postEntity;
    }

}
