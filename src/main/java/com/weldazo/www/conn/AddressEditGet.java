/*
 * Request for the edit-address endpoint. It takes the same address fields as the add request plus
 * aid, the address to change. The reply is reduced to data.status on code 200, or to null
 * otherwise.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.ADDRESSEDIT)
public class AddressEditGet extends BaseAsyGet<String> {

    public String username;
    public int type;
    /**
     * aid is the address id that AddressListGet reads from each list entry.
     */
    public String aid;

    public String city;
    public String sex;
    public String receipt_name;
    public String phone;
    public String otherphone;
    public String flag;
    public String address;
    public String streetstr;
    public String streetpos;
    public String def_addr;


    public AddressEditGet(AsyCallBack<String> callBack) {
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
