/*
 * Robolectric tests for the drinks tab of MainActivity, driven by a ShopServer rule that answers
 * each API path with canned JSON. The @Before method places and logs in the device and stubs the
 * options, store list and menu. Each test then clicks views and calls settle() so answers arrive
 * and the UI lays out. It asserts on the fields of the last request to a path, the texts shown,
 * started intents, SharedPreferences and the address DAO. A later shop.ok for a path replaces the
 * earlier answer, so tests re-stub a path before the action that should fetch the new body.
 */
package com.weldazo.www.drinks;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.standin.AndroidGeocoder;
import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.AllStoreActivity;
import com.weldazo.www.activity.CakeDetailActivity;
import com.weldazo.www.activity.CouponBuyActivity;
import com.weldazo.www.activity.LittleTeaActivity;
import com.weldazo.www.activity.ShopActivity;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.fragments.TeaFragment;
import com.weldazo.www.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import static com.weldazo.www.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drinks menu jobs, each from MainActivity's drinks tab with the device in
 * Hangzhou (30.0 N, 120.0 E), then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DrinksTest {
    /**
     * JUnit builds a new test instance per method, so each test starts with a fresh rule; ok(path,
     * body) sets an answer and returns the rule for chaining, last(path) gives the newest request
     * and requests(path) all of them.
     */
    @Rule
    public ShopServer shop = new ShopServer();

    /** 0.02 degrees north of the device: 2226 m. */
    private static final String FAR_STORE = "{\"shopid\":\"S1\",\"shopname\":\"湖滨店\",\"address\":\"湖滨路1号\","
            + "\"location\":\"120.0,30.02\",\"distance\":\"2226\",\"opentime\":\"9:00-21:00\",\"candelivery\":true}";
    /** 0.005 degrees north of the device: 557 m. */
    private static final String NEAR_STORE = "{\"shopid\":\"S2\",\"shopname\":\"西溪店\",\"address\":\"西溪路2号\","
            + "\"location\":\"120.0,30.005\",\"distance\":\"557\",\"opentime\":\"8:00-22:00\",\"candelivery\":true}";
    /**
     * A saved delivery address whose streetpos is longitude first; the delivery test expects
     * "120.0,30.004" to be sent back as userlocation and the row to show street then address,
     * "武林小区3幢101".
     */
    private static final String ADDRESS = "{\"aid\":\"A1\",\"receipt_name\":\"张三\",\"phone\":\"13800000000\","
            + "\"address\":\"3幢101\",\"streetstr\":\"武林小区\",\"streetpos\":\"120.0,30.004\",\"city\":\"0571\",\"flag\":\"家\"}";
    /**
     * Sizes map to mforprice, marketprice and salesprice in order, as the tests expect: the
     * default size shows ¥12.0, the second size with 榛子糖浆 (+3) and 燕麦奶 (+4.5) gives 15 + 3 + 4.5 =
     * 22.5, and the third size, whose price field soldout names, is refused.
     */
    private static final String MILK_TEA = "{\"id\":\"9\",\"title\":\"珍珠奶茶\",\"print_title\":\"珍奶\",\"sizestr\":\"中杯,大杯,超大杯\","
            + "\"mforprice\":12,\"marketprice\":15,\"salesprice\":18,\"can\":\"1,1,1\",\"ren\":\"1,1,1\",\"cmSizes\":\"0,0,0\","
            + "\"hidden\":\"\",\"soldout\":\"salesprice\",\"candelivery\":true,\"is_favorites\":false,\"showcheap\":\"买一赠一\","
            + "\"temperature\":[{\"title\":\"热\",\"goods\":\"101\",\"price\":0},{\"title\":\"冰\",\"goods\":\"102\",\"price\":0}],"
            + "\"sugar\":[{\"title\":\"正常糖\",\"goods\":\"201\",\"price\":0},{\"title\":\"榛子糖浆\",\"goods\":\"202\",\"price\":3}],"
            + "\"milk\":[{\"title\":\"牛奶\",\"goods\":\"301\",\"price\":0},{\"title\":\"燕麦奶\",\"goods\":\"302\",\"price\":4.5}]}";

    /**
     * Runs before every test, so every test starts from this located, logged-in state with
     * pickup-store answers in place.
     */
    @Before
    public void deviceInHangzhou() {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before any activity exists, because each test builds MainActivity only after this
        // method returns.
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        // Granted on the shadow application, so permission checks made by the screens find them
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Latitude comes before longitude here; the city code "0571" is what the delivery store
        // query is expected to send as city.
        Screens.locate(30.0, 120.0, "杭州市", "0571");
        // The first place sits at the device, the second at the address's streetpos; ShopActivity
        // lists both as nearby places after the saved addresses.
        shadowOf(AndroidGeocoder.get(app)).setFromLocation(Arrays.asList(place("西湖文化广场", 30.0, 120.0),
                place("武林小区", 30.004, 120.0)));
        // The phone number doubles as the username the favourite request must carry.
        Screens.login("13800000000");
        // allowpost true lets the delivery toggle open ShopActivity; the no-delivery test replaces
        // this answer with false.
        shop.ok("api/options.php", "{\"allowpost\":true,\"blockposttip\":\"\",\"integral\":0}");
        // The far store comes first, and the menu takes the first store even though it is farther:
        // 2226 m shows as "距离您2.226千米" and the menu is asked for with shopid S1.
        shop.ok("api/storelist.php", "[" + FAR_STORE + "," + NEAR_STORE + "]");
        // Default menu with one category and one good, so tests that don't re-stub still get a
        // list to lay out.
        shop.ok("api/goods.php", menu(false, category("奶茶", good(1, "珍珠奶茶", "12"))));
    }

    // ---- jobs ----

    @Test
    public void browseDrinksByCategory() throws Exception {
        // A closed store with a tip, one banner pointing at gid 9 and two categories of six goods
        // each: ids 1 to 6 and 7 to 12, priced 11 to 16.
        shop.ok("api/goods.php", "{\"storeclose\":true,\"tiptext\":\"门店休息中，9:00开门\",\"pics\":[{\"title\":\"新品\","
                + "\"imgurl\":\"\",\"linktype\":2,\"gid\":9,\"gtype\":1}],\"goods\":["
                + category("奶茶", goods(1, 6, "奶茶")) + "," + category("果茶", goods(7, 12, "果茶")) + "]}");
        MainActivity main = openDrinksTab();
        View tea = teaView(main);

        assertEquals("湖滨店", text(tea, R.id.tv_location));
        assertEquals("距离您2.226千米", text(tea, R.id.tv_distance_km));
        Map<String, String> sent = ShopServer.fields(shop.last("api/goods.php"));
        assertEquals("S1", sent.get("shopid"));
        // goodstype "1" is the pickup menu; the delivery tests expect "2".
        assertEquals("1", sent.get("goodstype"));
        String menu = Screens.shown(tea);
        // Screens.shown joins the visible texts with " | ", so a category bar and a goods row each
        // read as one joined run.
        assertTrue(menu, menu.contains("奶茶 | 果茶"));
        assertTrue(menu, menu.contains("奶茶1 | ¥11"));
        // With storeclose true the tip text appears in a dialog rather than on the tab itself.
        assertTrue(Screens.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("门店休息中，9:00开门"));
        // The banner's ViewPager is the first child of the tea_banner container; page 0 carries
        // the pic whose gid, 9, must reach LittleTeaActivity.
        ViewPager banner = (ViewPager) ((ViewGroup) tea.findViewById(R.id.tea_banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals(9, Screens.started(main, LittleTeaActivity.class).getIntExtra("gid", 0));

        // Tapping the second category scrolls the goods list to its first row: the first category
        // has six rows, so that is position 6.
        itemAt(tea, R.id.recyclerview_category, 1).performClick();
        settle();
        assertEquals(6, ((LinearLayoutManager) ((RecyclerView) tea.findViewById(R.id.recyclerview_teams)).getLayoutManager())
                .findFirstVisibleItemPosition());

        // A new answer before the pull, so the refresh must fetch the menu again to show the new
        // 杨梅冰 row.
        shop.ok("api/goods.php", menu(false, category("奶茶", goods(1, 6, "奶茶")), category("新品", good(20, "杨梅冰", "16"))));
        pullToRefresh(tea);
        assertTrue(Screens.shown(tea).contains("杨梅冰 | ¥16"));
    }

    @Test
    public void switchToDeliveryAndChooseAnAddress() throws Exception {
        // The answer behind the "我的收货地址" section of ShopActivity.
        shop.ok("api/addresslist.php", "[" + ADDRESS + "]");
        MainActivity main = openDrinksTab();
        View tea = teaView(main);

        // With delivery allowed, the toggle starts ShopActivity with isPost true instead of
        // switching in place.
        tea.findViewById(R.id.isGoStoreView).performClick();
        Intent intent = Screens.started(main, ShopActivity.class);
        assertTrue(intent.getBooleanExtra("isPost", false));
        // Robolectric only records started intents, so the screen is built here from the recorded
        // intent.
        ShopActivity shopScreen = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        settle();
        String shown = Screens.shown(shopScreen);
        // The tail reads: the current place, the saved-address header, the address row's name,
        // phone, flag and street plus address, then the two geocoded places.
        assertTrue(shown, shown.endsWith("西湖文化广场 | 我的收货地址 | 张三 | 13800000000 | 家 | 武林小区3幢101 | 西湖文化广场 | 武林小区"));

        // Only the near store comes back for the address, so choosing it must move the user from
        // S1 to S2.
        shop.ok("api/storelist.php", "[" + NEAR_STORE + "]");
        View address = ((RecyclerView) shopScreen.findViewById(R.id.head_address_rv)).findViewHolderForAdapterPosition(0).itemView;
        address.performClick();
        // The store changes, so a confirm dialog appears before anything is saved.
        confirm("服务门店变更，请重新确认商品");
        settle();

        Map<String, String> asked = ShopServer.fields(shop.last("api/storelist.php"));
        // storetype "0" is the delivery query; picking a menu store sends "1".
        assertEquals("0", asked.get("storetype"));
        assertEquals("0571", asked.get("city"));
        assertEquals("120.0,30.004", asked.get("userlocation"));
        // Delivery mode, the chosen store and the address row's shopid are all kept, and
        // ShopActivity finishes.
        assertEquals(true, sp("user_post_status", false));
        assertEquals("S2", sp("shop_id_order", ""));
        assertEquals("S2", DemoApplication.getInstance().getDaoSession().getAddressBeanDao().load(0L).shopid);
        assertTrue(shopScreen.isFinishing());
        assertEquals("西溪店", text(tea, R.id.tv_location));
        Map<String, String> menu = ShopServer.fields(shop.last("api/goods.php"));
        // The menu reloads for the new store in delivery mode, and a later pull keeps goodstype
        // "2".
        assertEquals("2", menu.get("goodstype"));
        assertEquals("S2", menu.get("shopid"));
        pullToRefresh(tea);
        assertEquals("2", ShopServer.fields(shop.last("api/goods.php")).get("goodstype"));
    }

    @Test
    public void nearbyPlacesComePageByPage() {
        // Twelve places 0.001 degrees apart, more than the ten the list shows before it is
        // scrolled.
        Address[] places = new Address[12];
        for (int i = 0; i < places.length; i++) {
            places[i] = place("小区" + (i + 1), 30.0 + 0.001 * i, 120.0);
        }
        shadowOf(AndroidGeocoder.get(RuntimeEnvironment.getApplication())).setFromLocation(Arrays.asList(places));
        MainActivity main = openDrinksTab();
        teaView(main).findViewById(R.id.isGoStoreView).performClick();
        ShopActivity shopScreen = Screens.open(main, ShopActivity.class);
        settle();
        RecyclerView near = shopScreen.findViewById(R.id.address_near_rv);
        // Scrolling to the end makes the list load the next page; the assertion needs all twelve
        // places plus the header row.
        near.scrollToPosition(near.getAdapter().getItemCount() - 1);   // the header, then the first 10
        settle();
        near.scrollToPosition(near.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(1 + 12, near.getAdapter().getItemCount());
        // Position 0 is the header, so position 12 holds the twelfth place.
        assertEquals("小区12", text(near.findViewHolderForAdapterPosition(12).itemView, R.id.item_near_address_tv));
    }

    @Test
    public void pickTheMenusStore() {
        MainActivity main = openDrinksTab();
        View tea = teaView(main);

        // The store picker asks for the store list with storetype "1".
        tea.findViewById(R.id.ll_select_address).performClick();
        AllStoreActivity stores = Screens.open(main, AllStoreActivity.class);
        settle();
        assertEquals("1", ShopServer.fields(shop.last("api/storelist.php")).get("storetype"));
        String shown = Screens.shown(stores);
        // The far store's 2226 m shows in the list text as "2km".
        assertTrue(shown, shown.contains("2km"));
        assertTrue(shown, shown.contains("西溪店"));

        // Row 1 is the near store, second in the answer's order; picking it finishes the picker
        // and updates the drinks tab.
        itemAt(stores.getWindow().getDecorView(), R.id.recyclerview, 1).performClick();
        settle();
        assertTrue(stores.isFinishing());
        assertEquals("S2", sp("shop_id_order", ""));
        assertEquals("西溪店", text(tea, R.id.tv_location));
        // On this path 557 shows as "557.0米", while the location path in the distance test shows
        // 800 as "800米".
        assertEquals("距离您557.0米", text(tea, R.id.tv_distance_km));
        assertEquals("S2", ShopServer.fields(shop.last("api/goods.php")).get("shopid"));
    }

    @Test
    public void quickAddAndRemoveFromTheList() {
        // Good 2 has options, so its add button opens the detail screen; goods 3 and 4 are already
        // in the cart as ids 77 and 78 with counts 2 and 1.
        shop.ok("api/goods.php", menu(false, category("奶茶",
                good(1, "珍珠奶茶", "12", "", true, false, 0, 0),
                good(2, "芋圆奶茶", "15", "", true, true, 0, 0),
                good(3, "红豆奶茶", "14", "", true, false, 77, 2),
                good(4, "布丁奶茶", "14", "", true, false, 78, 1))));
        // Cart answers are set up front; delcart's status "1" reports success.
        shop.ok("api/addcart.php", "{}").ok("api/cartnum.php", "{}").ok("api/delcart.php", "{\"status\":\"1\"}");
        MainActivity main = openDrinksTab();
        View tea = teaView(main);

        // Set before the add, because the add refreshes the cart badge and the menu: the badge
        // must read 4 and good 1 must come back with count 1.
        shop.ok("api/nopayment.php", "{\"nopayment\":0,\"all_cartscount\":4}");
        shop.ok("api/goods.php", menu(false, category("奶茶",
                good(1, "珍珠奶茶", "12", "", true, false, 76, 1),
                good(2, "芋圆奶茶", "15", "", true, true, 0, 0),
                good(3, "红豆奶茶", "14", "", true, false, 77, 2),
                good(4, "布丁奶茶", "14", "", true, false, 78, 1))));
        // A quick add sends one unit of good 1 at its menu price for the current store S1.
        itemAt(tea, R.id.recyclerview_teams, 0).findViewById(R.id.imageview_add_goods).performClick();
        settle();
        Map<String, String> added = ShopServer.fields(shop.last("api/addcart.php"));
        assertEquals("1", added.get("goods"));
        assertEquals("1", added.get("num"));
        assertEquals("4", added.get("size"));
        assertEquals("12", added.get("price"));
        assertEquals("S1", added.get("shopid"));
        assertEquals("1", text(itemAt(tea, R.id.recyclerview_teams, 0), R.id.textview_number));
        assertEquals("4", text(main.getWindow().getDecorView(), R.id.home_car_red_tv));

        // Good 3 has count 2, so minus lowers cart row 77 to 1 through cartnum.php.
        itemAt(tea, R.id.recyclerview_teams, 2).findViewById(R.id.imageview_sub).performClick();
        settle();
        Map<String, String> lowered = ShopServer.fields(shop.last("api/cartnum.php"));
        assertEquals("77", lowered.get("cid"));
        assertEquals("1", lowered.get("num"));

        // Good 4 has count 1, so minus removes cart row 78 through delcart.php instead.
        itemAt(tea, R.id.recyclerview_teams, 3).findViewById(R.id.imageview_sub).performClick();
        settle();
        assertEquals("78", ShopServer.fields(shop.last("api/delcart.php")).get("index"));

        // A good with options opens LittleTeaActivity with its id and sends no cart request; only
        // the first add reached addcart.
        itemAt(tea, R.id.recyclerview_teams, 1).findViewById(R.id.imageview_add_goods).performClick();
        assertEquals(2, Screens.started(main, LittleTeaActivity.class).getIntExtra("gid", 0));
        assertEquals(1, shop.requests("api/addcart.php").size());
    }

    @Test
    public void customiseADrinkAndAddItToTheCart() {
        // hassub true, so tapping the row opens the detail screen.
        shop.ok("api/goods.php", menu(false, category("奶茶", good(9, "珍珠奶茶", "12", "", true, true, 0, 0))));
        shop.ok("api/goodsinfo.php", MILK_TEA).ok("api/addcart.php", "{}");
        MainActivity main = openDrinksTab();
        itemAt(teaView(main), R.id.recyclerview_teams, 0).performClick();
        LittleTeaActivity drink = Screens.open(main, LittleTeaActivity.class);
        settle();
        assertEquals("9", ShopServer.fields(shop.last("api/goodsinfo.php")).get("gid"));
        assertEquals("¥12.0", text(drink, R.id.goodsdetail_price_tv));

        // Each pick moves from the first option to the second; 15 + 3 + 4.5 gives ¥22.5.
        choose(drink, R.id.size_rv, 1);
        choose(drink, R.id.sugar_rv, 1);
        choose(drink, R.id.milk_rv, 1);
        assertEquals("¥22.5", text(drink, R.id.goodsdetail_price_tv));
        // Two taps from the starting count of 1 give 3.
        drink.findViewById(R.id.imageview_add_goods).performClick();
        drink.findViewById(R.id.imageview_add_goods).performClick();
        assertEquals("3", text(drink, R.id.textview_number));
        // The cart request carries the size price 15.0 per unit, the count, and in subgoods the
        // chosen option of each group as goods id and price in temperature, sugar, milk order;
        // then a toast and the screen finishes.
        drink.findViewById(R.id.goodsdetail_add_car_tv).performClick();
        settle();

        Map<String, String> sent = ShopServer.fields(shop.last("api/addcart.php"));
        assertEquals("9", sent.get("goods"));
        assertEquals("6", sent.get("size"));
        assertEquals("3", sent.get("num"));
        assertEquals("15.0", sent.get("price"));
        assertEquals("[{\"goods\":\"101\",\"price\":\"0\"},{\"goods\":\"202\",\"price\":\"3\"},{\"goods\":\"302\",\"price\":\"4\"}]",
                sent.get("subgoods"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(drink.isFinishing());
    }

    @Test
    public void favouriteAndUnfavouriteGoods() {
        shop.ok("api/goodsinfo.php", MILK_TEA).ok("api/favoritesAdd.php", "{\"status\":\"1\"}")
                .ok("api/favoritesDel.php", "{\"status\":\"1\"}");
        // Opened with an empty flag; both this and the banner form below show 收藏口味 because
        // is_favorites is false.
        LittleTeaActivity drink = Robolectric.buildActivity(LittleTeaActivity.class,
                new Intent().putExtra("gid", 9).putExtra("flag", "")).setup().get();
        settle();
        assertEquals("收藏口味", text(drink, R.id.goodsdetail_collect_tv));

        // Adding sends the goods id and the logged-in username; the label turns to 已收藏.
        drink.findViewById(R.id.goodsdetail_collect_tv).performClick();
        settle();
        Map<String, String> added = ShopServer.fields(shop.last("api/favoritesAdd.php"));
        assertEquals("9", added.get("goodsid"));
        assertEquals("13800000000", added.get("username"));
        assertEquals("已收藏", text(drink, R.id.goodsdetail_collect_tv));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // The second tap removes it, with the id under the plural key goodsids.
        drink.findViewById(R.id.goodsdetail_collect_tv).performClick();
        settle();
        assertEquals("9", ShopServer.fields(shop.last("api/favoritesDel.php")).get("goodsids"));
        assertEquals("收藏口味", text(drink, R.id.goodsdetail_collect_tv));

        // A banner opens the drink by its id alone, with no flag.
        drink = Robolectric.buildActivity(LittleTeaActivity.class, new Intent().putExtra("gid", 9)).setup().get();
        settle();
        assertEquals("收藏口味", text(drink, R.id.goodsdetail_collect_tv));

        // A cake answer; the cake detail screen sends the same favourite request with its own id.
        shop.ok("api/goodsinfo.php", "{\"id\":\"5\",\"title\":\"草莓蛋糕\",\"sizestr\":\"6寸\",\"mforprice\":198,\"can\":\"5\","
                + "\"ren\":\"2-4人\",\"cmSizes\":\"15\",\"hidden\":\"\",\"soldout\":\"\",\"is_favorites\":false}");
        CakeDetailActivity cake = Robolectric.buildActivity(CakeDetailActivity.class, new Intent().putExtra("gid", 5)).setup().get();
        settle();
        cake.findViewById(R.id.goodsdetail_collect_tv).performClick();
        settle();
        assertEquals("5", ShopServer.fields(shop.last("api/favoritesAdd.php")).get("goodsid"));
        assertEquals("已收藏", text(cake, R.id.goodsdetail_collect_tv));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- rules ----

    @Test
    public void reckonPriceFollowsOptionsAndCount() {
        shop.ok("api/goodsinfo.php", MILK_TEA);
        LittleTeaActivity drink = Robolectric.buildActivity(LittleTeaActivity.class,
                new Intent().putExtra("gid", 9).putExtra("flag", "")).setup().get();
        settle();
        // The type line joins print_title and the first option of each group, each with its price.
        assertEquals("珍奶¥12+热¥0+正常糖¥0+牛奶¥0", text(drink, R.id.goodsdetail_type_tv));

        // The third size is the one soldout names, so the pick is refused with a toast and the
        // price stays ¥12.0.
        choose(drink, R.id.size_rv, 2);
        assertEquals("卖光了", ShadowToast.getTextOfLatestToast());
        assertEquals("¥12.0", text(drink, R.id.goodsdetail_price_tv));

        // Minus at count 1 only toasts; the count stays 1.
        drink.findViewById(R.id.imageview_sub).performClick();
        assertEquals("再减就没了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(drink, R.id.textview_number));
        drink.findViewById(R.id.imageview_add_goods).performClick();
        assertEquals("2", text(drink, R.id.textview_number));

        // Changing options resets the count from 2 to 1; the price becomes 12 + 0 + 3 = 15.
        choose(drink, R.id.temp_rv, 1);
        choose(drink, R.id.sugar_rv, 1);
        assertEquals("1", text(drink, R.id.textview_number));
        assertEquals("¥15.0", text(drink, R.id.goodsdetail_price_tv));
        assertEquals("珍奶¥12+冰¥0+榛子¥3+牛奶¥0", text(drink, R.id.goodsdetail_type_tv));

        // Starts CouponBuyActivity.
        drink.findViewById(R.id.goodsdetail_cut_tv).performClick();
        Screens.started(drink, CouponBuyActivity.class);
    }

    @Test
    public void soldOutOrUndeliverableGoodsAreRefusedInDelivery() {
        // Delivery mode is kept before the tab opens, so the menu is asked for with goodstype "2".
        keep("user_post_status", true);
        // Good 1 can't be delivered, good 2 is marked sold out with "true", good 3 is "allprice"
        // and can't be delivered; each row shows tv_no_back.
        shop.ok("api/goods.php", menu(false, category("奶茶",
                good(1, "珍珠奶茶", "12", "", false, false, 0, 0),
                good(2, "红豆奶茶", "14", "true", true, false, 0, 0),
                good(3, "布丁奶茶", "14", "allprice", false, false, 0, 0))));
        shop.ok("api/addcart.php", "{}");
        View tea = teaView(openDrinksTab());

        assertEquals("2", ShopServer.fields(shop.last("api/goods.php")).get("goodstype"));
        for (int i = 0; i < 3; i++) {
            View row = itemAt(tea, R.id.recyclerview_teams, i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_no_back).getVisibility());
            // Cleared per row, so a null latest toast proves the third tap raised none.
            ShadowToast.reset();
            row.findViewById(R.id.imageview_add_goods).performClick();
            assertEquals(i < 2 ? "该商品不支持外送或已售罄" : null, ShadowToast.getTextOfLatestToast());
        }
        // The "allprice" good shows 售罄 in place of its price.
        assertEquals("售罄", text(itemAt(tea, R.id.recyclerview_teams, 2), R.id.tvGoodsPrice));

        // Undeliverable on the detail screen: adding to the cart only toasts.
        shop.ok("api/goodsinfo.php", MILK_TEA.replace("\"candelivery\":true", "\"candelivery\":false"));
        LittleTeaActivity drink = Robolectric.buildActivity(LittleTeaActivity.class,
                new Intent().putExtra("gid", 9).putExtra("flag", "")).setup().get();
        settle();
        drink.findViewById(R.id.goodsdetail_add_car_tv).performClick();
        assertEquals("该商品不支持外送或已售罄", ShadowToast.getTextOfLatestToast());

        // Sold out for every size: the button reads 今日已售罄, and over the whole test addcart is
        // never called.
        shop.ok("api/goodsinfo.php", MILK_TEA.replace("\"soldout\":\"salesprice\"", "\"soldout\":\"allprice\""));
        drink = Robolectric.buildActivity(LittleTeaActivity.class, new Intent().putExtra("gid", 9).putExtra("flag", "")).setup().get();
        settle();
        assertEquals("今日已售罄", text(drink, R.id.goodsdetail_add_car_tv));
        assertEquals(0, shop.requests("api/addcart.php").size());
    }

    @Test
    public void distanceShowsInKilometresOrMetres() {
        View tea = teaView(openDrinksTab());

        // setAddress takes the store name, id and a "lng,lat" location, with no distance.
        TeaFragment.setAddressListener.setAddress("湖滨店", "S1", "120.0,30.02");
        assertEquals("距离您2.226千米", text(tea, R.id.tv_distance_km));

        // With no store kept, the menu locates the device and shows the nearest store's own distance.
        keep("shop_id_order", "");
        // Under 1000 metres the value shows in metres, so 800 reads "800米"; 1500 is divided by
        // 1000 to read "1.5千米".
        shop.ok("api/storelist.php", "[" + NEAR_STORE.replace("\"557\"", "\"800\"") + "]");
        TeaFragment.setAddressListener.location();
        settle();
        assertEquals("距离您800米", text(tea, R.id.tv_distance_km));
        keep("shop_id_order", "");
        shop.ok("api/storelist.php", "[" + NEAR_STORE.replace("\"557\"", "\"1500\"") + "]");
        TeaFragment.setAddressListener.location();
        settle();
        assertEquals("距离您1.5千米", text(tea, R.id.tv_distance_km));
    }

    @Test
    public void withoutDeliveryOnlyPickupStoresAreTaken() {
        // The user took delivery before the shop stopped it.
        keep("user_post_status", true);
        // Delivery is closed with a tip, while the user still has delivery kept.
        shop.ok("api/options.php", "{\"allowpost\":false,\"blockposttip\":\"外送仅限生日蛋糕\",\"integral\":0}");
        shop.ok("api/addresslist.php", "[" + ADDRESS + "]");
        MainActivity main = openDrinksTab();
        View tea = teaView(main);

        // The first tap only toasts and starts nothing; the second tap opens ShopActivity.
        tea.findViewById(R.id.isGoStoreView).performClick();
        assertEquals("目前仅支持生日蛋糕配送", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        tea.findViewById(R.id.isGoStoreView).performClick();
        ShopActivity shopScreen = Screens.open(main, ShopActivity.class);
        settle();
        assertTrue(Screens.shown(shopScreen).contains("西溪店"));
        // Counted here so the check below proves the refused address sent no new store query.
        int asked = shop.requests("api/storelist.php").size();
        // The right tab shows the saved addresses; tapping one only toasts the blockposttip text.
        shopScreen.findViewById(R.id.title_right_rb).performClick();
        settle();
        ((RecyclerView) shopScreen.findViewById(R.id.head_address_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("外送仅限生日蛋糕", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, shop.requests("api/storelist.php").size());

        // The left tab lists pickup stores; row 1 is the near store, and choosing it turns
        // delivery off and keeps S2.
        shopScreen.findViewById(R.id.title_left_rb).performClick();
        settle();
        itemAt(shopScreen.getWindow().getDecorView(), R.id.shopme_rv, 1).performClick();
        confirm("服务门店变更，请重新确认商品");
        settle();
        assertEquals(false, sp("user_post_status", true));
        assertEquals("S2", sp("shop_id_order", ""));
        AddressBean kept = DemoApplication.getInstance().getDaoSession().getAddressBeanDao().load(1L);
        assertEquals("S2", kept.shopid);
        assertTrue(shopScreen.isFinishing());
        assertEquals("西溪店", text(tea, R.id.tv_location));
    }

    // ---- helpers ----

    /** Waits for the shop's answers, then lets the screens lay out what they got. */
    private void settle() {
        // Every click that reaches the shop is followed by this: the shop's answers are handed
        // back first, then 50 ms of main-looper time runs the posted UI work.
        shop.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private MainActivity openDrinksTab() {
        // setup() takes the activity through create, start, resume and visible, and settle()
        // answers its first requests.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        // The tab button is on MainActivity; the settle lets the menu request of the drinks tab be
        // answered.
        main.findViewById(R.id.home_tea_ll).performClick();
        settle();
        return main;
    }

    private static View teaView(MainActivity main) {
        // Looks among MainActivity's attached fragments and fails the test if no TeaFragment is
        // there.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TeaFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no drinks tab");
    }

    private static View itemAt(View root, int list, int position) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null and
        // .itemView throws.
        return ((RecyclerView) root.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void choose(Activity screen, int list, int position) {
        // Looked up from the activity's decor view, then settled so the price and type texts
        // update before they are read.
        itemAt(screen.getWindow().getDecorView(), list, position).performClick();
        settle();
    }

    private void confirm(String question) {
        // Fails unless the latest dialog asks exactly this question; callers settle afterwards
        // themselves.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.dialog_tip_tv));
        dialog.findViewById(R.id.dialog_tip_confirm_tv).performClick();
    }

    private void pullToRefresh(View tea) throws Exception {
        // Reads SwipeRefreshLayout's private mListener and calls onRefresh directly, as a finished
        // pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tea.findViewById(R.id.refresh_layout))).onRefresh();
        settle();
    }

    private static void keep(String key, Object value) {
        // Writes through SPUtils, the store the screens read, before they are created.
        SPUtils.put(RuntimeEnvironment.getApplication(), key, value);
    }

    private static Object sp(String key, Object otherwise) {
        // Returns the kept value, or otherwise when the key is absent.
        return SPUtils.get(RuntimeEnvironment.getApplication(), key, otherwise);
    }

    private static String menu(boolean closed, String... categories) {
        // Builds a goods.php answer from category bodies joined with commas, with an empty tip and
        // no banner pics.
        return "{\"storeclose\":" + closed + ",\"tiptext\":\"\",\"pics\":[],\"goods\":[" + String.join(",", categories) + "]}";
    }

    private static String category(String name, String... goods) {
        // typeid comes from the name's hash code, so the same name always gets the same id across
        // answers.
        return "{\"typeid\":\"" + Math.abs(name.hashCode()) + "\",\"typename\":\"" + name + "\",\"goods\":["
                + String.join(",", goods) + "]}";
    }

    /** count goods named name1, name2 ... priced 11, 12 ... with ids from first. */
    private static String goods(int first, int count, String name) {
        // goods(7, 6, "果茶") gives ids 7 to 12 named 果茶1 to 果茶6 and priced 11 to 16.
        String[] out = new String[count];
        for (int i = 0; i < count; i++) {
            out[i] = good(first + i, name + (i + 1), "" + (11 + i));
        }
        return String.join(",", out);
    }

    private static String good(int id, String title, String price) {
        // A plain good: not sold out, deliverable, no options and not in the cart.
        return good(id, title, price, "", true, false, 0, 0);
    }

    private static String good(int id, String title, String price, String soldout, boolean candelivery,
                               boolean hassub, int cartid, int cartnum) {
        // The price goes out as a string, while the cart id and count are numbers.
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"mforprice\":\"" + price + "\",\"soldout\":\"" + soldout
                + "\",\"candelivery\":" + candelivery + ",\"hassub\":" + hassub + ",\"cartid\":" + cartid
                + ",\"cartnum\":" + cartnum + "}";
    }

    private static Address place(String name, double lat, double lng) {
        // A geocoder result with the name as feature, an address line prefixed with the city, the
        // city code and the given coordinates.
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setAddressLine(0, "杭州市" + name);
        address.setLocality("杭州市");
        address.setPostalCode("0571");
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }
}
