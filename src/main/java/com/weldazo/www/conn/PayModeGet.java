/*
 * Fetches the payment methods for a user and maps each data entry to a PayTypeBean with an id, a
 * class name, a hasjf flag and a balance. parser returns null on any code other than 200, and an
 * empty list when data is absent.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.PayTypeBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/paymode.php")
public class PayModeGet extends BaseAsyPost<List<PayTypeBean>> {

    public String username;

    public PayModeGet(AsyCallBack<List<PayTypeBean>> callBack) {
        super(callBack);
    }

    @Override
    protected List<PayTypeBean> parser(JSONObject jsonObject) throws Exception {
        List<PayTypeBean> list = null;
        if (jsonObject.optInt("code") == 200) {
            JSONArray array = jsonObject.optJSONArray("data");
            list = new ArrayList<>();
            if (array != null){
                for (int i = 0;i < array.length(); i++){
                    PayTypeBean payTypeBean = new PayTypeBean();
                    JSONObject object = array.optJSONObject(i);
                    payTypeBean.id = object.optString("id");
                    payTypeBean.classname = object.optString("classname");
                    payTypeBean.hasjf = object.optBoolean("hasjf");
                    // optDouble yields NaN when balance is missing, and any numeric comparison
                    // with NaN is false.
                    payTypeBean.balance = object.optDouble("balance");
                    list.add(payTypeBean);
                }
            }

        }
        return list;
    }
}
