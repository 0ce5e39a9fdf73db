/*
 * Drives the store screens under Robolectric with a device placed in Shanghai before every test.
 * The ShopServer rule answers each endpoint with the reply set by shop.ok and records every
 * request. The tests check the city, location and store type the store list asks for, and how rows
 * and the detail page render, including navigation and photos. They also cover the order button's
 * return to the main screen's second tab, and what start-up stores when a store is in range or
 * shows when none is. Replies are always set before the action that sends the request, and
 * shop.settle comes before any assertion that reads what was asked or shown.
 */
package com.weldazo.www.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.AllStoreActivity;
import com.weldazo.www.activity.ChooseCityActivity;
import com.weldazo.www.activity.LookStoreDetailActivity;
import com.weldazo.www.activity.ShowPictureActivity;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.dialog.CityTipDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stores near the device, a store's page, and the nearest store on start. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * A new server per test; last and fields read back the most recent request to an endpoint and
     * its posted fields.
     */
    @Rule
    public ShopServer shop = new ShopServer();

    /**
     * Two stores, 850 m and 3400 m away, with location written longitude first. The expected rows
     * show 850 as 850m and 3400 as 3km, and only the first row carries the nearest label.
     */
    private static final String STORES = "[{\"shopid\":\"11\",\"shopname\":\"人民广场店\",\"address\":\"南京东路1号\","
            + "\"distance\":\"850\",\"location\":\"121.47,31.23\",\"opentime\":\"08:00-22:00\"},"
            + "{\"shopid\":\"12\",\"shopname\":\"静安寺店\",\"address\":\"南京西路9号\",\"distance\":\"3400\","
            + "\"location\":\"121.44,31.22\",\"opentime\":\"09:00-21:00\"}]";

    @Before
    public void deviceInShanghai() {
        // Latitude 31.23 and longitude 121.47 come back in requests as userlocation
        // "121.47,31.23", longitude first, and 021 is the city code sent.
        Screens.locate(31.23, 121.47, "上海市", "021");
        // The agreement flag is set before any activity is built.
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
    }

    @Test
    public void storesNearbyAndAStoresPageWithHoursPhotosAndMarker() {
        shop.ok("api/storelist.php", STORES);
        // An empty flag and type 0; the type reaches the request as storetype 0.
        AllStoreActivity all = Robolectric.buildActivity(AllStoreActivity.class,
                new Intent().putExtra("flag", "").putExtra("type", "0")).setup().get();
        shop.settle();
        Map<String, String> asked = ShopServer.fields(shop.last("api/storelist.php"));
        assertEquals("021", asked.get("city"));
        assertEquals("121.47,31.23", asked.get("userlocation"));
        assertEquals("0", asked.get("storetype"));
        RecyclerView rows = all.findViewById(R.id.recyclerview);
        // Each expected string joins a row's visible texts with " | ".
        assertEquals("人民广场店 | 离我最近 | 850m | 南京东路1号 | 08:00-22:00 | 查看详情", Screens.shown(rows.getChildAt(0)));
        assertEquals("静安寺店 | 3km | 南京西路9号 | 09:00-21:00 | 查看详情", Screens.shown(rows.getChildAt(1)));

        shop.ok("api/shopinfo.php", "{\"id\":\"12\",\"shopname\":\"静安寺店\",\"address\":\"南京西路9号\","
                + "\"opentime\":\"09:00-21:00\",\"location\":[121.44,31.22],\"picurls\":[\"http://img/a.jpg\",\"http://img/b.jpg\"]}");
        // The detail link of the second row opens the detail page and requests shopid 12.
        rows.getChildAt(1).findViewById(R.id.tv_look_detail).performClick();
        LookStoreDetailActivity detail = Screens.open(all, LookStoreDetailActivity.class);
        shop.settle();
        assertEquals("12", ShopServer.fields(shop.last("api/shopinfo.php")).get("shopid"));
        assertTrue(Screens.shown(detail).contains("静安寺店 | 南京西路9号 | 09:00-21:00"));

        // The map draws nothing: the store's position shows in the navigation link.
        detail.findViewById(R.id.ll_daohang).performClick();
        // With no navigation app installed, the tap only shows a toast and starts nothing.
        assertEquals("请先安装百度地图客户端", ShadowToast.getTextOfLatestToast());
        // Once this package is installed, the next tap starts an intent aimed at it.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(detail.getPackageManager()).installPackage(amap);
        detail.findViewById(R.id.ll_daohang).performClick();
        Intent navigate = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        // The link takes its coordinates from the shopinfo location array, read longitude then
        // latitude: [121.44,31.22] gives lat=31.22 and lon=121.44.
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("androidamap://navi?sourceApplication=amap&lat=31.22&lon=121.44"));

        RecyclerView photos = detail.findViewById(R.id.recyclerview_image);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second of the two photos opens the viewer on page index 1.
        photos.getChildAt(1).performClick();
        ShowPictureActivity pictures = Screens.open(detail, ShowPictureActivity.class);
        ViewPager pager = pictures.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void storesOrderButtonOpensTheDrinksTab() {
        // A logged-in user with the guide flag set and shop 11 already stored as the order shop.
        Screens.login("13800001234");
        BaseApplication.BasePreferences.saveAGuide(true);
        DemoApplication.getInstance().SpPut("shop_id_order", "11");
        shop.ok("api/storelist.php", STORES);
        shop.ok("api/shopinfo.php", "{\"id\":\"11\",\"shopname\":\"人民广场店\",\"address\":\"南京东路1号\","
                + "\"opentime\":\"08:00-22:00\",\"location\":[121.47,31.23],\"picurls\":[]}");
        // The shopinfo reply is set in advance for the detail page opened later in the test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        main.findViewById(R.id.tv_all_store).performClick();
        AllStoreActivity all = Screens.open(main, AllStoreActivity.class);
        shop.settle();
        ((RecyclerView) all.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.tv_look_detail).performClick();
        LookStoreDetailActivity detail = Screens.open(all, LookStoreDetailActivity.class);
        shop.settle();

        // Ordering from the detail page finishes both the detail and list screens but keeps main,
        // which switches to index 1: fragment 1 shown and fragment 0 hidden.
        detail.findViewById(R.id.tv_go_eat).performClick();
        shop.settle();
        assertTrue(detail.isFinishing());
        assertTrue(all.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals(1, main.index);
        assertFalse(main.getSupportFragmentManager().getFragments().get(1).isHidden());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    @Test
    public void startWithoutStoreTakesTheNearestOne() {
        shop.ok("api/storelist.php", STORES);
        // No order shop is stored, so start-up picks a store from the list reply.
        Robolectric.buildActivity(MainActivity.class).setup();
        shop.settle();
        Map<String, String> asked = ShopServer.fields(shop.last("api/storelist.php"));
        assertEquals("021", asked.get("city"));
        assertEquals("121.47,31.23", asked.get("userlocation"));
        DemoApplication app = DemoApplication.getInstance();
        // The first store of the reply (850 m) is stored with its name and distance, beside the
        // city and location it was looked up with.
        assertEquals("11", app.SpGet("shop_id_order", ""));
        assertEquals("人民广场店", app.SpGet("shopname", ""));
        assertEquals("850", app.SpGet("distance", ""));
        assertEquals("021", app.SpGet("city_code", ""));
        assertEquals("上海市", app.SpGet("city", ""));
        assertEquals("121.47,31.23", app.SpGet("jingweidu", ""));
        // The address row with key 1 gets the chosen shop id as well.
        AddressBean pickup = app.getDaoSession().getAddressBeanDao().load(1L);
        assertEquals("11", pickup.shopid);
    }

    @Test
    public void startWithNoStoreInRangeLeadsToChooseCity() {
        // An empty list means no store in range: the city tip dialog shows and no order shop is
        // stored.
        shop.ok("api/storelist.php", "[]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof CityTipDialog && tip.isShowing());
        assertEquals("", DemoApplication.getInstance().SpGet("shop_id_order", ""));
        // Changing city starts the city chooser from main and dismisses the tip.
        tip.findViewById(R.id.tv_change_city).performClick();
        Screens.started(main, ChooseCityActivity.class);
        assertFalse(tip.isShowing());
    }
}
