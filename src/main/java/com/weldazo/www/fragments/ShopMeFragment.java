/*
 * Lists stores near the user's current location and saves the one the user taps as the current
 * store. The cartType argument, where 2 is the special case, decides which events are sent and how
 * the choice is passed back. If the host ShopActivity reports permission, a global progress dialog
 * is shown and a location is requested. The location callback fills in StoreListGet and runs it,
 * and the request's onEnd stops refreshing and dismisses that dialog. A tap stores the choice in
 * preferences and in greenDAO, tells the listeners and closes the activity. A child tap opens the
 * store's detail page.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseFragment;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.activity.LookStoreDetailActivity;
import com.weldazo.www.activity.OrderConfirmActivity;
import com.weldazo.www.activity.ShopActivity;
import com.weldazo.www.adapter.ShopMeAdapter;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.conn.StoreListGet;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.greendao.AddressBeanDao;
import com.weldazo.www.utils.GDLocationUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

import java.util.ArrayList;
import java.util.List;

public class ShopMeFragment extends BaseFragment {

	private ShopMeAdapter shopMeAdapter;
	List<AddressBean> addressList = new ArrayList<>();
	/**
	 * Refills addressList in place, because ShopMeAdapter holds this same list.
	 */
	StoreListGet storeListGet = new StoreListGet(new AsyCallBack<List<AddressBean>>() {

		@Override

		public void onSuccess(String toast, int groupCode, List<AddressBean> addressBeans) throws Exception {
			addressList.clear();
			addressList.addAll(addressBeans);
			shopMeAdapter.notifyDataSetChanged();
		}

		@Override
		public void onFail(String toast, int errCode) throws Exception {
		}

		@Override
		public void onEnd(String toast, int errCode) throws Exception {
			refresh_layout.setEnabled(true);
			refresh_layout.setRefreshing(false);
			// Dismisses the global progress dialog shown in onCreateView before the location was
			// known.
			Http.getInstance().dismiss();
		}
	});

	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refresh_layout;

	@BindView(R.id.shopme_rv)
	RecyclerView shopme_rv;

	private int cartType;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_shop_me, null);
		View emptyView = inflater.inflate(R.layout.empty_shop, null);
		ButterKnife.bind(this, rootView);
		// getArguments must not be null here. A missing "cartType" key counts as 0, which takes
		// the non-2 branches.
		cartType = getArguments().getInt("cartType", 0);
		refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh_layout.setEnabled(false);
				// A swipe reuses the city, location and store type left by the last location
				// callback. Without permission these were never set by this fragment.
				storeListGet.execute(getActivity(), false);
			}
		});
		shopme_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
		shopme_rv.setAdapter(shopMeAdapter = new ShopMeAdapter(addressList));
		shopMeAdapter.setEmptyView(emptyView);
		shopMeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

				// The stored "user_post_status" is reset to false on every tap, before any branch
				// runs.
				Boolean statu = false;
				DemoApplication.getInstance().SpPut("user_post_status", statu);
				// With cartType 2 the store is saved and then handed straight to
				// OrderConfirmActivity's static listener, if there is one.
				if (cartType == 2) {
					selectAddress(position);
					if (OrderConfirmActivity.refreshListener != null) {
						OrderConfirmActivity.refreshListener.storeBack(addressList.get(position), statu);
					}
				} else {
					// When the host activity's isChoose flag is set, changing the store needs
					// confirmation. On confirm the store is saved, passed back, the confirm
					// screen's listener is closed and the activity finishes.
					if (((ShopActivity) getActivity()).isChoose) {
						new TipDialog(getActivity(), "服务门店变更，请重新确认商品") {
							@Override
							protected void onConfirm() {
								selectAddress(position);
								if (OrderConfirmActivity.refreshListener != null) {
									OrderConfirmActivity.refreshListener.storeBack(addressList.get(position), false);
								}
								if (OrderConfirmActivity.refreshListener != null) {
									OrderConfirmActivity.refreshListener.close();
								}
								getActivity().finish();
							}
						}.show();
					} else {
						selectAddress(position);
					}
				}

				// Runs on every tap whichever branch was taken, including while the confirmation
				// dialog is still open.
				if (HomeFragmentNew.refreshListener != null) {
					HomeFragmentNew.refreshListener.refresh();
				}

			}
		});
		shopMeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				startActivity(new Intent(getActivity(), LookStoreDetailActivity.class).putExtra("shopid", addressList.get(position).shopid));
			}
		});
		// The cast requires the host to be a ShopActivity; any other host throws
		// ClassCastException.
		ShopActivity activity = (ShopActivity) getActivity();
		boolean permission = activity.getIsPermission();
		if (permission) {
			GDLocationUtil.init(getContext());
			GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
				@Override
				public void result(AMapLocation aMapLocation) {
					storeListGet.city = aMapLocation.getCityCode();
					// The location is sent as "longitude,latitude". For example, 120.1 and 30.2
					// become "120.1,30.2".
					storeListGet.userlocation = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
					storeListGet.storetype = "1";
					storeListGet.execute(getActivity(), false);
				}
			});

			// Shown before the location result arrives; only the request's onEnd dismisses it.
			Http.getInstance().show(getActivity());
		}


		return rootView;
	}

	private void selectAddress(int position) {
		if (cartType == 2) {
			// Both branches store the shop id under "shop_id" and "shop_id_order". The cartType 2
			// branch only posts CHOOSE_ADDRESS_DONE_CAKE_POST, while the other also resets the
			// post status and sends the cart, tea and birthday refresh events.
			DemoApplication.getInstance().SpPut("shop_id", addressList.get(position).getShopid());
			DemoApplication.getInstance().SpPut("shop_id_order", addressList.get(position).getShopid());
			EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.CHOOSE_ADDRESS_DONE_CAKE_POST, addressList.get(position)));
		} else {
			DemoApplication.getInstance().SpPut("shop_id", addressList.get(position).getShopid());
			DemoApplication.getInstance().SpPut("shop_id_order", addressList.get(position).getShopid());
			DemoApplication.getInstance().SpPut("user_post_status", false);
			EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.CHOOSE_ADDRESS_DONE, addressList.get(position)));
			EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_CAR));
			EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_TEA));
			EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.REFRESH_BRITH));
		}
		//保存地址
		AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
		// A fixed key of 1 makes insertOrReplace overwrite a single saved row, so only the last
		// chosen store is kept. It also changes the id of the list item itself.
		addressList.get(position).id = 1L;
		addressBeanDao.insertOrReplace(addressList.get(position));
		// 保存经纬度
		String location = addressList.get(position).location;
		// The location string and shop name are saved as the "last" values for later reads.
		DemoApplication.getInstance().SpPut("jingweidu_last", location);
		DemoApplication.getInstance().SpPut("shopname_last", addressList.get(position).shopname);
		if (TeaFragment.setAddressListener != null) {
			// Passes name, id and location to TeaFragment's static listener if one is set.
			TeaFragment.setAddressListener.setAddress(addressList.get(position).shopname, addressList.get(position).shopid, addressList.get(position).location);
		}
		// Closes the host activity after any selection, including inside the confirm-dialog path.
		getActivity().finish();
	}
}
