/*
 * Builds a SharedRecordMainBean from the shared response: the send count plus one SharedRecordBean
 * per sendList entry, with each first-buy timestamp turned into display text. Returns null unless
 * code is 200.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.SharedRecordBean;
import com.weldazo.www.beans.SharedRecordMainBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/shared.php")
public class SharedListPost extends BaseAsyPost<SharedRecordMainBean> {

	public String username;
	public SharedListPost(AsyCallBack<SharedRecordMainBean> back) {
		super(back);
	}

	@Override
	protected SharedRecordMainBean parser(JSONObject t) throws Exception {
		// The formatter is created on each call and uses the default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		if(t.optInt("code") == 200){
			JSONObject json = t.optJSONObject("data");
			SharedRecordMainBean beans = new SharedRecordMainBean();
			beans.sendCount = json.optString("sendCount");
			JSONArray sendList = json.optJSONArray("sendList");
			for (int i = 0; i < sendList.length(); i++) {
				SharedRecordBean bean = new SharedRecordBean();
				JSONObject o = sendList.optJSONObject(i);
				bean.recipient = o.optString("recipient");
				bean.username = o.optString("username");
				bean.headUrl = o.optString("headUrl");
				// firstbuytime is given in seconds
				long l = o.optLong("firstbuytime");
				// Seconds are scaled to milliseconds for Date, e.g. 90 becomes 90000; a missing
				// value reads as 0 and formats as the epoch instant.
				bean.firstbuytime = format.format(new Date(l * 1000L));
				beans.list.add(bean);
			}
			return beans;
		}
		return null;
	}

}
