/*
 * Request that changes a cart line's quantity, naming the line by cid. parser returns the
 * top-level message on code 200 and null otherwise, and never reads a data object.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.CARTNUM)
public class CartnumGet extends BaseAsyGet<String> {

    public int cid;
    public int num;
    public String realprice;
    public String shopid;

    public CartnumGet(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject o) throws Exception {
        if (o.optInt("code") == 200)
            return o.optString("message");
        return null;
    }
}
