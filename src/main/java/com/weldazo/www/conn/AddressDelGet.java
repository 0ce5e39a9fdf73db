/*
 * Request for the delete-address endpoint, naming the address by aid. parser returns data.status
 * on code 200 and null otherwise.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.ADDRESSDEL)
public class AddressDelGet extends BaseAsyGet<String> {


    public String username;
    /**
     * type is a String here, while the other address requests declare it as int.
     */
    public String type;
    public String aid;

    public AddressDelGet(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject o) throws Exception {
        if (o.optInt("code") == 200) {
            JSONObject data = o.optJSONObject("data");
            return data.optString("status");
        }
        return null;
    }
}
