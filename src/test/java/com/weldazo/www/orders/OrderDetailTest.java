/*
 * Tests OrderDetailNewActivity: open logs in, stubs the options with 900 seconds to pay and the
 * order built by order, starts the screen with oid 71 and settles. The tests check goods, fees,
 * invoice fields and the pay countdown, which asks for the order again when it runs out; which
 * buttons show for paid, finished and rated orders and where they lead; paying by card and when
 * the card row can be chosen; and cancelling through a confirm dialog. buttons and payTimeLeft
 * read the button row and the countdown text. The static refreshListener is cleared before each
 * test so none is left set by an earlier one.
 */
package com.weldazo.www.orders;

import android.content.Intent;

import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.DiscussOrderDetailActivity;
import com.weldazo.www.activity.MyOrderActivity;
import com.weldazo.www.activity.OrderDetailNewActivity;
import com.weldazo.www.activity.OrderZhuiZongActivity;
import com.weldazo.www.activity.QuCanCodeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An order's detail (OrderDetailNewActivity, opened from a list row with "oid"). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Rule
    public ShopServer shop = new ShopServer();

    @Before
    public void noOrderListOpen() {
        MyOrderActivity.refreshListener = null;
    }

    /** The order as api/orderinfo.php sends it, in the given state. */
    private static String order(boolean payment, boolean finished, boolean hasComment, boolean canCancel, String more) {
        // more is spliced in before the closing brace and must begin with a comma when not empty;
        // posttime is now, so an unpaid order starts with nearly its whole pay window.
        return "{\"id\":\"71\",\"ordercode\":\"NO71\",\"status_str\":\"状态\",\"payment\":" + payment
                + ",\"finished\":" + finished + ",\"has_comment\":" + hasComment + ",\"canCancel\":" + canCancel
                + ",\"posttime\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\""
                + ",\"type\":\"1\",\"goodsnums\":\"2\",\"amount\":\"30\",\"needtopay\":\"30\",\"balance\":\"50\""
                + ",\"allprices\":\"28\",\"shippingFee\":\"5\",\"yhprice\":\"3\",\"balancepay\":\"\",\"birthday_cards\":\"\""
                + ",\"truename\":\"Li\",\"fulladdress\":\"Road 1\",\"username\":\"13800001111\",\"ordertype\":\"外送订单\""
                + ",\"takemealcode\":\"A12\",\"takemeals\":\"请到前台取餐\""
                + ",\"goods\":[{\"id\":\"5\",\"title\":\"Tea\",\"num\":\"2\",\"price\":\"14\",\"sizestr\":\"L\"}]" + more + "}";
    }

    private OrderDetailNewActivity open(String order) {
        Screens.login("13800001111");
        shop.ok("api/options.php", "{\"overtime\":\"900\"}");
        shop.ok("api/orderinfo.php", order);
        OrderDetailNewActivity activity = Robolectric.buildActivity(OrderDetailNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailNewActivity.class).putExtra("oid", "71"))
                .setup().get();
        shop.settle();
        return activity;
    }

    private static String buttons(OrderDetailNewActivity activity) {
        // Reads the text of the pay button's parent, so every visible button and their order show
        // in one string.
        return Screens.shown((android.view.View) activity.findViewById(R.id.tv_immediate_pay).getParent());
    }

    private static String payTimeLeft(OrderDetailNewActivity activity) {
        return ((android.widget.TextView) activity.findViewById(R.id.tv_daojishi)).getText().toString();
    }

    @Test
    public void showsGoodsFeesAndThePayCountDown() {
        OrderDetailNewActivity activity = open(order(false, false, false, true,
                ",\"invoicetype\":\"电子发票\",\"invoicetitle\":\"某公司\",\"taxpayer\":\"91310000\""));

        assertEquals("71", ShopServer.fields(shop.last("api/orderinfo.php")).get("oid"));
        assertTrue(Screens.text(activity, R.id.tv_order_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("电子发票", Screens.text(activity, R.id.tv_fapiao_type));
        assertEquals("某公司", Screens.text(activity, R.id.tv_fapiao_info));
        assertEquals("91310000", Screens.text(activity, R.id.tv_nashuiren));
        String shown = Screens.shown(activity);
        // Goods 28, shipping 5, discount 3, an empty balancepay shown as 0, and 30 to pay.
        assertTrue(shown, shown.contains("Tea | 规格：L | ￥14 | x2 | 共2件商品 | ￥28 | ￥5 | -￥3"
                + " | -￥0 | ￥30 | NO71"));
        assertTrue(shown, shown.contains("支付状态：未支付 | 取消订单 | 立即支付"));
        // Placed just now with 900 s to pay (the options' overtime).
        assertTrue(payTimeLeft(activity), payTimeLeft(activity).matches("剩余支付时间 1[0-5]:\\d\\d"));
        String before = payTimeLeft(activity);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // Characters 7 and 8 are the minutes after the six-character label and a space, so a
        // minute of looper time must lower them by one, e.g. 14:58 becomes 13:58.
        assertEquals(Integer.parseInt(before.substring(7, 9)) - 1, Integer.parseInt(payTimeLeft(activity).substring(7, 9)));

        // When the time is up the order is asked for again, to show what the server made of it.
        shop.ok("api/orderinfo.php", order(false, false, false, false, ""));
        // Fifteen more minutes passes the deadline; the second answer cannot be cancelled, so only
        // the reorder button stays.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        shop.settle();
        assertEquals(2, shop.requests("api/orderinfo.php").size());
        assertEquals("再来一单", buttons(activity));
    }

    @Test
    public void buttonsAndPickupCountDownFollowTheOrderState() {
        OrderDetailNewActivity paid = open(order(true, false, false, false,
                ",\"isgrilled\":true,\"timestats\":\"1\",\"timeOffset\":\"120\",\"line\":\"3\""));
        assertTrue(Screens.shown(paid).contains("前方正在排队3人 | 02:00 | 支付状态：已支付 | 取餐码 | 订单追踪"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(Screens.shown(paid).contains("前方正在排队3人 | 01:00"));
        // In the paid state tv_cancel_order opens the pickup code screen and tv_immediate_pay
        // opens tracking.
        paid.findViewById(R.id.tv_cancel_order).performClick();
        Intent code = Screens.started(paid, QuCanCodeActivity.class);
        assertEquals("A12", code.getStringExtra("takemealcode"));
        assertEquals("71", code.getStringExtra("oid"));
        paid.findViewById(R.id.tv_immediate_pay).performClick();
        assertEquals("71", Screens.started(paid, OrderZhuiZongActivity.class).getStringExtra("oid"));
        // The pickup wait is over: the order is asked for again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        shop.settle();
        assertEquals(2, shop.requests("api/orderinfo.php").size());

        OrderDetailNewActivity toRate = open(order(true, true, false, false, ""));
        assertEquals("订单追踪 | 再来一单 | 订单评价", buttons(toRate));
        // For a finished, unrated order the same view opens rating, passing the goods list, which
        // holds one item here.
        toRate.findViewById(R.id.tv_immediate_pay).performClick();
        Intent rate = Screens.started(toRate, DiscussOrderDetailActivity.class);
        assertEquals("71", rate.getStringExtra("oid"));
        assertEquals(1, ((java.util.List<?>) rate.getSerializableExtra("list")).size());

        // A rated order loses the rating button and the order of the other two flips; an unpaid
        // order that cannot be cancelled shows only reorder.
        assertEquals("再来一单 | 订单追踪", buttons(open(order(true, true, true, false, ""))));
        assertEquals("再来一单", buttons(open(order(false, false, false, false, ""))));
    }

    @Test
    public void paysWithTheCardAndShowsTheServersAnswer() {
        OrderDetailNewActivity activity = open(order(false, false, false, true, ""));
        activity.findViewById(R.id.tv_immediate_pay).performClick();
        // Idling shows the pay dialog before its card row is clicked.
        ShadowLooper.idleMainLooper();

        shop.answer("api/pay.php", "{\"code\":200,\"message\":\"支付成功\",\"data\":{\"oid\":\"71\",\"vippayment\":true}}");
        // The order is answered again as paid, so after paying the screen switches to the paid
        // buttons.
        shop.ok("api/orderinfo.php", order(true, false, false, false, ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_qianbao).performClick();
        shop.settle();

        Map<String, String> sent = ShopServer.fields(shop.last("api/pay.php"));
        assertEquals("71", sent.get("oid"));
        assertEquals("19", sent.get("paymode"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.shown(activity).contains("支付状态：已支付 | 取餐码 | 订单追踪"));

        // A coupon order takes the card only where the coupon allows it.
        open(order(false, false, false, true, ",\"iscoupon\":true")).findViewById(R.id.tv_immediate_pay).performClick();
        // Each open builds a new screen whose pay click makes the latest dialog; a coupon alone
        // leaves the card row unclickable.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qianbao).isClickable());
        open(order(false, false, false, true, ",\"iscoupon\":true,\"isyhktype\":true")).findViewById(R.id.tv_immediate_pay).performClick();
        // With isyhktype also true, the card row can be clicked.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qianbao).isClickable());
    }

    @Test
    public void cancelsAfterAskingAndCloses() {
        OrderDetailNewActivity activity = open(order(false, false, false, true, ""));
        activity.findViewById(R.id.tv_cancel_order).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's text is read from its whole decor view.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shown(ask.getWindow().getDecorView()).startsWith("是否取消订单?"));

        // A 400 reply shows the server's message and keeps the screen open.
        shop.answer("api/ordercancel.php", "{\"code\":400,\"message\":\"订单已制作，不能取消\"}");
        ask.findViewById(R.id.dialog_tip_confirm_tv).performClick();
        shop.settle();
        assertEquals("订单已制作，不能取消", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_cancel_order).performClick();
        ShadowLooper.idleMainLooper();
        shop.answer("api/ordercancel.php", "{\"code\":200,\"message\":\"订单已取消\"}");
        // Asking again opens a fresh dialog, so the latest one is fetched anew.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_confirm_tv).performClick();
        shop.settle();
        assertEquals("71", ShopServer.fields(shop.last("api/ordercancel.php")).get("oid"));
        // showedToast checks every toast shown in the test, not just the latest.
        assertTrue(ShadowToast.showedToast("订单已取消"));
        assertTrue(activity.isFinishing());
    }
}
