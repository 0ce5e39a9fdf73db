/*
 * Drives the fresh-bake purchase through Robolectric activities against the ShopServer rule: the
 * home card opens the item screen, buy-now opens the checkout, and the checkout prices, reprices
 * and places orders. Each test stubs replies with shop.ok or shop.answer before the screen that
 * asks for them, then calls shop.settle() before reading views or request fields. Every checkout
 * price reply comes from price(), which fixes 2 items at 12, so each amount asserted here traces
 * back to 24. Pickers report back either through their own screens or through the static
 * SubmitOrderXianKaoActivity.refreshListener.
 */
package com.weldazo.www.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.AllStoreActivity;
import com.weldazo.www.activity.BuyZengCouponActivity;
import com.weldazo.www.activity.BuyZengCouponDetailActivity;
import com.weldazo.www.activity.CouponDetailNewActivity;
import com.weldazo.www.activity.CouponNewActivity;
import com.weldazo.www.activity.LittleTeaActivity;
import com.weldazo.www.activity.MyOrderActivity;
import com.weldazo.www.activity.SubmitOrderXianKaoActivity;
import com.weldazo.www.activity.VipSaveActivity;
import com.weldazo.www.dialog.TipDialog;
import com.weldazo.www.dialog.TipYueNoZuDialog;
import com.weldazo.www.fragments.HomeFragmentNew;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.weldazo.www.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a fresh-bake item from home and checking it out. */
@RunWith(RobolectricTestRunner.class)
public class FreshBakeTest {
    @Rule
    public ShopServer shop = new ShopServer();

    /**
     * Path of the checkout's price request; each test stubs it again before any step that
     * reprices, because the last stub decides what the next request gets.
     */
    private static final String ORDER_BEFORE = "api/grilled_orderbefore.php";

    @Before
    public void loggedInAtAPlace() {
        // The location given here comes back in the store-list request as city "021" and
        // userlocation "121.47,31.23", longitude first.
        Screens.login("13800001234");
        Screens.locate(31.23, 121.47, "上海市", "021");
        // Two stores in list order; the checkout takes the first, 11, which is also the nearer at
        // 850, and the picker tests tap the second, 12, at 3400.
        shop.ok("api/storelist.php", "[{\"shopid\":\"11\",\"shopname\":\"人民广场店\",\"address\":\"南京东路1号\","
                + "\"distance\":\"850\"},{\"shopid\":\"12\",\"shopname\":\"静安寺店\",\"address\":\"南京西路9号\","
                + "\"distance\":\"3400\"}]");
        shop.ok("api/refreshCoupon.php", "{\"couponsum\":\"2\",\"mzsum\":\"1\"}");
    }

    @Test
    public void freshBakeCardOpensItemAndBuyNowOpensCheckout() {
        home("{\"goodsid\":9,\"title\":\"现烤面包\",\"status\":\"出炉中\",\"state\":\"1\",\"grillon\":true,"
                + "\"grillontitle\":\"10点开烤\",\"colour\":\"#ff0000\",\"titlecolour\":\"#000000\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        freshBakeCard(main).performClick();
        Intent item = Screens.started(main, LittleTeaActivity.class);
        // The item screen gets the goods id as an int extra and a flag string telling it the tap
        // came from the home fresh-bake card.
        assertEquals(9, item.getIntExtra("gid", 0));
        assertEquals("首页现烤", item.getStringExtra("flag"));

        shop.ok("api/goodsinfo.php", "{\"id\":\"9\",\"title\":\"现烤面包\",\"sizestr\":\"标准\",\"can\":\"1\","
                + "\"ren\":\"1\",\"cmSizes\":\"0\",\"mforprice\":12,\"soldout\":\"\",\"hidden\":\"\",\"caketag\":\"\"}");
        LittleTeaActivity tea = Robolectric.buildActivity(LittleTeaActivity.class, item).setup().get();
        shop.settle();
        Map<String, String> asked = ShopServer.fields(shop.last("api/goodsinfo.php"));
        assertEquals("9", asked.get("gid"));
        // Shop 7 is the value home() saved under shop_id_order, not a store from the store list.
        assertEquals("7", asked.get("shopid"));
        assertTrue(Screens.shown(tea).contains("现烤面包 | 标准 | ¥12.0"));
        // At the starting quantity of 1 the minus control is invisible; the single add tap below
        // raises the quantity to 2, which is the num passed on.
        assertEquals(View.INVISIBLE, tea.findViewById(R.id.goodsdetail_cut_tv).getVisibility());
        tea.findViewById(R.id.imageview_add_goods).performClick();
        tea.findViewById(R.id.goodsdetail_add_car_tv).performClick();

        Intent checkout = Screens.started(tea, SubmitOrderXianKaoActivity.class);
        assertEquals(9, checkout.getIntExtra("gid", 0));
        assertEquals(2, checkout.getIntExtra("num", 0));
        // Buy-now both starts the checkout and finishes the item screen.
        assertTrue(tea.isFinishing());
    }

    @Test
    public void freshBakeNotOpenOrClosedShowsItsTitle() {
        home("{\"goodsid\":9,\"title\":\"现烤面包\",\"status\":\"待烤\",\"state\":\"1\",\"grillon\":false,"
                + "\"grillontitle\":\"10点开烤\",\"colour\":\"#999999\",\"titlecolour\":\"#000000\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        freshBakeCard(main).performClick();
        // With grillon false, tapping the card only toasts grillontitle and opens nothing.
        assertEquals("10点开烤", ShadowToast.getTextOfLatestToast());

        home("{\"goodsid\":9,\"title\":\"现烤面包\",\"status\":\"已售完\",\"state\":\"2\",\"grillon\":true,"
                + "\"grillontitle\":\"今日已售完\",\"colour\":\"#999999\",\"titlecolour\":\"#000000\"}");
        // The fragment's static refreshListener reloads home_info, so the second card stub applies
        // to the MainActivity already open.
        HomeFragmentNew.refreshListener.refresh();
        shop.settle();
        freshBakeCard(main).performClick();
        assertEquals("今日已售完", ShadowToast.getTextOfLatestToast());
        // Neither tap started an activity; getNextStartedActivity returns null when none is
        // queued.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void checkoutShowsQueueAndDueThenPlacesACardOrder() {
        shop.ok(ORDER_BEFORE, price("30", 0, 0, false, "3"));
        SubmitOrderXianKaoActivity submit = openCheckout();

        Map<String, String> stores = ShopServer.fields(shop.last("api/storelist.php"));
        assertEquals("021", stores.get("city"));
        assertEquals("121.47,31.23", stores.get("userlocation"));
        Map<String, String> priced = ShopServer.fields(shop.last(ORDER_BEFORE));
        assertEquals("9", priced.get("gid"));
        assertEquals("2", priced.get("num"));
        assertEquals("11", priced.get("shopid"));
        String shown = Screens.shown(submit);
        // Queue and wait come from the price reply: line "3" gives the queue count and timetitle
        // "15" the wait in minutes.
        assertTrue(shown, shown.contains("人民广场店 | 南京东路1号 | 前方正在排队3人 | 预计等待15分钟"));
        assertTrue(shown, shown.contains("现烤面包 | ￥12 | x2"));
        // A balance of 30 covers 2 x 12 = 24, so the card is preselected, deducts ￥24 and leaves
        // ￥0.00 due.
        assertTrue(shown, shown.contains("x2 | 1张 | 2张 | 储值卡抵扣￥24"));
        assertEquals("储值卡", text(submit, R.id.tv_pay_type));
        assertEquals("￥0.00", text(submit, R.id.tv_need_pay));

        // The queue is asked again each minute.
        shop.ok(ORDER_BEFORE, price("30", 0, 0, false, "1"));
        // Advancing the main looper clock by 60 seconds runs the queued minute poll, giving a
        // second price request that picks up the new queue count of 1.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        shop.settle();
        assertEquals(2, shop.requests(ORDER_BEFORE).size());
        assertTrue(Screens.shown(submit).contains("前方正在排队1人"));

        shop.answer("api/grilled_addorder.php", "{\"code\":200,\"message\":\"下单成功\",\"data\":{\"oid\":\"777\","
                + "\"zeroamount\":\"false\"}}");
        submit.findViewById(R.id.iv_diannei).performClick();
        submit.findViewById(R.id.tv_go_pay).performClick();
        shop.settle();
        Map<String, String> order = ShopServer.fields(shop.last("api/grilled_addorder.php"));
        // With the card chosen the order goes out with paymode 19; realtime "900" is the
        // timeOffset from the price reply, and cardids is empty because no coupon was picked.
        assertEquals("19", order.get("paymode"));
        assertEquals("3", order.get("type"));
        assertEquals("9", order.get("gid"));
        assertEquals("2", order.get("num"));
        assertEquals("11", order.get("shopid"));
        assertEquals("900", order.get("realtime"));
        assertEquals("", order.get("cardids"));
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        // A successful card order toasts the server message, opens the order list and closes the
        // checkout.
        Screens.started(submit, MyOrderActivity.class);
        assertTrue(submit.isFinishing());
    }

    @Test
    public void anotherStoreFarAwayIsConfirmedAndReprices() {
        shop.ok(ORDER_BEFORE, price("0", 0, 0, false, "3"));
        SubmitOrderXianKaoActivity submit = openCheckout();
        // The address row opens the store list in select mode rather than plain browsing.
        submit.findViewById(R.id.ll_receive_address).performClick();
        Intent pick = Screens.started(submit, AllStoreActivity.class);
        assertEquals("select", pick.getStringExtra("flag"));
        AllStoreActivity stores = Robolectric.buildActivity(AllStoreActivity.class, pick).setup().get();
        shop.settle();

        ((RecyclerView) stores.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        Dialog far = ShadowDialog.getLatestDialog();
        assertTrue(far instanceof TipDialog);
        assertTrue(Screens.shown(far.getWindow().getDecorView()).contains("您当前所在位置距离该门店较远，是否继续点单？"));
        far.findViewById(R.id.dialog_tip_confirm_tv).performClick();
        shop.settle();
        assertTrue(stores.isFinishing());
        // Confirming closes the picker and sends both the price request and the coupon count
        // refresh with shop 12.
        assertEquals("12", ShopServer.fields(shop.last(ORDER_BEFORE)).get("shopid"));
        assertEquals("12", ShopServer.fields(shop.last("api/refreshCoupon.php")).get("shopid"));
        assertTrue(Screens.shown(submit).contains("静安寺店 | 南京西路9号"));
    }

    @Test
    public void couponAndVoucherPickersRepriceTheOrder() {
        shop.ok(ORDER_BEFORE, price("0", 0, 0, false, "3"));
        SubmitOrderXianKaoActivity submit = openCheckout();

        submit.findViewById(R.id.ll_select_coupon).performClick();
        Intent coupons = Screens.started(submit, CouponNewActivity.class);
        // The coupon list receives the goods id as an int extra named goodsids and the current
        // shop as a string.
        assertEquals(9, coupons.getIntExtra("goodsids", 0));
        assertEquals("11", coupons.getStringExtra("shopid"));
        shop.ok("api/couponget_outside.php", "[{\"id\":\"1\",\"title\":\"满减券\",\"count\":\"1\",\"list\":\"301\",\"parentid\":\"9\"}]");
        shop.ok("api/couponget_inside.php", "[{\"id\":\"31\",\"coup_title\":\"5元券\",\"zk\":\"5\"}]");
        // This stub is for the reprice that follows the pick: a coupon discount of 5 leaves 24 - 5
        // = 19 due.
        shop.ok(ORDER_BEFORE, price("0", 5, 0, false, "3"));
        CouponNewActivity groups = Robolectric.buildActivity(CouponNewActivity.class, coupons).setup().get();
        // tapFirstRow returns the group screen, and Screens.open then opens the detail screen it
        // started; tapping a coupon and the title-bar button confirms it.
        CouponDetailNewActivity coupon = Screens.open(tapFirstRow(groups), CouponDetailNewActivity.class);
        tapFirstRow(coupon).findViewById(R.id.title_right_name).performClick();
        shop.settle();
        assertTrue(groups.isFinishing() && coupon.isFinishing());
        assertEquals("31", ShopServer.fields(shop.last(ORDER_BEFORE)).get("cardids"));
        assertEquals("-￥5.0", text(submit, R.id.tv_coupon_name));
        assertEquals("优惠已抵扣￥5.0", text(submit, R.id.tv_dikou));
        // A balance of 0 cannot cover the 19 left, so WeChat stays the pay type.
        assertEquals("微信支付", text(submit, R.id.tv_pay_type));
        assertEquals("￥19.00", text(submit, R.id.tv_need_pay));
        submit.findViewById(R.id.ll_select_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_zhifubao).performClick();
        // Switching to Alipay changes neither the discount nor the ￥19.00 due.
        assertEquals("优惠已抵扣￥5.0", text(submit, R.id.tv_dikou));
        assertEquals("￥19.00", text(submit, R.id.tv_need_pay));

        submit.findViewById(R.id.isUseCoupon).performClick();   // coupons off, then on again
        submit.findViewById(R.id.isUseCoupon).performClick();
        shop.settle();
        submit.findViewById(R.id.ll_select_buy_zeng).performClick();
        Intent vouchers = Screens.started(submit, BuyZengCouponActivity.class);
        assertEquals("11", vouchers.getStringExtra("shopid"));
        shop.ok("api/couponget_outside.php", "[{\"id\":\"2\",\"title\":\"买一赠一\",\"count\":\"3\",\"list\":\"401\",\"parentid\":\"9\"}]");
        shop.ok("api/couponget_inside.php", "[{\"id\":\"55\",\"coup_title\":\"买一赠一\"},{\"id\":\"56\",\"coup_title\":\"买一赠一\"}]");
        // A voucher discount of 12 leaves 24 - 12 = 12 due; picking the voucher sends bagids 55
        // and clears cardids, as the two kinds may not be combined.
        shop.ok(ORDER_BEFORE, price("0", 0, 12, false, "3"));
        BuyZengCouponActivity kinds = Robolectric.buildActivity(BuyZengCouponActivity.class, vouchers).setup().get();
        tapFirstRow(Screens.open(tapFirstRow(kinds), BuyZengCouponDetailActivity.class));
        shop.settle();
        assertEquals("55", ShopServer.fields(shop.last(ORDER_BEFORE)).get("bagids"));
        assertEquals("", ShopServer.fields(shop.last(ORDER_BEFORE)).get("cardids"));
        assertEquals("-￥12.0", text(submit, R.id.tv_buy_zeng_name));
        assertEquals("￥12.00", text(submit, R.id.tv_need_pay));
    }

    @Test
    public void checkoutChecksStopThePaymentWithTheirMessages() {
        // The price is not answered yet (404), so no pay type is set.
        SubmitOrderXianKaoActivity submit = openCheckout();
        submit.findViewById(R.id.tv_go_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // Voucher and coupon together (the pickers report through refreshListener).
        shop.ok(ORDER_BEFORE, price("20", 5, 0, true, "3"));
        // setCoupon reprices with coupon 31 directly, without going through the coupon screens.
        SubmitOrderXianKaoActivity.refreshListener.setCoupon("31");
        shop.settle();
        submit.findViewById(R.id.ll_select_buy_zeng).performClick();
        assertEquals("买赠券与优惠券不能同享", ShadowToast.getTextOfLatestToast());
        // setBuyZeng takes ids with a leading comma, and the request carries them without it, as
        // the bagids asserts in amountDueFollowsPayTypeVoucherAndCouponSwitch show.
        SubmitOrderXianKaoActivity.refreshListener.setBuyZeng(",55");
        shop.settle();
        submit.findViewById(R.id.ll_select_coupon).performClick();
        assertEquals("买赠券与优惠券不能同享", ShadowToast.getTextOfLatestToast());
        // Both blocked pickers only toasted, so no picker activity was started.
        assertNull(shadowOf(submit).getNextStartedActivity());

        // At the pay button the card must cover the full 24; with a coupon it may be picked for
        // the 19 left due, and a balance of 20 then leads to the top-up prompt.
        SubmitOrderXianKaoActivity.refreshListener.setCoupon("31");
        shop.settle();
        submit.findViewById(R.id.ll_select_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_qianbao).performClick();
        assertEquals("储值卡", text(submit, R.id.tv_pay_type));
        submit.findViewById(R.id.tv_go_pay).performClick();
        Dialog low = ShadowDialog.getLatestDialog();
        assertTrue(low instanceof TipYueNoZuDialog && low.isShowing());
        low.findViewById(R.id.tv_yue_recharge).performClick();
        Screens.started(submit, VipSaveActivity.class);

        // The pay agreement.
        submit.findViewById(R.id.iv_agree_xieyi).performClick();
        submit.findViewById(R.id.tv_go_pay).performClick();
        assertEquals("请先阅读支付协议", ShadowToast.getTextOfLatestToast());
        shop.settle();
        assertTrue(shop.requests("api/grilled_addorder.php").isEmpty());

        // A coupon picked while the card is chosen moves the payment to WeChat, and the row says so.
        SubmitOrderXianKaoActivity.refreshListener.setCoupon("31");
        shop.settle();
        assertEquals("微信支付", text(submit, R.id.tv_pay_type));
    }

    @Test
    public void amountDueFollowsPayTypeVoucherAndCouponSwitch() {
        shop.ok(ORDER_BEFORE, price("10", 0, 0, false, "3"));
        SubmitOrderXianKaoActivity submit = openCheckout();
        // A balance of 10 is below 24, so WeChat is preselected; with nothing deducted the due
        // amount is shown with one decimal, ￥24.0.
        assertEquals("微信支付", text(submit, R.id.tv_pay_type));
        assertEquals("￥24.0", text(submit, R.id.tv_need_pay));

        // The card row of the pay picker cannot take 24 from a balance of 10.
        submit.findViewById(R.id.ll_select_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_qianbao).performClick();
        // Choosing the card with too small a balance shows the low-balance dialog and keeps the
        // previous pay type.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipYueNoZuDialog);
        assertEquals("微信支付", text(submit, R.id.tv_pay_type));
        submit.findViewById(R.id.ll_select_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_zhifubao).performClick();
        assertEquals("支付宝", text(submit, R.id.tv_pay_type));
        assertEquals("￥24.0", text(submit, R.id.tv_need_pay));

        shop.ok(ORDER_BEFORE, price("10", 0, 6, false, "3"));
        SubmitOrderXianKaoActivity.refreshListener.setBuyZeng(",55");
        shop.settle();
        assertEquals("55", ShopServer.fields(shop.last(ORDER_BEFORE)).get("bagids"));
        // Repricing after the voucher pick shows WeChat again even though Alipay was chosen just
        // before, and 24 - 6 = 18 is due.
        assertEquals("微信支付", text(submit, R.id.tv_pay_type));
        assertEquals("优惠已抵扣￥6.0", text(submit, R.id.tv_dikou));
        assertEquals("￥18.00", text(submit, R.id.tv_need_pay));

        shop.ok(ORDER_BEFORE, price("10", 0, 30, false, "3"));
        SubmitOrderXianKaoActivity.refreshListener.setBuyZeng(",55,56");
        shop.settle();
        assertEquals("55,56", ShopServer.fields(shop.last(ORDER_BEFORE)).get("bagids"));
        // A voucher discount of 30 would leave 24 - 30 = -6; the test expects the due amount shown
        // as ￥0.00.
        assertEquals("￥0.00", text(submit, R.id.tv_need_pay));

        // Switching discounts off hides the coupon rows and returns the due amount to the
        // undiscounted ￥24.0 with no new price stub needed.
        submit.findViewById(R.id.isUseCoupon).performClick();
        assertEquals(View.GONE, submit.findViewById(R.id.ll_use_coupon).getVisibility());
        assertEquals("￥24.0", text(submit, R.id.tv_need_pay));
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() {
        shop.ok(ORDER_BEFORE, price("0", 0, 0, false, "3"));
        SubmitOrderXianKaoActivity submit = openCheckout();
        // The order reply carries both an Alipay order string and WeChat order fields, so the same
        // stub serves both payment attempts.
        shop.answer("api/grilled_addorder.php", "{\"code\":200,\"message\":\"请支付\",\"data\":{\"oid\":\"778\","
                + "\"zeroamount\":\"false\",\"alipay_orderString\":\"app_id=1&sign=x\",\"wx_order\":{\"appid\":\"wx1\","
                + "\"partnerId\":\"p\",\"prepayId\":\"pp\",\"nonceStr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}}");
        submit.findViewById(R.id.tv_go_pay).performClick();
        shop.settle();
        // The default WeChat pay sends paymode 18 and the test expects the install prompt toast.
        assertEquals("18", ShopServer.fields(shop.last("api/grilled_addorder.php")).get("paymode"));
        assertTrue(ShadowToast.showedToast("请先安装微信"));

        PayEvents events = new PayEvents();
        EventBus.getDefault().register(events);
        try {
            submit.findViewById(R.id.ll_select_pay).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_zhifubao).performClick();
            submit.findViewById(R.id.tv_go_pay).performClick();
            shop.settle();
            // After switching to Alipay the order is sent with paymode 17, and the bus gets code
            // 4756553 but never 4338019.
            assertEquals("17", ShopServer.fields(shop.last("api/grilled_addorder.php")).get("paymode"));
            assertTrue(events.codes.contains(4756553));
            assertFalse(events.codes.contains(4338019));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertNull(shadowOf(submit).getNextStartedActivity());
        // Neither payment leaves the checkout: nothing is started and the activity stays open.
        assertFalse(submit.isFinishing());
    }

    public static class PayEvents {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(com.weldazo.www.event.Event event) {
            codes.add(event.getCode());
        }
    }

    /** The home screen's answers, with the given fresh-bake card. */
    private void home(String grilled) {
        // With the guide flag saved no guide overlay is shown; HomeTest shows that one appears
        // when it is not saved.
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        BaseApplication.BasePreferences.saveAGuide(true);
        // The stored order shop id 7 is what the item screen later sends as shopid.
        DemoApplication.getInstance().SpPut("shop_id_order", "7");
        // The stub is replaced on each call, so calling home() again before a refresh changes the
        // card that the next load shows.
        shop.ok("api/home_info.php", "{\"shopcount\":\"12\",\"pics\":[],\"grilled\":" + grilled + "}");
    }

    private static View freshBakeCard(MainActivity main) {
        // The list must already hold its rows, so call this only after shop.settle(); the tap
        // target is the ll_xiadan view of the first card.
        RecyclerView cards = main.findViewById(R.id.recyclerview_xiankao);
        return cards.getChildAt(0).findViewById(R.id.ll_xiadan);
    }

    /** The price answer for 2 x 12: balance, coupon and voucher discounts, coupon-with-card and queue. */
    private static String price(String balance, int cardzk, int bagzk, boolean isyhktype, String line) {
        // amount and full_amount stay 24 in every reply; only balance, the two discounts, the
        // isyhktype flag and the queue count vary, while timeOffset 900 returns as realtime and
        // timetitle 15 is shown as the wait.
        return "{\"amount\":24,\"full_amount\":\"24\",\"balance\":\"" + balance + "\",\"cardzk\":" + cardzk
                + ",\"bagzk\":" + bagzk + ",\"isyhktype\":" + isyhktype + ",\"line\":\"" + line + "\","
                + "\"timeOffset\":900,\"timetitle\":\"15\",\"timestats\":\"1\",\"overflow\":\"\",\"fontcolor\":\"#333333\","
                + "\"goods\":{\"num\":2,\"picurl\":\"\",\"price\":\"12\",\"title\":\"现烤面包\",\"parentid\":\"9\"}}";
    }

    /** Opens the checkout as LittleTeaActivity's buy-now does, for 2 of goods 9. */
    private SubmitOrderXianKaoActivity openCheckout() {
        // Extras match what buy-now sent in the first test: gid 9 as an int and num 2.
        SubmitOrderXianKaoActivity submit = Robolectric.buildActivity(SubmitOrderXianKaoActivity.class,
                new Intent().putExtra("gid", 9).putExtra("num", 2)).setup().get();
        shop.settle();
        return submit;
    }

    /** Taps the first row of a picker screen's list once its answer is in. */
    private <T extends android.app.Activity> T tapFirstRow(T picker) {
        // Settling first lets the list answer arrive and fill the rows; the picker is returned so
        // calls can be chained.
        shop.settle();
        ((RecyclerView) picker.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        return picker;
    }
}
