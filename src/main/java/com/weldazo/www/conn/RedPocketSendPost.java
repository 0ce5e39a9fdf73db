/*
 * Sends a red-packet request and parses the share details returned. The public fields hold the
 * caller's values. When the integer code is 200, parser fills a SendShareEntity with title, des,
 * linkurl and group from data; any other code returns null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.SendShareEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/redpacketSend.php")
public class RedPocketSendPost extends BaseAsyPost<SendShareEntity> {

    /**
     * Unlike several other classes here, the constructor does not preload username, so it stays
     * null until assigned.
     */
    public String username;
    public String cardids;
    public String type;
    public String rpnum;
    public String nums;
    public String des;

    public RedPocketSendPost(AsyCallBack<SendShareEntity> callBack) {
        super(callBack);
    }

    @Override
    protected SendShareEntity parser(JSONObject json) throws Exception {
        int code = json.optInt("code");
        if(code == 200) {
            JSONObject object = json.optJSONObject("data");
            SendShareEntity entity = new SendShareEntity();
            // Values are copied as strings, and a missing key gives an empty string.
            entity.title = object.optString("title");
            entity.des = object.optString("des");
            entity.linkurl = object.optString("linkurl");
            entity.group = object.optString("group");
            return entity;
        }else{
            return null;
        }
    }

}
