/*
 * Request for the cart plus/minus endpoint. For a code-200 reply, parser copies the data object
 * into a new CutBean. For any other code it returns null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.CutBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 加减
 */
@HttpInlet(Conn.ADDITIONCART)
public class AdditionCartPost extends BaseAsyPost<CutBean> {
    public String username;
    public int type;

    public String lazhunum;

    public String cartids;

    public String xiannv;

    public AdditionCartPost(AsyCallBack<CutBean> callBack) {
        super(callBack);
    }

    @Override
    protected CutBean parser(JSONObject o) throws Exception {
        if (o.optInt("code") == 200) {
            // When code is 200 the reply must carry a data object, because its fields are read
            // without a null check. Each missing key becomes an empty string through optString.
            JSONObject data = o.optJSONObject("data");

            CutBean bean = new CutBean();
            bean.additionPrice = data.optString("additionPrice");
            bean.additionCount = data.optString("additionCount");
            bean.totalAmount = data.optString("totalAmount");
            bean.lzxvpurl = data.optString("lzxvpurl");

            return bean;
        }
        return null;
    }
}
