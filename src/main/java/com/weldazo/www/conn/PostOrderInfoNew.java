/*
 * Parses the detail response for one order into a flat Info record and its goods lines. parser
 * accepts only a response whose integer code is 200. It copies each scalar field of the data
 * object under the same key name, then walks the goods array and builds one Goods per element. Any
 * other code yields null. Every read uses the org.json opt accessors, so a missing string key
 * comes back as an empty string and a missing boolean key as false.
 */
package com.weldazo.www.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpInlet("api/orderinfo.php")
public class PostOrderInfoNew extends BaseAsyPost<PostOrderInfoNew.Info> {
	/**
	 * Order id; parser never reads it, so it is input state only.
	 */
	public String oid;

	public PostOrderInfoNew(AsyCallBack<PostOrderInfoNew.Info> callBack) {
		super(callBack);
	}

	/**
	 * Flat result object: parser writes each field once, and list holds the goods lines in the
	 * order the response gives them.
	 */
	public static class Info {
		public String ordertype;
		public String id;
		public String username;
		public String truename;
		public String telephone;
		public String street;
		public String goodsnums;
		public String address;
		public String fulladdress;
		public String paymode;
		public String amount;
		public String integral;
		public String posttime;
		public String ship_time;
		public String ship_date;
		public String birthday_cards;
		public String cardtext;
		public String realtime;
		public String sbpost;
		public String postcode;
		public String payshop;
		public String isspot;
		public String ordercode;
		public String takemealcode;
		public String takemeals;//取餐号
		/**
		 * These boolean flags are read with optBoolean, so a missing key reads as false; false can
		 * mean either a real false or an absent value.
		 */
		public boolean canCancel;
		public boolean has_comment;
		public String yhprice;
		public boolean payment;
		public boolean iscoupon;
		public boolean finished;
		public String type;
		public boolean isyhktype;
		public String coupontype;
		public String shippingFee;
		public String infoname;
		public String fullinfoname;
		public String status;
		public String status_str;
		public String showtime;
		public String allprices;
		public String balancepay;
		public String shopname;
		public String taxpayer;// 税号
		public String invoicetype;// 发票类型
		public String invoicetitle;// 抬头

		public String needtopay;
		public String balance;
		public boolean isgrilled;
		public String timeOffset;
		public String timestats;
		public String line;
		public String fontcolor;
		/**
		 * Starts empty and is filled only from the goods array, so an order without that array
		 * ends with a zero-length list rather than null.
		 */
		public List<Goods> list = new ArrayList<>();
	}

	/**
	 * One goods line of the order. parser sets star and comment itself instead of reading them
	 * from the response.
	 */
	public static class Goods implements Serializable {
		public String id;
		public String num;
		public String optionstr;
		public String picurl;
		public String realprice;
		public String size;
		public String sizestr;
		public String price;
		public String star;
		public String title;
		public String comment;

		public List<Subgoods> list = new ArrayList<>();
	}

	public static class Subgoods {

	}

	@Override
	protected Info parser(JSONObject json) throws Exception {
		// optInt yields 0 when code is missing or not numeric, which falls through to the null
		// return; a string "200" still converts to 200 and is accepted.
		int code = json.optInt("code");
		if (code == 200) {
			Info info = new Info();
			// All order fields live under data, and each scalar key matches its Info field name
			// one to one.
			JSONObject object = json.optJSONObject("data");
			info.ordertype = object.optString("ordertype");
			info.id = object.optString("id");
			info.username = object.optString("username");
			info.truename = object.optString("truename");
			info.telephone = object.optString("telephone");
			info.street = object.optString("street");
            info.goodsnums = object.optString("goodsnums");
            info.address = object.optString("address");
            info.fulladdress = object.optString("fulladdress");
            info.paymode = object.optString("paymode");
            info.amount = object.optString("amount");
            info.integral = object.optString("integral");
            info.posttime = object.optString("posttime");
            info.ship_time = object.optString("ship_time");
            info.ship_date = object.optString("ship_date");
            info.birthday_cards = object.optString("birthday_cards");
            info.cardtext = object.optString("cardtext");
            info.realtime = object.optString("realtime");
            info.sbpost = object.optString("sbpost");
            info.postcode = object.optString("postcode");
            info.payshop = object.optString("payshop");
            info.isspot = object.optString("isspot");
            info.ordercode = object.optString("ordercode");
            info.takemealcode = object.optString("takemealcode");
            info.takemeals = object.optString("takemeals");
            info.canCancel = object.optBoolean("canCancel");
            info.has_comment = object.optBoolean("has_comment");
            info.payment = object.optBoolean("payment");
            info.finished = object.optBoolean("finished");
            info.iscoupon = object.optBoolean("iscoupon");
            info.isyhktype = object.optBoolean("isyhktype");
            info.type = object.optString("type");
            info.shippingFee = object.optString("shippingFee");
            info.infoname = object.optString("infoname");
            info.fullinfoname = object.optString("fullinfoname");
            info.status = object.optString("status");
            info.status_str = object.optString("status_str");
            info.coupontype = object.optString("coupontype");
            info.yhprice = object.optString("yhprice");
            info.showtime = object.optString("showtime");
            info.allprices = object.optString("allprices");
            info.balancepay = object.optString("balancepay");
            info.shopname = object.optString("shopname");
            info.taxpayer = object.optString("taxpayer");
            info.invoicetype = object.optString("invoicetype");
            info.invoicetitle = object.optString("invoicetitle");
            info.needtopay = object.optString("needtopay");
            info.balance = object.optString("balance");
            info.isgrilled = object.optBoolean("isgrilled");
            info.timeOffset = object.optString("timeOffset");
            info.timestats = object.optString("timestats");
            info.line = object.optString("line");
            info.fontcolor = object.optString("fontcolor");

            // goods is optional: when it is absent or not an array, list stays empty and the order
            // is still returned.
            JSONArray array = object.optJSONArray("goods");

            if (array != null) {

                // Elements are copied in index order, so list order matches the response; three
                // goods entries end as three Goods at positions 0, 1 and 2.
                for (int index = 0; index < array.length(); index ++) {

                    JSONObject obj = array.optJSONObject(index);
                    Goods list = new Goods();
                    list.id = obj.optString("id");
                    list.num = obj.optString("num");
                    list.optionstr = obj.optString("optionstr");
                    list.picurl = obj.optString("picurl");
                    list.realprice = obj.optString("realprice");
                    list.size = obj.optString("size");
                    list.sizestr = obj.optString("sizestr");
                    list.price = obj.optString("price");
                    list.title = obj.optString("title");
                    // star starts as "0" and comment as empty for every Goods, whatever the
                    // response holds.
                    list.star = "0";
                    list.comment = "";
                    info.list.add(list);
                }
            }

			return info;
		}
		// Any code other than 200, including a missing code read as 0, ends here with no Info.
		return null;
	}
}
