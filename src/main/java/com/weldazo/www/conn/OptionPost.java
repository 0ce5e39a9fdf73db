/*
 * Reads app-wide options from api/options.php. Most values go into the nested myOptionBean, while
 * the version and update fields requestversion, buildnumber and androidRequestupdate sit directly
 * on MyOptionEntity. The request carries no caller-set fields, and non-200 codes yield null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.MyOptionEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/options.php")
public class OptionPost extends BaseAsyPost<MyOptionEntity> {

    public OptionPost(AsyCallBack<MyOptionEntity> callBack) {
        super(callBack);
    }

    @Override
    protected MyOptionEntity parser(JSONObject jsonObject) throws Exception {
        if (jsonObject.optInt("code") == 200) {
            JSONObject data = jsonObject.optJSONObject("data");
            MyOptionEntity bean = new MyOptionEntity();
            // The nested bean's id is always set to 0L whatever the response holds, so every parse
            // produces the same id.
            bean.myOptionBean.id = 0L;
            bean.myOptionBean.integral = data.optDouble("integral");
            bean.myOptionBean.mintime = data.optString("mintime");
            bean.myOptionBean.maxtime = data.optString("maxtime");
            // Missing boolean keys read as false through optBoolean, and a missing integral reads
            // as NaN through optDouble.
            bean.myOptionBean.minpm = data.optBoolean("minpm");
            bean.myOptionBean.maxpm = data.optBoolean("maxpm");
            bean.myOptionBean.birthdaycards = data.optString("birthdaycards");
            bean.myOptionBean.ordertip = data.optString("ordertip");
            bean.myOptionBean.disabledates = data.optString("disabledates");
            bean.myOptionBean.gonggao = data.optString("gonggao");
            bean.myOptionBean.overtime = data.optString("overtime");
            bean.requestversion = data.optString("requestversion");
            bean.buildnumber = data.optInt("buildnumber");
            bean.androidRequestupdate = data.optBoolean("androidRequestupdate");
            bean.myOptionBean.allowpost = data.optBoolean("allowpost");
            bean.myOptionBean.blockposttip = data.optString("blockposttip");
            return bean;
        }
        return null;
    }
}
