/*
 * Fetches the banner list from api/index.php, mapping each element of the top-level data array to
 * a BannerEntity with image, link, link type, title, gtype and gid.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.BannerEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/index.php")
public class IndexGet extends BaseAsyGet<List<BannerEntity>> {
    public IndexGet(AsyCallBack<List<BannerEntity>> callBack) {
        super(callBack);
    }

    @Override
    protected List<BannerEntity> parser(JSONObject jsonObject) throws Exception {
        // null is returned both for a non-200 code and for a 200 response without a data array. An
        // empty array gives an empty list, so callers can tell the two apart.
        if (jsonObject.optInt("code") == 200) {
            JSONArray array = jsonObject.optJSONArray("data");
            if (array != null) {
                List<BannerEntity> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.optJSONObject(i);
                    BannerEntity bean = new BannerEntity();
                    bean.imgurl = data.optString("imgurl");
                    bean.linkurl = data.optString("link");
                    bean.linktype = data.optInt("linktype");
                    bean.title = data.optString("title");
                    bean.gtype = data.optInt("gtype");
                    bean.gid = data.optInt("gid");
                    list.add(bean);
                }
                return list;
            }
        }
        return null;
    }
}
