/*
 * Shows the signed-in user's orders of one kind, picked by mTag, in a pull-to-refresh list, and
 * lets each row re-order, cancel, pay or open a review. Each network request is a field object:
 * its parameters are set and then execute is called, and its callback updates the shared lists or
 * sends bus events. Paying takes three async steps. The tap stores the order, PayModeGet opens a
 * dialog of payment methods, and the chosen method is posted through OrderPayPost. The reply is
 * then routed by the chosen method's id. The list reloads on a swipe, on a REFRESH_ORDER event or
 * through refreshData.
 */
package com.weldazo.www.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseFragment;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.activity.OrderDetailActivity;
import com.weldazo.www.activity.TalkAddActivity;
import com.weldazo.www.adapter.OrderAdapter;
import com.weldazo.www.beans.AgainEntity;
import com.weldazo.www.beans.OrderAddEntity;
import com.weldazo.www.beans.OrderEntity;
import com.weldazo.www.beans.PayTypeBean;
import com.weldazo.www.conn.OrderAgain;
import com.weldazo.www.conn.OrderCancelPost;
import com.weldazo.www.conn.OrderGet;
import com.weldazo.www.conn.OrderPayPost;
import com.weldazo.www.conn.PayModeGet;
import com.weldazo.www.dialog.PayTypeDialog;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.pay.MyALipayUtils;
import com.weldazo.www.utils.pay.WXPayUtils;
import com.weldazo.www.wxapi.Constants;
import com.zcx.helper.http.AsyCallBack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Order kind set by whoever creates the fragment; every load copies it into orderGet.type.
	 */
	public int mTag;
	private OrderAdapter mAdapter;
	/**
	 * The same list instance is handed to OrderAdapter, so it is only ever changed in place.
	 */
	List<OrderEntity> orderEntityList = new ArrayList<>();
	OrderGet orderGet = new OrderGet(new AsyCallBack<List<OrderEntity>>() {
		@Override
		public void onSuccess(String toast, int groupCode, List<OrderEntity> lists) throws Exception {
			// Clears and refills the list instead of replacing it, so the adapter's reference
			// stays valid before it is notified.
			orderEntityList.clear();
			orderEntityList.addAll(lists);
			mAdapter.notifyDataSetChanged();
		}

		@Override
		public void onFail(String toast, int errCode) throws Exception {
		}

		@Override
		public void onEnd(String toast, int errCode) throws Exception {
			// Runs after the request ends. It stops the spinner started in onCreateView or by a
			// swipe, and turns the swipe back on after onRefresh turned it off.
			refresh_layout.setRefreshing(false);
			refresh_layout.setEnabled(true);
		}
	});

	@BindView(R.id.fragment_order_rv)
	RecyclerView fragment_order_rv;

	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refresh_layout;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_order, null);
		ButterKnife.bind(this, rootView);
		// The adapter shows this view when the list is empty; its goto_shop_tv button gets this
		// fragment as click listener below.
		View emptyView = inflater.inflate(R.layout.empty_order, null);
		goto_shop_tv = (TextView) emptyView.findViewById(R.id.goto_shop_tv);

		fragment_order_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
		fragment_order_rv.setAdapter(mAdapter = new OrderAdapter(orderEntityList));
		mAdapter.setEmptyView(emptyView);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("oid", orderEntityList.get(position).id));
			}
		});
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
				switch (view.getId()) {
					case R.id.item_order_list_again_tv:
						// orderAgain is one shared request object, so its oid is overwritten
						// before each execute.
						orderAgain.oid = orderEntityList.get(position).id;
						orderAgain.execute(getActivity());
						break;
					case R.id.item_order_list_cancel_tv:
						// The cancel request is only sent after the user confirms; position is
						// final so the dialog callback can read it later.
						new TipDialog(getActivity(), "是否取消订单?") {
							@Override
							protected void onConfirm() {
								orderCancelPost.oid = orderEntityList.get(position).id;
								orderCancelPost.execute(getActivity());
							}
						}.show();
						break;
					case R.id.item_order_list_pay_tv:
						// Stores the tapped order and its id, because the pay-type and pay
						// callbacks run later and read these fields instead of the position.
						chooseOrderEntity = orderEntityList.get(position);
						oid = orderEntityList.get(position).id;
						payModeGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
						payModeGet.execute(getActivity());
						break;
					case R.id.item_order_list_talk_tv:
						startActivity(new Intent(getActivity(), TalkAddActivity.class).putExtra("oid", orderEntityList.get(position).id));
						break;
				}
			}
		});
		refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Turns off swiping so a second pull cannot start another load until onEnd turns
				// it back on.
				refresh_layout.setEnabled(false);
				orderGet.type = mTag;
				orderGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
				orderGet.execute(getActivity(), false);
			}
		});
		// Shows the spinner by hand for the first load, which is started by code rather than by a
		// swipe.
		refresh_layout.setRefreshing(true);
		orderGet.type = mTag;
		orderGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
		orderGet.execute(getActivity(), false);
		goto_shop_tv.setOnClickListener(this);

		return rootView;
	}

	TextView goto_shop_tv;

	@Override
	public void onClick(View v) {
		// The empty-view button sends GOTO_CAKE on the bus and closes the host activity.
		EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.GOTO_CAKE));
		getActivity().finish();
	}

	OrderCancelPost orderCancelPost = new OrderCancelPost(new AsyCallBack<String>() {
		@Override
		public void onSuccess(String toast, int groupCode, String s) throws Exception {
			Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
			// Broadcasts REFRESH_ORDER rather than reloading directly, so receiveEvent reloads
			// this list and any other registered listener reacts as well.
			EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_ORDER));
		}

		@Override
		public void onFail(String toast, int errCode) throws Exception {
			Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
		}
	});

	List<PayTypeBean> payTypeList = new ArrayList<>();
	PayModeGet payModeGet = new PayModeGet(new AsyCallBack<List<PayTypeBean>>() {
		@Override
		public void onSuccess(String toast, int groupCode, List<PayTypeBean> payTypeBeans) throws Exception {
			payTypeList.clear();
			payTypeList.addAll(payTypeBeans);
			// A new dialog is built on every success. onChoose saves the chosen index, which the
			// pay reply reads to find the method, and then posts the payment for the saved oid.
			payTypeDialog = new PayTypeDialog(getActivity(), payTypeList) {
				@Override
				protected void onChoose(PayTypeBean bean, int Position) {
					payModeSelPos = Position;
					orderPayPost.oid = oid;
					orderPayPost.paymode = bean.id;
					orderPayPost.execute(getActivity());
				}
			};
			payTypeDialog.show();
		}

		@Override
		public void onFail(String toast, int errCode) throws Exception {

		}
	});
	private PayTypeDialog payTypeDialog;
	private OrderEntity chooseOrderEntity;

	OrderPayPost orderPayPost = new OrderPayPost(new AsyCallBack<OrderAddEntity>() {
		@Override
		public void onSuccess(String toast, int groupCode, OrderAddEntity orderAddEntity) throws Exception {
			// payModeSelPos indexes payTypeList as it was when the dialog was shown. Id "17" sends
			// the returned order string to the Alipay helper.
			if (payTypeList.get(payModeSelPos).id.equals("17")) {
				new MyALipayUtils.ALiPayBuilder()
						.build()
						.toALiPay(getActivity(), orderAddEntity.alipay_orderString);
			} else if (payTypeList.get(payModeSelPos).id.equals("18")) {
				// Id "18" first stores the returned appid in the global Constants.APP_ID and then
				// builds the WeChat pay request from the reply's fields.
				Constants.APP_ID = orderAddEntity.appid;
				WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder().setAppId(orderAddEntity.appid).setPartnerId(orderAddEntity.partnerId).setPrepayId(orderAddEntity.prepayId).setPackageValue("Sign=WXPay").setNonceStr(orderAddEntity.nonceStr).setTimeStamp(orderAddEntity.timestamp).setSign(orderAddEntity.sign);
				wxPayBuilder.build().toWXPayNotSign(DemoApplication.getApplication(), orderAddEntity.appid);
			} else if (payTypeList.get(payModeSelPos).id.equals("19")) {
				//储值卡支付
				if (!orderAddEntity.vippayment) {
					Toast.makeText(getActivity(), "本单不可以使用VIP储值卡", Toast.LENGTH_SHORT).show();
					return;
				}
				// Id "19" compares the order amount with the balance of the chosen method. For
				// example, amount 30 and balance 25.5 make compareTo return -1, so the low-balance
				// toast is shown.
				BigDecimal f1 = new BigDecimal(chooseOrderEntity.amount);//支付金额
				BigDecimal f2 = new BigDecimal(payTypeList.get(payModeSelPos).balance + "");//余额

				if (f2.compareTo(f1) == -1) {
					Toast.makeText(getActivity(), "储值卡余额不足,请使用其他方式支付", Toast.LENGTH_SHORT).show();
				}

			} else if (!orderAddEntity.vippayment) {
				Toast.makeText(getActivity(), "本单不可以使用VIP储值卡", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFail(String toast, int errCode) throws Exception {

		}
	});

	OrderAgain orderAgain = new OrderAgain(new AsyCallBack<AgainEntity>() {
		@Override
		public void onSuccess(String toast, int groupCode, AgainEntity bean) throws Exception {
			// If some item cannot be bought, only a toast is shown. Otherwise the cart is
			// refreshed, AGAIN_CAR is sent with the cart type and the activity closes.
			if (bean.hasCantbuy) {
				Toast.makeText(getActivity(), "该商品已售磐", Toast.LENGTH_SHORT).show();
			} else {
				EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR));
				EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.AGAIN_CAR, bean.carttype));
				getActivity().finish();
			}

		}

		@Override
		public void onFail(String toast, int errCode) throws Exception {

		}
	});

	private String oid;
	private int payModeSelPos;

	@Override
	protected boolean isRegisterEventBus() {
		// Returning true makes BaseFragment register this fragment on the event bus, so
		// receiveEvent gets called.
		return true;
	}


	@Override
	protected void receiveEvent(Event event) {
		// REFRESH_ORDER reloads with the current mTag and stored user name. AGAIN_CAR closes the
		// host activity.
		if (event.getCode() == EventbusCaseCode.EventCode.REFRESH_ORDER) {
			orderGet.type = mTag;
			orderGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
			orderGet.execute(getActivity(), false);
		} else if (event.getCode() == EventbusCaseCode.EventCode.AGAIN_CAR) {
			getActivity().finish();
		}
	}

	/**
	 * Reloads without touching the spinner or the swipe state, unlike the swipe path.
	 */
	public void refreshData() {
		orderGet.type = mTag;
		orderGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
		orderGet.execute(getActivity(), false);
	}
}
