/*
 * Request that empties the user's cart. parser returns data.status from a code-200 reply and null
 * for any other code, so a refusal is distinct from an empty status.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.CLEARCART)
public class ClearCarGet extends BaseAsyGet<String> {

    public String username;
    public int type;

    public ClearCarGet(AsyCallBack<String> callBack) {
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
