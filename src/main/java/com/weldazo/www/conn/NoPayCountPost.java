/*
 * Fetches the tea, cake and combined cart counts plus the unpaid count for username from
 * api/nopayment.php into a NoPayCountBean, or null when the code is not 200.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.NoPayCountBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/nopayment.php")
public class NoPayCountPost extends BaseAsyPost<NoPayCountBean> {
    public String username;

    public NoPayCountPost(AsyCallBack<NoPayCountBean> callBack) {
        super(callBack);
    }

    @Override
    protected NoPayCountBean parser(JSONObject jsonObject) throws Exception {
        // The message is copied into the inherited TOAST field before the code check, so it is set
        // for failed responses as well as successful ones.
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            NoPayCountBean bean = new NoPayCountBean();
            JSONObject data = jsonObject.optJSONObject("data");
            bean.tea_cartscount = data.optInt("tea_cartscount");
            bean.cake_cartscount = data.optInt("cake_cartscount");
            bean.all_cartscount = data.optInt("all_cartscount");
            bean.nopayment = data.optInt("nopayment");
            return bean;
        }
        return null;
    }
}
