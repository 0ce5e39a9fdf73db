/*
 * Runs the home screen: it loads banner entries into a looping carousel, asks for location and
 * other permissions, and then uses a location fix to fetch stores and show the first one in the
 * shop-pickup row. Banner data flows from the IndexGet callback into the shared banners list,
 * which the carousel reads through the same list object. When no shop id is saved yet, the first
 * store is written to the address table under id 1 and three refresh events are broadcast. Address
 * choices that arrive over the event bus are stored under id 0 or id 1 and trigger the same
 * refresh events. The shortcut tiles and the switch all need a saved user name, or they open login
 * instead.
 */
package com.weldazo.www.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.weldazo.www.BaseFragment;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.activity.CakeDetailActivity;
import com.weldazo.www.activity.LittleTeaActivity;
import com.weldazo.www.activity.LoginActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.activity.PocketActivity;
import com.weldazo.www.activity.ShopActivity;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.beans.BannerEntity;
import com.weldazo.www.beans.LocalImageHolderView;
import com.weldazo.www.conn.IndexGet;
import com.weldazo.www.conn.StoreListGet;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.greendao.AddressBeanDao;
import com.weldazo.www.utils.GDLocationUtil;
import com.weldazo.www.utils.SwitchView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.post_address_tv)
    TextView post_address_tv;
    @BindView(R.id.post_name_tv)
    TextView post_name_tv;
    @BindView(R.id.shop_name_tv)
    TextView shop_name_tv;
    @BindView(R.id.shop_distance_tv)
    TextView shop_distance_tv;
    @BindView(R.id.home_switch)
    SwitchView home_switch;
    @BindView(R.id.home_post_ll)
    LinearLayout home_post_ll;
    @BindView(R.id.home_shop_take_ll)
    LinearLayout home_shop_take_ll;
    @BindView(R.id.home_banner)
    ConvenientBanner home_banner;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    private MainActivity mainActivity;
    /**
     * hasPermissions needs all five of these granted, so one missing entry is enough to show the
     * dialog and hold back location until onPermissionsGranted runs.
     */
    private String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE};
    /**
     * The carousel gets this exact list in onCreateView, and the IndexGet callback clears and
     * refills it in place before notifying. Assigning a new list to the field would leave the
     * carousel on the old one.
     */
    List<BannerEntity> banners = new ArrayList<>();
    /**
     * Built at field initialisation, before any view is bound, while its callbacks touch views. It
     * is only executed from onCreateView, after ButterKnife.bind.
     */
    IndexGet indexGet = new IndexGet(new AsyCallBack<List<BannerEntity>>() {

        @Override
        public void onSuccess(String t, int m, List<BannerEntity> bannerEntities) throws Exception {
            banners.clear();
            banners.addAll(bannerEntities);
            // With zero entries, the static iv_banner becomes visible and the carousel is hidden.
            // With one or more entries, it is the other way round.
            iv_banner.setVisibility(banners.size() > 0 ? View.GONE : View.VISIBLE);
            home_banner.setVisibility(banners.size() > 0 ? View.VISIBLE : View.GONE);
            home_banner.notifyDataSetChanged();
        }

        @Override
        public void onFail(String t, int m) throws Exception {
        }

        @Override
        public void onEnd(String t, int m) throws Exception {
            // onEnd stops the spinner on both success and failure. This covers the first load
            // started at 196 and every pull-to-refresh.
            refresh_layout.setRefreshing(false);
        }
    });
    /**
     * Its city and userlocation fields are filled in by startLocation just before each execute.
     */
    StoreListGet storeListGet = new StoreListGet(new AsyCallBack<List<AddressBean>>() {
        @Override
        public void onSuccess(String t, int m, List<AddressBean> bs) throws Exception {
            // Takes the first store in the list and does nothing if the list is empty; the store shown
            // in the shop-pickup row is always this one, even when a shop id is already stored.
            if (bs == null || bs.isEmpty()) {
                return;
            }
            AddressBean addressBean = bs.get(0);
            // An empty stored value, the default, means no shop has been picked yet.
            String id = (String) DemoApplication.getInstance().SpGet("shop_id_order", "");
            if (TextUtils.isEmpty(id)) {//no shop stored yet: take the nearest one
                AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                // Row id 1 holds the pickup store, and receiveEvent uses row 0 for a delivery
                // address. insertOrReplace overwrites whatever row already has that id.
                addressBean.id = 1L;
                addressBeanDao.insertOrReplace(addressBean);
                initPost();
                DemoApplication.getInstance().SpPut("shop_id_order", addressBean.getShopid());
            }
            // Turns the switch off without firing the click listener set at 180, so no activity is
            // launched from here.
            home_switch.setCheckedNoCallback(false);
            home_post_ll.setVisibility(View.GONE);
            home_shop_take_ll.setVisibility(View.VISIBLE);
            home_shop_take_ll.setClickable(true);
            shop_name_tv.setText(addressBean.shopname);
            // Shows the distance in metres, so a distance of 350 displays as 距离您350米.
            shop_distance_tv.setText("距离您" + addressBean.distance + "米");
        }

        @Override
        public void onFail(String t, int m) throws Exception {
        }
    });

    /**
     * Keeps a direct reference to the host activity. A fragment recreated by the system loses this
     * field, which is why onCreateView falls back to getActivity().
     */
    public static HomeFragment getInstance(MainActivity mainActivity) {
        HomeFragment listTagFragment = new HomeFragment();
        listTagFragment.mainActivity = mainActivity;
        return listTagFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        if (mainActivity == null && getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        ViewGroup.LayoutParams layoutParams = home_banner.getLayoutParams();
        // Keeps the banner at a 1080:900 ratio. For a screen 720 px wide, 720*900 = 648000, and
        // 648000/1080 = 600 px. The multiply comes first so that integer division does not
        // truncate the ratio.
        layoutParams.height = display.getWidth() * 900 / 1080;
        home_banner.setLayoutParams(layoutParams);
        home_banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, banners).setPageIndicator(new int[]{R.drawable.banner_no_sel_bg, R.drawable.banner_sel_bg})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(3000).setCanLoop(true);
        home_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // linktype 1 opens a web page. linktype 2 opens a goods detail picked by gtype: 1
                // for LittleTeaActivity, 2 for CakeDetailActivity. Any other value does nothing.
                switch (banners.get(position).linktype) {
                    case 1:
                        startActivity(new Intent(getActivity(), MyWebActivity.class).putExtra("title", banners.get(position).title)
                                .putExtra("linkurl", banners.get(position).linkurl + "?username=" + DemoApplication.getInstance().SpGet("user_name", "") + "&from=app"));
                        break;
                    case 2:
                        switch (banners.get(position).gtype) {
                            case 1:
                                startActivity(new Intent(getActivity(), LittleTeaActivity.class).putExtra("gid", banners.get(position).gid));
                                break;
                            case 2:
                                startActivity(new Intent(getActivity(), CakeDetailActivity.class).putExtra("gid", banners.get(position).gid));
                                break;
                        }
                        break;
                }
            }
        });
        home_switch.setOnClickCheckedListener(new SwitchView.onClickCheckedListener() {
            @Override
            public void onClick(boolean b) {
                // The switch state b is passed on as isPost, but only when someone is logged in.
                if (TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("isPost", b));
                }
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the banners. The store row is updated only by a
                // location result.
                indexGet.execute(getActivity(), false);
            }
        });
        // The spinner is shown before the first load, and the onEnd callback of indexGet hides it.
        refresh_layout.setRefreshing(true);
        indexGet.execute(getActivity(), false);
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            new TipDialog(getActivity(), "为了更好地用户体验，请给于App必要的权限，点击确定键给与权限") {
                @Override
                protected void onConfirm() {
                    // The request goes through the host activity with request code 9527. A grant
                    // leads to startLocation through onPermissionsGranted.
                    EasyPermissions.requestPermissions(getActivity(), "需要定位权限", 9527, perms);
                }
            }.show();
        } else {
            startLocation();
        }
        return view;
    }

    private void startLocation() {
        // The location helper is initialised before each request for the current location.
        GDLocationUtil.init(getActivity());
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation amapLocation) {//定位结果
                // userlocation is longitude first and then latitude, joined by a comma. For
                // example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
                storeListGet.city = amapLocation.getCityCode();
                storeListGet.userlocation = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
                // Every location result sends a new store request, which updates the pickup row
                // through storeListGet.
                storeListGet.execute(getActivity(), false);
            }
        });
    }

    private void initPost() {
        // Tells the listening screens to reload. It is sent after a default shop is saved and when
        // NO_CHOOSE_ADDRESS arrives.
        EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_TEA));
        EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_BRITH));
        EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_CAR));
    }


    /**
     * All three tiles check for a saved user name first, so a logged-out tap on any of them opens
     * LoginActivity.
     */
    @OnClick({R.id.home_cake_rl, R.id.home_tea_rl, R.id.home_pocket_rl})
    public void setClickView(View view) {
        if (TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            switch (view.getId()) {
                case R.id.home_cake_rl:
                    // mainActivity is set by getInstance, or from the host activity in onCreateView
                    // when the system recreated the fragment.
                    mainActivity.clickbirth();
                    break;
                case R.id.home_tea_rl:
                    mainActivity.clickTea();
                    break;
                case R.id.home_pocket_rl:
                    startActivity(new Intent(getActivity(), PocketActivity.class));
                    break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        if (event.getCode() == EventbusCaseCode.EventCode.CHOOSE_ADDRESS_DONE) {
            AddressBean addressBean = (AddressBean) event.getData();
            // A true user_post_status means a delivery order, and the address goes to row 0.
            // Otherwise it goes to row 1 as the pickup store. Each row id holds one address, so a
            // new choice replaces the previous one.
            boolean aBoolean = (boolean) DemoApplication.getInstance().SpGet("user_post_status", false);
            if (aBoolean) {//如果订单是外卖
                addressBean.id = 0L;
                AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                addressBeanDao.insertOrReplace(addressBean);
            } else {
                addressBean.id = 1L;
                AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                addressBeanDao.insertOrReplace(addressBean);
            }
            // These are the same three refresh events that initPost sends, raised after the chosen
            // address is saved.
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_TEA));
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_BRITH));
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_CAR));
        } else if (event.getCode() == EventbusCaseCode.EventCode.NO_CHOOSE_ADDRESS) {
            initPost();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // A grant starts location, which leads to the store request and the pickup row.
        startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }
}
