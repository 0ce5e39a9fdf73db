/*
 * Lists stores near the device's current location and hands the chosen store back to whichever
 * screen opened this one. onCreate reads the "flag" and "type" extras, binds the adapter to a
 * shared list and starts a location fix. The location callback fills StoreListGet's parameters and
 * runs it, and its success callback refills the list. A tap is routed by flag: "select" reports
 * the store to SubmitOrderXianKaoActivity's static listener, while "tea" saves it to shared
 * preferences and notifies TeaFragment and HomeFragmentNew. The static refreshListener lets other
 * screens close this one.
 */
package com.weldazo.www.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.AllStoreAdapter;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.conn.StoreListGet;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.fragments.HomeFragmentNew;
import com.weldazo.www.fragments.TeaFragment;
import com.weldazo.www.utils.GDLocationUtil;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AllStoreActivity extends MyBaseActivity  implements EasyPermissions.PermissionCallbacks {
    @BoundView(R.id.recyclerview)
    private RecyclerView recyclerView;

    private AllStoreAdapter allStoreAdapter;
    /**
     * Static and reassigned in every onCreate, so it refers to the most recently created instance,
     * and calling refresh() finishes that instance.
     */
    public static RefreshListener refreshListener;
    private RefreshListener ownRefreshListener;
    private List<AddressBean> list = new ArrayList<>();
    /**
     * Chooses what a tap does ("select" or "tea"); any other value makes taps do nothing.
     */
    private String flag = "";
    /**
     * Sent unchanged as the request's storetype.
     */
    private String type = "";
    private String[] perms = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_store);
        setTitleName("所有门店");
        flag = getIntent().getStringExtra("flag");
        type = getIntent().getStringExtra("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(allStoreAdapter = new AllStoreAdapter(context,list));

        startLocation();

        allStoreAdapter.setOnItemClickListener(new AllStoreAdapter.OnItemClickListener() {
            @Override
            public void onSelect(int position) {
                if(flag.equals("select")){

                    // Row 0 is reported immediately. Any other row goes through a TipDialog first,
                    // and only onConfirm reports the store and finishes.
                    if(position != 0){

                        new TipDialog(context,"您当前所在位置距离该门店较远，是否继续点单？"){
                            @Override
                            protected void onConfirm() {
                                if(SubmitOrderXianKaoActivity.refreshListener != null){
                                    SubmitOrderXianKaoActivity.refreshListener.refresh(AllStoreActivity.this.list.get(position).address,AllStoreActivity.this.list.get(position).shopname,AllStoreActivity.this.list.get(position).shopid);
                                }
                                AllStoreActivity.this.finish();
                            }
                        }.show();

                    }else {
                        //这是选择的门店
                        if(SubmitOrderXianKaoActivity.refreshListener != null){
                            SubmitOrderXianKaoActivity.refreshListener.refresh(list.get(position).address,list.get(position).shopname,list.get(position).shopid);
                        }
                        finish();
                    }
                }else if(flag.equals("tea")){
                    // The shop id, location and name are written to preferences before the
                    // fragment listeners run, so the choice persists even when those listeners are
                    // null.
                    DemoApplication.getInstance().SpPut("shop_id_order", list.get(position).shopid);
                    DemoApplication.getInstance().SpPut("jingweidu_last", list.get(position).location);
                    DemoApplication.getInstance().SpPut("shopname_last", list.get(position).shopname);
                    if(TeaFragment.setAddressListener != null){
                        // setAddress runs before refresh so the refresh works with the newly
                        // chosen shop.
                        TeaFragment.setAddressListener.setAddress(list.get(position).shopname, list.get(position).shopid, list.get(position).location);
                        TeaFragment.setAddressListener.refresh();
                    }
                    if (HomeFragmentNew.refreshListener != null) {
                        HomeFragmentNew.refreshListener.refresh();
                    }
                    finish();
                }
            }
        });

        refreshListener = ownRefreshListener = new RefreshListener() {
            @Override
            public void refresh() {
                finish();
            }
        };
    }

    /**
     * Delegates to BaseActivity's static permission check.
     */
    public boolean getIsPermission(){
        return BaseActivity.isHasPermission();
    }

    /**
     * Both the granted and denied callbacks restart location, so the store request is attempted
     * either way.
     */
    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        startLocation();
    }
    // 定位
    private void startLocation() {
        //初始化定位
        GDLocationUtil.init(context);
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // Builds the request from the fix: the city code, the store type from the extras,
                // and the position as "longitude,latitude", e.g. longitude 116.4 and latitude 39.9
                // give "116.4,39.9".
                storeListGet.city = location.getCityCode();
                storeListGet.storetype = type;
                storeListGet.userlocation = location.getLongitude()+","+location.getLatitude();
                storeListGet.execute(context,false);
            }
        });
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        startLocation();
    }

    @Override
    protected void onDestroy() {
        if (refreshListener == ownRefreshListener) {
            refreshListener = null;
        }
        super.onDestroy();
    }

    /**
     * Replaces the shared list in place so the adapter, which holds the same reference, sees the
     * new stores.
     */
    private StoreListGet storeListGet = new StoreListGet(new AsyCallBack<List<AddressBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<AddressBean> information) throws Exception {
            list.clear();
            list.addAll(information);
            allStoreAdapter.notifyDataSetChanged();
        }
    });

    /**
     * A non-static inner class, so each instance is tied to an AllStoreActivity; the one built in
     * onCreate finishes that activity.
     */
    public abstract class RefreshListener{
        public abstract void refresh();
    }
}
