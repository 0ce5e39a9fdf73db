/*
 * Lists the user's coupon transfer records under three tabs, with "1", "2" and "3" as the request
 * type for the sending, sent and received tabs. couponSendListPost is one shared request object
 * whose type and username fields are set before each execute. Its success callback writes the
 * three counts into the tab labels and replaces the contents of lists, the same list the adapter
 * was built on. Confirming the cancel dialog on a row sends cancelPost with that row's groupid. A
 * successful cancel reloads type "1" and posts a REFRESH_TITLE event.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.CouponRecordAdapter;
import com.weldazo.www.beans.GroupCouponBean;
import com.weldazo.www.beans.SendCouponBean;
import com.weldazo.www.conn.CouponSendCancelPost;
import com.weldazo.www.conn.CouponSendListPost;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券: 赠送记录
 */
public class CouponSendRecordActivity extends BaseActivity {
	/**
	 * Backing list shared with mAdapter; it is only cleared and refilled, never reassigned, so the
	 * adapter keeps seeing the current records.
	 */
	private List<GroupCouponBean> lists = new ArrayList<>();


	@BindView(R.id.record_sending_tv)
	TextView record_sending_tv;
	@BindView(R.id.record_send_tv)
	TextView record_send_tv;
	@BindView(R.id.record_recive_tv)
	TextView record_recive_tv;
	@BindView(R.id.coupon_record_rv)
	RecyclerView coupon_record_rv;

	private CouponRecordAdapter mAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_send_record);
		if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
			AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
		}
		// Binding has to follow setContentView so the annotated views can be found in the inflated
		// layout.
		ButterKnife.bind(this);
		setBack();
		setTitleName(R.string.coupon_record_2);
		// The sending tab starts selected, matching the type "1" requested just below.
		record_sending_tv.setSelected(true);

		couponSendListPost.type = "1";
		// The username comes from the app's stored preference "user_name", or an empty string when
		// none is stored.
		couponSendListPost.username = (String) DemoApplication.getInstance().
				SpGet("user_name", "");
		couponSendListPost.execute(this, false);

		coupon_record_rv.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new CouponRecordAdapter(lists);
		coupon_record_rv.setAdapter(mAdapter);

		// The adapter shows this view instead of rows whenever lists is empty, for example before
		// the first response arrives.
		View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_record, null);
		mAdapter.setEmptyView(emptyView);

		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
				new TipDialog(CouponSendRecordActivity.this,"取消赠送？"){
					@Override
					protected void onConfirm() {
						// The group id is read when the dialog is confirmed, using the row index
						// captured when the row was clicked.
						cancelPost.group = lists.get(position).groupid;
						cancelPost.execute(CouponSendRecordActivity.this);
					}
				}.show();

			}
		});

	}

	/**
	 * Each tab click marks only its own label as selected, sets the same type on the adapter and
	 * on the request, then fetches again. Clicking the sent tab, for example, gives type "2" to
	 * both.
	 */
	@OnClick({R.id.record_sending_tv, R.id.record_send_tv, R.id.record_recive_tv})
	public void setClickView(View view) {
		switch (view.getId()) {
			case R.id.record_sending_tv:
				record_sending_tv.setSelected(true);
				record_send_tv.setSelected(false);
				record_recive_tv.setSelected(false);
				mAdapter.type = "1";
				couponSendListPost.type = "1";
				couponSendListPost.execute(this);
				break;
			case R.id.record_send_tv:
				record_sending_tv.setSelected(false);
				record_send_tv.setSelected(true);
				record_recive_tv.setSelected(false);
				mAdapter.type = "2";
				couponSendListPost.type = "2";
				couponSendListPost.execute(this);
				break;
			case R.id.record_recive_tv:
				record_sending_tv.setSelected(false);
				record_send_tv.setSelected(false);
				record_recive_tv.setSelected(true);
				mAdapter.type = "3";
				couponSendListPost.type = "3";
				couponSendListPost.execute(this);
				break;
		}

	}

	CouponSendCancelPost cancelPost = new CouponSendCancelPost(new AsyCallBack<String>() {
		@Override
		public void onSuccess(String t, int m, String s) throws Exception {
			// After a cancel the list is reloaded as type "1", and username is read again from
			// preferences.
			couponSendListPost.type = "1";
			couponSendListPost.username = (String) DemoApplication.getInstance().
					SpGet("user_name", "");
			couponSendListPost.execute(CouponSendRecordActivity.this,false);
			// Other screens listening for REFRESH_TITLE can update once a cancel succeeds.
			EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_TITLE));
		}
	});

	CouponSendListPost couponSendListPost = new CouponSendListPost(new AsyCallBack<SendCouponBean>() {
		@Override
		public void onSuccess(String t, int m, SendCouponBean bean) throws Exception {
			// The labels show the server's counts, so a transfer_count of 4 reads "赠送中（4份）".
			record_sending_tv.setText("赠送中（" + bean.transfer_count + "份）");
			record_send_tv.setText("已赠送（" + bean.sent_count + "份）");
			record_recive_tv.setText("我收到的（" + bean.got_count + "份）");
			lists.clear();
			lists.addAll(bean.list);
			mAdapter.notifyDataSetChanged();
		}
	});

}
