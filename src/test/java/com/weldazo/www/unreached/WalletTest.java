/*
 * Opens the wallet and coupon screens as their callers do, and checks the form fields each sends,
 * the text it draws and the screen or event it leads to. open builds a screen from an intent,
 * settles its requests and draws it, while next opens the screen the previous one started, using
 * that same intent so extras pass along. The test object is registered on the event bus around
 * each test, and hear records every Event so codes and last can check what the screens posted.
 * Server answers are queued with shop.ok before the click or open that triggers the request, and a
 * later answer for the same path serves the requests that follow.
 */
package com.weldazo.www.unreached;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.CoffeeCouponsActivity;
import com.weldazo.www.activity.CouponActivity;
import com.weldazo.www.activity.CouponAndSendActivity;
import com.weldazo.www.activity.CouponBuyActivity;
import com.weldazo.www.activity.CouponChooseActivity;
import com.weldazo.www.activity.CouponKindActivity;
import com.weldazo.www.activity.CouponSelectSendActivity;
import com.weldazo.www.activity.PocketActivity;
import com.weldazo.www.activity.PushRedBagActivity;
import com.weldazo.www.activity.RedRecordActivity;
import com.weldazo.www.activity.RedSelectActivity;
import com.weldazo.www.activity.ShareActivity;
import com.weldazo.www.activity.VipActivity;
import com.weldazo.www.activity.VipSaveActivity;
import com.weldazo.www.beans.CouponBean;
import com.weldazo.www.beans.RedBagBean;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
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

import static com.weldazo.www.Screens.click;
import static com.weldazo.www.Screens.drawn;
import static com.weldazo.www.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet and the older coupon screens, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public ShopServer shop = new ShopServer();

    /**
     * Counts for the coupon-count request; trsending is the only one equal to 2, the number both
     * coupon lists show beside their gift-record label.
     */
    private static final String COUNTS = "{\"rpsending\":\"1\",\"trsending\":\"2\",\"sent\":\"3\",\"received\":\"4\"}";
    /**
     * Filled by hear in arrival order; a new list per test, since JUnit creates a new instance for
     * each test.
     */
    private final List<Event> heard = new ArrayList<>();

    @Before
    public void loggedIn() {
        Screens.login("13800000000");
        // Registering needs a public @Subscribe method on this class, which hear provides.
        EventBusUtil.register(this);
    }

    @After
    public void close() {
        // Unregisters so that this instance no longer receives events once its test has ended.
        EventBusUtil.unregister(this);
    }

    @Subscribe
    public void hear(Event event) {
        heard.add(event);
    }

    @Test
    public void walletShowsBalanceAndLeadsToTheCard() {
        shop.ok("api/balance.php", "{\"balance\":\"88.50\",\"coupons\":\"3\"}");
        PocketActivity wallet = open(PocketActivity.class, null);
        assertEquals("13800000000", ShopServer.fields(shop.last("api/balance.php")).get("username"));
        assertEquals("我的钱包 | ¥88.50 | 买赠券 | 共3张 | 分享有礼", Screens.shown(wallet));
        // The wallet reacts to this event code by loading its balance again, which yields the
        // second balance request.
        EventBusUtil.sendEvent(new Event(1591425));
        shop.settle();
        assertEquals(2, shop.requests("api/balance.php").size());

        click(wallet.findViewById(R.id.pocket_share_fl));
        Screens.started(wallet, ShareActivity.class);
        click(wallet.findViewById(R.id.pocket_card_fl));
        VipActivity card = next(wallet, VipActivity.class);
        ViewPager tiers = card.findViewById(R.id.vip_vp);
        // The card screen pages through three tiers and starts with the vip_2000 image.
        assertEquals(3, tiers.getAdapter().getCount());
        assertEquals(R.mipmap.vip_2000, shadowOf(((ImageView) card.findViewById(R.id.vip_iv)).getDrawable()).getCreatedFromResId());
        card.findViewById(R.id.vip_save_tv).performClick();
        Screens.started(card, VipSaveActivity.class);
    }

    @Test
    public void myCouponsListCountAndGift() {
        shop.ok("api/couponget.php", "[" + coupon("71", "满30减5", "5") + "]");
        shop.ok("api/couponcount.php", COUNTS);
        PocketActivity wallet = open(PocketActivity.class, null);
        click(wallet.findViewById(R.id.pocket_coupon_fl));
        CouponActivity coupons = next(wallet, CouponActivity.class);
        Map<String, String> asked = ShopServer.fields(shop.last("api/couponget.php"));
        // My coupons asks with type 2 and transfer true; the voucher grid below asks with type 1
        // and transfer false.
        assertEquals("2", asked.get("type"));
        assertEquals("true", asked.get("transfer"));
        assertEquals("13800000000", asked.get("username"));
        assertEquals("13800000000", ShopServer.fields(shop.last("api/couponcount.php")).get("username"));
        // The second argument to assertTrue is the failure message, so a mismatch prints the drawn
        // text.
        assertTrue(Screens.shown(coupons), Screens.shown(coupons).endsWith("赠送记录 | 2 | 满30减5 | 有效期至2030-01-31 | 赠送 | 使用说明"));

        // Tapping the use area expands the coupon's help list, and drawing again lays out the text
        // it reveals.
        child(coupons, R.id.coupon_rv, 0, R.id.item_bottom_use_rl).performClick();
        drawn();
        assertTrue(Screens.shown(coupons), Screens.shown(coupons).contains("有效期至2030-01-31 | 赠送 | 使用说明 | 全场通用"));

        shop.ok("api/redpacketSend.php", "{\"title\":\"送你\",\"des\":\"\",\"linkurl\":\"http://127.0.0.1/g\",\"group\":\"G7\"}");
        shop.ok("api/couponCancelSend.php", "{\"status\":\"SUCCESS\"}");
        // Gifting a single coupon posts its id as cardids with type 4, and the answer's group is
        // what the cancel request sends back.
        child(coupons, R.id.coupon_rv, 0, R.id.item_bottom_send_rl).performClick();
        shop.settle();
        Map<String, String> gift = ShopServer.fields(shop.last("api/redpacketSend.php"));
        assertEquals("71", gift.get("cardids"));
        assertEquals("4", gift.get("type"));
        // Without WeChat the share fails and the gift is taken back.
        assertEquals("G7", ShopServer.fields(shop.last("api/couponCancelSend.php")).get("group"));
    }

    @Test
    public void vouchersGridLeadsToBuyingOrGiving() {
        // Both vouchers share parentid 5, so they fall into one group and appear in a single inner
        // list.
        shop.ok("api/couponget.php", "[" + coupon("71", "买一赠一", "5") + "," + coupon("72", "第二杯半价", "5") + "]");
        shop.ok("api/couponcount.php", COUNTS);
        PocketActivity wallet = open(PocketActivity.class, null);
        click(wallet.findViewById(R.id.pocket_buy_fl));
        CouponAndSendActivity vouchers = next(wallet, CouponAndSendActivity.class);
        Map<String, String> asked = ShopServer.fields(shop.last("api/couponget.php"));
        assertEquals("1", asked.get("type"));
        assertEquals("false", asked.get("transfer"));
        assertTrue(Screens.shown(vouchers), Screens.shown(vouchers).startsWith("买赠券 | 说明 | 买一赠一 | ¥10 | 2030-01-31 | 第二杯半价"));
        row(vouchers, R.id.pocket_rv, 0).performClick();
        Screens.started(vouchers, CouponBuyActivity.class);

        // Giving vouchers to a friend: the ticked ones go out as a share, taken back when it fails.
        click(vouchers.findViewById(R.id.coffee_send_ll));
        CouponSelectSendActivity give = next(vouchers, CouponSelectSendActivity.class);
        assertTrue(Screens.shown(give), Screens.shown(give).contains("赠送记录 | 2 | 买一赠一 | 10 | 第二杯半价 | 10 | 赠送"));
        // With no voucher ticked, sending is refused with a toast and no request is made.
        give.findViewById(R.id.send_tv).performClick();
        assertEquals("请修改要赠送的卡券数量", ShadowToast.getTextOfLatestToast());
        shop.ok("api/redpacketSend.php", "{\"title\":\"送你\",\"des\":\"\",\"linkurl\":\"http://127.0.0.1/g\",\"group\":\"G8\"}");
        shop.ok("api/couponCancelSend.php", "{\"status\":\"SUCCESS\"}");
        // Ticks voucher 72, the second item in the first group, so cardids is 72 with a count of
        // 1.
        nested(give, R.id.select_send_rv, 0, 1).performClick();
        give.findViewById(R.id.send_tv).performClick();
        shop.settle();
        Map<String, String> gift = ShopServer.fields(shop.last("api/redpacketSend.php"));
        assertEquals("72", gift.get("cardids"));
        assertEquals("1", gift.get("nums"));
        assertEquals("1", gift.get("type"));
        assertEquals("G8", ShopServer.fields(shop.last("api/couponCancelSend.php")).get("group"));

        // A red packet: the ticked vouchers go on to the packet screen.
        click(vouchers.findViewById(R.id.red_pocked_ll));
        RedSelectActivity packet = next(vouchers, RedSelectActivity.class);
        // Ticking both vouchers in the group yields count 2, comma-joined ids, one unit each and
        // type 2 on the next screen.
        nested(packet, R.id.rv_main, 0, 0).performClick();
        nested(packet, R.id.rv_main, 0, 1).performClick();
        click(packet.findViewById(R.id.send_tv));
        Intent next = Screens.started(packet, PushRedBagActivity.class);
        assertEquals(2, next.getIntExtra("count", 0));
        RedBagBean bag = (RedBagBean) next.getSerializableExtra("RedBagBean");
        assertEquals("71,72 1,1 2", bag.cardids + " " + bag.nums + " " + bag.type);
    }

    @Test
    public void redPacketRecordsAndCancelling() {
        // The sending count in the records helper fills the first tab label, so 1 here and 0 after
        // the cancel.
        shop.ok("api/redpacketSent.php", records("1"));
        RedRecordActivity records = open(RedRecordActivity.class, null);
        Map<String, String> asked = ShopServer.fields(shop.last("api/redpacketSent.php"));
        assertEquals("1", asked.get("type"));
        assertEquals("13800000000", asked.get("username"));
        assertTrue(Screens.shown(records), Screens.shown(records).startsWith("买赠券红包记录 | 发送中（1份） | 已发送（4份） | 已收到（9份） | 小王"));

        shop.ok("api/couponCancelSend.php", "{\"status\":\"SUCCESS\"}");
        // This later answer serves the reload that follows the cancel, which is why the label
        // drops to 0.
        shop.ok("api/redpacketSent.php", records("0"));
        child(records, R.id.coupon_record_rv, 0, R.id.coupon_send_cancel_tv).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shown(ask.getWindow().getDecorView()).contains("取消赠送？"));
        ask.findViewById(R.id.dialog_tip_confirm_tv).performClick();
        shop.settle();
        drawn();
        // The cancel request sends the group id of the first record.
        assertEquals("G11", ShopServer.fields(shop.last("api/couponCancelSend.php")).get("group"));
        assertEquals(2, shop.requests("api/redpacketSent.php").size());
        assertTrue(Screens.shown(records).contains("发送中（0份）"));
        // A successful cancel also posts this event code on the bus.
        assertTrue(codes().contains(1591415));

        click(records.findViewById(R.id.record_recive_tv));
        // Switching to the received tab asks again with type 3.
        assertEquals("3", ShopServer.fields(shop.last("api/redpacketSent.php")).get("type"));
    }

    @Test
    public void orderCouponKindsAndChoosing() {
        // The extras that CouponKindActivity reads; goldcardCount and coupon are the two counts it
        // shows.
        CouponKindActivity kinds = open(CouponKindActivity.class, new Intent().putExtra("userType", 0)
                .putExtra("goldcardCount", 2).putExtra("coupon", 1).putExtra("coupon_id", "71")
                .putExtra("cart_ids", "5,6").putExtra("posttype", 1).putExtra("coffeeCount", 2));
        assertEquals("使用买赠券/优惠券 | 共2张 | 共1张", Screens.shown(kinds));

        // Both vouchers share parentid 3, so they sit together in group 0 of the inner list.
        shop.ok("api/couponget.php", "[" + coupon("81", "买一赠一", "3") + "," + coupon("82", "买一赠一", "3") + "]");
        click(kinds.findViewById(R.id.coupon_coffee_fl));
        CoffeeCouponsActivity vouchers = next(kinds, CoffeeCouponsActivity.class);
        Map<String, String> asked = ShopServer.fields(shop.last("api/couponget.php"));
        assertEquals("5,6", asked.get("cartids"));
        assertEquals("1", asked.get("posttype"));
        assertEquals("1", asked.get("type"));
        // Each voucher may be used once here (uselimit 1): a second of the kind is refused.
        nested(vouchers, R.id.coupon_offee_rv, 0, 0).performClick();
        nested(vouchers, R.id.coupon_offee_rv, 0, 1).performClick();
        assertEquals("数量超出范围~", ShadowToast.getTextOfLatestToast());
        vouchers.findViewById(R.id.title_right_tv).performClick();
        // The confirm button posts only the accepted voucher, 81, as a one-item list, then closes
        // both screens.
        Event chosen = last(1591397);
        assertEquals("81", ((CouponBean) ((List<?>) chosen.getData()).get(0)).coupon_id);
        assertEquals(1, ((List<?>) chosen.getData()).size());
        assertTrue(vouchers.isFinishing() && kinds.isFinishing());

        // Reopened with the same intent, since the first CouponKindActivity has finished.
        CouponKindActivity again = open(CouponKindActivity.class, kinds.getIntent());
        shop.ok("api/couponget.php", "[" + coupon("71", "满30减5", "5") + "]");
        click(again.findViewById(R.id.coupon_coupon_fl));
        CouponChooseActivity choose = next(again, CouponChooseActivity.class);
        asked = ShopServer.fields(shop.last("api/couponget.php"));
        // The coupon_id extra is sent to the server under the name order_id.
        assertEquals("71", asked.get("order_id"));
        assertEquals("2", asked.get("type"));
        assertEquals("5,6", asked.get("cartids"));
        assertTrue(Screens.shown(choose), Screens.shown(choose).contains("满30减5 | 有效期至2030-01-31"));
        child(choose, R.id.coupon_choose_rv, 0, R.id.rl_root).performClick();
        // Choosing a coupon posts that coupon itself as the event data rather than a list.
        assertEquals("71", ((CouponBean) last(1591396).getData()).coupon_id);
        assertTrue(choose.isFinishing() && again.isFinishing());
    }

    /**
     * One coupon object in which id doubles as coupon_id; parentid groups vouchers, uselimit 1
     * caps each one at a single use, coupon_pay 10 is the shown price and help is the text
     * revealed on expanding.
     */
    private static String coupon(String id, String title, String parent) {
        return "{\"id\":\"" + id + "\",\"coupon_id\":\"" + id + "\",\"coup_title\":\"" + title + "\",\"end_time\":\"2030-01-31\","
                + "\"parentid\":\"" + parent + "\",\"uselimit\":1,\"coupon_pay\":10,\"help\":[\"全场通用\"],\"coupon_img\":\"\",\"coupon_bgimg\":\"\"}";
    }

    /**
     * A records answer with fixed received and sent counts and one group, G11, holding a single
     * card; sending sets transfer_count.
     */
    private static String records(String sending) {
        return "{\"got_count\":\"9\",\"sent_count\":\"4\",\"transfer_count\":\"" + sending + "\",\"groups\":[{\"groupid\":\"G11\","
                + "\"sendtime\":\"2024-05-01 10:00:00\",\"endtime\":\"2024-05-02 10:00:00\",\"transfer_from\":\"老李\","
                + "\"transfer_to\":\"小王\",\"cards\":[{\"coupon_id\":\"21\",\"coup_title\":\"十元优惠卡\",\"coupon_img\":\"\","
                + "\"parentid\":\"9\",\"enableTime\":\"6\",\"coupon_pay\":\"10.00\"}]}]}";
    }

    private List<Integer> codes() {
        List<Integer> out = new ArrayList<>();
        for (Event e : heard) {
            out.add(e.getCode());
        }
        return out;
    }

    /**
     * Searches from the newest event, so a code posted more than once returns its latest event; it
     * fails the test if the code never arrived.
     */
    private Event last(int code) {
        for (int i = heard.size() - 1; i >= 0; i--) {
            if (heard.get(i).getCode() == code) {
                return heard.get(i);
            }
        }
        throw new AssertionError("no event " + code);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Called with a null intent for screens that need no extras.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shop.settle();
        drawn();
        return screen;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Screens.started supplies the intent the previous screen started, so the new screen
        // receives the caller's extras.
        return open(type, Screens.started(from, type));
    }

    private static View child(Activity screen, int list, int position, int id) {
        return row(screen, list, position).findViewById(id);
    }

    /** The voucher at child in the first group's inner list. */
    private static View nested(Activity screen, int list, int group, int child) {
        RecyclerView inner = row(screen, list, group).findViewById(R.id.item_coupon_buy_rv);
        // findViewHolderForAdapterPosition finds only laid-out items, so the outer and inner lists
        // must have been drawn before this is called.
        return inner.findViewHolderForAdapterPosition(child).itemView.findViewById(R.id.item_coupon_buy_ll);
    }
}
