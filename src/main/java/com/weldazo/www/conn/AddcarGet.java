/*
 * Request for the add-to-cart endpoint. The caller fills the public fields, and parser turns the
 * reply into the server's message text when code is 200, or into null otherwise.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(Conn.ADDCART)
public class AddcarGet extends BaseAsyPost<String> {

    public String username;
    public int type;
    public String goods;
    public String shopid;
    public String realprice;
    public String num;
    public String size;
    public String price;
    public JSONArray subgoods;


    public AddcarGet(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject o) throws Exception {
        // optInt gives 0 when code is missing, so a reply without a code also yields null.
        boolean ok = (o.optInt("code") == 200);
        if (ok) {
            return o.optString("message");
        }
        return null;
    }
}
