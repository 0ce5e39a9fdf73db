/*
 * Drives the cart tab of MainActivity under Robolectric, with a ShopServer rule that answers the
 * shop's API calls with canned JSON. Each test checks what the cart screen shows, which fields
 * each request carried and which activity the checkout button starts. start() logs in, stores the
 * order shop id and stubs the options, cart counts and cart contents. Each test then rebuilds the
 * activity through openCart(), which settles pending requests and idles the looper until the first
 * tab is filled. cart() and row() reach into the fragment tree and the RecyclerView, and confirm()
 * answers the tip dialog and settles the requests that confirming sends.
 */
package com.weldazo.www.cart;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.OrderConfirmActivity;
import com.weldazo.www.activity.ShopActivity;
import com.weldazo.www.beans.CarEntity;
import com.weldazo.www.fragments.ShoppingCartFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.weldazo.www.Screens.click;
import static com.weldazo.www.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The carts: viewing, changing lines and going to checkout, from MainActivity's cart tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CartTest {
    /**
     * A new server per test; ok() sets the reply for a path, last() gives the latest request sent
     * to it, and settle() is called after every action that sends a request so the reply is
     * applied before asserting.
     */
    @Rule
    public ShopServer shop = new ShopServer();

    /**
     * Two drink lines: id 11, 2 × 12.5, deliverable; id 12, 1 × 9 with one extra priced 2, not
     * deliverable. Tests build variants with String.replace on "\"num\":2", "\"id\":12," and
     * "\"candelivery\":false", so those fragments must stay exactly as written or the replace
     * silently does nothing.
     */
    private static final String TWO_LINES = "[{\"id\":11,\"goodstitle\":\"奶茶\",\"num\":2,\"price\":12.5,\"realprice\":\"12.5\","
            + "\"optionstr\":\"大杯\",\"candelivery\":true,\"parentid\":\"1\"},"
            + "{\"id\":12,\"goodstitle\":\"果茶\",\"num\":1,\"price\":9,\"realprice\":\"9\",\"optionstr\":\"中杯\","
            + "\"subgoods\":[{\"id\":\"3\",\"goods\":\"珍珠\",\"price\":2}],\"candelivery\":false,\"parentid\":\"2\"}]";

    /**
     * Set only by openCart(); cart() and row() read it, so every test must open the cart first.
     */
    private MainActivity main;

    @Before
    public void start() {
        Screens.login("13800000000");
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        // The shop id that the getcart and cartnum requests send as shopid; checkoutChecks blanks
        // it to reach the location toast.
        DemoApplication.getInstance().SpPut("shop_id_order", "5");
        // gonggao is the notice viewCarts expects on screen, and soldouttitle is the title
        // checkoutChecks expects on the sold-out dialog.
        shop.ok("api/options.php", "{\"integral\":1,\"gonggao\":\"满30免配送\",\"allowpost\":false,"
                + "\"blockposttip\":\"暂不外送\",\"soldouttitle\":\"部分商品已售罄\"}");
        // Tea count 2 and cake count 0: viewCarts expects the badge "2" on the drinks tab and the
        // cake badge GONE.
        shop.ok("api/nopayment.php", "{\"tea_cartscount\":2,\"cake_cartscount\":0,\"all_cartscount\":2,\"nopayment\":0}");
        shop.ok("api/getcart.php", TWO_LINES);
    }

    @Test
    public void viewCarts() {
        openCart();

        // Screens.shown gathers the visible text; each cart row appears as its fields joined by "
        // | ".
        String shown = Screens.shown(main);
        assertTrue(shown, shown.contains("满30免配送"));
        assertTrue(shown, shown.contains("奶茶 | 规格：大杯 | ¥12 | 2"));
        assertTrue(shown, shown.contains("果茶 | 规格：中杯 | ¥9 | 1"));
        // 2 x 12.5 + 1 x (9 + 2 for the extra)
        assertEquals("¥36.00", text(cart(0), R.id.car_total_tv));
        assertEquals("2", text(main, R.id.car_tea_red_tv));
        assertEquals(View.GONE, main.findViewById(R.id.car_cake_red_tv).getVisibility());
        // type "1" asks for the drinks cart; the cake tab sends "2", as checked below.
        Map<String, String> sent = ShopServer.fields(shop.last("api/getcart.php"));
        assertEquals("13800000000", sent.get("username"));
        assertEquals("5", sent.get("shopid"));
        assertEquals("1", sent.get("type"));

        // The cake cart is empty: its tab shows the empty view.
        shop.ok("api/getcart.php", "[]");
        // The empty reply is stubbed before the tap because switching tabs requests the cake cart
        // at once.
        main.findViewById(R.id.title_right_rb).performClick();
        shop.settle();
        assertEquals("2", ShopServer.fields(shop.last("api/getcart.php")).get("type"));
        assertEquals(View.VISIBLE, cart(1).findViewById(R.id.car_empty_show_ll).getVisibility());
    }

    @Test
    public void changeQuantityDeleteAndClear() {
        openCart();

        // cartnum only needs a reply; the re-stubbed cart with num 3 is what the reload shows.
        // Total becomes 3 × 12.5 + (9 + 2) = 48.50.
        shop.ok("api/cartnum.php", "{}");
        shop.ok("api/getcart.php", TWO_LINES.replace("\"num\":2", "\"num\":3"));
        row(0).findViewById(R.id.imageview_add_goods).performClick();
        shop.settle();
        Map<String, String> sent = ShopServer.fields(shop.last("api/cartnum.php"));
        assertEquals("11", sent.get("cid"));
        assertEquals("3", sent.get("num"));
        assertEquals("5", sent.get("shopid"));
        assertEquals("3", text(row(0), R.id.textview_number));
        assertEquals("¥48.50", text(cart(0), R.id.car_total_tv));

        // Lowering a quantity of 1 asks to delete the line.
        shop.ok("api/delcart.php", "{\"status\":\"1\"}");
        row(1).findViewById(R.id.imageview_sub).performClick();
        confirm("是否删除？");
        assertEquals("12", ShopServer.fields(shop.last("api/delcart.php")).get("index"));

        // Clearing reloads the cart, so the empty reply makes the empty view show and the total
        // drop to ¥0.00.
        shop.ok("api/clearcart.php", "{\"status\":\"1\"}");
        shop.ok("api/getcart.php", "[]");
        row(0).findViewById(R.id.right_clear).performClick();
        confirm("是否清空购物车？");
        sent = ShopServer.fields(shop.last("api/clearcart.php"));
        assertEquals("1", sent.get("type"));
        assertEquals("13800000000", sent.get("username"));
        assertEquals(View.VISIBLE, cart(0).findViewById(R.id.car_empty_show_ll).getVisibility());
        assertEquals("¥0.00", text(cart(0), R.id.car_total_tv));
    }

    @Test
    public void goToCheckout() {
        openCart();

        click(cart(0).findViewById(R.id.car_to_confirm_tv));

        // The intent carries what OrderConfirmTest.open() builds by hand: the chosen lines, their
        // total (2 × 12.5 + 11 = 36) and the cart type.
        Intent next = Screens.started(main, OrderConfirmActivity.class);
        List<CarEntity> lines = next.getParcelableArrayListExtra("chooseList");
        assertEquals(2, lines.size());
        assertEquals(11, lines.get(0).id);
        assertEquals(12, lines.get(1).id);
        assertEquals(36.0, next.getDoubleExtra("totalmoney", 0), 0.001);
        assertEquals(1, next.getIntExtra("cartType", 0));
    }

    @Test
    public void totalFollowsTheSelectedLines() {
        shop.ok("api/getcart.php", TWO_LINES.replace("\"id\":12,", "\"id\":12,\"soldout\":true,"));
        openCart();
        View cart = cart(0);
        // A sold-out line is never selected and shows "售罄".
        assertEquals("¥25.00", text(cart, R.id.car_total_tv));
        assertEquals("售罄", text(row(1), R.id.item_car_single_price_tv));
        // Tapping the sold-out line's selector only toasts; the line stays out of the total.
        row(1).findViewById(R.id.car_sel_iv).performClick();
        assertEquals("该商品不支持外送或已售罄", ShadowToast.getTextOfLatestToast());
        assertEquals("¥25.00", text(cart, R.id.car_total_tv));

        // Deselecting the only selectable line drops the total to 0; selecting it again restores
        // 25.
        row(0).findViewById(R.id.car_sel_iv).performClick();
        assertEquals("¥0.00", text(cart, R.id.car_total_tv));
        row(0).findViewById(R.id.car_sel_iv).performClick();
        assertEquals("¥25.00", text(cart, R.id.car_total_tv));

        // Select-all toggles off and back on, and the sold-out line still stays out, so the total
        // returns to 25, not 36.
        click(cart.findViewById(R.id.car_choose_iv));
        assertEquals("¥0.00", text(cart, R.id.car_total_tv));
        click(cart.findViewById(R.id.car_choose_iv));
        assertEquals("¥25.00", text(cart, R.id.car_total_tv));

        // For delivery, a line that cannot be delivered is left out of the total.
        shop.ok("api/getcart.php", TWO_LINES);
        // user_post_status true puts the cart in delivery mode; tapping the drinks tab reloads it
        // with the unmodified lines.
        DemoApplication.getInstance().SpPut("user_post_status", true);
        main.findViewById(R.id.title_left_rb).performClick();
        shop.settle();
        assertEquals("¥25.00", text(cart, R.id.car_total_tv));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.tv_no_back).getVisibility());
    }

    @Test
    public void checkoutChecks() {
        openCart();
        View cart = cart(0);

        // With a blank shop id the checkout tap only toasts and starts no activity.
        DemoApplication.getInstance().SpPut("shop_id_order", "");
        click(cart.findViewById(R.id.car_to_confirm_tv));
        assertEquals("定位失败请返回首页重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        DemoApplication.getInstance().SpPut("shop_id_order", "5");

        // A sold-out line: the dialog asks, and going on opens the checkout.
        shop.ok("api/getcart.php", TWO_LINES.replace("\"id\":12,", "\"id\":12,\"soldout\":true,"));
        main.findViewById(R.id.title_left_rb).performClick();
        shop.settle();
        // Settled after the tap because the sold-out dialog is shown only after a reply arrives.
        click(cart.findViewById(R.id.car_to_confirm_tv));
        shop.settle();
        Dialog soldout = ShadowDialog.getLatestDialog();
        assertTrue(soldout.isShowing());
        assertEquals("部分商品已售罄", text(soldout.getWindow().getDecorView(), R.id.tv_title));
        // Going on from the dialog sends only the selectable line: one line, total 25.
        soldout.findViewById(R.id.tv_submit).performClick();
        Intent next = Screens.started(main, OrderConfirmActivity.class);
        assertEquals(1, next.<CarEntity>getParcelableArrayListExtra("chooseList").size());
        assertEquals(25.0, next.getDoubleExtra("totalmoney", 0), 0.001);

        // Drinks for delivery where the store does not deliver: the user is sent to pick a store.
        shop.ok("api/getcart.php", TWO_LINES.replace("\"candelivery\":false", "\"candelivery\":true"));
        DemoApplication.getInstance().SpPut("user_post_status", true);
        main.findViewById(R.id.title_left_rb).performClick();
        shop.settle();
        click(cart.findViewById(R.id.car_to_confirm_tv));
        confirm("下午茶不支持外送,是否去选择门店");
        next = Screens.started(main, ShopActivity.class);
        // The default true means the assertion proves isPost was sent as false.
        assertFalse(next.getBooleanExtra("isPost", true));
    }

    /**
     * Builds a fresh MainActivity on each call, settles its start-up requests, taps the cart entry
     * and settles the count request before idling the looper. That order matters, because the
     * delayed tab pick is queued only once the counts have arrived.
     */
    private void openCart() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        main.findViewById(R.id.home_car_ll).performClick();
        shop.settle();
        // The cart picks its first tab 300 ms after the counts arrive.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        shop.settle();
    }

    /** The view of the cart at index 0 (drinks, added first) or 1 (cakes, added on its first selection). */
    private View cart(int index) {
        // Takes the first ShoppingCartFragment found and indexes its child fragments in the order
        // they were added; asking for index 1 before the cake tab was ever selected throws from
        // List.get.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                return f.getChildFragmentManager().getFragments().get(index).getView();
            }
        }
        throw new AssertionError("no cart tab");
    }

    /**
     * Always reads the drinks cart. Measuring at 1080 wide and up to 4000 high and then laying out
     * creates view holders for the rows; a position outside the laid-out rows gives null and the
     * .itemView call throws.
     */
    private View row(int position) {
        RecyclerView list = cart(0).findViewById(R.id.car_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks that the latest dialog is showing with the expected question, confirms it, then
     * settles the requests that confirming sends.
     */
    private void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.dialog_tip_tv));
        dialog.findViewById(R.id.dialog_tip_confirm_tv).performClick();
        shop.settle();
    }
}
