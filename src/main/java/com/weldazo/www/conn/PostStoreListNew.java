/*
 * Fetches a list of stores. When the integer code is 200, parser reads data as an array and turns
 * each element into a Store with ten string fields, in response order; any other code returns
 * null. city and userlocation are public inputs that parser does not touch.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("/api/storelist.php")
public class PostStoreListNew extends  BaseAsyPost<PostStoreListNew.Info> {
    public String city;
    public String userlocation;

    public PostStoreListNew(AsyCallBack<Info> callBack) {
        super(callBack);
    }
    /**
     * One store entry; location stays a single string here, unlike the numeric list in
     * PostShopInfoNew.
     */
    public static class Store {
        public String address;
        public String alipay_app_id;
        public String candelivery;
        public String distance;
        public String opentime;
        public String shopid;
        public String shopname;
        public String wx_appid;
        public String wx_mchid;
        public String location;
    }
    public static class Info{
        public List<Store> list = new ArrayList<>();
    }

    @Override
    protected Info parser(JSONObject json) throws Exception {
        int code = json.optInt("code");
        if (code == 200) {
            Info info = new Info();
            // This branch expects data to be a JSON array, and the loop uses it directly.
            JSONArray object = json.optJSONArray("data");
                // Each element maps to one Store in the same order; three entries yield list
                // indices 0, 1 and 2.
                for (int i = 0; i < object.length(); i ++) {
                    JSONObject array = object.optJSONObject(i);
                    Store store = new Store();
                    // Missing keys give empty strings, and candelivery and distance arrive as
                    // text, so any numeric use is left to the reader of Store.
                    store.address = array.optString("address");
                    store.alipay_app_id = array.optString("alipay_app_id");
                    store.candelivery = array.optString("candelivery");
                    store.distance = array.optString("distance");
                    store.opentime = array.optString("opentime");
                    store.shopid = array.optString("shopid");
                    store.shopname = array.optString("shopname");
                    store.wx_appid = array.optString("wx_appid");
                    store.wx_mchid = array.optString("wx_mchid");
                    store.location = array.optString("location");
                    info.list.add(store);

            }
            return info;
        }
        return null;
    }
}
