/*
 * Fetches top-up options. When the integer code is 200, parser takes description from data and
 * builds one ChuZhi per element of data.list, each holding coupon and level strings. Other codes
 * give null. The class declares no request fields.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/topuplist.php")
public class PostTopUpListNew extends BaseAsyPost<PostTopUpListNew.Info> {

    public PostTopUpListNew(AsyCallBack<PostTopUpListNew.Info> callBack) {
        super(callBack);
    }
    public static class Info {
        public String description;
        public List<ChuZhi> list = new ArrayList<>();
    }

    /**
     * One top-up option, with coupon and level kept as sent.
     */
    public static class ChuZhi {
        public String coupon;
        public String level;
    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        int code = json.optInt("code");
        if (code == 200) {
            Info info = new Info();
            JSONObject data = json.optJSONObject("data");
            info.description = data.optString("description");
            // A missing list array leaves info.list empty, while description is still returned.
            JSONArray array = data.optJSONArray("list");
            if (array != null) {
                for (int i = 0; i < array.length(); i ++) {
                    JSONObject object = array.optJSONObject(i);
                    ChuZhi chuZhi = new ChuZhi();
                    chuZhi.coupon = object.optString("coupon");
                    chuZhi.level = object.optString("level");
                    info.list.add(chuZhi);
                }
            }
            return info;
        }
        return null;
    }
}
