/*
 * Lets the user choose a city, either from a server list grouped by index letter or from a
 * one-shot AMap location fix. CityListGet fills list, and preOperation derives mHeaderList from
 * it. That map feeds both the floating headers drawn by FloatingBarItemDecoration and the letters
 * on the IndexBar, and touching a letter scrolls to its group while a centred popup shows that
 * letter. Choosing a city from the list sends an Event carrying its name, notifies the static
 * MainActivity and HomeFragmentNew listeners, and closes the screen.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.weldazo.www.BaseActivity;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.adapter.ChooseCityAdapter;
import com.weldazo.www.beans.CityBean;
import com.weldazo.www.conn.CityListGet;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.fragments.HomeFragmentNew;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.widget.common.FloatingBarItemDecoration;
import com.weldazo.www.widget.common.IndexBar;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选择城市 + 定位
 */
public class ChooseCityActivity extends BaseActivity implements AMapLocationListener, View.OnClickListener {

    @BindView(R.id.choose_address_rv)
    RecyclerView choose_address_rv;
    @BindView(R.id.choose_address_ib)
    IndexBar choose_address_ib;
    private LinearLayoutManager linearLayoutManager;
    // 悬浮字母view
    private PopupWindow mOperationInfoDialog;
    private View mLetterHintView;
    @BindView(R.id.tv_choose_address_location)
    TextView tv_choose_address_location;
    //首字母
    private LinkedHashMap<Integer, String> mHeaderList = new LinkedHashMap<>();

    private ChooseCityAdapter chooseCityAdapter;

    private ArrayList<CityBean> list = new ArrayList<>();

    private AMapLocationClient mlocationClient;
    // City from the latest successful fix; null while a fix is pending or after it failed.
    private String mLocatedCity;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    /**
     * On success, preOperation must run before the navigators and the adapter are refreshed,
     * because both read mHeaderList.
     */
    private CityListGet cityListGet = new CityListGet(new AsyCallBack<List<CityBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<CityBean> cityBeans) throws Exception {
            super.onSuccess(toast, type, cityBeans);
            list.clear();
            list.addAll(cityBeans);
            preOperation();
            choose_address_ib.setNavigators(new ArrayList<>(mHeaderList.values()));
            chooseCityAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Turns pull-to-refresh back on, since onRefresh disables it for the duration of a
            // request.
            refresh_layout.setEnabled(true);
            refresh_layout.setRefreshing(false);
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        setBack();
        setTitleName("选择城市");

        choose_address_rv.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));
        // The decoration holds this same map instance, so preOperation's clear-and-refill changes
        // the headers it draws without rebinding.
        choose_address_rv.addItemDecoration(new FloatingBarItemDecoration(this, mHeaderList));
        chooseCityAdapter = new ChooseCityAdapter(LayoutInflater.from(this), list);
        chooseCityAdapter.setOnContactsBeanClickListener(new ChooseCityAdapter.OnContactsBeanClickListener() {
            @Override
            public void onContactsBeanClicked(CityBean contactsBean) {
                // Sends the same event code used by the current-location row, together with the
                // chosen city name.
                EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.GET_CITY,contactsBean.cityName));
                if (MainActivity.refreshListener != null){
                    // The city code is handed only to MainActivity's listener; the event carries
                    // just the name.
                    MainActivity.refreshListener.changeCity(contactsBean.cityCode,contactsBean.cityName);
                }
                if (HomeFragmentNew.refreshListener != null){
                    HomeFragmentNew.refreshListener.refresh();
                }
                ChooseCityActivity.this.finish();
            }
        });
        choose_address_rv.setAdapter(chooseCityAdapter);

        choose_address_ib.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                showLetterHintDialog(s);
                // Keys are visited in list order and the first entry whose letter equals s wins;
                // if no group has that letter the list does not move.
                for (int position : mHeaderList.keySet()) {
                    String letter = mHeaderList.get(position);
                    if (letter.equals(s)) {
                        // An offset of 0 places the group's first city at the top of the list.
                        linearLayoutManager.scrollToPositionWithOffset(position, 0);
                        break;
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {
                showLetterHintDialog(s);
            }

            @Override
            public void onTouchingEnd(String s) {
                hideLetterHintDialog();
            }
        });

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Disabled while loading so that another pull cannot start a second request before
                // onEnd re-enables it.
                refresh_layout.setEnabled(false);
                // Reloads the list without reinitialising location, which initLocation does only
                // once.
                cityListGet.execute(ChooseCityActivity.this,false);
            }
        });
        initLocation();
        cityListGet.execute(this);
    }


    private void showLetterHintDialog(String letter) {
        // The popup and its view are built on first use and then reused; only the text changes per
        // letter.
        if (mOperationInfoDialog == null) {
            mLetterHintView = getLayoutInflater().inflate(R.layout.dialog_letter_hint, null);
            mOperationInfoDialog = new PopupWindow(mLetterHintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mOperationInfoDialog.setOutsideTouchable(true);
        }
        TextView mHintTextView = (TextView) mLetterHintView.findViewById(R.id.dialog_letter_hint_textview);
        mHintTextView.setText(letter);
        // Showing is queued on the decor view rather than done at once, so it runs after the
        // current touch callback returns.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mOperationInfoDialog.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        });
    }

    private void hideLetterHintDialog() {
        mOperationInfoDialog.dismiss();
    }

    /**
     * Rebuilds mHeaderList from list, assuming cities already arrive sorted by index. Example:
     * indexes A, A, B, C, C give {0=A, 2=B, 3=C}. An empty list leaves the map empty.
     */
    private void preOperation() {
        mHeaderList.clear();
        if (list.size() == 0) return;
        addHeaderToList(0, list.get(0).index);
        for (int i = 1; i < list.size(); i++) {
            // The comparison ignores case, so "a" following "A" does not start a new group.
            if (!list.get(i - 1).index.equalsIgnoreCase(list.get(i).index)) {
                String header = list.get(i).index;
                addHeaderToList(i, header);
            }
        }
    }

    private void addHeaderToList(int key, String displayName) {
        mHeaderList.put(key, displayName);
    }

    public void initLocation() {
        // The null check makes setup happen once per activity; later requests only call
        // startLocation on this client.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mlocationClient.setLocationListener(this);

            // 初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means the fix succeeded; only then is the city shown and location
            // stopped.
            if (aMapLocation.getErrorCode() == 0) {
                mLocatedCity = aMapLocation.getCity();
                tv_choose_address_location.setText(mLocatedCity);
                mlocationClient.stopLocation();
            } else {
                //显示错误信息
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            // Releases the location client when the activity is destroyed.
            mlocationClient.onDestroy();
        }
    }

    @OnClick({R.id.ll_choose_address_position, R.id.ll_choose_address_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_address_position:
                // Sends the located city and finishes, without calling the MainActivity or
                // HomeFragmentNew listeners that a list selection uses. Does nothing until a fix
                // has succeeded.
                if (mLocatedCity == null) break;
                EventBusUtil.sendEvent(new Event(EventbusCaseCode.EventCode.GET_CITY,mLocatedCity));
                finish();
                break;
            case R.id.ll_choose_address_location:
                // The label shows a placeholder until onLocationChanged replaces it; on failure
                // the placeholder remains.
                mLocatedCity = null;
                tv_choose_address_location.setText("正在定位中...");
                mlocationClient.startLocation();
                break;
        }
    }
}
