/*
 * Covers the home banner's web page, card top-up, spending records, voucher purchase and voucher
 * notes, all reached from MainActivity. The @Before step logs in, stores two preference flags and
 * queues the wallet answer that the home page loads. home() opens the main screen and settles it,
 * next() opens the screen just started and settles it, and homeView() and wallet() find the home
 * fragment's view and a holder in its wallet strip. Each test queues the answer a screen needs
 * before the click that opens that screen.
 */
package com.weldazo.www.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.BuyZengCouponActivity;
import com.weldazo.www.activity.CouponBuyActivity;
import com.weldazo.www.activity.CouponOrderConfirmActivity;
import com.weldazo.www.activity.CouponSuccessActivity;
import com.weldazo.www.activity.IntroduceActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.activity.VipSaveActivity;
import com.weldazo.www.activity.XiaoFeiRecordActivity;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.fragments.HomeFragmentNew;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.weldazo.www.Screens.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page, card top-up, spending records, voucher purchase and voucher notes screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * A fresh server for each test.
     */
    @Rule
    public ShopServer shop = new ShopServer();

    @Before
    public void loggedIn() {
        // Runs before every test: both preference flags are saved as true and the wallet answer is
        // queued before any screen starts.
        Screens.login("13800000000");
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        BaseApplication.BasePreferences.saveAGuide(true);
        shop.ok("api/home_wallet.php", "{\"balance\":\"8.00\",\"coupons\":\"3\",\"buygive\":\"2\"}");
    }

    @Test
    public void homeBannerOpensItsWebPage() {
        // One banner with linktype 1 and a link, plus the section data the home page reads.
        shop.ok("api/home_info.php", "{\"shopcount\":\"1\",\"pics\":[{\"gid\":0,\"gtype\":0,\"linktype\":1,\"imgurl\":\"\","
                + "\"link\":\"http://127.0.0.1/day\",\"title\":\"会员日\"}],\"grilled\":{\"title\":\"现烤\",\"colour\":\"#ff0000\","
                + "\"titlecolour\":\"#000000\"}}");
        MainActivity main = home();
        ((ViewGroup) main.findViewById(R.id.homebanner)).getChildAt(0).performClick();
        Intent intent = Screens.started(main, MyWebActivity.class);
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
        assertEquals("会员日", Screens.shown(page));
        // The page loads the banner link with username and from=app appended to it.
        assertEquals("http://127.0.0.1/day?username=13800000000&from=app",
                shadowOf((WebView) page.findViewById(R.id.my_web_wv)).getLastLoadedUrl());

        ArrayList<View> back = new ArrayList<>();
        // The back control is found by its content description, 返回, rather than by its id.
        page.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void walletTopUpSendsTheChosenTier() {
        MainActivity main = home();
        shop.ok("api/topuplist.php", "{\"description\":\"充值即送券\",\"list\":[{\"level\":\"100\",\"coupon\":\"送5元券\"},"
                + "{\"level\":\"200\",\"coupon\":\"送15元券\"}]}");
        // Wallet position 0 opens the top-up screen, which lists its tiers from api/topuplist.php.
        wallet(main, 0).performClick();
        VipSaveActivity topUp = next(main, VipSaveActivity.class);
        assertEquals("储值卡充值 | ¥100\n送5元券 | ¥200\n送15元券 | 充值即送券 | 立即充值",
                Screens.shown(topUp));

        shop.ok("api/topup.php", "{\"oid\":\"T1\",\"wx_order\":{\"appid\":\"wx1\",\"partnerId\":\"p\",\"prepayId\":\"pp\","
                + "\"nonceStr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        ViewGroup tiers = topUp.findViewById(R.id.vip_save_level_ll);
        // The second tier is picked, so level 200 goes out.
        tiers.getChildAt(1).performClick();
        topUp.findViewById(R.id.vip_save_pay_tv).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        drawn();
        assertEquals("支付宝 | 微信支付 | ¥200 | 立即支付", Screens.shown(pay.getWindow().getDecorView()));
        RecyclerView modes = pay.findViewById(R.id.paytype_rv);
        // Adapter position 1 is 微信支付, going by the order in which the dialog lists the modes.
        modes.findViewHolderForAdapterPosition(1).itemView.performClick();
        pay.findViewById(R.id.coupon_buy_pay_tv).performClick();
        Map<String, String> sent = ShopServer.fields(shop.last("api/topup.php"));
        assertEquals("13800000000", sent.get("username"));
        assertEquals("200", sent.get("level"));
        // Choosing WeChat sends paymode 18 here as well.
        assertEquals("18", sent.get("paymode"));
        // No WeChat on the device: the payment does not start and the screen stays.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(!topUp.isFinishing());
        EventBusUtil.sendEvent(new Event(4338019));
        // Posting an Event with this code makes the screen finish.
        assertTrue(topUp.isFinishing());
    }

    @Test
    public void spendingRecordsShowByMonth() {
        MainActivity main = home();
        shop.ok("api/user_record.php", "{\"sum\":\"3\",\"amount\":\"58.00\",\"order\":[{\"month\":\"2024年05月\",\"list\":["
                + "{\"shopid\":\"中山店\",\"amout\":\"-20.00\",\"time\":\"05-02 10:00\"},"
                + "{\"shopid\":\"中山店\",\"amout\":\"-18.00\",\"time\":\"05-01 09:00\"}]},"
                + "{\"month\":\"2024年04月\",\"list\":[{\"shopid\":\"北门店\",\"amout\":\"-20.00\",\"time\":\"04-30 08:00\"}]}]}");
        // The spending records open from the home view; the single request sends the username.
        homeView(main).findViewById(R.id.ll_xiaofei_record).performClick();
        XiaoFeiRecordActivity records = next(main, XiaoFeiRecordActivity.class);
        assertEquals("13800000000", ShopServer.fields(shop.last("api/user_record.php")).get("username"));
        // The months and their rows are shown in the order the server sends them, each row as
        // shop, time and amount.
        assertEquals("消费记录 | 已消费 3 次共花了 58.00 元 | 2024年05月 | 中山店 | 05-02 10:00 | -20.00"
                + " | 中山店 | 05-01 09:00 | -18.00 | 2024年04月 | 北门店 | 04-30 08:00 | -20.00", Screens.shown(records));
    }

    @Test
    public void voucherPurchaseGoesToTheOrderConfirmation() {
        BuyZengCouponActivity vouchers = vouchers();
        // Two vouchers for sale, 41 at 10 and 42 at 15, together with the gift answer that is
        // asked for when counts change.
        shop.ok("api/buycouponlist.php", "[" + forSale("41", "美式券", "10") + "," + forSale("42", "拿铁券", "15") + "]");
        shop.ok("api/buyandgive.php", "{\"givecoupons\":[{\"coupon_id\":\"50\",\"couponnum\":1,\"couponTitle\":\"曲奇券\","
                + "\"couponPay\":5,\"parentid\":\"3\"}],\"tip\":{\"tipString\":\"买2送曲奇\",\"coverColor\":\"ff0000\",\"coverString\":[\"2\"]}}");
        vouchers.findViewById(R.id.goto_drink_ll).performClick();
        CouponBuyActivity buy = next(vouchers, CouponBuyActivity.class);
        RecyclerView groups = buy.findViewById(R.id.coupon_buy_rv);
        RecyclerView rows = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_coupon_buy_rv);
        // Two clicks on the add button of row 1 give voucher 42 a count of 2, which the gift
        // request then carries.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview_add_goods).performClick();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview_add_goods).performClick();
        shop.settle();
        drawn();
        Map<String, String> asked = ShopServer.fields(shop.last("api/buyandgive.php"));
        assertEquals("42", asked.get("coupons"));
        assertEquals("2", asked.get("nums"));
        // The total is 2 × 15 = ¥30, and the gift voucher is listed as 赠送1张.
        assertTrue(Screens.shown(buy), Screens.shown(buy).contains("买2送曲奇 | 美式券 | 10 | 0 | 拿铁券 | 15 | 2 | 曲奇券 | 5 | 赠送1张 | 共2张 | ¥30"));

        buy.findViewById(R.id.coupon_buy_next_tv).performClick();
        Intent intent = Screens.started(buy, CouponOrderConfirmActivity.class);
        assertEquals("42", intent.getStringExtra("coupons"));
        assertEquals("2", intent.getStringExtra("nums"));
        // The intent carries the ids, counts, total and chosen voucher beans to the confirmation
        // screen.
        assertEquals(30.0, intent.getDoubleExtra("totalPrice", 0), 0);
        List<?> chosen = (List<?>) intent.getSerializableExtra("couponBeans");
        assertEquals("拿铁券", ((CouponBean) chosen.get(0)).coup_title);
        CouponOrderConfirmActivity confirm = Robolectric.buildActivity(CouponOrderConfirmActivity.class, intent).setup().get();
        drawn();
        assertTrue(Screens.shown(confirm), Screens.shown(confirm).contains("拿铁券 | x2 | ¥15 | 曲奇券（赠） | x1 | 共2张"));
        // A total with a fraction is shown whole, not cut down.
        CouponOrderConfirmActivity odd = Robolectric.buildActivity(CouponOrderConfirmActivity.class,
                new Intent(intent).putExtra("totalPrice", 30.5)).setup().get();
        // A total of 30.5 is shown with two decimals as ¥30.50.
        assertEquals("¥30.50", ((TextView) odd.findViewById(R.id.coupon_buy_need_pay_tv)).getText().toString());

        shop.ok("api/couponbuy.php", "{\"oid\":\"C1\",\"alipay_orderString\":\"a=1\"}");
        ((CheckBox) confirm.findViewById(R.id.order_confirm_cb)).setChecked(true);
        confirm.findViewById(R.id.coupon_buy_pay_tv).performClick();
        Map<String, String> bought = ShopServer.fields(shop.last("api/couponbuy.php"));
        assertEquals("42", bought.get("coupons"));
        assertEquals("2", bought.get("nums"));
        assertEquals("17", bought.get("paymode"));
        assertEquals("13800000000", bought.get("username"));
        EventBusUtil.sendEvent(new Event(4338019));
        // After the Event with this code the success screen is started.
        Screens.started(confirm, CouponSuccessActivity.class);
    }

    @Test
    public void voucherNotesShowEachVouchersText() {
        BuyZengCouponActivity vouchers = vouchers();
        // The title's right-hand button opens the notes screen.
        vouchers.findViewById(R.id.title_right_name).performClick();
        IntroduceActivity notes = next(vouchers, IntroduceActivity.class);
        // The last couponget_outside request carries type 1.
        assertEquals("1", ShopServer.fields(shop.last("api/couponget_outside.php")).get("type"));
        // Voucher 9, whose cardhelp is empty, does not appear in the notes.
        assertEquals("说明 | 买一赠一 | 买任意饮品可用", Screens.shown(notes));
    }

    private MainActivity home() {
        // setup() starts the screen, settle() answers its start requests, and drawn() runs before
        // any view is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        drawn();
        return main;
    }

    private BuyZengCouponActivity vouchers() {
        MainActivity main = home();
        // Two vouchers, only the first with help text; wallet position 2 opens the voucher screen
        // that reads them.
        shop.ok("api/couponget_outside.php", "[{\"id\":\"8\",\"title\":\"买一赠一\",\"count\":\"3\",\"list\":\"201\","
                + "\"parentid\":\"3\",\"cardhelp\":\"买任意饮品可用\"},{\"id\":\"9\",\"title\":\"半价\",\"count\":\"1\","
                + "\"list\":\"202\",\"parentid\":\"3\",\"cardhelp\":\"\"}]");
        wallet(main, 2).performClick();
        return next(main, BuyZengCouponActivity.class);
    }

    private static String forSale(String id, String title, String pay) {
        // coupon_pay is written as a bare JSON number, not as a string.
        return "{\"coupon_id\":\"" + id + "\",\"coup_title\":\"" + title + "\",\"coupon_pay\":" + pay
                + ",\"parentid\":\"3\",\"coupon_img\":\"\",\"coupon_bgimg\":\"\"}";
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Opens the screen that from just started, then settles its requests before it is
        // returned.
        T screen = Screens.open(from, type);
        shop.settle();
        drawn();
        return screen;
    }

    private static View homeView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragmentNew) {
                return f.getView();
            }
        }
        // Fails the test when no home fragment is attached.
        throw new AssertionError("no home page");
    }

    private static View wallet(MainActivity main, int position) {
        RecyclerView strip = homeView(main).findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // is why home() calls drawn() before this lookup.
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }
}
