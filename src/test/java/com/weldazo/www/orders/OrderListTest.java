/*
 * Drives the order list screen under Robolectric against the ShopServer rule, which holds queued
 * answers per API path and records each request sent. Each test queues rows built by order(),
 * opens the list with open(), then clicks row or dialog views and checks the fields sent, the text
 * shown and the screens started. An answer must be queued before the click that sends its request,
 * and shop.settle() must run before the result is read. Dialogs are read through latestDialog(),
 * which first idles the main looper so that a dialog posted there is already showing.
 */
package com.weldazo.www.orders;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.DiscussOrderActivity;
import com.weldazo.www.activity.MyOrderActivity;
import com.weldazo.www.activity.OrderDetailNewActivity;
import com.weldazo.www.activity.OrderZhuiZongActivity;
import com.weldazo.www.activity.QuCanCodeActivity;
import com.weldazo.www.activity.VipSaveActivity;
import com.weldazo.www.fragments.ShoppingCartFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order list (MyOrderActivity, opened from the Mine page's orders). */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * A JUnit rule, so every test starts with its own server and an empty request log.
     */
    @Rule
    public ShopServer shop = new ShopServer();

    /** An order row as api/order.php sends it, in the given state. */
    private static String order(String id, boolean payment, boolean finished, boolean hasComment, boolean canCancel,
                                String more) {
        // The four flags go out as bare JSON booleans, and the id is also put into status_str so
        // that rows can be told apart; id 72, for example, shows 状态72. The more text is added just
        // before the closing brace, so it has to start with a comma. A key repeated there, such as
        // balance, then appears twice, and the card test relies on the later value (10) being the
        // one read.
        return "{\"id\":\"" + id + "\",\"posttime\":\"2024-05-01 12:00:00\",\"status_str\":\"状态" + id + "\","
                + "\"goodscount\":\"2\",\"amount\":\"30\",\"balance\":\"50\",\"payment\":" + payment
                + ",\"finished\":" + finished + ",\"has_comment\":" + hasComment + ",\"canCancel\":" + canCancel
                + ",\"takemealcode\":\"A12\",\"takemeals\":\"请到前台取餐\""
                + ",\"goods\":[{\"id\":\"5\",\"title\":\"Tea\",\"sizestr\":\"L\",\"picurl\":\"\"}]" + more + "}";
    }

    /**
     * Unpaid, not finished, not rated and cancellable: a row in this state shows 取消订单 | 立即支付.
     */
    private static final String UNPAID = order("71", false, false, false, true, "");

    /**
     * Logs in and queues answers for the three requests the list makes on start, all before
     * setup() runs create, start and resume. Settling at the end lets the rows be bound before any
     * test reads them.
     */
    private MyOrderActivity open(String... orders) {
        Screens.login("13800001111");
        shop.ok("api/options.php", "{}");
        shop.ok("api/ordergetcoup.php", "{\"list\":[]}");
        // The rows are joined into a JSON array; with no arguments the answer is [].
        shop.ok("api/order.php", "[" + String.join(",", orders) + "]");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).setup().get();
        shop.settle();
        return activity;
    }

    /**
     * getChildAt reaches only rows that are laid out, so i has to be a visible position, not an
     * adapter position.
     */
    private static View row(MyOrderActivity activity, int i) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(i);
    }

    /**
     * Screens.shown joins the visible texts under the button bar with " | ", which is the form the
     * assertions compare against.
     */
    private static String buttons(View row) {
        return Screens.shown(row.findViewById(R.id.ll_complete));
    }

    private static Dialog latestDialog() {
        // The dialog is posted to the main looper, so without this idle the previous dialog, or
        // null, would come back.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheOrdersOfEachTab() {
        MyOrderActivity activity = open(UNPAID);

        // The first load uses tab type 1 and sends the logged-in number as username.
        Map<String, String> sent = ShopServer.fields(shop.last("api/order.php"));
        assertEquals("1", sent.get("type"));
        assertEquals("13800001111", sent.get("username"));
        assertEquals("2024-05-01 12:00:00  下单 | 状态71 | Tea/L | 共2件 ￥30 | 取消订单 | 立即支付",
                Screens.shown(row(activity, 0)));

        // The answer is queued before the tab click, because the click itself sends the request.
        shop.ok("api/order.php", "[" + order("72", true, true, true, false, "") + "]");
        activity.findViewById(R.id.ll_all).performClick();
        shop.settle();
        assertEquals("0", ShopServer.fields(shop.last("api/order.php")).get("type"));
        // One child after the reload shows that the new answer replaced the first list rather than
        // adding to it.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildCount());
        assertTrue(Screens.shown(row(activity, 0)).contains("状态72"));

        // Only the type this tab sends is checked here, so no answer is queued for it.
        activity.findViewById(R.id.ll_yiwancheng).performClick();
        shop.settle();
        assertEquals("2", ShopServer.fields(shop.last("api/order.php")).get("type"));
    }

    /**
     * The tall-screen qualifier gives room to lay out all five rows, so row(activity, 4) is not
     * null.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void rowButtonsFollowTheOrderState() {
        MyOrderActivity activity = open(
                order("1", true, true, true, false, ""),
                order("2", true, true, false, false, ""),
                order("3", true, false, false, false, ""),
                order("4", false, false, false, true, ""),
                order("5", false, false, false, false, ""));
        // State to buttons, traced row by row: paid, finished and rated gives only 再来一单, and the
        // same without a rating adds 订单评价. Paid but not finished gives 取餐码 | 订单追踪. Unpaid and
        // cancellable gives cancel and pay, while unpaid and not cancellable falls back to 再来一单.
        assertEquals("再来一单", buttons(row(activity, 0)));
        assertEquals("再来一单 | 订单评价", buttons(row(activity, 1)));
        assertEquals("取餐码 | 订单追踪", buttons(row(activity, 2)));
        assertEquals("取消订单 | 立即支付", buttons(row(activity, 3)));
        assertEquals("再来一单", buttons(row(activity, 4)));

        // The same view ids do different things in each state; on row 2 tv_discuss rates the
        // order.
        row(activity, 1).findViewById(R.id.tv_discuss).performClick();
        Intent rate = Screens.started(activity, DiscussOrderActivity.class);
        assertEquals("2", rate.getStringExtra("oid"));
        // The list extra carries the order's goods, which is the one Tea item in order().
        assertEquals(1, ((java.util.List<?>) rate.getSerializableExtra("list")).size());

        // On a paid, unfinished row tv_again_buy opens the pickup code, passing along the code and
        // instructions from the row.
        row(activity, 2).findViewById(R.id.tv_again_buy).performClick();
        Intent code = Screens.started(activity, QuCanCodeActivity.class);
        assertEquals("A12", code.getStringExtra("takemealcode"));
        assertEquals("请到前台取餐", code.getStringExtra("takemeals"));
        assertEquals("3", code.getStringExtra("oid"));

        // On the same row tv_discuss opens order tracking instead.
        row(activity, 2).findViewById(R.id.tv_discuss).performClick();
        assertEquals("3", Screens.started(activity, OrderZhuiZongActivity.class).getStringExtra("oid"));

        row(activity, 4).findViewById(R.id.ll_detail).performClick();
        assertEquals("5", Screens.started(activity, OrderDetailNewActivity.class).getStringExtra("oid"));
    }

    @Test
    public void paysAnUnpaidOrderWithWeChatWhichDeclinesHere() {
        MyOrderActivity activity = open(UNPAID);
        // On an unpaid row tv_discuss is the pay button; it opens a chooser that shows the card
        // balance of 50.
        row(activity, 0).findViewById(R.id.tv_discuss).performClick();
        Dialog payTypes = latestDialog();
        assertEquals("储值卡支付 | (剩余￥50) | 微信支付 | 支付宝支付",
                Screens.shown(payTypes.getWindow().getDecorView()));

        // The pay answer carries a wx_order block, and the app hands that block to the WeChat SDK.
        shop.ok("api/pay.php", "{\"oid\":\"71\",\"wx_order\":{\"appid\":\"wx1\",\"partnerId\":\"p1\","
                + "\"prepayId\":\"pp1\",\"nonceStr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}}");
        payTypes.findViewById(R.id.ll_weixin).performClick();
        shop.settle();

        Map<String, String> sent = ShopServer.fields(shop.last("api/pay.php"));
        assertEquals("71", sent.get("oid"));
        // Choosing the WeChat row sends paymode 18.
        assertEquals("18", sent.get("paymode"));
        assertFalse(payTypes.isShowing());
        // No WeChat app on this device: the SDK declines, so nothing is paid.
        assertTrue(ShadowToast.showedToast("请先安装微信"));
        // Nothing was paid and no reload was queued, so the row keeps its unpaid buttons.
        assertEquals("取消订单 | 立即支付", buttons(row(activity, 0)));
    }

    @Test
    public void storedValueCardFollowsTheBalanceAndTheServer() {
        // Balance 10 for 30 to pay: the card row asks to recharge instead of paying.
        MyOrderActivity activity = open(order("71", false, false, false, true, ",\"balance\":\"10\""),
                order("72", false, false, false, true, ",\"iscoupon\":true"),
                UNPAID);
        // Row 0 has a balance of 10 against an amount of 30, so choosing the card opens a tip
        // dialog instead of paying.
        row(activity, 0).findViewById(R.id.tv_discuss).performClick();
        latestDialog().findViewById(R.id.ll_qianbao).performClick();
        Dialog tip = latestDialog();
        assertTrue(Screens.shown(tip.getWindow().getDecorView()).contains("其他支付方式 | 去充值"));
        // 去充值 opens the top-up screen, and the settle that follows confirms that no pay request
        // went out.
        tip.findViewById(R.id.tv_yue_recharge).performClick();
        Screens.started(activity, VipSaveActivity.class);
        shop.settle();
        assertTrue(shop.requests("api/pay.php").isEmpty());

        // An order with a coupon cannot use the card: its row is greyed out and says so.
        row(activity, 1).findViewById(R.id.tv_discuss).performClick();
        Dialog payTypes = latestDialog();
        assertTrue(Screens.shown(payTypes.getWindow().getDecorView()).contains("本单不可以使用VIP储值卡"));
        // The card row stays visible but no longer takes clicks.
        assertFalse(payTypes.findViewById(R.id.ll_qianbao).isClickable());
        // The chooser is dismissed so that the next latestDialog() returns the new dialog and not
        // this one.
        payTypes.dismiss();

        // Enough balance: the server takes the card payment and the list is loaded again.
        shop.answer("api/pay.php", "{\"code\":200,\"message\":\"支付成功\",\"data\":{\"oid\":\"71\",\"vippayment\":true}}");
        // The reload answer turns order 71 into paid and unfinished.
        shop.ok("api/order.php", "[" + order("71", true, false, false, false, "") + "]");
        // The count is taken before the click so the test can check that exactly one reload
        // follows.
        int loads = shop.requests("api/order.php").size();
        // Row 2 is UNPAID with a balance of 50 against 30, so choosing the card pays at once with
        // no tip dialog.
        row(activity, 2).findViewById(R.id.tv_discuss).performClick();
        latestDialog().findViewById(R.id.ll_qianbao).performClick();
        shop.settle();
        // A card payment sends paymode 19.
        assertEquals("19", ShopServer.fields(shop.last("api/pay.php")).get("paymode"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(loads + 1, shop.requests("api/order.php").size());
        // After the reload the row shows the paid, unfinished buttons.
        assertEquals("取餐码 | 订单追踪", buttons(row(activity, 0)));
    }

    @Test
    public void cancelsAnOrderAfterAskingAndReloads() {
        MyOrderActivity activity = open(UNPAID);
        // On an unpaid, cancellable row tv_again_buy is the cancel button, and it asks for
        // confirmation first.
        row(activity, 0).findViewById(R.id.tv_again_buy).performClick();
        Dialog ask = latestDialog();
        assertTrue(Screens.shown(ask.getWindow().getDecorView()).startsWith("是否取消订单?"));

        shop.answer("api/ordercancel.php", "{\"code\":200,\"message\":\"订单已取消\"}");
        shop.ok("api/order.php", "[" + order("71", false, false, false, false, "") + "]");
        ask.findViewById(R.id.dialog_tip_confirm_tv).performClick();
        shop.settle();

        assertEquals("71", ShopServer.fields(shop.last("api/ordercancel.php")).get("oid"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Two loads: the one made on opening and the reload after the cancel.
        assertEquals(2, shop.requests("api/order.php").size());
        // The reload keeps the current tab type, which is 1.
        assertEquals("1", ShopServer.fields(shop.last("api/order.php")).get("type"));
        // The cancelled row is unpaid and no longer cancellable, so it shows only 再来一单.
        assertEquals("再来一单", buttons(row(activity, 0)));
    }

    @Test
    public void repeatsAnOrderIntoTheRightCartTab() {
        Screens.login("13800001111");
        // The main screen is built first so that it exists to show the cart when the repeat order
        // finishes the list.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shop.settle();
        MyOrderActivity activity = open(order("71", true, true, true, false, ""));

        shop.ok("api/onemore.php", "{\"hasCantbuy\":false,\"carttype\":2,\"cartids\":[\"3\"]}");
        row(activity, 0).findViewById(R.id.tv_again_buy).performClick();
        shop.settle();
        // A step runs after a delay once the answer arrives, so the clock is moved 300 ms before
        // the second settle.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        shop.settle();

        assertEquals("71", ShopServer.fields(shop.last("api/onemore.php")).get("oid"));
        assertTrue(activity.isFinishing());
        ShoppingCartFragment cart = null;
        // Every fragment except the cart must be hidden.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                cart = (ShoppingCartFragment) f;
            } else {
                assertTrue(f.isHidden());
            }
        }
        assertFalse(cart.isHidden());
        // carttype 2 is the cake cart, the right-hand tab.
        assertTrue(((RadioButton) cart.getView().findViewById(R.id.title_right_rb)).isChecked());
        // Takes the main screen through the end of its lifecycle before the test finishes.
        main.pause().stop().destroy();
    }

    @Test
    public void repeatStopsWhenAnItemIsSoldOut() {
        MyOrderActivity activity = open(order("71", true, true, true, false, ""));
        // When hasCantbuy is true the repeat stops with a toast and the list stays open.
        shop.ok("api/onemore.php", "{\"hasCantbuy\":true,\"carttype\":1}");
        row(activity, 0).findViewById(R.id.tv_again_buy).performClick();
        shop.settle();
        assertTrue(ShadowToast.showedToast("该商品已售磐"));
        assertFalse(activity.isFinishing());
    }
}
