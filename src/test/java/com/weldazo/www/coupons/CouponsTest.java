/*
 * Drives the coupon and buy-gift voucher screens end to end under Robolectric: from the home
 * page's wallet strip through list, detail, selection and red-packet screens, with the ShopServer
 * rule serving queued JSON per api path and recording each request so its fields can be checked.
 * The helpers chain screens together: each one opens the activity that the previous screen
 * started, then settles the server and draws, so lists are filled before rows are read. Gifting
 * sends a request and then shares; the share fails here, so each test expects a couponCancelSend
 * carrying the group that redpacketSend returned. The @Before method logs in and clears static
 * listeners before any screen opens.
 */
package com.weldazo.www.coupons;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.BuyZengCouponActivity;
import com.weldazo.www.activity.BuyZengCouponDetailActivity;
import com.weldazo.www.activity.CouponBuyActivity;
import com.weldazo.www.activity.CouponDetailNewActivity;
import com.weldazo.www.activity.CouponNewActivity;
import com.weldazo.www.activity.CouponSendRecordActivity;
import com.weldazo.www.activity.IntroduceActivity;
import com.weldazo.www.activity.OrderConfirmActivity;
import com.weldazo.www.activity.PushRedBagActivity;
import com.weldazo.www.activity.SelectBuyZengActivity;
import com.weldazo.www.activity.SelectBuyZengCouponDetailActivity;
import com.weldazo.www.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.weldazo.www.activity.SubmitOrderXianKaoActivity;
import com.weldazo.www.beans.RedBagBean;
import com.weldazo.www.fragments.HomeFragmentNew;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.weldazo.www.Screens.click;
import static com.weldazo.www.Screens.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons and gifting one, buy-gift vouchers, giving vouchers, gift records. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    /**
     * Answers queued with ok are served to the screens by api path; requests are read back with
     * last and requests.
     */
    @Rule
    public ShopServer shop = new ShopServer();

    /** Three buy-gift vouchers of one kind (parentid 3) in a group, and an empty group. */
    private static final String VOUCHERS = "[{\"id\":\"8\",\"title\":\"买一赠一\",\"count\":\"3\",\"list\":\"201,202,203\","
            + "\"coupon_img\":\"\",\"coupon_bgimg\":\"\",\"parentid\":\"3\",\"cardhelp\":\"买任意饮品可用\"},"
            + "{\"id\":\"9\",\"title\":\"第二杯半价\",\"count\":\"0\",\"list\":\"\","
            + "\"coupon_img\":\"\",\"coupon_bgimg\":\"\",\"parentid\":\"3\",\"cardhelp\":\"\"}]";
    /**
     * Three inner vouchers, 201 to 203, matching the list of the first VOUCHERS entry; their
     * distinct end dates let a row's position be checked by its date.
     */
    private static final String INSIDE = "[" + inside("201", "买一赠一", "2030-01-31") + ","
            + inside("202", "买一赠一", "2030-02-28") + "," + inside("203", "买一赠一", "2030-03-31") + "]";
    /**
     * The group G1 here is what couponCancelSend is expected to receive when the share fails.
     */
    private static final String SHARE = "{\"title\":\"送你一杯\",\"des\":\"快来领\",\"linkurl\":\"http://127.0.0.1/g\",\"group\":\"G1\"}";

    @Before
    public void loggedIn() {
        // This phone number is the username field that the requests below are expected to carry.
        Screens.login("13800000000");
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        BaseApplication.BasePreferences.saveAGuide(true);
        // Static listeners of order screens left by other test classes would hear the pickers.
        OrderConfirmActivity.refreshListener = null;
        // The same cleanup as the line above, for the other order screen's static listener.
        SubmitOrderXianKaoActivity.refreshListener = null;
    }

    @Test
    public void myCouponsAndGiftingOne() {
        MainActivity main = home();
        shop.ok("api/couponget_outside.php", "[{\"id\":\"7\",\"title\":\"满30减5\",\"count\":\"2\",\"list\":\"101,102\","
                + "\"coupon_img\":\"\",\"coupon_bgimg\":\"\",\"parentid\":\"5\",\"cardhelp\":\"\"}]");
        // Wallet position 1 opens the coupon list, which asks couponget_outside with type 2.
        wallet(main, 1).performClick();
        CouponNewActivity coupons = next(main, CouponNewActivity.class);
        Map<String, String> asked = ShopServer.fields(shop.last("api/couponget_outside.php"));
        assertEquals("2", asked.get("type"));
        assertEquals("13800000000", asked.get("username"));
        // Expected screen text is the visible texts joined by " | ", as in every shown(...)
        // assertion in this class.
        assertEquals("优惠券 | 转赠记录 | 满30减5 | 尚余2张", Screens.shown(coupons));

        shop.ok("api/couponget_inside.php", "[" + inside("101", "满30减5", "2030-01-31") + "]");
        row(coupons, 0).performClick();
        CouponDetailNewActivity detail = next(coupons, CouponDetailNewActivity.class);
        // The couponid sent for the detail is the list field of the tapped outside entry,
        // "101,102".
        assertEquals("101,102", ShopServer.fields(shop.last("api/couponget_inside.php")).get("couponid"));
        assertEquals("满30减5 | 2030-01-31 | 使用说明 | 转赠", Screens.shown(row(detail, 0)));

        // Gifting sends the coupon, then shares it; without WeChat the share fails and the gift
        // is taken back, and the list is loaded again.
        shop.ok("api/redpacketSend.php", SHARE);
        shop.ok("api/couponCancelSend.php", "{\"status\":\"SUCCESS\"}");
        row(detail, 0).findViewById(R.id.ll_zhuanzeng).performClick();
        shop.settle();
        Map<String, String> gift = ShopServer.fields(shop.last("api/redpacketSend.php"));
        assertEquals("101", gift.get("cardids"));
        assertEquals("1", gift.get("nums"));
        // Gifting from the coupon detail sends type 4 with one coupon; the voucher flows below
        // send 1 (请客) or 2 (红包).
        assertEquals("4", gift.get("type"));
        assertEquals("13800000000", gift.get("username"));
        assertEquals("G1", ShopServer.fields(shop.last("api/couponCancelSend.php")).get("group"));
        // Two loads: the one made when the detail opened, and the reload after the gift was taken
        // back.
        assertEquals(2, shop.requests("api/couponget_inside.php").size());

        detail.findViewById(R.id.title_right_name).performClick();
        Screens.started(detail, CouponSendRecordActivity.class);
    }

    @Test
    public void buyGiftVouchers() {
        BuyZengCouponActivity vouchers = vouchers(VOUCHERS);
        // Buy-gift vouchers are asked with type 1, where plain coupons use type 2.
        assertEquals("1", ShopServer.fields(shop.last("api/couponget_outside.php")).get("type"));
        assertEquals("买赠券 | 说明 | 买一赠一 | 尚余3张 | 第二杯半价 | 尚余0张 | 去买赠券 | 请客 | 红包",
                Screens.shown(vouchers));

        shop.ok("api/couponget_inside.php", INSIDE);
        row(vouchers, 0).performClick();
        BuyZengCouponDetailActivity detail = next(vouchers, BuyZengCouponDetailActivity.class);
        assertEquals("201,202,203", ShopServer.fields(shop.last("api/couponget_inside.php")).get("couponid"));
        assertEquals(Arrays.asList("买一赠一", "2030-01-31"), Screens.texts(row(detail, 0)));
        // Browsing: a tap on a voucher neither ticks it nor says anything.
        row(detail, 0).performClick();
        // A null latest toast shows that tapping a row in this browsing screen raised no message.
        assertNull(ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.title_right_name).performClick();
        IntroduceActivity notes = next(detail, IntroduceActivity.class);
        assertEquals("说明 | 买一赠一 | 买任意饮品可用", Screens.shown(notes));

        vouchers.findViewById(R.id.goto_drink_ll).performClick();
        Screens.started(vouchers, CouponBuyActivity.class);

        // With no vouchers the empty state offers the purchase instead.
        BuyZengCouponActivity none = vouchers("[]");
        // With an empty list the recycler view is hidden and the purchase prompt takes its place.
        assertEquals(View.GONE, none.findViewById(R.id.recyclerview).getVisibility());
        assertTrue(Screens.shown(none).contains("前往购买优惠券"));
        none.findViewById(R.id.goto_buy_coupon_tv).performClick();
        Screens.started(none, CouponBuyActivity.class);
    }

    @Test
    public void giveVouchersToAFriend() {
        BuyZengCouponActivity vouchers = vouchers(VOUCHERS);
        vouchers.findViewById(R.id.coffee_send_ll).performClick();
        SelectBuyZengCouponDetailActivity detail = pick(vouchers, "请客");

        shop.ok("api/redpacketSend.php", SHARE);
        shop.ok("api/couponCancelSend.php", "{\"status\":\"SUCCESS\"}");
        // Ticking rows 0 and 2 selects vouchers 201 and 203, one each, which gives cardids
        // "201,203" and nums "1,1".
        row(detail, 0).performClick();
        row(detail, 2).performClick();
        detail.findViewById(R.id.tv_zengsong).performClick();
        shop.settle();
        Map<String, String> gift = ShopServer.fields(shop.last("api/redpacketSend.php"));
        assertEquals("201,203", gift.get("cardids"));
        assertEquals("1,1", gift.get("nums"));
        assertEquals("1", gift.get("type"));
        assertEquals("13800000000", gift.get("username"));
        // The share fails without WeChat: the gift is taken back and the vouchers reload.
        assertEquals("G1", ShopServer.fields(shop.last("api/couponCancelSend.php")).get("group"));
        assertEquals(2, shop.requests("api/couponget_inside.php").size());

        // WeChat's own answer reaches the screen too: a cancelled share takes the gift back.
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(cancelled);
        shop.settle();
        assertEquals(2, shop.requests("api/couponCancelSend.php").size());
    }

    @Test
    public void giveVouchersAsARedPacket() {
        BuyZengCouponActivity vouchers = vouchers(VOUCHERS);
        vouchers.findViewById(R.id.red_pocked_ll).performClick();
        SelectBuyZengCouponDetailActivity detail = pick(vouchers, "红包");

        // Rows 1 and 2 are vouchers 202 and 203; two ticked cards cap the packet count at 2, as
        // the prompt checked below says.
        row(detail, 1).performClick();
        row(detail, 2).performClick();
        detail.findViewById(R.id.tv_zengsong).performClick();
        PushRedBagActivity packet = next(detail, PushRedBagActivity.class);
        assertTrue(Screens.shown(packet), Screens.shown(packet).contains("您已装入2张卡券，请填写红包个数.（最多填写2个）"));

        shop.ok("api/redpacketSend.php", SHARE);
        shop.ok("api/couponCancelSend.php", "{\"status\":\"SUCCESS\"}");
        ((EditText) packet.findViewById(R.id.et_push_red_bag_count)).setText("2");
        ((EditText) packet.findViewById(R.id.et_push_red_bag_desc)).setText("新年快乐");
        packet.findViewById(R.id.tv_push_red_bag_submit).performClick();
        shop.settle();
        Map<String, String> sent = ShopServer.fields(shop.last("api/redpacketSend.php"));
        assertEquals("202,203", sent.get("cardids"));
        assertEquals("1,1", sent.get("nums"));
        assertEquals("2", sent.get("type"));
        // rpnum is the packet count typed above and des its message; both are sent only in this
        // red-packet flow.
        assertEquals("2", sent.get("rpnum"));
        assertEquals("新年快乐", sent.get("des"));
        assertEquals("13800000000", sent.get("username"));
        // Without WeChat the share fails: the packet is taken back and the screen stays.
        assertEquals("G1", ShopServer.fields(shop.last("api/couponCancelSend.php")).get("group"));
        // Unlike a successful send, the failed share leaves the packet screen open.
        assertFalse(packet.isFinishing());
    }

    @Test
    public void giftRecords() {
        MainActivity main = home();
        // An empty list leaves only the title and the record link on screen.
        shop.ok("api/couponget_outside.php", "[]");
        wallet(main, 1).performClick();
        CouponNewActivity coupons = next(main, CouponNewActivity.class);
        assertEquals("优惠券 | 转赠记录", Screens.shown(coupons));
        shop.ok("api/couponsent.php", records());
        coupons.findViewById(R.id.title_right_name).performClick();
        CouponSendRecordActivity records = next(coupons, CouponSendRecordActivity.class);
        Map<String, String> asked = ShopServer.fields(shop.last("api/couponsent.php"));
        assertEquals("1", asked.get("type"));
        assertEquals("13800000000", asked.get("username"));
        // The tab counts come from transfer_count 1, sent_count 4 and got_count 9; the card's
        // coupon_pay of 10.00 shows as ¥10, and enableTime as 6.
        assertEquals("赠送记录 | 赠送中（1份） | 已赠送（4份） | 我收到的（9份） | 小王 | 2024-05-01 10:00:00 | 撤回"
                + " | 十元优惠卡 | 6 | ¥10 | 1份", Screens.shown(records));

        // The sent tab asks with type 2 and its rows carry no 撤回 (withdraw) button; the received
        // tab below asks type 3 and shows the giver, 老李.
        click(records.findViewById(R.id.record_send_tv));
        shop.settle();
        drawn();
        assertEquals("2", ShopServer.fields(shop.last("api/couponsent.php")).get("type"));
        assertFalse(Screens.shown(records).contains("撤回"));

        click(records.findViewById(R.id.record_recive_tv));
        shop.settle();
        drawn();
        assertEquals("3", ShopServer.fields(shop.last("api/couponsent.php")).get("type"));
        assertTrue(Screens.shown(records), Screens.shown(records).contains("老李 | 2024-05-01 10:00:00 | 十元优惠卡"));
    }

    @Test
    public void cancellingAGiftAsksFirstThenTakesItBack() {
        shop.ok("api/couponsent.php", records());
        // Opened with a null intent; records load with type 1 on their own.
        CouponSendRecordActivity records = open(CouponSendRecordActivity.class, null);
        shop.settle();
        drawn();

        cancelButton(records).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shown(ask.getWindow().getDecorView()).contains("取消赠送？"));
        // The dialog's cancel button only closes it; no couponCancelSend is sent.
        ask.findViewById(R.id.dialog_tip_cancle_tv).performClick();
        shop.settle();
        assertFalse(ask.isShowing());
        assertTrue(shop.requests("api/couponCancelSend.php").isEmpty());

        shop.ok("api/couponCancelSend.php", "{\"status\":\"SUCCESS\"}");
        // The reload after a confirmed cancel is answered with transfer_count 0 and no groups, so
        // the first tab drops to 0.
        shop.ok("api/couponsent.php", "{\"got_count\":\"9\",\"sent_count\":\"4\",\"transfer_count\":\"0\",\"groups\":[]}");
        cancelButton(records).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_confirm_tv).performClick();
        shop.settle();
        drawn();
        // The cancel carries the group of the first record row, G11.
        assertEquals("G11", ShopServer.fields(shop.last("api/couponCancelSend.php")).get("group"));
        assertEquals("1", ShopServer.fields(shop.last("api/couponsent.php")).get("type"));
        assertTrue(Screens.shown(records), Screens.shown(records).endsWith("赠送中（0份） | 已赠送（4份） | 我收到的（9份）"));
    }

    @Test
    public void voucherPickerKeepsToTheCountAllowed() {
        // An order for two drinks of kind 3 allows two vouchers of that kind.
        Map<String, Integer> goodsnum = new HashMap<>();
        // Key "3" matches parentid 3 of the vouchers, so two vouchers of that kind may be chosen.
        goodsnum.put("3", 2);
        shop.ok("api/couponget_outside.php", VOUCHERS);
        // cartids is forwarded to couponget_outside, and balancepayment false is sent as "0".
        BuyZengCouponActivity picker = open(BuyZengCouponActivity.class, new Intent()
                .putExtra("flag", "").putExtra("num", (Serializable) goodsnum).putExtra("posttype", 1)
                .putExtra("shopid", "12").putExtra("cartids", "5,6").putExtra("balancepayment", false)
                .putExtra("goodsids", 0).putExtra("bagids", ""));
        shop.settle();
        drawn();
        Map<String, String> asked = ShopServer.fields(shop.last("api/couponget_outside.php"));
        assertEquals("5,6", asked.get("cartids"));
        assertEquals("0", asked.get("balancepayment"));

        // Row 1 has count 0, so the tap raises 剩余0张 and starts no screen.
        row(picker, 1).performClick();
        assertEquals("剩余0张", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        shop.ok("api/couponget_inside.php", INSIDE);
        row(picker, 0).performClick();
        BuyZengCouponDetailActivity detail = next(picker, BuyZengCouponDetailActivity.class);
        // The third tick goes past the allowed two: the toast says so, and row 2 keeps its
        // youhuiquan_bg background.
        row(detail, 0).performClick();
        row(detail, 1).performClick();
        row(detail, 2).performClick();
        assertEquals("最多能选2张", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.youhuiquan_bg, background(row(detail, 2).findViewById(R.id.ll)));
        // The entry in the picker shows xuanzhong_xinfeng once vouchers of its kind are ticked in
        // the detail.
        assertEquals(R.mipmap.xuanzhong_xinfeng, imageOf(row(picker, 0).findViewById(R.id.iv_bg)));

        // Confirming in the detail closes both the detail and the picker.
        detail.findViewById(R.id.title_right_name).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void redPacketCountIsCheckedBeforeSending() {
        // The bag is built by hand and passed with count 2, so the screen opens without the
        // selection flow.
        RedBagBean bag = new RedBagBean();
        bag.cardids = "202,203";
        bag.nums = "1,1";
        bag.type = "2";
        PushRedBagActivity packet = open(PushRedBagActivity.class,
                new Intent().putExtra("count", 2).putExtra("RedBagBean", bag));
        EditText count = packet.findViewById(R.id.et_push_red_bag_count);

        // An empty count is refused first; 3 is then refused because it is above the count of 2.
        packet.findViewById(R.id.tv_push_red_bag_submit).performClick();
        assertEquals("请填写红包个数", ShadowToast.getTextOfLatestToast());
        count.setText("3");
        packet.findViewById(R.id.tv_push_red_bag_submit).performClick();
        assertEquals("红包数量不能多于2", ShadowToast.getTextOfLatestToast());
        shop.settle();
        assertTrue(shop.requests("api/redpacketSend.php").isEmpty());
    }

    @Test
    public void givingWithoutATickedVoucherAsksForOne() {
        BuyZengCouponActivity vouchers = vouchers(VOUCHERS);
        vouchers.findViewById(R.id.coffee_send_ll).performClick();
        SelectBuyZengCouponDetailActivity detail = pick(vouchers, "请客");

        // Tapping the same row twice unticks it, so the give button finds nothing ticked.
        row(detail, 0).performClick();
        row(detail, 0).performClick();
        detail.findViewById(R.id.tv_zengsong).performClick();
        assertEquals("请选择转赠券", ShadowToast.getTextOfLatestToast());
        shop.settle();
        assertTrue(shop.requests("api/redpacketSend.php").isEmpty());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** The home page of a logged-in user, its wallet strip filled. */
    private MainActivity home() {
        // The wallet answer is queued before the home page opens, so its first load gets it.
        shop.ok("api/home_wallet.php", "{\"balance\":\"88.00\",\"coupons\":\"3\",\"buygive\":\"2\"}");
        MainActivity main = open(MainActivity.class, null);
        shop.settle();
        drawn();
        return main;
    }

    /** From the home page's wallet strip to the buy-gift vouchers, answered with the given list. */
    private BuyZengCouponActivity vouchers(String list) {
        MainActivity main = home();
        shop.ok("api/couponget_outside.php", list);
        wallet(main, 2).performClick();
        // The home page passes flag "首页", and that same started intent is used to open the voucher
        // screen.
        Intent intent = Screens.started(main, BuyZengCouponActivity.class);
        assertEquals("首页", intent.getStringExtra("flag"));
        BuyZengCouponActivity vouchers = open(BuyZengCouponActivity.class, intent);
        shop.settle();
        drawn();
        return vouchers;
    }

    /** From the voucher screen's 请客/红包 button to the vouchers of the first group. */
    private SelectBuyZengCouponDetailActivity pick(Activity from, String flag) {
        SelectBuyZengActivity select = next(from, SelectBuyZengActivity.class);
        assertEquals(flag, select.getIntent().getStringExtra("flag"));
        assertEquals("1", ShopServer.fields(shop.last("api/couponget_outside.php")).get("type"));
        // Only the start of the text is checked, which covers the first group; pick then opens
        // that group.
        assertTrue(Screens.shown(select).startsWith("选择卡券 | 转赠记录 | 买一赠一 | 尚余3张"));
        shop.ok("api/couponget_inside.php", INSIDE);
        row(select, 0).performClick();
        SelectBuyZengCouponDetailActivity detail = next(select, SelectBuyZengCouponDetailActivity.class);
        assertEquals("201,202,203", ShopServer.fields(shop.last("api/couponget_inside.php")).get("couponid"));
        return detail;
    }

    /**
     * Returns the wallet strip row at the given adapter position; it relies on home() having
     * settled and drawn, since a row that is not laid out has no view holder.
     */
    private static View wallet(MainActivity main, int position) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragmentNew) {
                RecyclerView strip = f.getView().findViewById(R.id.recyclerview);
                return strip.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        // Reached when no HomeFragmentNew is among the activity's fragments.
        throw new AssertionError("no home page");
    }

    private static View row(Activity screen, int position) {
        return Screens.row(screen, R.id.recyclerview, position);
    }

    /**
     * Cancel button of the first record group; the records must be drawn before this call.
     */
    private static View cancelButton(CouponSendRecordActivity records) {
        RecyclerView rv = records.findViewById(R.id.coupon_record_rv);
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_send_cancel_tv);
    }

    /**
     * Builds one inner voucher; parentid is fixed at 3 to match the VOUCHERS kind.
     */
    private static String inside(String id, String title, String end) {
        return "{\"id\":\"" + id + "\",\"coup_title\":\"" + title + "\",\"end_time\":\"" + end + "\","
                + "\"help\":\"全场通用\",\"coupon_img\":\"\",\"coupon_bgimg\":\"\",\"parentid\":\"3\"}";
    }

    /**
     * One sending group, G11, from 老李 to 小王, with a single card, plus the three tab counts.
     */
    private static String records() {
        return "{\"got_count\":\"9\",\"sent_count\":\"4\",\"transfer_count\":\"1\",\"groups\":[{\"groupid\":\"G11\","
                + "\"sendtime\":\"2024-05-01 10:00:00\",\"endtime\":\"2024-05-02 10:00:00\",\"transfer_from\":\"老李\","
                + "\"transfer_to\":\"小王\",\"transfer_gettime\":\"\",\"cards\":[{\"coupon_id\":\"21\",\"coup_title\":\"十元优惠卡\","
                + "\"coupon_img\":\"\",\"parentid\":\"9\",\"enableTime\":\"6\",\"coupon_pay\":\"10.00\",\"yhktype\":\"2\","
                + "\"zk\":\"0.00\",\"pay_min\":\"0.00\",\"balance\":\"0.00\"}]}]}";
    }

    /**
     * The resource id the view's background was inflated from, read through its Robolectric
     * shadow.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int imageOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * setup takes the activity through create, start and resume, so its first loads are sent on
     * return.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the screen that from started as type, then settles and draws so its list is ready for
     * row().
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        T screen = open(type, Screens.started(from, type));
        shop.settle();
        drawn();
        return screen;
    }
}
