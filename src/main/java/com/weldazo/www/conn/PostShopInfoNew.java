/*
 * Loads one shop's details. When the integer code is 200, parser copies five string fields from
 * data, fills location with the numbers of the location array and fills picurls with the strings
 * of the picurls array; otherwise it returns null. Both lists start empty, so a missing array just
 * leaves its list empty.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("/api/shopinfo.php")
public class PostShopInfoNew extends BaseAsyPost<PostShopInfoNew.Info> {
    /**
     * Shop id; parser does not read it.
     */
    public String shopid;

    public PostShopInfoNew(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        int code = json.optInt("code");
        if (code == 200) {
            Info info = new Info();
            JSONObject object = json.optJSONObject("data");
            info.address = object.optString("address");
            info.id = object.optString("id");
            info.opentime = object.optString("opentime");
            info.show_id = object.optString("show_id");
            info.shopname = object.optString("shopname");
            JSONArray array = object.optJSONArray("location");
            if (array != null) {
                for (int i = 0; i < array.length(); i ++) {
                    // optDouble gives NaN for an element that is not a number: [31.2, 121.5]
                    // yields two Doubles, while a text entry yields NaN in its slot.
                    info.location.add(array.optDouble(i));
                }
            }
            JSONArray pics = object.optJSONArray("picurls");
            if (pics != null) {
                for (int j = 0; j < pics.length(); j ++) {
                    // Picture entries keep response order; a numeric element becomes its text form
                    // through optString.
                    info.picurls.add(pics.optString(j));
                }
            }
            return info;
        }
        return null;
    }

    public static class Info{
        public String address;
        public String id;
        public String opentime;
        public String show_id;
        public String shopname;
        public List<Double> location = new ArrayList<>();
        public ArrayList<String> picurls = new ArrayList<>();
    }
}
