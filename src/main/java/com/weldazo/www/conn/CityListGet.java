/*
 * Fetches the city list and flattens its grouped reply into one CityBean list. Each group's index
 * is copied onto every city in that group. A non-200 code yields null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.CityBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(Conn.CITYLIST)
public class CityListGet extends BaseAsyGet<List<CityBean>> {
    public CityListGet(AsyCallBack<List<CityBean>> callBack) {
        super(callBack);
    }

    @Override
    protected List<CityBean> parser(JSONObject o) throws Exception {
        boolean success = (o.optInt("code") == 200);

        if (success) {
            JSONArray array = o.optJSONArray("data");
            List<CityBean> temp = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.optJSONObject(i);
                JSONArray cs = data.optJSONArray("city");
                // The group array and each group's city array are iterated without null checks, so
                // both are expected to be present. Example: group A with two cities and group B
                // with one give three beans in reply order, the first two carrying index A.
                for (int j = 0; j < cs.length(); j++) {
                    JSONObject oj = cs.optJSONObject(j);

                    CityBean bean = new CityBean();
                    bean.cityCode = oj.optString("cityCode");
                    bean.cityName = oj.optString("cityName");
                    bean.index = data.optString("index");

                    temp.add(bean);
                }
            }

            return temp;
        }

        return null;
    }
}
