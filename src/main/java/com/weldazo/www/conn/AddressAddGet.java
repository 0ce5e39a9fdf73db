/*
 * Request for the add-address endpoint. The caller fills the recipient and location fields, and
 * parser returns the status string from the data object of a code-200 reply, or null for other
 * codes.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.ADDRESSADD)
public class AddressAddGet extends BaseAsyGet<String> {


    public String username;
    public int type;
    public String receipt_name;//Y	1	收货人名字
    public String phone;//Y	11	收货人手机号
    public String otherphone;//Y	11	收货人手机号
    public String address;//Y	11	收货地址
    public String flag;//Y	11	收货地址标签
    public String def_addr;//N	1	是否默认地址 0不是，1是
    public String city;
    public String streetstr;
    public String streetpos;
    public String sex;



    public AddressAddGet(AsyCallBack<String> callBack) {
        super(callBack);
    }

    @Override
    protected String parser(JSONObject o) throws Exception {
        if (o.optInt("code") == 200) {
            JSONObject data = o.optJSONObject("data");
            // optString yields an empty string when status is absent, so an empty result is
            // distinct from the null that signals a non-200 code.
            return data.optString("status");
        }
        return null;
    }

}
