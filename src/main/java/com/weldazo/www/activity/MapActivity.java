/*
 * Lets the user pick an address on a map. One location fix centres the map, seeds the list with
 * the current address, and starts a nearby POI search that fills the rest of the list. Moving the
 * map re-runs that search around the new centre, and tapping a list item pans the map to it. A
 * MapEntity that arrives by event runs a keyword search around its point. The flags isLoad, isRun,
 * isChoose and isClisk coordinate these asynchronous callbacks so that a pan the code starts does
 * not trigger a second search and only one result per search rebuilds the list. The title-bar
 * action posts the chosen entry as an event and closes the screen.
 */
package com.weldazo.www.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.MapAdapter;
import com.weldazo.www.beans.MapEntity;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.Http;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图定位
 */
public class MapActivity extends BaseActivity implements View.OnClickListener, LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.map_search_ll)
    LinearLayout map_search_ll;
    @BindView(R.id.map_city_tv)
    TextView map_city_tv;
    @BindView(R.id.map_search_tv)
    TextView map_search_tv;
    @BindView(R.id.map_mv)
    MapView map_mv;
    @BindView(R.id.map_rv)
    RecyclerView map_rv;

    private MapAdapter mapAdapter;
    private AMap mMap;
    /**
     * The entry the user last chose, set only by an item click or by event 1591401; it is what the
     * title-bar action sends, and it stays null until one of those happens.
     */
    private MapEntity resultEntity;
    /**
     * Callback the map hands over in activate(); forwarding a fix to it draws the location marker,
     * and while it is null onLocationChanged ignores fixes.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private PoiSearch poiSearch;
    /**
     * Current-location entry built from the last successful fix; onPoiSearched puts it back at the
     * top of each rebuilt list unless a searched place was chosen.
     */
    private MapEntity entity;
    /**
     * Keyword for the next query: empty for plain nearby searches, and the chosen place's name
     * after event 1591401.
     */
    private String search = "";

    /**
     * Backing list shared with mapAdapter by reference, so it is cleared and refilled in place and
     * each change is followed by notifyDataSetChanged.
     */
    private List<MapEntity> lists = new ArrayList<>();
    /**
     * When false, the next camera-finish callback skips its search and sets this back to true, so
     * a pan started by an item click or an event keeps the current list.
     */
    private boolean isLoad = true;
    /**
     * Set by event 1591401; the next search result marks its first POI selected and leaves out the
     * current-location entry.
     */
    private boolean isChoose = false;
    /**
     * Reset to false before each search; onPoiSearched sets it to true and ignores further
     * callbacks until the next reset.
     */
    private boolean isRun = false;
    /**
     * Blocks item taps from the moment one tap starts a pan until onCameraChangeFinish sets it
     * back to true.
     */
    private boolean isClisk=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            //通过OnGlobalLayoutListener给内容根视图设置视图树监听器
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName("确认收货地址");
        setTitleRightName(R.string.complete_text, this);
        //创建地图
        map_mv.onCreate(savedInstanceState);
        //获取地图
        mMap = map_mv.getMap();
        // Must follow getMap, because it configures mMap and registers this activity as the
        // location source, which makes the map call activate() once location is enabled.
        initLocation();
        map_rv.setLayoutManager(new LinearLayoutManager(MapActivity.this, LinearLayoutManager.VERTICAL, false));
        mapAdapter = new MapAdapter(lists);
        map_rv.setAdapter(mapAdapter);
        mapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selection flag, marks the tapped entry and pans to it; isLoad=false
                // stops the camera-finish callback from re-searching and replacing the list under
                // the user's choice.
                if (isClisk) {
                    for (MapEntity entity : lists) {
                        entity.isselect = false;
                    }
                    resultEntity = lists.get(position);
                    resultEntity.isselect = true;
                    mapAdapter.notifyDataSetChanged();
                    isLoad = false;
                    isClisk = false;
                    mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(resultEntity.latitude, resultEntity.longitude)));
                }

            }
        });
    }

    /**
     * Replaces poiSearch with a query built from the current keyword, an empty type and the city
     * label, asking for up to 30 items on the first page; callers must call this before setBound
     * and searchPOIAsyn, since it creates a new object.
     */
    private void initPoiSearch() { //第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域
        PoiSearch.Query query = new PoiSearch.Query(search, "", map_city_tv.getText().toString());
        query.setPageSize(30);//  设置每页最多返回多少条poiitem
        query.setPageNum(0);//  设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        map_mv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        map_mv.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        map_mv.onDestroy();
        // mlocationClient is null if location was never activated or deactivate() already ran.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    @OnClick(R.id.map_search_ll)
    public void onClick(View view) {
        // Serves both the search bar, wired through the view binder, and the title-bar right text,
        // registered in onCreate by setTitleRightName.
        switch (view.getId()) {
            case R.id.map_search_ll:
                // Sends the current-location entry, stamped with the displayed city, to
                // SearchAddressActivity.
                if (entity == null) {
                    break;
                }
                entity.cityName=map_city_tv.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putSerializable("resultEntity", entity);
                startActivity(new Intent(this, SearchAddressActivity.class).putExtras(bundle));
                break;
            case R.id.title_right_tv:
                // Posts the selected place, resultEntity, under code 1591400 and closes.
                EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.GET_ADDRESS,resultEntity));
                finish();
                break;
        }
    }

    public void initLocation() {
        //初始化定位
        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(true); //这个方法控制定位按键的显示。设置为true表示显示定位按键，默认是false即不显示。
        mMap.moveCamera(CameraUpdateFactory.zoomTo(18));// 调整相机缩放
        //设置定位监听
        mMap.setLocationSource(this);// 设置定位监听
        //是否可触发定位并显示定位层
        mMap.setMyLocationEnabled(true);
        //设置定位模式
        mMap.setMyLocationType(1);// 定位、且将视角移动到地图中心点


        // onCameraChangeFinish fires after both user drags and the code's own animateCamera calls;
        // isLoad tells the two apart.
        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                isClisk=true;
                if (isLoad) {
                    isRun = false;
                    Http.getInstance().show(MapActivity.this);
                    search = "";
                    map_search_tv.setText(search);
                    initPoiSearch();
                    // Searches within a radius of 1000 around the new map centre with an empty
                    // keyword, so the list shows what is near wherever the map stops.
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 1000));//设置周边搜索的中心点以及区域
                    poiSearch.searchPOIAsyn();//异步搜索
                } else {
                    isLoad = true;
                }
            }
        });
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is created only once; calling activate() again while it exists only swaps the
        // listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client, then nulls it so a later activate() builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored after deactivate() or when none is given; a non-zero error code is
        // only logged.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                map_city_tv.setText(amapLocation.getCity());
                // Builds the preselected current-location entry that onPoiSearched keeps at the
                // head of the list.
                entity=new MapEntity();
                entity.name = amapLocation.getAddress();
                entity.latitude = amapLocation.getLatitude();
                entity.longitude = amapLocation.getLongitude();
                 entity.cityCode= amapLocation.getCityCode();
                entity.isselect = true;
                resultEntity = entity;
                lists.add(entity);
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                isRun = false;
                Http.getInstance().show(MapActivity.this);
                search = "";
                map_search_tv.setText(search);
                initPoiSearch();
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), 1000));//设置周边搜索的中心点以及区域
                poiSearch.searchPOIAsyn();//异步搜索
                // Stops after the first successful fix, so the list is seeded once and later
                // searches are driven by map moves and events.
                mlocationClient.stopLocation();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    //在poiSearch所在方法里的异步搜索完成后，解析POI数据。
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only the first callback after a search starts rebuilds the list; extra callbacks are
        // skipped, but the progress dialog is dismissed either way.
        if (!isRun) {
            isRun = true;
            lists.clear();
            if (!isChoose && entity != null) {
                entity.isselect = true;
                resultEntity = entity;
                lists.add(entity);
            }
            // Example: with isChoose true and three POIs, the list becomes those three with only
            // the first selected, because isChoose goes back to false after the first pass.
            if (result != null && result.getPois().size() > 0) {
                for (int i = 0; i < result.getPois().size(); i++) {
                    MapEntity entity = new MapEntity();
                    // Each POI's toString() becomes the display name.
                    entity.name = result.getPois().get(i).toString();
                    entity.cityCode = result.getPois().get(i).getCityCode();
                    entity.latitude = result.getPois().get(i).getLatLonPoint().getLatitude();
                    entity.longitude = result.getPois().get(i).getLatLonPoint().getLongitude();
                    if (isChoose) {
                        if (i == 0) {
                            entity.isselect = true;
                        } else {
                            entity.isselect = false;
                        }
                        isChoose = false;
                    } else {
                        entity.isselect = false;
                    }

                    lists.add(entity);
                }
            }
            mapAdapter.notifyDataSetChanged();
        }
        Http.getInstance().dismiss();

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            // The event carries a MapEntity picked elsewhere. isLoad=false keeps the pan from
            // starting a nearby search, and a keyword search on the entity's name runs instead,
            // within 1000 of its point; isChoose makes the first hit the selection.
            case EventbusCaseCode.EventCode.GET_SEARCH_ADDRESS:
                isLoad = false;
                isChoose=true;
                resultEntity = (MapEntity) event.getData();
                map_city_tv.setText(resultEntity.cityName);
                map_search_tv.setText(resultEntity.name);
                mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(resultEntity.latitude, resultEntity.longitude)));
                search = resultEntity.name;
                initPoiSearch();
                isRun = false;
                Http.getInstance().show(MapActivity.this);
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(resultEntity.latitude, resultEntity.longitude), 1000));//设置周边搜索的中心点以及区域
                poiSearch.searchPOIAsyn();//异步搜索
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
