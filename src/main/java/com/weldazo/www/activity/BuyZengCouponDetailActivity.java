/*
 * Fetches the coupons for one coupon id and shows them in a two-column grid that works in one of
 * two modes, chosen by the "flag" extra. With "首页" it is a browse screen: the title button opens
 * IntroduceActivity and the purchase shortcuts stay visible. With any other flag it becomes a
 * picker: the shortcuts are hidden, coupons whose ids occur in select_id come back preselected, at
 * most can_num may be selected, and the joined ids, the count and pos are reported through the
 * static BuyZengCouponActivity.refreshListener. The list field is shared with the adapter, so
 * every update mutates it in place and then notifies the adapter.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.BuyZengCouponDetailAdapter;
import com.weldazo.www.conn.PostCouponGetInside;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class BuyZengCouponDetailActivity extends MyBaseActivity implements View.OnClickListener{
	/**
	 * The adapter keeps this same list instance, so it is cleared and refilled rather than
	 * reassigned; a new list would leave the grid showing the old one.
	 */
	private List<PostCouponGetInside.CouponInside> list = new ArrayList<>();
	private BuyZengCouponDetailAdapter buyZengCouponDetailAdapter;
	@BoundView(value = R.id.ll_invisible)
	private LinearLayout ll_invisible;
	@BoundView(value = R.id.recyclerview)
	private RecyclerView recyclerView;
	@BoundView(isClick = true,value = R.id.goto_buy_coupon_tv)
	private TextView goto_buy_coupon_tv;//前往购买优惠券
	@BoundView(isClick = true,value = R.id.coffee_send_ll)
	private LinearLayout coffee_send_ll;
	@BoundView(isClick = true,value = R.id.goto_drink_ll)
	private LinearLayout goto_drink_ll;
	@BoundView(isClick = true,value = R.id.red_pocked_ll)
	private LinearLayout red_pocked_ll;
	@BoundView(value = R.id.ll_no_data)
	private LinearLayout ll_no_data;
	@BoundView(isClick = true,value = R.id.title_right_name)
	private TextView title_right_name;
	private String id = "";
	private String flag = "";
	private String num = "";//赠券数量
	private String select_id = "";//之前已选
	/**
	 * Stays 0 when the extra is missing or in "首页" mode, so in that case any selection exceeds the
	 * limit.
	 */
	private int can_num;//最多选的张数
	/**
	 * Never used here except as the third argument passed back to refreshListener.refresh.
	 */
	private int pos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_zeng_coupon);
		setTitleName("买赠券");
		flag = getIntent().getStringExtra("flag");
		// Only the exact string "首页" gives browse mode; every other flag reads the picker extras
		// below.
		if (flag.equals("首页")){
			setTitleRightName("说明");
		}else{
			setTitleRightName("确定");
			ll_invisible.setVisibility(View.GONE);
			num = getIntent().getStringExtra("num");
			select_id = getIntent().getStringExtra("select_id");
			can_num = getIntent().getIntExtra("can_num",0);
			pos = getIntent().getIntExtra("pos",0);
		}
		// Despite the key name, this extra is sent as the request's couponid.
		id = getIntent().getStringExtra("list");
		GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);//两个一排
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(buyZengCouponDetailAdapter = new BuyZengCouponDetailAdapter(context,list,flag));
		postCouponGetInside.couponid = id;
		postCouponGetInside.execute(this);

		
		buyZengCouponDetailAdapter.setOnItemClickListener(new BuyZengCouponDetailAdapter.OnItemClickListener() {
			@Override
			public void onSelect(int position) {
				// Recounts from scratch on every tap, so count and id always reflect the current
				// isSelect flags; id is built with a leading comma, e.g. ",4,9".
				int count = 0;
				String id = "";
				for (int i=0;i<list.size();i++){
					if (list.get(i).isSelect) {
						count++;
						id = id + "," + list.get(i).id;
					}
				}
				// Example: can_num 2 with three items flagged gives count 3 > 2, so the tapped
				// item is cleared, a toast reads "最多能选2张", and no refresh is sent.
				if (count > can_num){
					list.get(position).isSelect = false;
					UtilToast.show("最多能选" + can_num + "张");
				}
				else {
					if (BuyZengCouponActivity.refreshListener != null){
						BuyZengCouponActivity.refreshListener.refresh(id,count,pos);
					}
				}
				// Redraws in both branches so a cleared selection disappears from the grid.
				buyZengCouponDetailAdapter.notifyDataSetChanged();
			}
		});
	}

	private PostCouponGetInside postCouponGetInside = new PostCouponGetInside(new AsyCallBack<PostCouponGetInside.Info>() {
		@Override
		public void onSuccess(String toast, int type, PostCouponGetInside.Info s) throws Exception {
			list.clear();
			list.addAll(s.list);
			for (int i=0;i<list.size();i++){
				PostCouponGetInside.CouponInside couponInside = list.get(i);
				// Preselection matches whole comma-delimited ids in the comma-joined select_id, e.g. ",3,12"
				// marks coupons 3 and 12.
				if (("," + select_id + ",").contains("," + couponInside.id + ",")){
					couponInside.isSelect = true;
				}
				else couponInside.isSelect = false;
			}
			// Swaps the grid for the empty-state layout when the response has no coupons.
			if (list.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			} else {
				ll_no_data.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
			buyZengCouponDetailAdapter.notifyDataSetChanged();
		}
	});


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_name://说明 / 确定
			if (flag.equals("首页")) {
				startActivity(new Intent(this,IntroduceActivity.class));
			} else {
				// The confirm button repeats the same count and join as onSelect and enforces the
				// limit again; when it is exceeded the screen stays open.
				int count = 0;
				String id = "";
				for (int i=0;i<list.size();i++){
					if (list.get(i).isSelect) {
						count++;
						id = id + "," + list.get(i).id;
					}
				}
				if (count > can_num){
					UtilToast.show("最多能选" + can_num + "张");
				}
				else {
					if (BuyZengCouponActivity.refreshListener != null){
						BuyZengCouponActivity.refreshListener.refresh(id,count,pos);
					}
					// close() is sent after the final refresh and before this activity finishes,
					// each guarded against a null listener.
					if (BuyZengCouponActivity.refreshListener != null) BuyZengCouponActivity.refreshListener.close();
					finish();
				}
			}
			break;
		case R.id.goto_buy_coupon_tv:
			//去买赠券
			startActivity(new Intent(this,CouponBuyActivity.class));
			break;
		case R.id.coffee_send_ll:
			//咖啡派送
			Bundle bundle = new Bundle();
			// An empty Bundle is attached along with the flag "请客".
			startActivity(new Intent(this,SelectBuyZengActivity.class).putExtras(bundle).putExtra("flag","请客"));
			break;
		case R.id.goto_drink_ll:
			//去买赠券
			startActivity(new Intent(this,CouponBuyActivity.class));
			break;
		case R.id.red_pocked_ll:
			//红包
			startActivity(new Intent(this,SelectBuyZengActivity.class).putExtra("flag","红包"));
			break;
		}
	}


}
