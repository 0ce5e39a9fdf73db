/*
 * Parses an order-list response into Info, a list of Order summaries that each carry their goods
 * previews. The constructor preloads username from stored preferences under user_name. When the
 * integer code is 200, parser walks the data array and builds one Order per element. Inside each
 * order it builds one GoodsList per element of that order's goods array. Other codes give null.
 */
package com.weldazo.www.conn;

import com.weldazo.www.DemoApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/order.php")
public class PostOrderNew extends BaseAsyPost<PostOrderNew.Info> {
	/**
	 * Set by the caller; parser does not read it.
	 */
	public String type;
	public String username;

	public PostOrderNew(AsyCallBack<PostOrderNew.Info> callBack) {
		super(callBack);
		// Reads the stored user_name once, at construction, with an empty string as the fallback
		// passed to SpGet; a later change to the stored name is not seen by this instance.
		username = (String) DemoApplication.getInstance().SpGet(
				"user_name", "");
	}

	public static class Info {
		public List<Order> list = new ArrayList<>();
	}

	/**
	 * Reduced goods preview: only picurl, sizestr, title and id come from the response.
	 */
	public static class GoodsList implements Serializable{
		public String picurl;
		public String sizestr;
		public String title;
		public String id;
		public String star;
		public String comment;
	}

	/**
	 * One order summary; its goods sit in list_goods in response order.
	 */
	public static class Order {
		public String address;
		public String amount;
		public boolean canCancel;
		public String coupontype;
		public boolean finished;
		public String fulladdress;
		public String goodscount;
		public boolean has_comment;
		public String id;
		public boolean iscoupon;
		public boolean isyhktype;
		public String ordercode;
		public boolean payment;
		public String posttime;
		public String status;
		public String status_str;
		public String street;
		public String takemealcode;
		public String takemeals;
		public String type;
		public String yhprice;
		public String balance;
		public List<GoodsList> list_goods = new ArrayList<>();
	}

	@Override
	protected Info parser(JSONObject json) throws Exception {
		int code = json.optInt("code");
		if (code == 200) {
			Info info = new Info();
			// data must be an array here; if it is absent or an object, the loop is skipped and an
			// empty Info is returned rather than null.
			JSONArray data = json.optJSONArray("data");
			if (data != null) {

				for (int index = 0; index < data.length(); index++) {
					JSONObject object = data.optJSONObject(index);
                    Order order = new Order();
                    order.address = object.optString("address");
                    order.amount = object.optString("amount");
                    order.canCancel = object.optBoolean("canCancel");
                    order.coupontype = object.optString("coupontype");
                    order.finished = object.optBoolean("finished");
                    order.fulladdress = object.optString("fulladdress");
                    order.goodscount = object.optString("goodscount");
                    order.has_comment = object.optBoolean("has_comment");
                    order.id = object.optString("id");
                    order.ordercode = object.optString("ordercode");
                    order.payment = object.optBoolean("payment");
                    order.posttime = object.optString("posttime");
                    order.status = object.optString("status");
                    order.status_str = object.optString("status_str");
                    order.street = object.optString("street");
                    order.takemealcode = object.optString("takemealcode");
                    order.takemeals = object.optString("takemeals");
                    order.yhprice = object.optString("yhprice");
                    order.type = object.optString("type");
                    order.iscoupon = object.optBoolean("iscoupon");
                    order.balance = object.optString("balance");
                    order.isyhktype = object.optBoolean("isyhktype");
                    JSONArray list = object.optJSONArray("goods");
                    // A missing goods array leaves list_goods empty, but the order is still added.
                    if (list != null) {
                        for (int x = 0; x < list.length(); x ++) {
                            JSONObject list_obj = list.optJSONObject(x);
                            GoodsList goodsList = new GoodsList();
                            goodsList.picurl = list_obj.optString("picurl");
                            goodsList.sizestr = list_obj.optString("sizestr");
                            goodsList.title = list_obj.optString("title");
                            goodsList.id = list_obj.optString("id");
                            // Same fixed defaults as in PostOrderInfoNew: star "0" and an empty
                            // comment for every preview.
                            goodsList.star = "0";
                            goodsList.comment = "";
                            order.list_goods.add(goodsList);
                        }
                    }
                    // Added only after its goods are filled, so each Order in info.list is
                    // complete; two orders with three and one goods give a list of size 2, holding
                    // 3 and 1 previews.
                    info.list.add(order);
				}
			}
			return info;
		}
		// Non-200 codes, including a missing code read as 0, return null.
		return null;
	}
}
