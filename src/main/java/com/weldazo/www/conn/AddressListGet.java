/*
 * Fetches the user's saved addresses. The data array of a code-200 reply becomes AddressBean
 * objects, one per element in reply order. Any other code yields null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.AddressBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(Conn.ADDRESSLIST)
public class AddressListGet extends BaseAsyGet<List<AddressBean>> {


    public String username;
    public int type;

    public AddressListGet(AsyCallBack<List<AddressBean>> callBack) {
        super(callBack);
    }

    @Override
    protected List<AddressBean> parser(JSONObject o) throws Exception {
        boolean success = (o.optInt("code") == 200);
        if (success) {
            List<AddressBean> temp = new ArrayList<>();

            // The array is read without a null check, so a code-200 reply is expected to carry
            // data as an array. An empty array gives an empty list, not null.
            JSONArray array = o.optJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.optJSONObject(i);
                AddressBean bean = new AddressBean();
                bean.aid = data.optString("aid");
                bean.receipt_name = data.optString("receipt_name");
                bean.phone = data.optString("phone");
                bean.otherphone = data.optString("otherphone");
                bean.address = data.optString("address");
                // A JSON true becomes 1, and false or a missing key becomes 0. This matches the
                // 0/1 form that the add and edit requests send for def_addr.
                bean.def_addr = data.optBoolean("def_addr") ? 1 : 0;
                bean.flag = data.optString("flag");
                // sex is read as an int, so a missing key gives 0.
                bean.sex = data.optInt("sex");
                bean.streetstr = data.optString("streetstr");
                bean.streetpos = data.optString("streetpos");
                // The reply's city value is stored in the bean's shopid field.
                bean.shopid = data.optString("city");

                temp.add(bean);
            }
            return temp;
        }
        return null;
    }
}
