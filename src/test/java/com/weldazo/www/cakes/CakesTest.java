/*
 * Exercises the cake tab and the cake pages under Robolectric against the fake shop. It covers the
 * list with its count-downs and refresh, the detail page's sizes and prices, adding to the cart
 * from the detail page or a tile, buying now, sharing and the phone dialogs. Each test queues
 * replies with cakeAnswers and shop.ok, opens an activity with open or detail, then calls
 * shop.settle so the replies reach the screen before the checks. CAKE feeds the detail pages and
 * CAKES a one-row list. The default time zone is set to Shanghai before each test and put back
 * after it, since inHours writes local clock times.
 */
package com.weldazo.www.cakes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.CakeDetailActivity;
import com.weldazo.www.activity.LittleCakeActivity;
import com.weldazo.www.activity.OrderZhuiZongActivity;
import com.weldazo.www.fragments.CakeNewFragment;
import com.weldazo.www.fragments.MineFragment;
import com.weldazo.www.fragments.ShoppingCartFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the cake tab: browse, a cake's sizes, add or buy, share, call the shop. */
@RunWith(RobolectricTestRunner.class)
public class CakesTest {
    @Rule
    public ShopServer shop = new ShopServer();
    /**
     * The JVM-wide default zone as it was when the test object was made, restored after each test
     * so the Shanghai setting does not carry over into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The shop's devices are in China: count-downs must not shift with the zone's name. */
    @Before
    public void inChina() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void zoneBack() {
        TimeZone.setDefault(zone);
    }

    /** Sizes 4寸 and 12寸 hidden, 10寸 sold out: the grid shows 6寸, 8寸 and 10寸. */
    private static final String CAKE = "{\"id\":\"31\",\"title\":\"草莓慕斯\",\"englishname\":\"Strawberry\",\"shape\":\"heart\","
            + "\"sizestr\":\"4寸,6寸,8寸,10寸,12寸\",\"cmSizes\":\"10,15,20,25,30\","
            + "\"ren\":\"1-2人,2-4人,4-6人,6-8人,8-10人\",\"can\":\"5套,10套,15套,20套,25套\","
            + "\"mforprice\":98,\"marketprice\":168,\"salesprice\":238.9,\"tenprice\":318,\"twelprice\":398,"
            + "\"hidden\":\"mforprice,twelprice\",\"soldout\":\"tenprice\",\"picarr\":[\"\"],\"caketag\":\"草莓,奶油\","
            + "\"p_time\":\"提前一天预订\",\"baoxian\":\"0-4℃冷藏\",\"sweet\":3,\"is_favorites\":false}";

    /**
     * A single row with one tile, cake 31 at 168, used where a test needs a known list after
     * entering the cake tab or refreshing.
     */
    private static final String CAKES = "{\"cakes\":[{\"id\":1,\"title\":\"生日蛋糕\",\"subtitle\":\"当天现做\",\"accuracy\":\"n\","
            + "\"icon\":\"\",\"goods\":[{\"id\":31,\"title\":\"草莓慕斯\",\"english_title\":\"Strawberry\",\"kouwei\":\"莓果\","
            + "\"price\":\"168\",\"picurl\":\"\"}]}],\"pics\":[]}";

    @Test
    public void browseCakes() throws Exception {
        // The stored shop id is what the list request sends as shopid.
        DemoApplication.getInstance().SpPut("shop_id_order", "12");
        // Two rows with deadlines from inHours: the "d" row's is 84 hours ahead, the "s" row's 53
        // hours ahead.
        String cakes = "{\"cakes\":["
                + "{\"id\":1,\"title\":\"限时蛋糕\",\"subtitle\":\"三天后下架\",\"accuracy\":\"d\",\"icon\":\"\",\"timelimit\":\"" + inHours(3 * 24 + 12) + "\","
                + "\"goods\":[{\"id\":31,\"title\":\"草莓慕斯\",\"english_title\":\"Strawberry\",\"kouwei\":\"莓果\",\"price\":\"198\",\"picurl\":\"\"},"
                + "{\"id\":32,\"title\":\"黑森林\",\"english_title\":\"Black Forest\",\"kouwei\":\"巧克力\",\"price\":\"168\",\"picurl\":\"\"}]},"
                + "{\"id\":2,\"title\":\"秒杀蛋糕\",\"subtitle\":\"今晚截止\",\"accuracy\":\"s\",\"icon\":\"\",\"timelimit\":\"" + inHours(2 * 24 + 5) + "\","
                + "\"goods\":[{\"id\":33,\"title\":\"芒果千层\",\"english_title\":\"Mango\",\"kouwei\":\"芒果\",\"price\":\"88\",\"picurl\":\"\"}]}],"
                + "\"pics\":[{\"gid\":32,\"gtype\":2,\"linktype\":2,\"imgurl\":\"\",\"title\":\"新品\"}]}";
        shop.ok("api/cake_goods.php", cakes);
        // Nobody logged in: the app opens on the cake tab.
        MainActivity main = open(MainActivity.class, null);
        shop.settle();
        assertEquals("12", ShopServer.fields(shop.last("api/cake_goods.php")).get("shopid"));
        CakeNewFragment tab = fragment(main, CakeNewFragment.class);
        String shown = Screens.shown(tab.getView());
        // 3天 is the day count of the 84-hour deadline, and the price gets a ￥ prefix.
        assertTrue(shown, shown.contains("限时蛋糕 | 三天后下架 | 3天 | 草莓慕斯 | Strawberry | /莓果 | ￥198 | 黑森林"));
        // The "s" row shows days left and an hours:minutes:seconds clock. 53 hours is 2 days and 5
        // hours, and the clock may read 04 because time passes between building the reply and
        // drawing it.
        assertTrue(shown, shown.matches(".*秒杀蛋糕 \\| 今晚截止 \\| 仅剩2天 \\| 0[45]:[0-5]\\d:[0-5]\\d \\| 芒果千层 .*￥88.*"));

        // The banner's page and a tile both open the cake's detail.
        View page = ((ViewGroup) tab.getView().findViewById(R.id.cakebanner)).getChildAt(0);
        page.performClick();
        // The banner page opens gid 32 from pics; the tile at row 0, column 0 opens 31.
        assertEquals(32, Screens.started(main, CakeDetailActivity.class).getIntExtra("gid", 0));
        tile(tab, 0, 0).performClick();
        assertEquals(31, Screens.started(main, CakeDetailActivity.class).getIntExtra("gid", 0));

        // Pulling down loads again and replaces the rows.
        shop.ok("api/cake_goods.php", CAKES);
        SwipeRefreshLayout refresh = tab.getView().findViewById(R.id.refresh_layout);
        // setRefreshing(true) only shows the spinner and does not call the listener. So the
        // listener is read from SwipeRefreshLayout's private mListener field and called directly,
        // as a pull would.
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        shop.settle();
        shown = Screens.shown(tab.getView());
        // The CAKES answer replaces the old rows instead of adding to them, and the spinner stops
        // once the load returns.
        assertTrue(shown, shown.startsWith("生日蛋糕 | 当天现做 | 草莓慕斯"));
        assertFalse(shown, shown.contains("黑森林"));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void openACakeAndChooseASize() {
        cakeAnswers();
        CakeDetailActivity detail = detail(31);
        // Opening the page asks goodsinfo.php for gid 31.
        assertEquals("31", ShopServer.fields(shop.last("api/goodsinfo.php")).get("gid"));
        String shown = Screens.shown(detail);
        // 6寸, the first size shown, is chosen at the start. The size lists in CAKE run parallel by
        // position, so 6寸 at index 1 gives 15cm, 2-4人, 10套 and marketprice 168.
        assertTrue(shown, shown.contains("草莓慕斯 | Strawberry | ¥168 | ¥168 | 草莓 | 奶油 | 直径15cm | 适合2-4人食用 | 含10套餐具 |  已选择：6寸"));

        RecyclerView sizes = sizes(detail);
        // Hidden sizes are left out, while the sold-out 10寸 still appears.
        assertEquals("[6寸, 8寸, 10寸]", Screens.texts(sizes).toString());
        sizes.getChildAt(1).performClick();
        shown = Screens.shown(detail);
        // 8寸, the second tile, maps to index 2: 20cm, 4-6人, 15套 and salesprice 238.9, shown as
        // ¥238.
        assertTrue(shown, shown.contains("¥238 | ¥238 | 草莓 | 奶油 | 直径20cm | 适合4-6人食用 | 含15套餐具 |  已选择：8寸"));
        assertTrue(shown, shown.contains("20cm | 直径20cm | 适合4-6人食用 | 含15套餐具"));
    }

    @Test
    public void addACakeToTheCartAndBuyNow() {
        Screens.login("13800001234");
        DemoApplication.getInstance().SpPut("shop_id_order", "12");
        cakeAnswers();
        shop.ok("api/cake_goods.php", CAKES);
        shop.ok("api/getcart.php", "[]");
        shop.ok("api/nopayment.php", "{\"all_cartscount\":0,\"cake_cartscount\":0,\"tea_cartscount\":0,\"nopayment\":0}");
        // Replies for the list, cart, counts and addcart are all queued before MainActivity
        // starts.
        shop.ok("api/addcart.php", "\"\"");
        MainActivity main = open(MainActivity.class, null);
        shop.settle();
        // The birthday tab button shows the cake list from CAKES.
        main.findViewById(R.id.home_birth_ll).performClick();
        shop.settle();
        TextView badge = main.findViewById(R.id.home_car_red_tv);
        // With all_cartscount 0 the cart badge stays hidden.
        assertEquals(View.GONE, badge.getVisibility());

        tile(fragment(main, CakeNewFragment.class), 0, 0).performClick();
        CakeDetailActivity detail = open(CakeDetailActivity.class, Screens.started(main, CakeDetailActivity.class));
        shop.settle();
        // A new count reply goes in before the add; the badge shows 2 afterwards, from
        // all_cartscount.
        shop.ok("api/nopayment.php", "{\"all_cartscount\":2,\"cake_cartscount\":1,\"tea_cartscount\":1,\"nopayment\":0}");
        detail.findViewById(R.id.goodsdetail_add_car_tv).performClick();
        shop.settle();
        Map<String, String> sent = ShopServer.fields(shop.last("api/addcart.php"));
        // Fields of the add: type 2, goods 31, size code 6 for 6寸, one piece, price 168.0, shop
        // 12, the logged-in phone and an empty subgoods list.
        assertEquals("2 31 6 1 168.0 12 13800001234 []", sent.get("type") + " " + sent.get("goods") + " " + sent.get("size") + " "
                + sent.get("num") + " " + sent.get("price") + " " + sent.get("shopid") + " " + sent.get("username") + " " + sent.get("subgoods"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        // Lets 300 ms of posted main-looper work run; an add alone must not switch to the cake
        // cart.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        RadioButton cakeCart = main.findViewById(R.id.title_right_rb);
        assertFalse(cakeCart.isChecked());

        // Buy now adds the cake too, closes the page and opens the cake cart.
        detail.findViewById(R.id.goodsdetail_buy_tv).performClick();
        shop.settle();
        // Buy now sends its own addcart with the shown price as realprice, making two adds in all.
        assertEquals("¥168", ShopServer.fields(shop.last("api/addcart.php")).get("realprice"));
        assertEquals(2, shop.requests("api/addcart.php").size());
        assertTrue(detail.isFinishing());
        // Idle, settle, idle again, so delayed steps and the requests they start all finish before
        // the cart tab is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        shop.settle();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(fragment(main, ShoppingCartFragment.class).isVisible());
        assertTrue(cakeCart.isChecked());
    }

    @Test
    public void addACakeFromItsTile() {
        Screens.login("13800001234");
        cakeAnswers();
        shop.ok("api/cake_goods.php", CAKES);
        shop.ok("api/addcart.php", "\"\"");
        MainActivity main = open(MainActivity.class, null);
        shop.settle();
        main.findViewById(R.id.home_birth_ll).performClick();
        shop.settle();
        // The tile's cart icon opens the small size panel instead of the detail page.
        tile(fragment(main, CakeNewFragment.class), 0, 0).findViewById(R.id.iv_car).performClick();
        LittleCakeActivity little = open(LittleCakeActivity.class, Screens.started(main, LittleCakeActivity.class));
        shop.settle();
        // Same 6寸 defaults as the detail page, plus the p_time note.
        assertEquals("15cm | ¥168 | 直径15cm | 适合2-4人食用 | 含10套餐具 | 提前一天预订 | 6寸 | 8寸 | 10寸 | 加入购物车",
                Screens.shown(little));
        RecyclerView sizes = little.findViewById(R.id.size_rv);
        sizes.getChildAt(1).performClick();
        assertTrue(Screens.shown(little).startsWith("20cm | ¥238 | 直径20cm | 适合4-6人食用 | 含15套餐具"));
        little.findViewById(R.id.popu_cake_add_tv).performClick();
        shop.settle();
        Map<String, String> sent = ShopServer.fields(shop.last("api/addcart.php"));
        // 8寸 sends size 8 with the exact 238.9 and the shown ¥238 as realprice; the panel closes
        // after the add.
        assertEquals("2 31 8 238.9 ¥238", sent.get("type") + " " + sent.get("goods") + " " + sent.get("size") + " "
                + sent.get("price") + " " + sent.get("realprice"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(little.isFinishing());
    }

    @Test
    public void shareACake() {
        Screens.login("13800001234");
        cakeAnswers();
        CakeDetailActivity detail = detail(31);
        // The share data is requested as soon as the detail page opens.
        assertEquals("31", ShopServer.fields(shop.last("api/share.php")).get("gid"));
        // Clearing the log here keeps only messages written after the share tap.
        ShadowLog.clear();
        detail.findViewById(R.id.title_right_iv).performClick();
        shop.settle();
        // No WeChat on the device: the OpenSDK declines, the screen's listener hears onFail and
        // only logs it; the page stays as it was.
        assertEquals("[onFail]", logs("------").toString());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void callTheShop() {
        cakeAnswers();
        CakeDetailActivity detail = detail(31);
        TextView tel = detail.findViewById(R.id.tv_tel);
        // The number shown is telephone_show from options.php, with two leading spaces.
        assertEquals("  400-800-1234", tel.getText().toString());
        // The <telephone> tag in mutilcakeTip is dropped from the shown tip.
        assertEquals("多个蛋糕请致电", ((TextView) detail.findViewById(R.id.tv_tip)).getText().toString());
        tel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog rows hold the two welfare.php numbers, without dashes.
        assertEquals("联系电话 | 4008001234 | 4008005678 | 取消", Screens.shown(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.tv_tel2).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008005678", dial.getDataString());
        // Tapping a row dials that number and closes the dialog.
        assertFalse(dialog.isShowing());

        // Order tracking lists the order's shop numbers the same way.
        shop.ok("api/timeline.php", "{\"step\":\"2\",\"title\":\"制作中\",\"posttype\":\"2\",\"phone\":[\"02112345678\"],\"timeline\":[\"已下单\"]}");
        OrderZhuiZongActivity track = open(OrderZhuiZongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderZhuiZongActivity.class).putExtra("oid", "9001"));
        shop.settle();
        assertEquals("9001", ShopServer.fields(shop.last("api/timeline.php")).get("oid"));
        TextView contact = track.findViewById(R.id.tv_contact_us);
        // Order tracking takes its numbers from timeline.php; with only one number, the second
        // dialog row falls back to 暂无联系方式.
        assertEquals("02112345678   ", contact.getText().toString());
        contact.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("联系电话 | 02112345678 | 暂无联系方式 | 取消", Screens.shown(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.tv_tel1).performClick();
        assertEquals("tel:02112345678", shadowOf(track).getNextStartedActivity().getDataString());
    }

    @Test
    public void sizeChoiceSetsThePriceSent() {
        Screens.login("13800001234");
        cakeAnswers();
        shop.ok("api/addcart.php", "\"\"");
        CakeDetailActivity detail = detail(31);
        sizes(detail).getChildAt(1).performClick();
        // The shown price drops the fraction; the price sent keeps it, with the size code of 8寸.
        assertEquals("¥238", ((TextView) detail.findViewById(R.id.goodsdetail_price_tv)).getText().toString());
        detail.findViewById(R.id.goodsdetail_buy_tv).performClick();
        shop.settle();
        Map<String, String> sent = ShopServer.fields(shop.last("api/addcart.php"));
        assertEquals("8 238.9 ¥238", sent.get("size") + " " + sent.get("price") + " " + sent.get("realprice"));
    }

    @Test
    public void soldOutSizeIsRefused() {
        Screens.login("13800001234");
        cakeAnswers();
        shop.ok("api/addcart.php", "\"\"");
        // The first size shown (6寸) is sold out and chosen at the start.
        shop.ok("api/goodsinfo.php", CAKE.replace("\"soldout\":\"tenprice\"", "\"soldout\":\"marketprice\""));
        CakeDetailActivity detail = detail(31);
        detail.findViewById(R.id.goodsdetail_add_car_tv).performClick();
        assertEquals("该尺寸已经售罄！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        detail.findViewById(R.id.goodsdetail_buy_tv).performClick();
        assertEquals("该尺寸已经售罄！", ShadowToast.getTextOfLatestToast());
        shop.settle();
        // Neither refused tap sends a request.
        assertTrue(shop.requests("api/addcart.php").isEmpty());
        assertFalse(detail.isFinishing());

        // Tapping a sold-out size keeps the size chosen before.
        RecyclerView sizes = sizes(detail);
        // 8寸 is chosen first so the refused tap on 6寸 has a different choice to keep.
        sizes.getChildAt(1).performClick();
        ShadowToast.reset();
        sizes.getChildAt(0).performClick();
        assertEquals("该尺寸已经售罄！", ShadowToast.getTextOfLatestToast());
        assertEquals(" 已选择：8寸", ((TextView) detail.findViewById(R.id.cake_detail_choose_size_tv)).getText().toString());
        assertEquals("¥238", ((TextView) detail.findViewById(R.id.goodsdetail_price_tv)).getText().toString());
    }

    @Test
    public void noPhoneNumberSaysSo() {
        // The cake page without the telephone tag has no numbers: the dialog says so in both rows.
        cakeAnswers();
        // Options with no telephone_show and a tip without the tag, queued after cakeAnswers to
        // take the place of its options answer.
        shop.ok("api/options.php", "{\"integral\":1,\"mutilcakeTip\":\"多个蛋糕请分开下单\"}");
        CakeDetailActivity detail = detail(31);
        detail.findViewById(R.id.tv_tel).performClick();
        assertEquals("联系电话 | 暂无联系方式 | 暂无联系方式 | 取消",
                Screens.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        // Mine with no numbers from the shop shows a toast instead of the dialog.
        Screens.login("13800001234");
        // Empty telephone lists for the customer service row on Mine.
        shop.ok("api/welfare.php", "{\"telephone\":[],\"telephone_show\":[]}");
        MainActivity main = open(MainActivity.class, null);
        shop.settle();
        main.findViewById(R.id.home_mine_ll).performClick();
        shop.settle();
        // The latest dialog is kept so the check after the tap can show that no new dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        withText(fragment(main, MineFragment.class).getView(), "联系客服").performClick();
        assertEquals("暂无联系方式", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    private void cakeAnswers() {
        shop.ok("api/goodsinfo.php", CAKE);
        shop.ok("api/share.php", "{\"title\":\"草莓慕斯\",\"des\":\"新鲜草莓\",\"image\":\"\",\"linkurl\":\"http://127.0.0.1/cake?id=31\"}");
        shop.ok("api/options.php", "{\"integral\":1,\"mutilcakeTip\":\"多个蛋糕请致电<telephone>\",\"telephone_show\":[\"400-800-1234\"]}");
        shop.ok("api/welfare.php", "{\"telephone\":[\"4008001234\",\"4008005678\"],\"telephone_show\":[\"400-800-1234\"]}");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so its views are ready when
        // it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The detail page as a cake tile opens it. */
    private CakeDetailActivity detail(int gid) {
        // gid goes in as an int extra; the settle delivers the page's queued replies before
        // returning.
        CakeDetailActivity detail = open(CakeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CakeDetailActivity.class).putExtra("gid", gid));
        shop.settle();
        return detail;
    }

    /** Opens the size panel and gives its grid. */
    private RecyclerView sizes(CakeDetailActivity detail) {
        detail.findViewById(R.id.cake_detail_choose_size_tv).performClick();
        // Idling the main looper lets the panel lay out its grid, so getChildAt finds the size
        // tiles.
        shadowOf(Looper.getMainLooper()).idle();
        return detail.findViewById(R.id.size_rv);
    }

    private static View tile(CakeNewFragment tab, int row, int column) {
        // Row and column index the laid-out children of the outer list and of that row's inner
        // cake list, so only tiles already drawn can be reached.
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerview);
        return ((RecyclerView) rows.getChildAt(row).findViewById(R.id.recyclerview_cake)).getChildAt(column);
    }

    private static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        // Returns the first fragment of the type among those the activity's manager holds; if none
        // matches, the test fails with the type's name.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View withText(View view, String text) {
        // Depth-first over the view tree, matching the full text exactly; the first match in child
        // order wins, and null means no match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> logs(String tag) {
        // Messages logged under the tag, in logged order.
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    private static String inHours(int hours) {
        // Formats the moment that many hours from now in the default zone, which is Shanghai
        // during these tests; the L keeps the millisecond product in long arithmetic.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }
}
