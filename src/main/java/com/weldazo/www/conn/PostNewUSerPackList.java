/*
 * Posts the stored username to api/NewuserPacklist.php. The code is compared as a string, so a
 * numeric 200 also matches. data is then read as an object holding imgurl and a coupons array, and
 * each array element becomes a UserPackBean. Other codes return null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.beans.UserPackBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/NewuserPacklist.php")
public class PostNewUSerPackList extends BaseAsyPost<PostNewUSerPackList.Info> {
    public String username = (String) DemoApplication.getInstance().SpGet("user_name", "");

    public PostNewUSerPackList(AsyCallBack<Info> back) {
        super(back);
    }

    public static class Info {
        public String imgurl;
        public List<UserPackBean> list = new ArrayList<>();
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        if (t.optString("code").equals("200")){
            Info info = new Info();
            JSONObject object = t.optJSONObject("data");
            // Without a coupons array, the list stays empty but imgurl is still read.
            JSONArray coupons = object.optJSONArray("coupons");
            if (coupons != null){
                for (int i = 0; i < coupons.length(); i++) {
                    JSONObject object1 = coupons.optJSONObject(i);
                    UserPackBean userPackBean = new UserPackBean();
                    // Only these two fields of UserPackBean are set here.
                    userPackBean.coup_title = object1.optString("coup_title");
                    userPackBean.coupon_bgimg = object1.optString("coupon_bgimg");
                    info.list.add(userPackBean);
                }
            }
            info.imgurl = object.optString("imgurl");
            return info;
        }
        return null;
    }
}
