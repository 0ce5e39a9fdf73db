/*
 * Opens OrderConfirmActivity with the extras the cart puts on its checkout intent (chooseList,
 * totalmoney, cartType). Against canned replies from ShopServer, it checks the fields sent to
 * orderbefore, couponusing, additionCart and addorder, the prices and labels shown, and which
 * screen or dialog each tap leads to. start() logs in, saves city and shop id, writes an options
 * row and a pickup store row into the app database, and stubs pay modes, birthday cards, pre-order
 * prices, coupon counts and time slots. open() builds the screen and waits for its delayed fill.
 * build() runs follow-on activities from the intents the screen fired, and click() settles after
 * each tap. PayEvents and Marks subscribe to the event bus to capture what is posted.
 */
package com.weldazo.www.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weldazo.www.DemoApplication;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.BirthCardActivity;
import com.weldazo.www.activity.BuyZengCouponActivity;
import com.weldazo.www.activity.BuyZengCouponDetailActivity;
import com.weldazo.www.activity.CouponDetailNewActivity;
import com.weldazo.www.activity.CouponNewActivity;
import com.weldazo.www.activity.MyOrderActivity;
import com.weldazo.www.activity.OrderConfirmActivity;
import com.weldazo.www.activity.OrderMarkActivity;
import com.weldazo.www.activity.RuleActivity;
import com.weldazo.www.activity.ShopActivity;
import com.weldazo.www.activity.VipSaveActivity;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.beans.CarEntity;
import com.weldazo.www.beans.MarkBean;
import com.weldazo.www.beans.MyOptionBean;
import com.weldazo.www.dialog.MyTimeDialog;
import com.weldazo.www.dialog.OrderConfirmDialog;
import com.weldazo.www.dialog.SelectPayTypeDialog;
import com.weldazo.www.dialog.TipYueNoZuDialog;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout: fulfilment, coupons and vouchers, birthday extras, payment and placing
 * the order, each started with the intent the cart builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OrderConfirmTest {
    /**
     * A new server per test; stubs set by ok() or answer() replace earlier ones for the same path,
     * which is how tests change a reply before reopening the screen.
     */
    @Rule
    public ShopServer shop = new ShopServer();

    /**
     * Pre-order prices for the cake: amount 88 matches cake(), balance 0 leaves the card unusable,
     * shippingFee 5 is the delivery fee, st_addtime 15 feeds the ready time in
     * placeTheOrderWithTheCard, and datelist and cantime fill the time dialog. Tests derive
     * variants by replacing "\"balance\":\"0\"", "\"storeclose\":false" and
     * "\"cantinstore\":false", so these fragments must stay exactly as written.
     */
    private static final String BEFORE = "{\"amount\":\"88\",\"balance\":\"0\",\"shippingFee\":\"5\","
            + "\"shippingFeeStr\":\"满100免配送费\",\"Freedistribution\":\"免配送费\",\"postrule\":\"配送范围3公里\","
            + "\"birthdaycards\":\"none\",\"mindate\":\"2030-01-01\",\"datelist\":[\"2030-01-01\",\"2030-01-02\"],"
            + "\"cantime\":[\"10:00-11:00\",\"11:00-12:00\"],\"st_addtime\":15,\"post_addtime\":30,"
            + "\"storeclose\":false,\"cantinstore\":false,\"tiptext\":\"今天门店休息\"}";

    /**
     * Replaced by each open() call; text() and most assertions read from it.
     */
    private OrderConfirmActivity order;

    @Before
    public void start() {
        Screens.login("13800000000");
        DemoApplication app = DemoApplication.getInstance();
        app.SpPut("shop_id_order", "5");
        app.SpPut("city_code", "110100");
        app.SpPut("city", "北京");
        // integral 1 and allowpost true by default; drinksChecks loads this row back with
        // load(0L), turns allowpost off and expects blockposttip as the toast.
        MyOptionBean options = new MyOptionBean();
        options.integral = 1;
        options.allowpost = true;
        options.blockposttip = "本店暂不外送";
        app.getDaoSession().getMyOptionBeanDao().insertOrReplace(options);
        // The pickup store that fulfilment expects to see by name and address when no delivery is
        // chosen.
        AddressBean store = new AddressBean();
        store.id = 1L;
        store.aid = "0";
        store.shopid = "5";
        store.shopname = "国贸店";
        store.address = "建国路1号";
        app.getDaoSession().getAddressBeanDao().insertOrReplace(store);

        // The ids are what addorder sends as paymode: 19 card, 18 WeChat, 17 Alipay. Alipay is row
        // 2 of the pay-mode list, which weChatAndAlipayAnswerUnpaid taps.
        shop.ok("api/paymode.php", "[{\"id\":\"19\",\"classname\":\"储值卡\"},{\"id\":\"18\",\"classname\":\"微信支付\"},"
                + "{\"id\":\"17\",\"classname\":\"支付宝\"}]");
        // Row 1, id 7, is the card birthdayExtras picks and expects in birthday_card.
        shop.ok("api/birthdaycardslist.php", "[{\"id\":\"6\",\"title\":\"无\"},{\"id\":\"7\",\"title\":\"生日快乐\"}]");
        shop.ok("api/orderbefore.php", BEFORE);
        // couponsum 2 is the "2张" the coupon row shows once discounts are switched off.
        shop.ok("api/refreshCoupon.php", "{\"couponsum\":\"2\",\"mzsum\":\"1\"}");
        // Slots returned when a date is picked in the time dialog.
        shop.ok("api/datechange.php", "[\"10:00-11:00\",\"11:00-12:00\"]");
    }

    @Test
    public void fulfilment() {
        // With no delivery status saved the screen is in pickup mode, and orderbefore is sent with
        // type "2". cartids "21" is the cake's id, and lazhunum "0" means no candles yet.
        open(2, cake());

        Map<String, String> sent = ShopServer.fields(shop.last("api/orderbefore.php"));
        assertEquals("2", sent.get("type"));
        assertEquals("21", sent.get("cartids"));
        assertEquals("13800000000", sent.get("username"));
        assertEquals("5", sent.get("shopid"));
        assertEquals("110100", sent.get("area"));
        assertEquals("0", sent.get("lazhunum"));
        // Pickup: the store saved in row 1, no delivery fee, take-away already chosen for a cake.
        assertEquals("国贸店", text(R.id.confirm_shopname_tv));
        assertEquals("建国路1号", text(R.id.confirm_shopaddress_tv));
        assertEquals("自取时间", text(R.id.post_type_tv));
        assertEquals(View.GONE, order.findViewById(R.id.order_post_cost_rl).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.rg_root).getVisibility());
        assertTrue(((RadioButton) order.findViewById(R.id.shop_take_rb)).isChecked());
        // Order total uses the half-width ¥ and amount due the full-width ￥; assertions compare
        // exact strings, so the sign matters.
        assertEquals("¥88", text(R.id.order_total_tv));
        assertEquals("￥88", text(R.id.need_pay_total_tv));

        // The cake's time: a date, then a slot the server gives for it.
        assertTrue(order.findViewById(R.id.tv_select_time).isShown());
        // Row 1 of the date list is the second date, 2030-01-02, and tapping it sends datechange
        // with it. Slot row 1 is "11:00-12:00". Picking a slot closes the dialog and swaps the
        // select button for the chosen time.
        click(order.findViewById(R.id.tv_select_time));
        Dialog times = ShadowDialog.getLatestDialog();
        assertTrue(times instanceof MyTimeDialog);
        rowOf(times.findViewById(R.id.time_rv), 1).performClick();
        shop.settle();
        assertEquals("2030-01-02", ShopServer.fields(shop.last("api/datechange.php")).get("date"));
        rowOf(times.findViewById(R.id.time_content_rv), 1).performClick();
        assertFalse(times.isShowing());
        assertTrue(text(R.id.order_ship_time_tv), text(R.id.order_ship_time_tv).contains("01月02日 11:00-12:00"));
        assertTrue(order.findViewById(R.id.order_ship_time_tv).isShown());
        assertFalse(order.findViewById(R.id.tv_select_time).isShown());

        order.findViewById(R.id.ll_rule).performClick();
        // The rule screen gets postrule straight from the orderbefore reply.
        assertEquals("配送范围3公里", Screens.started(order, RuleActivity.class).getStringExtra("postrule"));
    }

    @Test
    public void deliveryTakesTheSavedAddress() {
        DemoApplication.getInstance().SpPut("user_post_status", true);
        // Before any address is saved the checkout still opens and asks for delivery prices.
        open(2, cake());
        // Delivery mode sends orderbefore with type "1" even with no address saved.
        assertEquals("1", ShopServer.fields(shop.last("api/orderbefore.php")).get("type"));

        // Saved with aid "31", which the next open sends as addressid; the screen shows streetstr
        // and address joined, the tag, the ¥5 fee from shippingFee and shippingFeeStr in the fee
        // row.
        AddressBean home = new AddressBean();
        home.id = 0L;
        home.aid = "31";
        home.receipt_name = "张三";
        home.phone = "13800000000";
        home.streetstr = "朝阳区";
        home.address = "光华路2号";
        home.flag = "家";
        DemoApplication.getInstance().getDaoSession().getAddressBeanDao().insertOrReplace(home);
        // A second open builds a new activity, which reads the address row just saved.
        open(2, cake());

        Map<String, String> sent = ShopServer.fields(shop.last("api/orderbefore.php"));
        assertEquals("1", sent.get("type"));
        assertEquals("31", sent.get("addressid"));
        assertEquals("张三", text(R.id.post_name_tv));
        assertEquals("朝阳区光华路2号", text(R.id.post_address_tv));
        assertEquals("家", text(R.id.post_tag_tv));
        assertEquals("送达时间", text(R.id.post_type_tv));
        assertEquals("¥5", text(R.id.order_confirm_post_tv));
        assertEquals("满100免配送费", ((TextView) order.findViewById(R.id.order_post_cost_rl)
                .findViewById(R.id.detail_goods_type_tv)).getText().toString());
        assertTrue(order.findViewById(R.id.order_post_cost_rl).isShown());

        // Another address is picked in ShopActivity.
        click(order.findViewById(R.id.confirm_address_rl));
        Intent next = Screens.started(order, ShopActivity.class);
        // Both flags default false, so the assertions prove they were sent true; cartType carries
        // the cake cart on.
        assertTrue(next.getBooleanExtra("isPost", false));
        assertTrue(next.getBooleanExtra("ischoose", false));
        assertEquals(2, next.getIntExtra("cartType", 0));
    }

    @Test
    public void chooseACoupon() {
        open(2, cake());
        click(order.findViewById(R.id.order_confirm_coupon_ll_new));
        // Pickup mode passes posttype 2, an empty flag and the cart ids to the coupon list.
        Intent next = Screens.started(order, CouponNewActivity.class);
        assertEquals("", next.getStringExtra("flag"));
        assertEquals(2, next.getIntExtra("posttype", 0));
        assertEquals("21", next.getStringExtra("cartids"));

        // Stubbed before build() because the coupon screens request on creation and build()
        // settles at once.
        shop.ok("api/couponget_outside.php", "[{\"id\":\"1\",\"title\":\"满减券\",\"count\":\"2\",\"list\":\"c5,c6\",\"parentid\":\"9\"}]");
        shop.ok("api/couponget_inside.php", "[{\"id\":\"c5\",\"coup_title\":\"满50减10\",\"zk\":\"10\",\"end_time\":\"2030-12-31\"}]");
        shop.ok("api/couponusing.php", "{\"totalAmount\":\"78\",\"bagzk\":0,\"cardzk\":10,\"additionPrice\":\"0\",\"overflow\":\"\",\"isyhktype\":false}");
        CouponNewActivity groups = build(CouponNewActivity.class, next);
        Map<String, String> sent = ShopServer.fields(shop.last("api/couponget_outside.php"));
        assertEquals("2", sent.get("type"));
        assertEquals("2", sent.get("posttype"));
        assertEquals("21", sent.get("cartids"));
        assertEquals("5", sent.get("shopid"));
        assertEquals("110100", sent.get("city"));
        // No card balance is used, so balancepayment is "0"; city comes from the saved city code.
        assertEquals("0", sent.get("balancepayment"));
        assertTrue(Screens.shown(groups).contains("满减券"));

        rowOf(groups.findViewById(R.id.recyclerview), 0).performClick();
        // Opening a group passes its list, "c5,c6", as couponid to the detail request.
        CouponDetailNewActivity coupons = build(CouponDetailNewActivity.class, Screens.started(groups, CouponDetailNewActivity.class));
        assertEquals("c5,c6", ShopServer.fields(shop.last("api/couponget_inside.php")).get("couponid"));
        // Tapping a coupon prices the order at once: couponusing goes out with cardids c5 and no
        // bagids, and the order screen takes cardzk 10 and totalAmount 78 while the detail screen
        // is still open.
        rowOf(coupons.findViewById(R.id.recyclerview), 0).performClick();
        shop.settle();
        sent = ShopServer.fields(shop.last("api/couponusing.php"));
        assertEquals("c5", sent.get("cardids"));
        assertEquals("", sent.get("bagids"));
        assertEquals("21", sent.get("cartids"));

        // The coupon is on the order: the amount due is the total less the discount.
        assertEquals("-￥10.0", text(R.id.order_confirm_coupon_tv_new));
        assertEquals("优惠已抵扣￥10.0", text(R.id.tv_dikou));
        assertEquals("￥78.0", text(R.id.need_pay_total_tv));
        // Confirming closes both coupon screens and keeps the price already applied.
        coupons.findViewById(R.id.title_right_name).performClick();
        shop.settle();
        assertTrue(coupons.isFinishing());
        assertTrue(groups.isFinishing());
        assertEquals("￥78.0", text(R.id.need_pay_total_tv));
    }

    @Test
    public void birthdayExtras() {
        open(2, cake());
        click(order.findViewById(R.id.order_confirm_birth_ll));
        BirthCardActivity cards = build(BirthCardActivity.class, Screens.started(order, BirthCardActivity.class));
        // Row 1 of the card list is "生日快乐"; choosing it closes the list.
        rowOf(cards.findViewById(R.id.birth_card_rv), 1).performClick();
        assertTrue(cards.isFinishing());
        assertEquals("生日快乐", text(R.id.order_confirm_birth_tv));

        click(order.findViewById(R.id.order_confrim_mark_ll));
        OrderMarkActivity mark = build(OrderMarkActivity.class, Screens.started(order, OrderMarkActivity.class));
        // One sparkler, then candle row 0 twice; the reply is stubbed before title_right_tv
        // because that tap sends additionCart.
        click(mark.findViewById(R.id.imageview_add_goods));
        View one = rowOf(mark.findViewById(R.id.lazhu_rv), 0);
        one.findViewById(R.id.item_order_mark_add_tv).performClick();
        one.findViewById(R.id.item_order_mark_add_tv).performClick();
        shop.ok("api/additionCart.php", "{\"additionPrice\":\"12\",\"additionCount\":\"3\",\"totalAmount\":\"100\",\"lzxvpurl\":\"\"}");
        mark.findViewById(R.id.title_right_tv).performClick();
        shop.settle();
        assertTrue(mark.isFinishing());
        Map<String, String> sent = ShopServer.fields(shop.last("api/additionCart.php"));
        assertEquals("1", sent.get("xiannv"));
        assertEquals("2", sent.get("lazhunum"));
        assertEquals("21", sent.get("cartids"));
        assertEquals("2", sent.get("type"));

        // The extras become an order line and the totals follow.
        String shown = Screens.shown(order);
        assertTrue(shown, shown.contains("其他商品 | 数字蜡烛/仙女棒 | ¥12"));
        assertEquals("3", text(R.id.order_confirm_bang_count_tv));
        assertEquals("￥100.0", text(R.id.order_total_tv));
        assertEquals("￥100", text(R.id.need_pay_total_tv));

        // Without a time the submit only toasts, as submitChecks shows.
        chooseTime();
        shop.ok("api/addorder.php", "{\"oid\":\"1001\",\"zeroamount\":false,\"wx_order\":{\"appid\":\"wx1\"}}");
        click(order.findViewById(R.id.order_confirm_submit_tv));
        sent = ShopServer.fields(shop.last("api/addorder.php"));
        // The card id 7 is sent, and lazhunum here carries the per-candle counts as "1,1".
        assertEquals("7", sent.get("birthday_card"));
        assertEquals("1,1", sent.get("lazhunum"));
    }

    @Test
    public void placeTheOrderWithTheCard() {
        // An eat-in only store.
        shop.ok("api/orderbefore.php", BEFORE.replace("\"balance\":\"0\"", "\"balance\":\"100\"")
                .replace("\"cantinstore\":false", "\"cantinstore\":true"));
        // Balance 100 covers the 88 due, so the card is picked, nothing is left to pay and 88 is
        // shown as taken from the card.
        open(1, line(11, "奶茶", 2, 12.5, "1"), line(12, "果茶", 1, 11, "2"));
        // The card covers the order: it is the pay type and nothing is left to pay.
        assertEquals("储值卡", text(R.id.tv_pay_type));
        assertEquals("￥0.00", text(R.id.need_pay_total_tv));
        assertEquals("储值卡抵扣￥88", text(R.id.tv_dikou));
        assertEquals("使用储值卡(余额：￥100)", text(R.id.tv_yue));
        Map<String, String> sent = ShopServer.fields(shop.last("api/paymode.php"));
        assertEquals("13800000000", sent.get("username"));
        assertEquals("储值卡", text(R.id.confirm_paytype_tv));

        // Neither eat-in nor take-away is chosen yet: the dialog asks.
        shop.answer("api/addorder.php", "{\"code\":200,\"message\":\"下单成功\",\"data\":{\"oid\":\"1001\",\"zeroamount\":false}}");
        click(order.findViewById(R.id.order_confirm_submit_tv));
        Dialog eatIn = ShadowDialog.getLatestDialog();
        assertTrue(eatIn instanceof OrderConfirmDialog);
        // Picking eat-in in the dialog also checks the eat-in button on the screen and places the
        // order without another tap.
        eatIn.findViewById(R.id.shop_eat_rb).performClick();
        shop.settle();
        assertTrue(((RadioButton) order.findViewById(R.id.shop_eat_rb)).isChecked());

        sent = ShopServer.fields(shop.last("api/addorder.php"));
        // Eat-in orders are sent with type "3", and the card as paymode 19.
        assertEquals("3", sent.get("type"));
        assertEquals("11,12", sent.get("cartids"));
        assertEquals("13800000000", sent.get("username"));
        assertEquals("5", sent.get("shopid"));
        assertEquals("19", sent.get("paymode"));
        assertEquals("", sent.get("cardids"));
        assertEquals("0.0", sent.get("yhprice"));
        assertEquals("110100", sent.get("area"));
        assertEquals("北京", sent.get("city"));
        assertEquals("0", sent.get("addressid"));
        assertEquals("0", sent.get("birthday_card"));
        assertEquals("", sent.get("ship_date"));
        // realtime is in seconds: now plus st_addtime 15 minutes (900 s), with 120 s of slack for
        // test run time.
        long ready = Long.parseLong(sent.get("realtime"));
        assertTrue(Math.abs(ready - (System.currentTimeMillis() / 1000 + 15 * 60)) < 120);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        // Screens.started fails unless MyOrderActivity was the activity started.
        Screens.started(order, MyOrderActivity.class);
        assertTrue(order.isFinishing());
    }

    @Test
    public void weChatAndAlipayAnswerUnpaid() {
        // One line of 2 × 12.5; balance 0 leaves WeChat as the pay type.
        open(1, line(11, "奶茶", 2, 12.5, "1"));
        // Choosing take-away first keeps the submit from opening the eat-in dialog.
        click(order.findViewById(R.id.shop_take_rb));
        assertEquals("微信支付", text(R.id.tv_pay_type));

        // WeChat is not installed here: the pay request is declined and the order stays unpaid.
        shop.answer("api/addorder.php", "{\"code\":200,\"message\":\"下单成功\",\"data\":{\"oid\":\"1001\",\"zeroamount\":false,"
                + "\"wx_order\":{\"appid\":\"wx1\",\"partnerId\":\"p1\",\"prepayId\":\"pp1\",\"nonceStr\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}}}");
        click(order.findViewById(R.id.order_confirm_submit_tv));
        assertEquals("18", ShopServer.fields(shop.last("api/addorder.php")).get("paymode"));
        assertTrue(ShadowToast.showedToast("请先安装微信"));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertFalse(order.isFinishing());

        // Alipay, chosen in the pay-mode list, answers a cancelled payment: the pay-failed event,
        // never the paid one.
        click(order.findViewById(R.id.order_pay_type_ll));
        Dialog modes = ShadowDialog.getLatestDialog();
        rowOf(modes.findViewById(R.id.pay_type_rv), 2).performClick();
        assertFalse(modes.isShowing());
        assertEquals("支付宝", text(R.id.confirm_paytype_tv));
        // Registered before the submit so the posted event is caught, and unregistered in finally
        // so it never stays on the bus if an assertion fails.
        PayEvents events = new PayEvents();
        EventBusUtil.register(events);
        try {
            shop.answer("api/addorder.php", "{\"code\":200,\"message\":\"下单成功\",\"data\":{\"oid\":\"1002\",\"zeroamount\":false,"
                    + "\"alipay_orderString\":\"app_id=1&biz_content=x\"}}");
            click(order.findViewById(R.id.order_confirm_submit_tv));
            assertEquals("17", ShopServer.fields(shop.last("api/addorder.php")).get("paymode"));
            // Settles up to 20 times until a pay event arrives, since the result needs more than
            // one settle to come back.
            for (int i = 0; i < 20 && events.codes.isEmpty(); i++) {
                shop.settle();
            }
        } finally {
            EventBusUtil.unregister(events);
        }
        // Exactly one event, and only the first of the two codes PayEvents records.
        assertEquals("[4756553]", events.codes.toString());
        assertNull(shadowOf(order).getNextStartedActivity());

        // Nothing left to pay: the order list opens whatever the pay type.
        shop.answer("api/addorder.php", "{\"code\":200,\"message\":\"下单成功\",\"data\":{\"oid\":\"1003\",\"zeroamount\":true}}");
        click(order.findViewById(R.id.order_confirm_submit_tv));
        Screens.started(order, MyOrderActivity.class);
        assertTrue(order.isFinishing());
    }

    @Test
    public void amountDueIsTheTotalLessTheDiscountNeverBelowZero() {
        open(2, cake());
        shop.ok("api/couponusing.php", "{\"totalAmount\":\"58\",\"bagzk\":0,\"cardzk\":30,\"additionPrice\":\"0\",\"overflow\":\"\"}");
        // The static listener skips the coupon screens and prices the order with one coupon id.
        OrderConfirmActivity.refreshListener.setCoupon("c5");
        shop.settle();
        assertEquals("￥58.0", text(R.id.need_pay_total_tv));
        assertEquals("-￥30.0", text(R.id.order_confirm_coupon_tv_new));

        // A discount of 100 over an 88 order comes back as totalAmount 0, shown as "￥0" with no
        // decimals.
        shop.ok("api/couponusing.php", "{\"totalAmount\":\"0\",\"bagzk\":0,\"cardzk\":100,\"additionPrice\":\"0\",\"overflow\":\"\"}");
        OrderConfirmActivity.refreshListener.setCoupon("c6");
        shop.settle();
        assertEquals("￥0", text(R.id.need_pay_total_tv));
        assertEquals("优惠已抵扣￥100.0", text(R.id.tv_dikou));

        // A voucher's discount is taken the same way; it replaces the coupon.
        shop.ok("api/couponusing.php", "{\"totalAmount\":\"68\",\"bagzk\":20,\"cardzk\":0,\"additionPrice\":\"0\",\"overflow\":\"\"}");
        // Sent as bagids "b1", without the leading comma, and the coupon's cardids is emptied.
        OrderConfirmActivity.refreshListener.setBuyZeng(",b1");
        shop.settle();
        Map<String, String> sent = ShopServer.fields(shop.last("api/couponusing.php"));
        assertEquals("b1", sent.get("bagids"));
        assertEquals("", sent.get("cardids"));
        assertEquals("￥68.0", text(R.id.need_pay_total_tv));
        assertEquals("-￥20.0", text(R.id.order_confirm_buyzeng_tv_new));

        // Turning discounts off prices the order again without them.
        shop.ok("api/couponusing.php", "{\"totalAmount\":\"88\",\"bagzk\":0,\"cardzk\":0,\"additionPrice\":\"0\",\"overflow\":\"\"}");
        // The switch re-prices with both id lists empty, puts the coupon label back to the count
        // from refreshCoupon and hides the coupon row.
        order.findViewById(R.id.bottom_switch).performClick();
        shop.settle();
        sent = ShopServer.fields(shop.last("api/couponusing.php"));
        assertEquals("", sent.get("bagids"));
        assertEquals("", sent.get("cardids"));
        assertEquals("￥88.0", text(R.id.need_pay_total_tv));
        assertEquals("2张", text(R.id.order_confirm_coupon_tv_new));
        assertFalse(order.findViewById(R.id.order_confirm_coupon_ll_new).isShown());
    }

    @Test
    public void vouchersAndCouponsAreNotTakenTogether() {
        open(1, line(11, "奶茶", 2, 12.5, "1"), line(12, "果茶", 1, 11, "2"));
        // No fulfilment is chosen yet, so the tap opens the eat-in or take-away dialog first;
        // take-away then opens the voucher list with posttype 2.
        click(order.findViewById(R.id.order_confirm_buyzeng_ll_new));
        ShadowDialog.getLatestDialog().findViewById(R.id.shop_take_rb).performClick();
        Intent next = Screens.started(order, BuyZengCouponActivity.class);
        assertEquals(2, next.getIntExtra("posttype", 0));
        assertEquals("11,12", next.getStringExtra("cartids"));

        shop.ok("api/couponget_outside.php", "[{\"id\":\"1\",\"title\":\"买一赠一\",\"count\":\"3\",\"list\":\"v1,v2,v3\",\"parentid\":\"1\"}]");
        shop.ok("api/couponget_inside.php", "[{\"id\":\"v1\"},{\"id\":\"v2\"},{\"id\":\"v3\"}]");
        shop.ok("api/couponusing.php", "{\"totalAmount\":\"63\",\"bagzk\":25,\"cardzk\":0,\"additionPrice\":\"0\",\"overflow\":\"\"}");
        BuyZengCouponActivity vouchers = build(BuyZengCouponActivity.class, next);
        // The drinks cart asks for its voucher groups with type "1".
        assertEquals("1", ShopServer.fields(shop.last("api/couponget_outside.php")).get("type"));
        rowOf(vouchers.findViewById(R.id.recyclerview), 0).performClick();
        Intent detail = Screens.started(vouchers, BuyZengCouponDetailActivity.class);
        // Two drinks of that kind: at most two vouchers.
        assertEquals(2, detail.getIntExtra("can_num", 0));
        BuyZengCouponDetailActivity picks = build(BuyZengCouponDetailActivity.class, detail);
        View list = picks.findViewById(R.id.recyclerview);
        // The third pick is refused with a toast, so confirming sends only v1 and v2.
        rowOf(list, 0).performClick();
        rowOf(list, 1).performClick();
        rowOf(list, 2).performClick();
        assertEquals("最多能选2张", ShadowToast.getTextOfLatestToast());
        picks.findViewById(R.id.title_right_name).performClick();
        shop.settle();
        assertTrue(vouchers.isFinishing());
        assertEquals("v1,v2", ShopServer.fields(shop.last("api/couponusing.php")).get("bagids"));
        assertEquals("-￥25.0", text(R.id.order_confirm_buyzeng_tv_new));

        // Opened again, the picker keeps the chosen vouchers.
        click(order.findViewById(R.id.order_confirm_buyzeng_tv_new));
        next = Screens.started(order, BuyZengCouponActivity.class);
        assertEquals("v1,v2", next.getStringExtra("bagids"));
        // Confirming unchanged sends the same voucher ids again.
        build(BuyZengCouponActivity.class, next).findViewById(R.id.title_right_name).performClick();
        shop.settle();
        assertEquals("v1,v2", ShopServer.fields(shop.last("api/couponusing.php")).get("bagids"));

        // With vouchers held, the coupon row only toasts and starts nothing.
        click(order.findViewById(R.id.order_confirm_coupon_ll_new));
        assertEquals("买赠券与优惠券不能同享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());

        shop.ok("api/addorder.php", "{\"oid\":\"1001\",\"zeroamount\":true}");
        click(order.findViewById(R.id.order_confirm_submit_tv));
        // On the order, the voucher ids travel in cardids; zeroamount true sends the user straight
        // to the order list.
        assertEquals("v1,v2", ShopServer.fields(shop.last("api/addorder.php")).get("cardids"));
        Screens.started(order, MyOrderActivity.class);

        // And the other way round.
        open(1, line(11, "奶茶", 2, 12.5, "1"));
        shop.ok("api/couponusing.php", "{\"totalAmount\":\"15\",\"bagzk\":0,\"cardzk\":10,\"additionPrice\":\"0\",\"overflow\":\"\"}");
        OrderConfirmActivity.refreshListener.setCoupon("c5");
        shop.settle();
        click(order.findViewById(R.id.order_confirm_buyzeng_tv_new));
        assertEquals("买赠券与优惠券不能同享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
        // Take-away is picked before submitting so the eat-in dialog is not opened.
        click(order.findViewById(R.id.shop_take_rb));
        click(order.findViewById(R.id.order_confirm_submit_tv));
        assertEquals("c5", ShopServer.fields(shop.last("api/addorder.php")).get("cardids"));
    }

    @Test
    public void candlesAndSparklersCostFourEachAndTheNoteHoldsThirtyCharacters() {
        // Built alone from an empty MarkBean, with no order screen behind it.
        OrderMarkActivity mark = build(OrderMarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderMarkActivity.class).putExtra("markBean", new MarkBean()));
        // Minus at 0 leaves the sparkler count at 0.
        click(mark.findViewById(R.id.imageview_sub));
        assertEquals("0", textOf(mark, R.id.textview_number));
        click(mark.findViewById(R.id.imageview_add_goods));
        click(mark.findViewById(R.id.imageview_add_goods));
        // Candle rows 7 once and 9 twice, while minus on row 0 at 0 changes nothing: 3 candles.
        // With 2 sparklers that gives 2 × 4 = 8, 3 × 4 = 12, total 20.
        View eight = rowOf(mark.findViewById(R.id.lazhu_rv), 7);
        eight.findViewById(R.id.item_order_mark_add_tv).performClick();
        rowOf(mark.findViewById(R.id.lazhu_rv), 9).findViewById(R.id.item_order_mark_add_tv).performClick();
        rowOf(mark.findViewById(R.id.lazhu_rv), 9).findViewById(R.id.item_order_mark_add_tv).performClick();
        rowOf(mark.findViewById(R.id.lazhu_rv), 0).findViewById(R.id.item_order_mark_sub_tv).performClick();
        assertEquals("2", textOf(mark, R.id.textview_number));
        assertEquals("¥8", textOf(mark, R.id.bang_money_tv));
        assertEquals("共选3支", textOf(mark, R.id.lazhu_count_tv));
        assertEquals("¥12", textOf(mark, R.id.lazhu_money_tv));
        assertEquals("¥20", textOf(mark, R.id.order_mark_total_tv));

        TextView note = mark.findViewById(R.id.order_mark_et);
        note.setText("");
        // 35 characters are appended, but the field keeps 30, and the counter reads "30/30".
        for (int i = 0; i < 35; i++) {
            note.append("生");
        }
        assertEquals(30, note.getText().length());
        assertEquals("30/30", textOf(mark, R.id.order_mark_tv));

        // marks.last is read after unregistering, so the assertions rely on the event being
        // delivered during performClick.
        Marks marks = new Marks();
        EventBusUtil.register(marks);
        try {
            mark.findViewById(R.id.title_right_tv).performClick();
        } finally {
            EventBusUtil.unregister(marks);
        }
        MarkBean sent = marks.last;
        assertEquals(2, sent.bangCount);
        assertEquals(3, sent.lazhuCount);
        assertEquals(20, sent.total);
        assertEquals(30, sent.content.length());
        // The list indexes match the candle rows tapped: row 7 once, row 9 twice.
        assertEquals(1, sent.list.get(7).count);
        assertEquals(2, sent.list.get(9).count);
    }

    @Test
    public void submitChecks() {
        open(2, cake());
        // The agreement box starts checked, so the first tap unchecks it.
        click(order.findViewById(R.id.order_confirm_cb));
        assertFalse(((CheckBox) order.findViewById(R.id.order_confirm_cb)).isChecked());
        click(order.findViewById(R.id.order_confirm_submit_tv));
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());

        click(order.findViewById(R.id.order_confirm_cb));
        click(order.findViewById(R.id.order_confirm_submit_tv));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // Neither refusal sends addorder.
        assertTrue(shop.requests("api/addorder.php").isEmpty());

        // The goods changed: the server does not price the order and the screen closes.
        shop.answer("api/orderbefore.php", "{\"code\":1011,\"message\":\"商品已下架\"}");
        open(2, cake());
        click(order.findViewById(R.id.order_confirm_submit_tv));
        assertEquals("商品有误， 请重新选择商品", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
        assertTrue(shop.requests("api/addorder.php").isEmpty());
    }

    @Test
    public void payChecks() {
        // The card does not cover the order: choosing it asks to top up instead.
        shop.ok("api/orderbefore.php", BEFORE.replace("\"balance\":\"0\"", "\"balance\":\"50\""));
        open(2, cake());
        // Balance 50 is below the 88 due, so WeChat stays the pay type and the dialog shows the
        // balance.
        assertEquals("微信支付", text(R.id.tv_pay_type));
        click(order.findViewById(R.id.ll_select_pay));
        Dialog modes = ShadowDialog.getLatestDialog();
        assertTrue(modes instanceof SelectPayTypeDialog);
        assertEquals("(剩余￥50)", ((TextView) modes.findViewById(R.id.tv_yue)).getText().toString());
        // Tapping the card opens the top-up dialog and leaves the pay type unchanged.
        modes.findViewById(R.id.ll_qianbao).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipYueNoZuDialog);
        assertEquals("微信支付", text(R.id.tv_pay_type));

        // With a coupon taken the card cannot be chosen.
        shop.ok("api/couponusing.php", "{\"totalAmount\":\"78\",\"bagzk\":0,\"cardzk\":10,\"additionPrice\":\"0\",\"overflow\":\"\"}");
        OrderConfirmActivity.refreshListener.setCoupon("c5");
        shop.settle();
        click(order.findViewById(R.id.ll_select_pay));
        modes = ShadowDialog.getLatestDialog();
        // With a coupon on the order the card row shows its tip and cannot be tapped.
        assertTrue(modes.findViewById(R.id.tv_yue_tip).isShown());
        assertFalse(modes.findViewById(R.id.ll_qianbao).isClickable());

        // The card covered the order until candles were added: placing it asks to top up.
        shop.ok("api/orderbefore.php", BEFORE.replace("\"balance\":\"0\"", "\"balance\":\"90\""));
        // Balance 90 covers 88, so the card is picked; one sparkler raises the total to 100 via
        // additionCart, which 90 no longer covers.
        open(2, cake());
        assertEquals("储值卡", text(R.id.tv_pay_type));
        click(order.findViewById(R.id.order_confrim_mark_ll));
        OrderMarkActivity mark = build(OrderMarkActivity.class, Screens.started(order, OrderMarkActivity.class));
        click(mark.findViewById(R.id.imageview_add_goods));
        shop.ok("api/additionCart.php", "{\"additionPrice\":\"12\",\"additionCount\":\"3\",\"totalAmount\":\"100\",\"lzxvpurl\":\"\"}");
        mark.findViewById(R.id.title_right_tv).performClick();
        shop.settle();
        assertEquals("￥100", text(R.id.need_pay_total_tv));
        // A time is chosen so the submit gets past the time check to the balance check.
        chooseTime();
        click(order.findViewById(R.id.order_confirm_submit_tv));
        Dialog topUp = ShadowDialog.getLatestDialog();
        assertTrue(topUp instanceof TipYueNoZuDialog);
        assertTrue(topUp.isShowing());
        assertTrue(shop.requests("api/addorder.php").isEmpty());
        // Top-up opens VipSaveActivity.
        topUp.findViewById(R.id.tv_yue_recharge).performClick();
        Screens.started(order, VipSaveActivity.class);
    }

    @Test
    public void drinksChecks() {
        // A closed store takes no order.
        shop.ok("api/orderbefore.php", BEFORE.replace("\"storeclose\":false", "\"storeclose\":true"));
        open(1, line(11, "奶茶", 2, 12.5, "1"));
        click(order.findViewById(R.id.order_confirm_submit_tv));
        Dialog closed = ShadowDialog.getLatestDialog();
        // The closed-store dialog shows tiptext; its button closes the order screen.
        assertEquals("今天门店休息", ((TextView) closed.findViewById(R.id.dialog_tip_tv)).getText().toString());
        closed.findViewById(R.id.dialog_tip_tv_submit).performClick();
        assertTrue(order.isFinishing());

        // A store that does not deliver drinks.
        shop.ok("api/orderbefore.php", BEFORE);
        MyOptionBean options = DemoApplication.getInstance().getDaoSession().getMyOptionBeanDao().load(0L);
        options.allowpost = false;
        DemoApplication.getInstance().getDaoSession().getMyOptionBeanDao().update(options);
        AddressBean home = new AddressBean();
        home.id = 0L;
        home.aid = "31";
        home.streetstr = "朝阳区";
        home.address = "光华路2号";
        DemoApplication.getInstance().getDaoSession().getAddressBeanDao().insertOrReplace(home);
        DemoApplication.getInstance().SpPut("user_post_status", true);
        open(1, line(11, "奶茶", 2, 12.5, "1"));
        click(order.findViewById(R.id.order_confirm_submit_tv));
        assertEquals("本店暂不外送", ShadowToast.getTextOfLatestToast());

        // An eat-in only store takes no take-away order.
        shop.ok("api/orderbefore.php", BEFORE.replace("\"cantinstore\":false", "\"cantinstore\":true"));
        // Delivery is turned off again; with cantinstore true, choosing take-away in the dialog
        // toasts tiptext and sends no order.
        DemoApplication.getInstance().SpPut("user_post_status", false);
        open(1, line(11, "奶茶", 2, 12.5, "1"));
        click(order.findViewById(R.id.order_confirm_submit_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.shop_take_rb).performClick();
        assertEquals("今天门店休息", ShadowToast.getTextOfLatestToast());
        assertTrue(shop.requests("api/addorder.php").isEmpty());
    }

    /**
     * Builds the extras as the cart does: the lines, their totals added up, and the cart type. It
     * settles the orderbefore and other start-up requests, idles the looper, then settles the
     * requests that the delayed fill sends.
     */
    private void open(int cartType, CarEntity... lines) {
        ArrayList<CarEntity> list = new ArrayList<>();
        double total = 0;
        for (CarEntity line : lines) {
            list.add(line);
            total += line.totalPrice;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("chooseList", list);
        bundle.putDouble("totalmoney", total);
        bundle.putInt("cartType", cartType);
        order = build(OrderConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class).putExtras(bundle));
        shop.settle();
        // The screen fills the address or store 200 ms after the prices arrive.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        shop.settle();
    }

    /**
     * setup() creates, starts and resumes the activity; settling before returning answers the
     * requests it sends on creation.
     */
    private <T extends Activity> T build(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shop.settle();
        return activity;
    }

    /** Picks the first date and its first slot in the time dialog. */
    private void chooseTime() {
        click(order.findViewById(R.id.tv_select_time));
        Dialog times = ShadowDialog.getLatestDialog();
        // No date row is tapped, so the slot list shown when the dialog opens is used.
        rowOf(times.findViewById(R.id.time_content_rv), 0).performClick();
    }

    private static CarEntity cake() {
        // Price 88 equals amount in BEFORE, so the screen's total and the server's agree.
        return line(21, "草莓蛋糕", 1, 88, "9");
    }

    /**
     * totalPrice is num × price, e.g. 2 × 12.5 = 25, as open() sums it; every line is deliverable
     * with option "6寸".
     */
    private static CarEntity line(int id, String title, int num, double price, String parentid) {
        CarEntity line = new CarEntity();
        line.id = id;
        line.goodstitle = title;
        line.optionstr = "6寸";
        line.num = num;
        line.price = price;
        line.totalPrice = num * price;
        line.parentid = parentid;
        line.candelivery = true;
        return line;
    }

    /**
     * Reads any activity, where text() reads only the order screen.
     */
    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Records the pay events the pay helpers post. */
    public static class PayEvents {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            // Every other event on the bus is ignored, so codes holds only these two.
            if (event.getCode() == 4338019 || event.getCode() == 4756553) {
                codes.add(event.getCode());
            }
        }
    }

    /** Records the note and extras OrderMarkActivity hands back. */
    public static class Marks {
        MarkBean last;

        @Subscribe
        public void on(Event event) {
            // Keeps only the latest MarkBean; other codes are ignored.
            if (event.getCode() == 1414281) {
                last = (MarkBean) event.getData();
            }
        }
    }

    private String text(int id) {
        return Screens.text(order, id);
    }

    /** Clicks a view bound by ButterKnife: its click guard lets the next click through only once the main looper has run. */
    private void click(View view) {
        Screens.click(view);
        shop.settle();
    }

    /**
     * Same measure and layout as CartTest.row, so holders exist; a position not laid out gives
     * null and the .itemView call throws.
     */
    private static View rowOf(View recycler, int position) {
        RecyclerView list = (RecyclerView) recycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
