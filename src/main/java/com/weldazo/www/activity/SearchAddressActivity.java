/*
 * Lets the user search by keyword for an address within the city shown in the header, then pick
 * one result. A search starts from pull-to-refresh or the keyboard's search key and runs an
 * asynchronous POI query. onPoiSearched then asks for route distances from every hit to the
 * starting point carried in resultEntity, and onDistanceSearched turns the hits into list rows.
 * Picking a row posts it on the event bus and closes the screen. The loading dialog and the
 * refresh lock stay on until one of the two callbacks ends the cycle.
 */
package com.weldazo.www.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.SearchAddressAdapter;
import com.weldazo.www.beans.MapEntity;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.AndroidWorkaround;
import com.zcx.helper.http.Http;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener, DistanceSearch.OnDistanceSearchListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.search_address_rv)
    RecyclerView search_address_rv;
    @BindView(R.id.tv_search_address_city)
    TextView tv_search_address_city;
    @BindView(R.id.et_search_address)
    EditText et_search_address;
    @BindView(R.id.ll_search_input_cancel)
    LinearLayout ll_search_input_cancel;
    private PoiSearch poiSearch;
    private DistanceSearch distanceSearch;
    /**
     * These are the rows shown by the adapter. The adapter holds this same list, so it is changed
     * in place and never reassigned.
     */
    private List<MapEntity> lists = new ArrayList<>();
    private DistanceSearch.DistanceQuery distanceQuery;
    /**
     * Holds the raw hits from the last POI search, kept so that onDistanceSearched can pair each
     * hit with its distance by index.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    private SearchAddressAdapter searchAddressAdapter;
    /**
     * The starting point passed in by the caller. Its city fills the header, and its coordinates
     * are the destination of every distance query.
     */
    private MapEntity resultEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        setBack();
        setTitleName("确认收货地址");
        // The launching intent must carry a serializable MapEntity under "resultEntity"; an intent
        // with no extras makes this line throw.
        resultEntity = (MapEntity) getIntent().getExtras().getSerializable("resultEntity");
        tv_search_address_city.setText(resultEntity.cityName);
        distanceSearch = new DistanceSearch(this);
        distanceQuery = new DistanceSearch.DistanceQuery();
        distanceSearch.setDistanceSearchListener(this);
        search_address_rv.setLayoutManager(new LinearLayoutManager(this));
        search_address_rv.setAdapter(searchAddressAdapter = new SearchAddressAdapter(lists));
        searchAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's city is overwritten with the city now in the header, which may have
                // been changed through ChooseCityActivity after the search ran.
                lists.get(position).cityName = tv_search_address_city.getText().toString();
                EventBusUtil.sendEvent(new Event<MapEntity>(EventbusCaseCode.EventCode.GET_SEARCH_ADDRESS, lists.get(position)));
                finish();
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh stays disabled until a search callback turns it back on, so a
                // second pull cannot start an overlapping search.
                refresh_layout.setEnabled(false);
                searchAddress();
            }
        });

        et_search_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit shows the clear button, even one that empties the field; the cancel
                // handler hides it again after its own setText call.
                ll_search_input_cancel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_search_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) et_search_address.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchAddress();
                    return true;
                }

                return false;
            }
        });
    }

    private void searchAddress() {
        com.zcx.helper.http.Http.getInstance().show(this);
        // Uses the keyword from the edit box, with no category filter, limited to the city in the
        // header. Only the first page of up to 30 hits is requested.
        PoiSearch.Query query = new PoiSearch.Query(et_search_address.getText().toString(), "", tv_search_address_city.getText().toString());
        query.setPageSize(30);
        query.setPageNum(0);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    @OnClick({R.id.ll_search_address_city, R.id.ll_search_input_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search_address_city:
                startActivity(new Intent(this, ChooseCityActivity.class));
                break;
            case R.id.ll_search_input_cancel:
                et_search_address.setText("");
                // Hiding must come after setText, because setText fires beforeTextChanged, which
                // would make the button visible again.
                ll_search_input_cancel.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Both lists are cleared first, so a new search never mixes with earlier results, even
        // when it finds nothing.
        lists.clear();
        poiItems.clear();
        List<LatLonPoint> starts = new ArrayList<>();
        LatLonPoint latLonPoint = new LatLonPoint(resultEntity.latitude, resultEntity.longitude);
        if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
            poiItems.addAll(poiResult.getPois());
            for (int j = 0; j < poiResult.getPois().size(); j++) {
                // Each hit becomes an origin, and every distance is measured from a hit to the one
                // starting point; for example, three hits give three origins and one destination.
                starts.add(new LatLonPoint(poiResult.getPois().get(j).getLatLonPoint().getLatitude(), poiResult.getPois().get(j).getLatLonPoint().getLongitude()));
            }
            distanceQuery.setOrigins(starts);
            distanceQuery.setDestination(latLonPoint);
            distanceQuery.setType(1);
            distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        } else {
            // no distance search follows, so finish the loading state here
            searchAddressAdapter.notifyDataSetChanged();
            refresh_layout.setEnabled(true);
            refresh_layout.setRefreshing(false);
            com.zcx.helper.http.Http.getInstance().dismiss();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only code 1591408 is handled. Its data is a city name string, which replaces the header
        // city and so scopes the next search.
        switch (event.getCode()) {
            case EventbusCaseCode.EventCode.GET_CITY:
                String cityName = (String) event.getData();
                tv_search_address_city.setText(cityName);
                break;
        }
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {
        // Rows are built by index, so this relies on the distance results coming back in the same
        // order and count as poiItems. If no distances come back, the list stays empty.
        if (distanceResult != null && distanceResult.getDistanceResults() != null && distanceResult.getDistanceResults().size() > 0) {
            for (int j = 0; j < poiItems.size(); j++) {
                MapEntity entity = new MapEntity();
                entity.name = poiItems.get(j).toString();
                entity.address = poiItems.get(j).getSnippet();
                entity.cityCode = poiItems.get(j).getCityCode();
                // The cast happens before concatenation, so the distance is cut down to whole
                // metres: 1234.7 becomes "1234m".
                entity.distance = (int) distanceResult.getDistanceResults().get(j).getDistance() + "m";
                entity.latitude = poiItems.get(j).getLatLonPoint().getLatitude();
                entity.longitude = poiItems.get(j).getLatLonPoint().getLongitude();
                entity.isselect = false;
                lists.add(entity);
            }
        }
        // Whatever the outcome, the adapter is refreshed, and the refresh lock and loading dialog
        // started by the search are released.
        searchAddressAdapter.notifyDataSetChanged();
        refresh_layout.setEnabled(true);
        refresh_layout.setRefreshing(false);
        com.zcx.helper.http.Http.getInstance().dismiss();
    }
}
