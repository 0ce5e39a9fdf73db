/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list and, after some reloads,
 * uses the device location to choose a store. onCreate wires the list, asks for permissions and
 * fires the first AddressListGet request. That request's callback refills the shared lists. When
 * its type is 1 and permission is held, it gets a location and runs StoreListGet. StoreListGet's
 * callback either saves the first store's shop id, or walks lists through selectAddress and index
 * until a result has candelivery set; it then saves preferences and broadcasts several events.
 * Item and add taps open AddressAddActivity, whose event 1401953 triggers a reload here.
 */
package com.weldazo.www.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.adapter.AddressAdapter;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.conn.AddressListGet;
import com.weldazo.www.conn.StoreListGet;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.GDLocationUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.address_rv)
    RecyclerView address_rv;
    private AddressAdapter addressAdapter;
    /**
     * Position in lists that selectAddress last tried; it grows by one each time StoreListGet
     * reports an address as not deliverable and is never reset in this class.
     */
    private int index = 0;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    /**
     * Exposes the base class's permission check so the anonymous AddressListGet callback below can
     * ask it before starting the location step.
     */
    public boolean getIsPermission() {
        return isHasPermission();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        //适配带底部虚拟导航栏的设备
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        setBack();
        setTitleName(R.string.address_mine_text);
        address_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same lists object that the callbacks clear and refill, so
        // notifyDataSetChanged is enough to show new data; assigning a new list to lists would
        // leave the adapter on the old one.
        addressAdapter = new AddressAdapter(lists);
        address_rv.setAdapter(addressAdapter);
        // Inflated with no parent; the adapter shows it whenever lists is empty, e.g. before the
        // first load finishes or when the server returns no addresses.
        View emptypView = LayoutInflater.from(this).inflate(R.layout.empty_address, null);
        addressAdapter.setEmptyView(emptypView);

        //动态请求权限
        EasyPermissions.requestPermissions(this, "需要定位权限", 9527, perms);

        // A child-view tap passes the tapped AddressBean as a Parcelable under the key
        // "AddressBean", which AddressAddActivity reads to switch into edit mode.
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("AddressBean", lists.get(position));
                startActivity(new Intent(AddressActivity.this, AddressAddActivity.class).putExtras(bundle));
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Disabling the layout while the request runs stops a second pull from starting
                // another fetch; onEnd enables it again and stops the spinner.
                refresh_layout.setEnabled(false);
                addressListGet.execute(AddressActivity.this, false);
            }
        });
        // type and username are fields read by the request, so they are set once here and reused
        // by every later execute call; the username comes from the "user_name" preference,
        // defaulting to an empty string.
        addressListGet.type = 2;
        addressListGet.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
        addressListGet.execute(AddressActivity.this);
    }

    /**
     * Permissions requested at startup under request code 9527; the location step in the list
     * callback runs only while getIsPermission returns true.
     */
    private String[] perms = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    @OnClick({R.id.goto_address_add_tv})
    public void setClickView(View view) {
        switch (view.getId()) {
            case R.id.goto_address_add_tv://新增地址
                startActivity(new Intent(AddressActivity.this, AddressAddActivity.class));
                break;
        }
    }

    /**
     * Shared backing list for the adapter; both request callbacks and selectAddress index into it
     * by position.
     */
    List<AddressBean> lists = new ArrayList<>();
    AddressListGet addressListGet = new AddressListGet(new AsyCallBack<List<AddressBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<AddressBean> bean) throws Exception {
            // Clearing and refilling keeps the list object the adapter holds instead of replacing
            // it.
            lists.clear();
            lists.addAll(bean);
            addressAdapter.notifyDataSetChanged();

            // Only type 1 starts the location step; AddressAddActivity sends event value 1 after a
            // delete and 0 after an add or edit, and receiveEvent passes that value on as the
            // type.
            if (type == 1) {
                if (getIsPermission()) {
                    GDLocationUtil.init(getApplicationContext());
                    GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
                        @Override
                        public void result(AMapLocation location) {
                            // The location's city code and a "longitude,latitude" string feed
                            // StoreListGet, which is run with type 1 so its callback takes the
                            // default branch.
                            storeListGet.city = location.getCityCode();
                            storeListGet.userlocation = location.getLongitude() + "," + location.getLatitude();
                            storeListGet.execute(AddressActivity.this, false, 1);
                        }
                    });
                    // The progress dialog opened here is dismissed by StoreListGet's onSuccess or onFail.
                    Http.getInstance().show(AddressActivity.this);
                }
            }

        }

        @Override
        public void onFail(String toast, int code) throws Exception {

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after success or failure, undoing the disabled state set in onRefresh.
            refresh_layout.setEnabled(true);
            refresh_layout.setRefreshing(false);
        }

    });

    @Override
    protected void receiveEvent(Event event) {
        // Code 1401953 arrives from AddressAddActivity with an Integer payload (0 or 1), unboxed
        // and passed on as the reload type.
        switch (event.getCode()) {
            case EventbusCaseCode.EventCode.ADDRESSREFRESH:

                int type = (int) event.getData();
                addressListGet.execute(AddressActivity.this, false, type);

                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    StoreListGet storeListGet = new StoreListGet(new AsyCallBack<List<AddressBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<AddressBean> bean) throws Exception {
            Http.getInstance().dismiss();
            // Type 1 is the location-based lookup: the first returned store's shop id goes into
            // "shop_id_order", "user_post_status" becomes false, and the store bean is broadcast,
            // followed by three more events.
            if (type == 1) {//默认获取
                if (bean.isEmpty()) {
                    return;
                }
                DemoApplication.getInstance().SpPut("shop_id_order", bean.get(0).getShopid());
                DemoApplication.getInstance().SpPut("user_post_status", false);
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.CHOOSE_ADDRESS_DONE, bean.get(0)));

                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_CAR));
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_TEA));
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_BRITH));


            } else {//选择地址
                // Only the first result is read; when it cannot deliver, the next saved address is
                // tried, so the chain stops at the first address that can.
                AddressBean addressBean = bean.get(0);
                if (!addressBean.candelivery) {
                    index++;
                    selectAddress(index);
                    return;
                }

                // Here type is used as a position in lists; that address takes the store's shop id
                // and is broadcast instead of the store bean, with "user_post_status" set true.
                lists.get(type).shopid = addressBean.shopid;
                DemoApplication.getInstance().SpPut("shop_id_order", addressBean.shopid);
                DemoApplication.getInstance().SpPut("user_post_status", true);
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.CHOOSE_ADDRESS_DONE, lists.get(type)));
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_TEA));
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_BRITH));
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_CAR));
            }
        }

        @Override
        public void onFail(String toast, int code) throws Exception {
            // This callback does not override onEnd, so failure itself restores the refresh
            // control and closes the progress dialog.
            refresh_layout.setEnabled(true);
            refresh_layout.setRefreshing(false);
            Http.getInstance().dismiss();
        }

    });

    //选择地址
    private void selectAddress(int index) {
        // The address's shopid goes in the city field and its streetpos becomes the location
        // string, and index is passed along to execute.
        storeListGet.city = lists.get(index).shopid;
        storeListGet.userlocation = lists.get(index).streetpos;
        storeListGet.execute(AddressActivity.this, index);

    }
}
