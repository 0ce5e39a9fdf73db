/*
 * Fetches the birthday card list and maps each element of the reply's data array to a
 * BirthCardBean holding its id and title. A non-200 code yields null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.BirthCardBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(Conn.BIRTHDAYCARDS)
public class BirthCardsPost extends BaseAsyPost<List<BirthCardBean>> {

    /**
     * The request declares no fields of its own, so only what the base classes add is sent with
     * it.
     */
    public BirthCardsPost(AsyCallBack<List<BirthCardBean>> callBack) {
        super(callBack);
    }

    @Override
    protected List<BirthCardBean> parser(JSONObject o) throws Exception {
        boolean success = (o.optInt("code") == 200);
        if (success)
        {
            List<BirthCardBean> temp = new ArrayList<>();

            JSONArray array = o.optJSONArray("data");
            // A missing or non-array data leaves the list empty, so a code-200 reply always
            // produces a non-null list, even when there are no cards.
            if (array != null)
            {
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject data = array.optJSONObject(i);
                    BirthCardBean bean = new BirthCardBean();
                    bean.id = data.optString("id");
                    bean.title = data.optString("title");

                    temp.add(bean);
                }
            }
            return temp;
        }
        return null;
    }
}
