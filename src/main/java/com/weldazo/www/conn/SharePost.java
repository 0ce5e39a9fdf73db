/*
 * Reads the share response into a ShareEntity with description, image, link and title strings when
 * code is 200, otherwise returns null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.ShareEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("api/share.php")
public class SharePost extends BaseAsyPost<ShareEntity> {

	public int gid;
	
	public SharePost(AsyCallBack<ShareEntity> back) {
		super(back);
	}

	@Override
	protected ShareEntity parser(JSONObject t) throws Exception {
		if(t.optInt("code") == 200){
			JSONObject json = t.optJSONObject("data");
			ShareEntity entity = new ShareEntity();
			// optString gives an empty string for any of these four keys absent from data, so none
			// of them ends up null.
			entity.des = json.optString("des");
			entity.image = json.optString("image");
			entity.linkurl = json.optString("linkurl");
			entity.title = json.optString("title");
			return entity;
		}
		return null;
	}

}
