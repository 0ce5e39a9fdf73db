/*
 * Lets the user choose a saved delivery address or browse places near their current position. On
 * creation it starts two independent loads: AddressListGet fills addressList, shown in a header
 * list, and a one-shot AMap location fix fills the header's current-place row and then starts a
 * paged PoiSearch whose pages are appended to nearList below it. Tapping a saved address sends a
 * StoreListGet request for that address and, on success, stores the returned store through the
 * greenDAO session and SpPut, tells listeners held in static fields on other screens, and usually
 * finishes the activity. The cartType argument chooses the tap path, and both request objects and
 * the POI query are reused across calls, so their fields are overwritten on each run.
 */
package com.weldazo.www.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseFragment;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.activity.AddressAddActivity;
import com.weldazo.www.activity.OrderConfirmActivity;
import com.weldazo.www.activity.ShopActivity;
import com.weldazo.www.adapter.HeadAddressAdapter;
import com.weldazo.www.adapter.LocSearchAdapter;
import com.weldazo.www.adapter.NearAddressAdapter;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.beans.MyOptionBean;
import com.weldazo.www.conn.AddressListGet;
import com.weldazo.www.conn.StoreListGet;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.greendao.AddressBeanDao;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles POI search results, load-more requests from the nearby list, and taps on the two header
 * views (place text and refresh icon).
 */
public class ShopSendFragment extends BaseFragment implements PoiSearch.OnPoiSearchListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    /**
     * Outer list; it carries the address header view and, below it, the nearby POI rows.
     */
    @BindView(R.id.address_near_rv)
    public RecyclerView address_near_rv;

    /**
     * Shows addressList inside the header; its RecyclerView is nested in the outer list.
     */
    private HeadAddressAdapter headAddressAdapter;
    /**
     * Backs the outer list over nearList, holds the header view and drives load-more paging.
     */
    private NearAddressAdapter nearAddressAdapter;

    /**
     * Replaced on every startLocation call and released in onDestroy.
     */
    private AMapLocationClient mLocationClient;
    /**
     * One-based POI page number; onLoadMoreRequested increments it and the refresh icon resets it
     * to 1.
     */
    private int currentPage = 1;
    /**
     * Read from the "cartType" argument, default 0: 2 takes the immediate selectAddress path, and
     * 1 also applies the allowpost check.
     */
    private int cartType;
    /**
     * Header views are looked up with findViewById because the header is inflated separately from
     * the bound layout.
     */
    RecyclerView head_address_rv;
    TextView item_head_address_tv;
    ImageView item_head_address_iv;
    ProgressBar item_head_progressbar;

    /**
     * Each page of POI results is appended here; the nearby adapter holds this same list.
     */
    ArrayList<PoiItem> nearList = new ArrayList<>();
    /**
     * Tap positions and the StoreListGet callbacks index into this list, so it must match what
     * headAddressAdapter shows.
     */
    List<AddressBean> addressList = new ArrayList<>();

    /**
     * Created by the first successful location fix; onLoadMoreRequested changes its page number
     * and reruns poiSearch for later pages of the same search.
     */
    PoiSearch.Query query;
    PoiSearch poiSearch;
    private LocSearchAdapter locSearchAdapter;

    @SuppressLint("WrongViewCast")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_send, null);

        // Binding must happen before address_near_rv is used below.
        ButterKnife.bind(this, view);

        // Requires the fragment to be created with an arguments Bundle; a missing key gives 0.
        cartType = this.getArguments().getInt("cartType", 0);
        View headView = inflater.inflate(R.layout.head_address, null);

        head_address_rv = headView.findViewById(R.id.head_address_rv);
        item_head_address_tv = headView.findViewById(R.id.item_head_address_tv);
        item_head_address_iv = headView.findViewById(R.id.item_head_address_iv);
        item_head_progressbar = headView.findViewById(R.id.item_head_progressbar);
        item_head_address_tv.setOnClickListener(this);
        item_head_address_iv.setOnClickListener(this);
        // Vertical scrolling is turned off so the nested header list moves with the outer list and
        // does not scroll on its own.
        LinearLayoutManager headLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        head_address_rv.setLayoutManager(headLayoutManager);

        // The adapter keeps this list reference, which is why the success callback refills it in
        // place instead of replacing it.
        headAddressAdapter = new HeadAddressAdapter(addressList);
        head_address_rv.setAdapter(headAddressAdapter);

        LayoutInflater emptyInflater = LayoutInflater.from(getActivity());
        View emptyView = emptyInflater.inflate(R.layout.empty_address, null);

        // Shown while addressList has no entries, including before the first response arrives.
        headAddressAdapter.setEmptyView(emptyView);

        headAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // On this path the activity finishes at once and does not wait for the
                // selectAddress request to return.
                if (cartType == 2) {
                    DemoApplication.getInstance().SpPut("user_post_status", true);
                    // storeListGet.onSuccess reads pos to choose the address passed to
                    // OrderConfirmActivity's listener.
                    pos = position;
                    selectAddress(position);
                    getActivity().finish();

                } else {
                    // Reads the single MyOptionBean row through unique().
                    final MyOptionBean bean =
                            DemoApplication.getInstance().getDaoSession().getMyOptionBeanDao().queryBuilder()
                                    .build().unique();
                    // Only cartType 1 is blocked when posting is not allowed; the toast shows
                    // blockposttip.
                    if (!bean.isAllowpost() && cartType == 1) {
                        Toast.makeText(getActivity(), bean.getBlockposttip(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // This cast requires the host to be a ShopActivity. When isChoose is set, a
                    // dialog warning that the service store is changing must be confirmed before
                    // the lookup runs.
                    if (((ShopActivity) getActivity()).isChoose) {
                        new TipDialog(getActivity(), "服务门店变更，请重新确认商品") {
                            @Override
                            protected void onConfirm() {
                                StoreListGet storeListGet = new StoreListGet(new AsyCallBack<List<AddressBean>>() {
                                    @Override
                                    public void onSuccess(String toast, int type, List<AddressBean> obj) throws Exception {

                                        // Only the first store returned is used, so this handler
                                        // expects a non-empty list.
                                        AddressBean ads = obj.get(0);

                                        AddressBeanDao addressBeanDao =
                                                DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                                        // ads and obj.get(0) are the same object, so the row
                                        // inserted on the next line always carries id 0.
                                        ads.id = 0L;
                                        addressBeanDao.insertOrReplace(obj.get(0));
                                        DemoApplication.getInstance().SpPut("jingweidu_last", ads.location);
                                        DemoApplication.getInstance().SpPut("shopname_last", ads.shopname);
                                        DemoApplication.getInstance().SpPut("user_post_status", true);
                                        DemoApplication.getInstance().SpPut("shop_id_order", ads.shopid);
                                        // Copies the resolved store id onto the tapped saved
                                        // address before it is handed to addressBack.
                                        addressList.get(position).shopid = ads.shopid;
                                        shopid = ads.shopid;
                                        // Each static listener is null-checked because the screen
                                        // that sets it may not exist at this point.
                                        if (OrderConfirmActivity.refreshListener != null) {
                                            OrderConfirmActivity.refreshListener.addressBack(addressList.get(position), true);
                                        }
                                        DemoApplication.getInstance().SpPut("user_post_status", true);
                                        if (OrderConfirmActivity.refreshListener != null) {
                                            OrderConfirmActivity.refreshListener.close();
                                        }
                                        if (TeaFragment.setAddressListener != null) {
                                            TeaFragment.setAddressListener.setAddress(ads.shopname, ads.shopid,
                                                    ads.location);
                                            TeaFragment.setAddressListener.refresh();
                                        }
                                        if (HomeFragmentNew.refreshListener != null) {
                                            HomeFragmentNew.refreshListener.refresh();
                                        }
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void onFail(String extra_msg, int errCode) throws Exception {

                                    }
                                });
                                // Request fields come from the tapped address; selectAddress fills
                                // the same three fields on the shared request.
                                storeListGet.city = addressList.get(position).shopid;
                                storeListGet.userlocation = addressList.get(position).streetpos;
                                storeListGet.storetype = "0";
                                storeListGet.execute(getActivity());
                            }
                        }.show();
                    } else {
                        // Same lookup as the dialog path, without confirmation; it writes the same
                        // keys and calls the same listeners.
                        StoreListGet storeListGet = new StoreListGet(new AsyCallBack<List<AddressBean>>() {
                            @Override
                            public void onSuccess(String toast, int type, List<AddressBean> obj) throws Exception {

                                AddressBean ads = obj.get(0);

                                AddressBeanDao addressBeanDao =
                                        DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                                ads.id = 0L;
                                addressBeanDao.insertOrReplace(obj.get(0));
                                DemoApplication.getInstance().SpPut("user_post_status", true);
                                DemoApplication.getInstance().SpPut("shop_id_order", ads.shopid);
                                addressList.get(position).shopid = ads.shopid;
                                shopid = ads.shopid;
                                DemoApplication.getInstance().SpPut("jingweidu_last", ads.location);
                                DemoApplication.getInstance().SpPut("shopname_last", ads.shopname);

                                if (OrderConfirmActivity.refreshListener != null) {
                                    OrderConfirmActivity.refreshListener.addressBack(addressList.get(position), true);
                                }
                                DemoApplication.getInstance().SpPut("user_post_status", true);
                                if (OrderConfirmActivity.refreshListener != null) {
                                    OrderConfirmActivity.refreshListener.close();
                                }
                                if (TeaFragment.setAddressListener != null) {
                                    TeaFragment.setAddressListener.setAddress(ads.shopname, ads.shopid, ads.location);
                                    TeaFragment.setAddressListener.refresh();
                                }
                                if (HomeFragmentNew.refreshListener != null) {
                                    HomeFragmentNew.refreshListener.refresh();
                                }
                                getActivity().finish();
                            }

                            @Override
                            public void onFail(String extra_msg, int errCode) throws Exception {

                            }
                        });
                        storeListGet.city = addressList.get(position).shopid;
                        storeListGet.userlocation = addressList.get(position).streetpos;
                        storeListGet.storetype = "0";
                        storeListGet.execute(getActivity());
                    }
                }

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        address_near_rv.setLayoutManager(manager);
        nearAddressAdapter = new NearAddressAdapter(nearList);
        address_near_rv.setAdapter(nearAddressAdapter);

        // The header is attached after the adapter is created, so it sits above every POI row.
        nearAddressAdapter.setHeaderView(headView);
        nearAddressAdapter.setOnLoadMoreListener(this);
        // The location fix and the address fetch run in parallel, and neither waits for the other.
        startLocation();

        // The address request uses type 2 and the name stored under "user_name", with an empty
        // default.
        addressListGet.type = 2;
        addressListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        addressListGet.execute(getActivity());

        return view;
    }


    /**
     * Position of the last tap on the cartType 2 path.
     */
    private int pos;
    /**
     * Store id of the most recent successful lookup from any tap path.
     */
    private String shopid = "";

    /**
     * Reuses the shared storeListGet and passes the position as the second execute argument; its
     * onSuccess receives that value as type.
     */
    private void selectAddress(int position) {
        storeListGet.city = addressList.get(position).shopid;
        storeListGet.userlocation = addressList.get(position).streetpos;
        storeListGet.storetype = "0";
        storeListGet.execute(getActivity(), position);
    }

    /**
     * Opens the add-address screen with no extras, unlike the header text tap, which passes the
     * located address.
     */
    @OnClick(R.id.shopsend_address_tv)
    public void setClickView(View view) {
        switch (view.getId()) {
            case R.id.shopsend_address_tv:
                startActivity(new Intent(getActivity(), AddressAddActivity.class));
                break;
        }
    }

    /**
     * Created with the fragment and reused both for the first load and for every ADDRESSREFRESH
     * event.
     */
    AddressListGet addressListGet = new AddressListGet(new AsyCallBack<List<AddressBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<AddressBean> obj) throws Exception {
            // Clears and refills in place so headAddressAdapter, which holds this list, sees the
            // new rows after the notify call.
            addressList.clear();
            addressList.addAll(obj);
            headAddressAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String extra_msg, int errCode) throws Exception {

        }

        @Override
        public void onEnd(String json_str, int totle_num) throws Exception {
        }
    });


    /**
     * Used only by selectAddress, which means only by the cartType 2 tap path.
     */
    StoreListGet storeListGet = new StoreListGet(new AsyCallBack<List<AddressBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<AddressBean> obj) throws Exception {

            // ads is the same object as obj.get(0), so the id reset below also applies to the
            // inserted bean.
            AddressBean ads = obj.get(0);

            AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
            ads.id = 0L;
            addressBeanDao.insertOrReplace(obj.get(0));
            DemoApplication.getInstance().SpPut("user_post_status", true);

            DemoApplication.getInstance().SpPut("jingweidu_last", obj.get(0).location);
            DemoApplication.getInstance().SpPut("shopname_last", obj.get(0).shopname);

            DemoApplication.getInstance().SpPut("shop_id_order", obj.get(0).shopid);

            // type carries the position passed to execute() in selectAddress
            addressList.get(type).shopid = ads.shopid;
            shopid = ads.shopid;

            // pos and type hold the same tap position here, because the tap handler sets pos right
            // before calling selectAddress.
            if (OrderConfirmActivity.refreshListener != null) {
                OrderConfirmActivity.refreshListener.addressBack(addressList.get(pos), true);
            }

            if (TeaFragment.setAddressListener != null) {
                TeaFragment.setAddressListener.setAddress(ads.shopname, ads.shopid, ads.location);
                TeaFragment.setAddressListener.refresh();
            }
            if (HomeFragmentNew.refreshListener != null) {
                HomeFragmentNew.refreshListener.refresh();
            }

            DemoApplication.getInstance().SpPut("user_post_status", true);

            // Broadcasts two refresh events after the listeners have been updated; only this path
            // sends them.
            EventBusUtil.sendEvent(new com.weldazo.www.event.Event(EventbusCaseCode.EventCode.REFRESH_TEA));
            EventBusUtil.sendEvent(new com.weldazo.www.event.Event(EventbusCaseCode.EventCode.REFRESH_BRITH));
        }

        @Override
        public void onFail(String extra_msg, int errCode) throws Exception {

        }
    });

    /**
     * Destroys any earlier client first, so at most one client is active. It requests a single
     * high-accuracy fix.
     */
    private void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // Only a fix whose error code is 0 updates the header or starts a search; any
                // other result leaves the spinner showing.
                if (null != loc) {
                    if (loc != null && loc.getErrorCode() == 0) {
                        item_head_address_iv.setVisibility(View.VISIBLE);
                        item_head_progressbar.setVisibility(View.INVISIBLE);

                        // Shows the place name and keeps the full address in the tag for the
                        // header text tap in onClick.
                        item_head_address_tv.setText(loc.getPoiName());
                        item_head_address_tv.setTag(loc.getAddress());

                        // After the refresh icon has been tapped, fixes only update the header
                        // text and start no new POI search.
                        if (isResetLocation) {
                            return;
                        }
                        // Empty keyword, a type filter of the two listed categories, and the fix's
                        // city code.
                        query = new PoiSearch.Query("", "住宅|餐饮", loc.getCityCode());
                        // Page size 10; onPoiSearched and onLoadMoreRequested compare against this
                        // page length.
                        query.setPageSize(10);
                        query.setPageNum(currentPage);
                        query.setDistanceSort(true);
                        poiSearch = new PoiSearch(DemoApplication.getInstance(), query);
                        // Limits results to a 3000 m circle around the fix, nearest first.
                        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(loc.getLatitude(), loc.getLongitude()), 3000));

                        poiSearch.setOnPoiSearchListener(ShopSendFragment.this);
                        poiSearch.searchPOIAsyn();
                    }
                }
            }
        });
        mLocationClient.startLocation();
    }

    private boolean isResetLocation;

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (poiResult != null) {
            ArrayList<PoiItem> pois = poiResult.getPois();
            nearList.addAll(pois);
            nearAddressAdapter.notifyDataSetChanged();
            if (pois.size() < query.getPageSize()) {
                nearAddressAdapter.loadMoreEnd(true);
            } else {
                nearAddressAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Registers for events so receiveEvent can reload the saved addresses.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(com.weldazo.www.event.Event event) {
        // On ADDRESSREFRESH it reruns the shared address request with the same type and user name
        // as the first load.
        if (event.getCode() == EventbusCaseCode.EventCode.ADDRESSREFRESH) {

            addressListGet.type = 2;
            addressListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            addressListGet.execute(getActivity(), false);

        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (nearAddressAdapter.getData().size() < 10) {
            nearAddressAdapter.loadMoreEnd(true);
        } else {
            query.setPageNum(++currentPage);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_head_address_iv:

                // Turns off POI searches for later fixes, resets paging, and swaps the icon for a
                // spinner until a successful fix shows the icon again.
                isResetLocation = true;
                currentPage = 1;

                item_head_address_iv.setVisibility(View.GONE);
                item_head_progressbar.setVisibility(View.VISIBLE);

                startLocation();

                break;

            case R.id.item_head_address_tv:
                // The tag holds the full address set by the last successful fix; before one exists
                // getTag() is null and the tap is ignored.
                if (item_head_address_tv.getTag() == null) {
                    break;
                }
                startActivity(new Intent(getActivity(), AddressAddActivity.class).putExtra("address",
                        item_head_address_tv.getTag().toString()));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the location client and clears the reference so a late call cannot reuse it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

}
