package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Time slots that can be chosen on one date ("yyyy-MM-dd"), in reply order.
 */
@HttpInlet(Conn.DATE_CHANGE)
public class DateChangePost extends BaseAsyPost<List<String>> {
    public String date;

    public DateChangePost(AsyCallBack<List<String>> callBack) {
        super(callBack);
    }

    @Override
    protected List<String> parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optInt("code") == 200) {
            List<String> list = new ArrayList<>();
            // A missing "data" array gives an empty list.
            JSONArray data = jsonObject.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    list.add(data.optString(i));
                }
            }
            return list;
        }
        return null;
    }
}
