/*
 * Shows one store's details for the shopid passed in the intent. A single PostShopInfoNew request
 * fills the name, address, opening hours, a horizontal strip of pictures and a map marker. The
 * reply also stores the coordinates and address that the navigation click hands to whichever of
 * two map apps is installed first. The other click refreshes or closes several other screens
 * through their static listeners and then closes this one. Every lifecycle call is forwarded to
 * the map view.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.weldazo.www.BaseApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.AllStoreImageAdapter;
import com.weldazo.www.conn.PostShopInfoNew;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class LookStoreDetailActivity extends MyBaseActivity implements View.OnClickListener {

    @BoundView(R.id.tv_shop_address)
    private TextView tv_shop_address;
    @BoundView(R.id.tv_shop_name)
    private TextView tv_shop_name;
    @BoundView(R.id.tv_yingye_time)
    private TextView tv_yingye_time;
    @BoundView(isClick = true, value = R.id.tv_go_eat)
    private TextView tv_go_eat;
    @BoundView(R.id.recyclerview_image)
    private RecyclerView recyclerview_image;
    private String address = "";
    @BoundView(isClick = true, value = R.id.ll_daohang)
    private LinearLayout ll_daohang;
    /**
     * The adapter reads this same list instance, so adding to it and notifying updates the picture
     * strip.
     */
    private List<String> list = new ArrayList<>();
    private AllStoreImageAdapter allStoreImageAdapter;
    @BoundView(isClick = true, value = R.id.iv_kefu)
    private ImageView iv_kefu;
    /**
     * Longitude and latitude from the reply, in that order; both stay null until the reply
     * arrives, which the navigation click checks.
     */
    private Double jingdu, weidu;
    @BoundView(R.id.map_mv)
    private MapView mapView;
    private AMap aMap;
    private PostShopInfoNew.Info mInfo;
    private String shopid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_store_detail);
        // The map view receives the saved state before its map is fetched; aMap is only fetched
        // when not already set.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setTitleName("门店详情");
        // If the extra is missing, shopid becomes null and the request is sent with that value.
        shopid = getIntent().getStringExtra("shopid");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_image.setLayoutManager(layoutManager);
        allStoreImageAdapter = new AllStoreImageAdapter(context, (ArrayList<String>) list);
        recyclerview_image.setAdapter(allStoreImageAdapter);

        postShopInfoNew.shopid = shopid;
        postShopInfoNew.execute(context);
    }
    /**
     * Created when the activity is constructed, before onCreate sets shopid and executes it.
     */
    private PostShopInfoNew postShopInfoNew = new PostShopInfoNew(new AsyCallBack<PostShopInfoNew.Info>() {

        @Override
        public void onSuccess(String toast, int type, PostShopInfoNew.Info info) throws Exception {
            mInfo = info;
            // location must hold at least two entries. Index 0 is longitude and index 1 is
            // latitude, hence LatLng(weidu, jingdu) below.
            jingdu = mInfo.location.get(0);
            weidu = mInfo.location.get(1);
            address = info.address;
            tv_shop_address.setText(info.address);
            tv_shop_name.setText(info.shopname);
            tv_yingye_time.setText(info.opentime);

            // Pictures are appended rather than replaced, so each successful reply adds its
            // pictures to the strip.
            list.addAll(info.picurls);
            allStoreImageAdapter.notifyDataSetChanged();


            LatLng latlng = new LatLng(weidu, jingdu);
            // 定位位置
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latlng);
            markerOption.title(info.shopname);
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.mipmap.map_location)));
            markerOption.setFlat(true);
            Marker maker = aMap.addMarker(markerOption);
            maker.showInfoWindow();
            // Centres the camera on the store at zoom level 14 while the marker's info window is
            // open.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14));
        }

    });

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is given each lifecycle callback in step with the activity, as the map
        // library expects.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_daohang:
                // Before the reply arrives there are no coordinates, and the tap is ignored.
                if (jingdu == null || weidu == null) {
                    break;
                }
                // The first map app is preferred and gets the coordinates as received; the second
                // app only gets them after GCJ2BD.
                if (isInstalled("com.autonavi.minimap")) {
                    LatLng latLng = new LatLng(weidu, jingdu);
                    StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                            .append("amap").append("&lat=").append(latLng.latitude)
                            .append("&lon=").append(latLng.longitude).append("&keywords=" + Uri.encode(address))
                            .append("&dev=").append(0).append("&style=").append(2);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else if (isInstalled("com.baidu.BaiduMap")) {
                    Intent intent = new Intent();
                    LatLng latLng3 = new LatLng(weidu, jingdu);
                    LatLng latLng2 = GCJ2BD(latLng3);
                    intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                            + latLng2.latitude
                            + "," + latLng2.longitude
                            + "|name:"
                            + Uri.encode(address)
                            + "&mode=driving"
                            + "&src="
                            + getPackageName())
                    );
                    startActivity(intent);

                } else {
                    // Reached only when neither app is installed.
                    UtilToast.show("请先安装百度地图客户端");
                }

                break;
            case R.id.tv_go_eat:
                // Each static listener is null-checked because the screen behind it may not exist;
                // the first two are told to refresh and the next two to close.
                if (MainActivity.refreshListener !=null){
                    MainActivity.refreshListener.refresh();
                }
               if (AllStoreActivity.refreshListener !=null){
                    AllStoreActivity.refreshListener.refresh();
                }

                if (SubmitOrderXianKaoActivity.refreshListener !=null){
                    SubmitOrderXianKaoActivity.refreshListener.close();
                }
                if (OrderConfirmActivity.refreshListener !=null){
                    OrderConfirmActivity.refreshListener.close();
                }
                // finishAllActivity runs between those callbacks and ShopActivity's close, and
                // this screen finishes last.
                BaseApplication.INSTANCE.finishAllActivity();
                if (ShopActivity.refreshListener !=null){
                    ShopActivity.refreshListener.close();
                }
                finish();
                break;
        }
    }

    /**
     * Linear scan of all installed packages for an exact name match; a null list counts as not
     * installed.
     */
    private boolean isInstalled(String packageName) {
        List<PackageInfo> packages = getPackageManager()
                .getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Treats longitude as x and latitude as y in polar form, perturbs the radius and angle by
     * small sine and cosine terms of the scaled coordinates, then shifts longitude by 0.0065 and
     * latitude by 0.006. Example: lat 0, lon 0 gives z = 0 and theta = 0.000003, so the result is
     * lat 0.006, lon 0.0065.
     */
    public static LatLng GCJ2BD(LatLng gcj) {
        double bdLat, bdLon;
        double x = gcj.longitude, y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        bdLon = z * Math.cos(theta) + 0.0065;
        bdLat = z * Math.sin(theta) + 0.006;
        LatLng bd = new LatLng(bdLat, bdLon);
        return bd;
    }
}
