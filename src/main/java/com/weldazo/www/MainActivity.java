/*
 * Hosts the app's five-tab main screen: the home, tea, cake, cart and mine fragments share one
 * container, and switching tabs hides them all and shows one. On creation it may forward an
 * incoming intent to a detail screen. It fetches app options and a tip text, loads the
 * unpaid-order and cart badge counts, and either shows the agreement dialog or starts location. A
 * location fix supplies a city code and coordinates to a store query. The first store returned is
 * saved to preferences and the local database, and then the cake and tea fragments are told to
 * refresh. Other screens steer it through the static RefreshListener and through event-bus codes
 * handled in receiveEvent, which mostly end in a delayed tab click.
 */
package com.weldazo.www;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.weldazo.www.activity.ChooseCityActivity;
import com.weldazo.www.activity.LoginActivity;
import com.weldazo.www.activity.MessageDetailActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.activity.OrderDetailActivity;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.beans.MyOptionEntity;
import com.weldazo.www.beans.NoPayCountBean;
import com.weldazo.www.conn.NoPayCountPost;
import com.weldazo.www.conn.OptionPost;
import com.weldazo.www.conn.PostOptionNew;
import com.weldazo.www.conn.StoreListGet;
import com.weldazo.www.dialog.CityTipDialog;
import com.weldazo.www.dialog.UpdateDialog;
import com.weldazo.www.dialog.XieYiTipDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventbusCaseCode;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.fragments.CakeNewFragment;
import com.weldazo.www.fragments.HomeFragmentNew;
import com.weldazo.www.fragments.MineFragment;
import com.weldazo.www.fragments.ShoppingCartFragment;
import com.weldazo.www.fragments.TeaFragment;
import com.weldazo.www.greendao.AddressBeanDao;
import com.weldazo.www.utils.AndroidWorkaround;
import com.weldazo.www.utils.GDLocationUtil;
import com.weldazo.www.utils.SPUtils;
import com.tencent.tinker.lib.service.PatchResult;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Tab state lives in index and prePos. Every tab change goes through onClick, which updates the
 * icons and text colours and then calls replaceFragment with the tab to show.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,EasyPermissions.PermissionCallbacks {
    private String TAG = "MainActivity_TINKER";
    @BindView(R.id.bottom_home_iv)
    ImageView bottom_home_iv;
    @BindView(R.id.bottom_home_tv)
    TextView bottom_home_tv;
    @BindView(R.id.bottom_home_ll)
    LinearLayout bottom_home_ll;

    @BindView(R.id.home_tea_iv)
    ImageView home_tea_iv;
    @BindView(R.id.home_tea_tv)
    TextView home_tea_tv;
    @BindView(R.id.home_tea_ll)
    LinearLayout home_tea_ll;

    @BindView(R.id.home_birth_iv)
    ImageView home_birth_iv;
    @BindView(R.id.home_birth_tv)
    TextView home_birth_tv;
    @BindView(R.id.home_birth_ll)
    LinearLayout home_birth_ll;

    @BindView(R.id.home_car_iv)
    ImageView home_car_iv;
    @BindView(R.id.home_car_tv)
    TextView home_car_tv;
    @BindView(R.id.home_car_ll)
    RelativeLayout home_car_ll;


    @BindView(R.id.home_mine_iv)
    ImageView home_mine_iv;
    @BindView(R.id.home_mine_tv)
    TextView home_mine_tv;
    @BindView(R.id.home_mine_ll)
    RelativeLayout home_mine_ll;

    @BindView(R.id.home_car_red_tv)
    TextView home_car_red_tv;

    @BindView(R.id.home_mine_red_tv)
    TextView home_mine_red_tv;
    /**
     * Each array position is the tab index used by onClick and by the "tab"+i fragment tags: 0
     * home, 1 tea, 2 cake, 3 cart, 4 mine.
     */
    private Fragment[] fragments;
    /**
     * index is the tab last requested in onClick, and prePos is the tab currently shown. Both
     * start at 0, so a logged-in start that shows fragment 0 directly never runs the icon and
     * colour code.
     */
    public int index;
    public int prePos;
    private TeaFragment teaFragment;
    /**
     * Static so other screens can reach the live activity. It is set at the end of onCreate and
     * cleared in onDestroy only while it is still this instance's listener.
     */
    public static RefreshListener refreshListener;
    private TimerTask timerTask = null;
    private Timer timer = null;
    /**
     * Volatile because the timer thread resets it while the main thread reads it in onBackPressed.
     */
    private volatile boolean isExit = false;
    /**
     * Holds this instance's listener so onDestroy can tell whether a newer MainActivity has since
     * replaced the static one.
     */
    private RefreshListener ownRefreshListener;
    private String[] perms = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE};
    /**
     * Filled by the postOptionNew callback and read when the update dialog is built in
     * optionPost's callback. If that request has not returned by then, the dialog receives empty
     * strings.
     */
    private String title="";
    private String content = "";
    private PostOptionNew postOptionNew = new PostOptionNew(new AsyCallBack<PostOptionNew.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostOptionNew.Info info) throws Exception {
            title = info.fstipTitle;
            content = info.fstipContent;

        }
    });

    /**
     * Run order matters here. Views are bound before any onClick call, intent routing comes first,
     * the fragment array is rebuilt or restored before the first tab is shown, and the static
     * listener is published last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        // type 0 is the default when the extra is missing and skips routing. Type 1 opens an
        // order, 2 switches tab (sec_prop "1" gives tea, anything else gives cake), 3 opens a
        // message, and 5 opens a web page with sec_prop as the link. Any other value does nothing.
        int type = getIntent().getIntExtra("type",0);
        if(type!=0){
            String type_id = getIntent().getStringExtra("sec_prop");
            switch (type){
                case 1:
                    startActivity(new Intent(MainActivity.this,OrderDetailActivity.class).putExtra("oid",type_id));
                    break;
                case 2:
                    // These events are handled in receiveEvent, which performs the tab click 300
                    // ms later.
                    if(type_id.equals("1")){
                        // switch to the tea tab
                        EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.GOTO_SHOP));
                    }else {
                        // switch to the birthday cake tab
                        EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.GOTO_CAKE));
                    }
                    break;
                case 3:
                    startActivity(new Intent(MainActivity.this,MessageDetailActivity.class)
                            .putExtra("msgid",type_id));
                    break;
                case 5:
                    String titled = getIntent().getStringExtra("title");
                    startActivity(new Intent(this, MyWebActivity.class)
                            .putExtra("title", titled)
                            .putExtra("linkurl", type_id));
                    break;

            }

        }

        // Fetches the tip title and content that the update dialog later shows.
        postOptionNew.execute(MainActivity.this);

        HomeFragmentNew homeFragment = new HomeFragmentNew();
        teaFragment = new TeaFragment();
        CakeNewFragment cakeNewFragment = new CakeNewFragment();
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
        MineFragment mineFragment = new MineFragment();
        fragments = new Fragment[]{homeFragment, teaFragment, cakeNewFragment, shoppingCartFragment, mineFragment};
        // After recreation, the fragment manager already holds fragments tagged "tab0" to "tab4".
        // Swapping those in keeps replaceFragment from adding a second copy of each tab.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        // Re-reads the field from the array so it points at the restored instance rather than the
        // freshly built one that was discarded.
        teaFragment = (TeaFragment) fragments[1];

        // Guests start on the cake tab through onClick: index 2 differs from prePos 0, so the
        // icons update and fragment 2 is shown. Logged-in users start on home.
        if(TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))){
            onClick(home_birth_ll);

        }else {
            replaceFragment(0);

        }
        // If the agreement is not yet accepted, the dialog's start() requests permissions under
        // code 100, and location then begins from onRequestPermissionsResult. If it was accepted
        // earlier, location starts at once.
        if (!BaseApplication.BasePreferences.readAgreeXieYi()) {
            new XieYiTipDialog(MainActivity.this){
                @Override
                public void start() {
                    PermissionGen.with(MainActivity.this)
                            .addRequestCode(100)
                            .permissions(
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request();
                }
            }.show();
        } else {
            startLocation();
        }
        // 记录补丁加载结果
        TinkerPatch.with().setPatchResultCallback(new ResultCallBack() {
            @Override
            public void onPatchResult(PatchResult result) {
                Log.i(TAG, "onPatchResult callback here" + result.toString());
            }
        });
        // The listeners are attached after the initial onClick call above. That call is made
        // directly, so it does not depend on them.
        bottom_home_ll.setOnClickListener(this);
        home_tea_ll.setOnClickListener(this);
        home_birth_ll.setOnClickListener(this);
        home_car_ll.setOnClickListener(this);
        home_mine_ll.setOnClickListener(this);
        optionPost.execute(this, false);

        // Badge counts are requested only when a user name is saved, because the query is keyed by
        // that name.
        if (!TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
            noPayCountPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
            noPayCountPost.execute(this, false);
        }
        // Binds the saved user name to the push client account. When logged out, this passes an
        // empty string.
        MiPushClient.setUserAccount(this, (String) SPUtils.get(this, "user_name", ""), null);
        // refresh and car go through onClick, so the cart tab still applies its login check. close
        // finishes this activity.
        refreshListener = new RefreshListener() {
            @Override
            public void refresh() {


                onClick(home_tea_ll);


            }

            @Override
            public void close() {
                finish();
            }

            @Override
            public void car() {


                onClick(home_car_ll);


            }

            @Override
            public void changeCity(String code, String city) {
                DemoApplication.getInstance().SpPut("city_code", code);
                DemoApplication.getInstance().SpPut("city", city);
                storeListGet.city = code;
                storeListGet.userlocation = Longitude != null && Latitude != null ? Longitude + "," + Latitude
                        : (String) DemoApplication.getInstance().SpGet("jingweidu", "");
                storeListGet.execute(MainActivity.this, false);
            }
        };
        ownRefreshListener = refreshListener;

    }

    /**
     * Clears the static listener only if it still belongs to this instance. This keeps a newer
     * MainActivity's listener alive when an older one is destroyed later.
     */
    @Override
    protected void onDestroy() {
        if (refreshListener == ownRefreshListener) {
            refreshListener = null;
        }
        super.onDestroy();
    }

    /**
     * Non-static inner class, so every instance is tied to the MainActivity that created it.
     */
    public abstract class RefreshListener {
        public abstract void refresh();

        public abstract void close();

        public abstract void car();

        public abstract void changeCity(String code, String city);
    }






    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(MainActivity.this, requestCode, permissions, grantResults);
        //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
        //这里进行授权被允许的处理
        if (PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid(), getPackageName()) == PermissionChecker.PERMISSION_GRANTED) {// 用户已经同意该权限
            Log.e("dr","是否开启定位权限");
            startLocation();
        }
    }

    /**
     * PermissionGen target for request code 100. It is empty, because location is started from
     * onRequestPermissionsResult instead.
     */
    @PermissionSuccess(requestCode = 100)
    public void start() {

    }

    /**
     * performClick routes through onClick, so login checks and icon updates apply exactly as for a
     * real tap.
     */
    public void clickTea() {
        home_tea_ll.performClick();
    }

    public void clickbirth() {
        home_birth_ll.performClick();
    }

    public void clickCar() {
        home_car_ll.performClick();
    }

    /**
     * Home (0), cart (3) and mine (4) require a saved user name. Without one, they open login and
     * return before replaceFragment, so the current tab stays. Tea and cake are open to guests.
     * Example: while on tab 2, tapping tea sets index 1, which differs from prePos 2, so the icons
     * update, prePos becomes 1, the tea listener refreshes and fragments[1] is shown. Tapping the
     * current tab skips the icon work but still re-runs replaceFragment.
     */
    @Override
    public void onClick(View nClickView) {
        switch (nClickView.getId()) {
            case R.id.bottom_home_ll:
                if(TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))){
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }else {
                    index = 0;
                    if (prePos != index) {
                        bottom_home_iv.setImageResource(R.mipmap.home_sel);
                        home_tea_iv.setImageResource(R.mipmap.tea_no);
                        home_birth_iv.setImageResource(R.mipmap.birth_no);
                        home_car_iv.setImageResource(R.mipmap.car_no);
                        home_mine_iv.setImageResource(R.mipmap.mine_no);


                        bottom_home_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color_theme));
                        home_tea_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        home_birth_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        home_car_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        home_mine_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        prePos = index;
                    }
                }

                break;
            case R.id.home_tea_ll:
                index = 1;
                if (prePos != index) {
                    bottom_home_iv.setImageResource(R.mipmap.home_no);
                    home_tea_iv.setImageResource(R.mipmap.tea_sel);
                    home_birth_iv.setImageResource(R.mipmap.birth_no);
                    home_car_iv.setImageResource(R.mipmap.car_no);
                    home_mine_iv.setImageResource(R.mipmap.mine_no);


                    bottom_home_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                    home_tea_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color_theme));
                    home_birth_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                    home_car_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                    home_mine_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                    prePos = index;
                    // The tea fragment is refreshed only when switching into that tab, not on a
                    // repeat tap.
                    if (TeaFragment.setAddressListener != null) {
                        TeaFragment.setAddressListener.refresh();
                    }
                }
                break;
            case R.id.home_birth_ll:
                index = 2;
                if (prePos != index) {
                    bottom_home_iv.setImageResource(R.mipmap.home_no);
                    home_tea_iv.setImageResource(R.mipmap.tea_no);
                    home_birth_iv.setImageResource(R.mipmap.birth_sel);
                    home_car_iv.setImageResource(R.mipmap.car_no);
                    home_mine_iv.setImageResource(R.mipmap.mine_no);


                    bottom_home_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                    home_tea_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                    home_birth_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color_theme));
                    home_car_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                    home_mine_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                    prePos = index;
                }
                break;
            case R.id.home_car_ll:
                if(TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))){
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }else {
                    index = 3;
                    if (prePos != index) {
                        bottom_home_iv.setImageResource(R.mipmap.home_no);
                        home_tea_iv.setImageResource(R.mipmap.tea_no);
                        home_birth_iv.setImageResource(R.mipmap.birth_no);
                        home_car_iv.setImageResource(R.mipmap.car_sel);
                        home_mine_iv.setImageResource(R.mipmap.mine_no);


                        bottom_home_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        home_tea_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        home_birth_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        home_car_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color_theme));
                        home_mine_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        prePos = index;
                    }
                }
                break;
            case R.id.home_mine_ll:
                if(TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))){
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    return;
                }else {
                    index = 4;
                    if (prePos != index) {
                        bottom_home_iv.setImageResource(R.mipmap.home_no);
                        home_tea_iv.setImageResource(R.mipmap.tea_no);
                        home_birth_iv.setImageResource(R.mipmap.birth_no);
                        home_car_iv.setImageResource(R.mipmap.car_no);
                        home_mine_iv.setImageResource(R.mipmap.mine_sel);


                        bottom_home_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        home_tea_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        home_birth_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        home_car_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black_3333));
                        home_mine_tv.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color_theme));
                        prePos = index;

                        // The user-name refresh event is sent only on an actual switch into the
                        // mine tab.
                        EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.UPDATE_USERNAME));
                    }
                }
                break;
        }
        // prePos equals index after any switch, and it keeps the old tab when a login redirect
        // returned early.
        replaceFragment(prePos);
    }

    /**
     * Stores the option bean with insertOrReplace, so a row with the same key is overwritten. It
     * then broadcasts a cart-notice refresh and compares the server build number with the
     * installed one.
     */
    OptionPost optionPost = new OptionPost(new AsyCallBack<MyOptionEntity>() {
        @Override
        public void onSuccess(String toast, int type, MyOptionEntity myOptionEntity) throws Exception {
            DemoApplication.getInstance().getDaoSession().getMyOptionBeanDao().insertOrReplace(myOptionEntity.myOptionBean);
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_CAR_NOTICE));
            int verCode = 0;
            try {
                // If the package lookup fails, verCode stays 0, so any positive server build
                // number will offer an update.
                verCode = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Example: a buildnumber of 12 against an installed versionCode of 10 builds the
            // dialog. Equal or lower values build nothing.
            if (myOptionEntity.buildnumber > verCode ) {
                new UpdateDialog(MainActivity.this, title, content, myOptionEntity.androidRequestupdate) {
                    @Override
                    protected void onConfirm() {
                        // If the given market app is installed, its details page for this package
                        // opens. Otherwise the fixed web page opens in whatever app handles
                        // ACTION_VIEW.
                        if (isAvilible(getApplicationContext(), "com.tencent.android.qqdownloader")) {
                            launchAppDetail(getApplicationContext(), "com.weldazo.www", "com.tencent.android.qqdownloader");
                        } else {//跳转到应用宝下载
                            Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.weldazo.www");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                };
            }

        }
    });

    /**
     * pos must be 0 to 4. Missing fragments are added with their tag, then all are hidden and one
     * is shown, so exactly one tab is visible after each commit. commitAllowingStateLoss does not
     * throw when this runs after state is saved, for example from delayed clicks, but such a
     * change may not survive restoration.
     */
    private void replaceFragment(int pos) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (!fragments[i].isAdded()) {
                fragmentTransaction.add(R.id.home_container_fl, fragments[i], "tab" + i);
            }
            fragmentTransaction.hide(fragments[i]);
        }
        fragmentTransaction.show(fragments[pos]);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * A count of 0 hides its badge, and the text is set either way. The cart count is also saved
     * as a string under "car_red_count" and forwarded with the whole bean in an event.
     */
    NoPayCountPost noPayCountPost = new NoPayCountPost(new AsyCallBack<NoPayCountBean>() {
        @Override
        public void onSuccess(String toast, int type, NoPayCountBean noPayCountBean) throws Exception {
            home_mine_red_tv.setVisibility(noPayCountBean.nopayment == 0 ? View.GONE : View.VISIBLE);
            home_car_red_tv.setVisibility(noPayCountBean.all_cartscount ==0 ? View.GONE : View.VISIBLE);
            home_mine_red_tv.setText(noPayCountBean.nopayment + "");
            home_car_red_tv.setText(noPayCountBean.all_cartscount + "");
            DemoApplication.getInstance().SpPut("car_red_count", noPayCountBean.all_cartscount + "");
            EventBusUtil.sendEvent(new Event<>(EventbusCaseCode.EventCode.REFRESH_CAR_HEAD_RED, noPayCountBean));

        }
    });

    /**
     * Badge events update or refetch counts. Navigation events click a tab through the handler
     * after 300 ms.
     */
    @Override
    protected void receiveEvent(Event event) {
        if (event.getCode() == EventbusCaseCode.EventCode.ORDER_RED_COUNT) {
            // The event's data must be an Integer, or this cast fails. Counts of zero or less hide
            // the badge.
            int count = (int) event.getData();
            home_mine_red_tv.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            home_mine_red_tv.setText(count + "");
        } else if (EventbusCaseCode.EventCode.REFRESH_CAR_RED == event.getCode()) {

            if (!TextUtils.isEmpty((String) DemoApplication.getInstance().SpGet("user_name", ""))) {
                noPayCountPost.username = (String) DemoApplication.getInstance().SpGet("user_name", "");
                noPayCountPost.execute(this, false);
            } else {

                // When logged out, only the cart badge text is reset to "0", and its visibility is
                // left as it was.
                home_car_red_tv.setText("0");
            }


        } else if (EventbusCaseCode.EventCode.GOTO_SHOP == event.getCode()) {
            // The null check guards the bound view. The click itself runs 300 ms later on the
            // application handler.
            if (home_tea_ll != null) {
                DemoApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickTea();
                    }
                }, 300);
            }

        } else if (EventbusCaseCode.EventCode.GOTO_CAKE == event.getCode()) {
            if (home_birth_ll != null) {
                DemoApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickbirth();
                    }
                }, 300);
            }

        }else if (EventbusCaseCode.EventCode.GOTO_CAR == event.getCode()) {
            if (home_car_ll != null) {
                DemoApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickCar();
                    }
                }, 300);
            }

        }else if (EventbusCaseCode.EventCode.AGAIN_CAR == event.getCode()) {
            // AGAIN_CAR is handled exactly like GOTO_CAR.
            if (home_car_ll != null) {
                DemoApplication.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickCar();
                    }
                }, 300);
            }

        }
    }

    /**
     * 应用市场启动自己
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        // An empty appPkg returns without doing anything. A non-empty marketPkg limits the intent
        // to that market, while an empty one lets the system choose. FLAG_ACTIVITY_NEW_TASK is
        // required because callers pass an application context. Any failure, such as no matching
        // activity, is caught and printed.
        try {
            if (TextUtils.isEmpty(appPkg))
                return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Copies every installed package name into a list and checks membership. A null package
        // list yields false. Example: with only "a.b" and "c.d" installed, asking for "c.d"
        // returns true.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    StoreListGet storeListGet = new StoreListGet(new AsyCallBack<List<AddressBean>>() {
        @Override
        public void onSuccess(String toast, int type, List<AddressBean> t) throws Exception {
            // No stores in the city opens a dialog whose action leads to the city chooser.
            if (t.size() == 0) {
                CityTipDialog cityTipDialog = new CityTipDialog(MainActivity.this) {
                    @Override
                    public void changecity() {
                        startActivity(new Intent(getContext(), ChooseCityActivity.class));
                    }
                };
                cityTipDialog.show();
            } else {
                // The first entry is taken as the selected store, and its id, distance, name and
                // location are saved to preferences.
                AddressBean addressBean = t.get(0);
                DemoApplication.getInstance().SpPut("shop_id_order", addressBean.getShopid());
                DemoApplication.getInstance().SpPut("distance", addressBean.distance);
                DemoApplication.getInstance().SpPut("shopname", addressBean.shopname);
                DemoApplication.getInstance().SpPut("shopname_last", addressBean.shopname);
                DemoApplication.getInstance().SpPut("jingweidu_last", addressBean.location);

                // The address row key is 0 when "user_post_status" is true and 1 otherwise.
                // insertOrReplace overwrites that row, so each key holds exactly one address.
                if ((Boolean) DemoApplication.getInstance().SpGet("user_post_status", false)) {
                    AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                    addressBean.id = 0L;
                    addressBeanDao.insertOrReplace(addressBean);
                } else {
                    AddressBeanDao addressBeanDao = DemoApplication.getInstance().getDaoSession().getAddressBeanDao();
                    addressBean.id = 1L;
                    addressBeanDao.insertOrReplace(addressBean);
                }
                // The static listeners are called only when those fragments have set them.
                if (CakeNewFragment.refreshListener != null) {
                    CakeNewFragment.refreshListener.refresh();
                }

                if (TeaFragment.setAddressListener != null) {
                    TeaFragment.setAddressListener.refresh();
                }

            }
        }

        // Failures are ignored, so previously saved store data stays as it was.
        @Override
        public void onFail(String toast, int type) throws Exception {

        }
    });
    /**
     * Both stay null until a location fix arrives in this instance. changeCity checks both before
     * using them.
     */
    private Double Longitude;
    private Double Latitude;
    /**
     * Locates only while no store id is saved. Once "shop_id_order" is set, later calls skip
     * location and just refresh the cake fragment.
     */
    private void startLocation() {
        if (DemoApplication.getInstance().SpGet("shop_id_order", "").equals("")) {
            GDLocationUtil.init(MainActivity.this);
            GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(AMapLocation location) {
                    DemoApplication.getInstance().SpPut("city_code", location.getCityCode());
                    DemoApplication.getInstance().SpPut("city", location.getCity());
                    Longitude = location.getLongitude();
                    Latitude = location.getLatitude();
                    // Saved as "longitude,latitude". Example: 120.5 and 30.2 become "120.5,30.2",
                    // the same format passed to the store query below.
                    DemoApplication.getInstance().SpPut("jingweidu", location.getLongitude()+","+location.getLatitude());
                    Log.e("GDLocationUtil", "Longitude+" + String.valueOf(Longitude));
                    Log.e("GDLocationUtil", "Latitude+" + String.valueOf(Latitude));
                    Log.e("GDLocationUtil", "getCityCode+" + location.getCityCode());
                    storeListGet.city = location.getCityCode();
                    storeListGet.userlocation = location.getLongitude() + "," + location.getLatitude();
                    storeListGet.execute(MainActivity.this, false);

                }
            });
        } else {
            if (CakeNewFragment.refreshListener != null) {
                CakeNewFragment.refreshListener.refresh();
            }
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * The first press shows a toast and arms a 2000 ms window, and a second press inside it
     * finishes the activity. Example: presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5
     * s just show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (isExit) {
            finish();
        } else {
            isExit = true;
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            timer = new Timer();
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    // Cancelling ends this timer's thread after its single run. A new Timer is
                    // created on the next first press.
                    timer.cancel();
                    isExit = false;//取消退出
                }
            };
            timer.schedule(timerTask, 2000);
        }
    }


}
