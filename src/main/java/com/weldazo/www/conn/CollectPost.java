/*
 * Fetches the user's favourites and flattens the reply's three age groups (week, month and more)
 * into one list for a sectioned view. Each non-empty group contributes a header section followed
 * by one item section per favourite. Groups always appear in the order week, month, earlier. A
 * non-200 code yields null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.beans.CollectBean;
import com.weldazo.www.beans.MySection;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet(Conn.FAVORITES_LIST)
public class CollectPost extends BaseAsyPost<List<MySection>> {
    public String username;

    public CollectPost(AsyCallBack<List<MySection>> callBack) {
        super(callBack);
    }

    @Override
    protected List<MySection> parser(JSONObject o) throws Exception {
        if (o.optInt("code") == 200) {
            List<MySection> list = new ArrayList<>();
            JSONObject data = o.optJSONObject("data");
            JSONArray week = data.optJSONArray("week");
            // All three arrays are read without a null check, so a code-200 reply is expected to
            // contain week, month and more even when they are empty.
            if (week.length() > 0) {

                // The header is added only when the group has entries, so an empty group leaves no
                // title without items. This header reads "within a week".
                list.add(new MySection(true, "近一周"));
                for (int i = 0; i < week.length(); i++) {
                    JSONObject obj = week.optJSONObject(i);
                    CollectBean bean = new CollectBean();
                    bean.gid = obj.optString("gid");
                    bean.title = obj.optString("title");
                    bean.picurl = obj.optString("picurl");
                    bean.price = obj.optString("price");
                    bean.soldout = obj.optBoolean("soldout");
                    list.add(new MySection(bean));
                }

            }

            // Same steps as the week block, under the "within a month" title. The three
            // bean-building blocks must be kept in step if a field is added.
            JSONArray month = data.optJSONArray("month");
            if (month.length() > 0) {

                list.add(new MySection(true, "近一月"));
                for (int i = 0; i < month.length(); i++) {
                    JSONObject obj = month.optJSONObject(i);
                    CollectBean bean = new CollectBean();
                    bean.gid = obj.optString("gid");
                    bean.title = obj.optString("title");
                    bean.picurl = obj.optString("picurl");
                    bean.price = obj.optString("price");
                    bean.soldout = obj.optBoolean("soldout");
                    list.add(new MySection(bean));
                }

            }

            JSONArray more = data.optJSONArray("more");
            if (more.length() > 0) {

                // Example: a week group with 2 items, an empty month group and a more group with 1
                // item give five sections. They are the week header, two items, the "added
                // earlier" header and one item.
                list.add(new MySection(true, "更早添加"));
                for (int i = 0; i < more.length(); i++) {
                    JSONObject obj = more.optJSONObject(i);
                    CollectBean bean = new CollectBean();
                    bean.gid = obj.optString("gid");
                    bean.title = obj.optString("title");
                    bean.picurl = obj.optString("picurl");
                    bean.price = obj.optString("price");
                    bean.soldout = obj.optBoolean("soldout");
                    list.add(new MySection(bean));
                }

            }
            // A code-200 reply with all three groups empty returns an empty, non-null list.
            return list;
        }
        return null;
    }
}
