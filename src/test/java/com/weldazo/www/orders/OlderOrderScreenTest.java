/*
 * Tests OrderDetailActivity against a stubbed shop server. open logs in, stores an option row
 * giving 900 seconds to pay, stubs the pay modes and the order, builds the screen with oid 71 and
 * settles; pay taps the pay button, idles the main looper so the mode dialog shows, then taps a
 * mode by its position. The first test instead reaches the screen through MainActivity with a type
 * 1 intent and lets the clock run out. The second walks through a refused card, a payment that
 * reopens the screen, cancelling, ordering again and the making state.
 */
package com.weldazo.www.orders;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.OrderDetailActivity;
import com.weldazo.www.beans.MyOptionBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

/** The older order screen (OrderDetailActivity), opened from a push or message of type 1. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrderScreenTest {
    @Rule
    public ShopServer shop = new ShopServer();

    private static String order(String status, boolean payment, boolean finished, boolean canCancel) {
        // posttime is the current time, so a fresh unpaid order starts with nearly all of its pay
        // window; status and the three flags decide the texts and buttons shown.
        return "{\"id\":\"71\",\"ordercode\":\"NO71\",\"status\":\"" + status + "\",\"payment\":" + payment
                + ",\"finished\":" + finished + ",\"canCancel\":" + canCancel
                + ",\"posttime\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\""
                + ",\"type\":\"1\",\"amount\":\"30\",\"shippingFee\":\"5\",\"takemealcode\":\"A12\""
                + ",\"truename\":\"Li\",\"telephone\":\"13800001111\",\"fulladdress\":\"Road 1\""
                + ",\"goods\":[{\"title\":\"Tea\",\"num\":\"2\",\"price\":\"14\"}]}";
    }

    private OrderDetailActivity open(String order) {
        Screens.login("13800001111");
        // MainActivity keeps the shop's options (here the 900 s to pay) as it starts.
        MyOptionBean options = new MyOptionBean();
        options.overtime = "900";
        // insertOrReplace lets the same option row be stored again each time open runs in one
        // test.
        DemoApplication.getInstance().getDaoSession().getMyOptionBeanDao().insertOrReplace(options);
        // Dialog positions follow this order: 0 is id 19, 1 is id 18, 2 is id 17, as the paymode
        // checks below confirm.
        shop.ok("api/paymode.php", "[{\"id\":\"19\",\"classname\":\"VIP储值卡\",\"balance\":50},"
                + "{\"id\":\"18\",\"classname\":\"微信支付\"},{\"id\":\"17\",\"classname\":\"支付宝\"}]");
        shop.ok("api/orderinfo.php", order);
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("oid", "71")).setup();
        shop.settle();
        return detail.get();
    }

    private static void pay(OrderDetailActivity activity, int mode) {
        activity.findViewById(R.id.detail_pay_tv).performClick();
        // Idling lets the mode dialog be shown before ShadowDialog is asked for the latest one.
        ShadowLooper.idleMainLooper();
        Dialog modes = ShadowDialog.getLatestDialog();
        ((RecyclerView) modes.findViewById(R.id.pay_type_rv)).getChildAt(mode).performClick();
    }

    @Test
    public void opensFromAPushAndCountsDownTheTimeToPay() {
        Screens.login("13800001111");
        MyOptionBean options = new MyOptionBean();
        options.overtime = "900";
        DemoApplication.getInstance().getDaoSession().getMyOptionBeanDao().insertOrReplace(options);
        shop.ok("api/orderinfo.php", order("WFP", false, false, true));
        // Type 1 with sec_prop 71 makes MainActivity start the order screen for order 71.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1).putExtra("sec_prop", "71"))
                .setup();
        shop.settle();
        // Robolectric only records the started intent, so the test builds the order screen from it
        // itself.
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                Screens.started(main.get(), OrderDetailActivity.class)).setup();
        shop.settle();
        OrderDetailActivity activity = detail.get();

        assertEquals("71", ShopServer.fields(shop.last("api/orderinfo.php")).get("oid"));
        String shown = Screens.shown(activity);
        // Allows 10 to 14 minutes left: with 900 s to pay and posttime now, any elapsed time
        // leaves for example 14分59秒.
        assertTrue(shown, shown.matches("订单详情 \\| 待付款 \\| 请在1[0-4]分\\d+秒内完成支付，超时订单将自动取消 \\| 取消订单 \\| 去支付"
                + " \\| Li  13800001111 \\| Road 1 \\| Tea \\| x2 \\| ¥14 \\| ¥5 \\| 共2件商品 \\| ¥30"
                + " \\| 订单编号：NO71 .*"));

        // Time is up: the server is told and the screen closes.
        shop.ok("api/overtime.php", "\"\"");
        // Fifteen minutes of looper time runs the countdown out.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        shop.settle();
        assertEquals("71", ShopServer.fields(shop.last("api/overtime.php")).get("oid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paysCancelsAndRepeats() {
        // The card, as the server decides: not for this order.
        OrderDetailActivity unpaid = open(order("WFP", false, false, true));
        // vippayment false is the server refusing the card: a toast appears and the screen stays
        // open.
        shop.ok("api/pay.php", "{\"oid\":\"71\",\"vippayment\":false}");
        pay(unpaid, 0);
        shop.settle();
        Map<String, String> sent = ShopServer.fields(shop.last("api/pay.php"));
        assertEquals("71", sent.get("oid"));
        assertEquals("19", sent.get("paymode"));
        assertEquals("本单不可以使用VIP储值卡", ShadowToast.getTextOfLatestToast());
        assertFalse(unpaid.isFinishing());

        // Alipay answers a cancelled payment here: the screen opens again on the same order.
        shop.ok("api/pay.php", "{\"oid\":\"71\",\"alipay_orderString\":\"app_id=1&sign=x\"}");
        // Position 2 sends mode 17; with this answer the screen finishes and starts itself again
        // on order 71.
        pay(unpaid, 2);
        shop.settle();
        assertEquals("17", ShopServer.fields(shop.last("api/pay.php")).get("paymode"));
        assertTrue(unpaid.isFinishing());
        assertEquals("71", Screens.started(unpaid, OrderDetailActivity.class).getStringExtra("oid"));

        OrderDetailActivity toCancel = open(order("WFP", false, false, true));
        // Given with its own code and message, unlike the ok stubs.
        shop.answer("api/ordercancel.php", "{\"code\":200,\"message\":\"订单已取消\"}");
        toCancel.findViewById(R.id.detail_cancel_tv).performClick();
        shop.settle();
        assertEquals("71", ShopServer.fields(shop.last("api/ordercancel.php")).get("oid"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("71", Screens.started(toCancel, OrderDetailActivity.class).getStringExtra("oid"));

        // Paid and finished: the screen shows the done state with the reorder button.
        OrderDetailActivity done = open(order("paid", true, true, false));
        assertTrue(Screens.shown(done).startsWith("订单详情 | 已完成 | 期待您的再次光临 | 再来一单 | Li"));
        shop.ok("api/onemore.php", "{\"hasCantbuy\":false,\"carttype\":1}");
        done.findViewById(R.id.detail_again_tv).performClick();
        shop.settle();
        assertEquals("71", ShopServer.fields(shop.last("api/onemore.php")).get("oid"));
        // The screen closes once the reorder request is answered.
        assertTrue(done.isFinishing());

        // Paid but not finished with status WFC shows the pickup code after the state line.
        OrderDetailActivity making = open(order("WFC", true, false, false));
        assertTrue(Screens.shown(making).startsWith("订单详情 | 精心制作中 | 取餐码：A12 | Li"));
    }
}
