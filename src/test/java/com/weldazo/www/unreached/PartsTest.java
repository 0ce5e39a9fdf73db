/*
 * Drives fragments and dialogs under Robolectric, each attached to the kind of activity it
 * expects, while the ShopServer rule answers the app's HTTP requests with canned JSON. Where a
 * screen loads data, the test queues the answer first, then builds the screen through host and
 * add, which settle pending requests and draw before anything is read. Assertions read the posted
 * form fields back from the server, the visible text through Screens.shown, toasts and dialogs
 * through Robolectric shadows, and which activity a click started. The login and preference state
 * set in loggedIn is shared by every test.
 */
package com.weldazo.www.unreached;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.CakeDetailActivity;
import com.weldazo.www.activity.LittleCakeActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.activity.OrderDetailActivity;
import com.weldazo.www.activity.PocketActivity;
import com.weldazo.www.activity.TalkAddActivity;
import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.dialog.CouponChangeDialog;
import com.weldazo.www.dialog.GoCarDialog;
import com.weldazo.www.dialog.GoodsPopWindow;
import com.weldazo.www.dialog.ManJianDialog;
import com.weldazo.www.dialog.ToMiniProgramDialog;
import com.weldazo.www.fragments.BirthFragment;
import com.weldazo.www.fragments.CakeFragment;
import com.weldazo.www.fragments.HomeFragment;
import com.weldazo.www.fragments.OrderFragment;
import com.weldazo.www.fragments.TeaFragment;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fragments and dialogs nothing opens, each in the host it was written for. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * A fresh server per test; it records each request by path, so shop.last and shop.requests
     * only see this test's traffic. JUnit requires a rule field to be public.
     */
    @Rule
    public ShopServer shop = new ShopServer();

    /**
     * Runs before any activity is built, so every host starts with this user and these stored
     * values.
     */
    @Before
    public void loggedIn() {
        Screens.login("13800000000");
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        BaseApplication.BasePreferences.saveAGuide(true);
        // BirthFragment sends this stored value as its shopid field, which
        // cakeListsShowCakesAndOpenThem checks as 7.
        DemoApplication.getInstance().SpPut("shop_id_order", "7");
    }

    @Test
    public void olderHomePageShowsBannersAndOpensTabsAndWallet() {
        MainActivity main = host(MainActivity.class);
        // Queued only after host has settled, so only requests made from here on can receive these
        // two banners.
        shop.ok("api/index.php", "[" + banner(1, "会员日") + "," + banner(2, "新品") + "]");
        HomeFragment home = HomeFragment.getInstance(main);
        View view = add(main, home);
        // The second child of the banner view holds one view per banner, so two banners give a
        // count of 2.
        assertEquals(2, ((ViewGroup) ((ViewGroup) view.findViewById(R.id.home_banner)).getChildAt(1)).getChildCount());
        assertEquals(View.GONE, view.findViewById(R.id.iv_banner).getVisibility());
        // Without location permission it explains first, then asks for it.
        Dialog ask = ShadowDialog.getLatestDialog();
        // The explanation dialog is the latest one shown because it opens while the fragment is
        // being attached.
        assertTrue(Screens.shown(ask.getWindow().getDecorView()).contains("请给于App必要的权限"));

        click(view.findViewById(R.id.home_pocket_rl));
        Screens.started(main, PocketActivity.class);
        click(view.findViewById(R.id.home_tea_rl));
        // The tea tab counts as open when a TeaFragment exists and is not hidden; returning early
        // ends the test as passed.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeaFragment) {
                assertFalse(f.isHidden());
                return;
            }
        }
        // Reached only when no TeaFragment was found among the activity's fragments.
        throw new AssertionError("the tea tab did not open");
    }

    @Test
    public void cakeListsShowCakesAndOpenThem() {
        // One banner plus one cake whose optional price, soldout and hidden fields are empty
        // strings.
        shop.ok("api/goods.php", "{\"pics\":[" + banner(1, "会员日") + "],\"goods\":[{\"id\":31,\"title\":\"草莓慕斯\","
                + "\"englishname\":\"Strawberry\",\"cailiao\":\"草莓\",\"typename\":\"慕斯\",\"kouwei\":\"酸甜\",\"mforprice\":\"168\","
                + "\"marketprice\":\"198\",\"salesprice\":\"\",\"tenprice\":\"\",\"twelprice\":\"\",\"soldout\":\"\",\"hidden\":\"\"}]}");
        AppCompatActivity host = host(AppCompatActivity.class);
        View birth = add(host, new BirthFragment());
        Map<String, String> asked = ShopServer.fields(shop.last("api/goods.php"));
        // The three fields are joined so one assertion shows all of them when it fails;
        // BirthFragment asks with type 2.
        assertEquals("7 2 13800000000", asked.get("shopid") + " " + asked.get("type") + " " + asked.get("username"));
        // The drawn text is the failure message, so a mismatch prints what the list actually
        // shows.
        assertTrue(Screens.shown(birth), Screens.shown(birth).contains("草莓慕斯 | Strawberry | 主食材：草莓 | 蛋糕分类：慕斯 | /酸甜"));
        ((ViewGroup) ((ViewGroup) birth.findViewById(R.id.birth_banner)).getChildAt(0)).getChildAt(0).performClick();
        Intent page = Screens.started(host, MyWebActivity.class);
        // The banner link is opened with the username and from=app appended as query parameters.
        assertEquals("http://127.0.0.1/1?username=13800000000&from=app", page.getStringExtra("linkurl"));
        View tile = row(birth, R.id.birth_rv, 0);
        tile.performClick();
        // Clicking the tile body opens the detail screen, while its cart icon opens
        // LittleCakeActivity; both carry gid 31.
        assertEquals(31, Screens.started(host, CakeDetailActivity.class).getIntExtra("gid", 0));
        tile.findViewById(R.id.item_birthcake_car_iv).performClick();
        assertEquals(31, Screens.started(host, LittleCakeActivity.class).getIntExtra("gid", 0));

        // A second, separate host; the goods answer queued above also serves CakeFragment's
        // request.
        AppCompatActivity other = host(AppCompatActivity.class);
        View cakes = add(other, new CakeFragment());
        assertEquals("13800000000", ShopServer.fields(shop.last("api/goods.php")).get("username"));
        assertTrue(Screens.shown(cakes).contains("草莓慕斯"));
        row(cakes, R.id.birth_rv, 0).performClick();
        assertEquals(31, Screens.started(other, CakeDetailActivity.class).getIntExtra("gid", 0));
    }

    @Test
    public void orderTabListsOrdersAndCancelsOne() {
        // Order 88 is finished and order 89 is open, so only 89 gets canCancel true from the order
        // helper.
        shop.ok("api/order.php", "[" + order("88", true, "") + "," + order("89", false, "WFP") + "]");
        FragmentActivity host = host(FragmentActivity.class);
        OrderFragment orders = new OrderFragment();
        // Set before the fragment is attached so the first request already sends type 1.
        orders.mTag = 1;
        View view = add(host, orders);
        Map<String, String> asked = ShopServer.fields(shop.last("api/order.php"));
        assertEquals("1 13800000000", asked.get("type") + " " + asked.get("username"));
        // Only the first order's row is checked; startsWith lets the second row follow.
        assertTrue(Screens.shown(view), Screens.shown(view).startsWith("外卖订单：A88 | 已完成 | 拿铁等 共2件商品 | 中山路1号 | 2024-05-01 | ¥30.00 | 评价 | 再来一单"));

        row(view, R.id.fragment_order_rv, 0).findViewById(R.id.item_order_list_talk_tv).performClick();
        assertEquals("88", Screens.started(host, TalkAddActivity.class).getStringExtra("oid"));
        row(view, R.id.fragment_order_rv, 0).performClick();
        assertEquals("88", Screens.started(host, OrderDetailActivity.class).getStringExtra("oid"));

        shop.answer("api/ordercancel.php", "{\"code\":200,\"message\":\"已取消\"}");
        // Row 1 is order 89, the open one, which is why its cancel button is used.
        row(view, R.id.fragment_order_rv, 1).findViewById(R.id.item_order_list_cancel_tv).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shown(ask.getWindow().getDecorView()).contains("是否取消订单?"));
        ask.findViewById(R.id.dialog_tip_confirm_tv).performClick();
        // Settling runs the cancel request and then the reload that follows it.
        shop.settle();
        assertEquals("89", ShopServer.fields(shop.last("api/ordercancel.php")).get("oid"));
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        // One request from the first load and one from the reload after cancelling.
        assertEquals(2, shop.requests("api/order.php").size());
    }

    @Test
    public void smallDialogsCheckAndConfirm() {
        Activity host = host(AppCompatActivity.class);
        final List<String> confirmed = new ArrayList<>();
        // Each dialog's callback appends to the same list, so the final assertion also proves the
        // order in which they fired.
        CouponChangeDialog phone = new CouponChangeDialog(host, "转赠给好友", 1) {
            @Override
            protected void onConfirm(String number) {
                confirmed.add(number);
            }
        };
        phone.show();
        assertEquals("转赠给好友 | 取消 | 确定", Screens.shown(phone.getWindow().getDecorView()));
        // Empty input is refused with a toast and the dialog stays open.
        phone.findViewById(R.id.dialog_tip_confirm_tv).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.dialog_phone_et)).setText("1380000");
        phone.findViewById(R.id.dialog_tip_confirm_tv).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.dialog_phone_et)).setText("13900000000");
        // An eleven-digit number passes, reaches onConfirm and dismisses the dialog.
        phone.findViewById(R.id.dialog_tip_confirm_tv).performClick();
        assertFalse(phone.isShowing());

        GoCarDialog cart = new GoCarDialog(host, "是否去购物车结算？") {
            @Override
            protected void onConfirm() {
                confirmed.add("cart");
            }
        };
        // No show call is made, so the dialog opens itself when constructed.
        assertTrue(cart.isShowing());
        assertEquals("是否去购物车结算？ | 取消 | 确定", Screens.shown(cart.getWindow().getDecorView()));
        cart.findViewById(R.id.dialog_tip_confirm_tv).performClick();

        AddressBean store = new AddressBean();
        store.id = 1L;
        store.shippingFeetitle = "满50元免配送费";
        // ManJianDialog takes its text from the stored address with id 1, so the row must be saved
        // before the dialog is built.
        DemoApplication.getInstance().getDaoSession().getAddressBeanDao().insertOrReplace(store);
        ManJianDialog fee = new ManJianDialog(host) {
            @Override
            public void manjian() {
                confirmed.add("fee");
            }
        };
        fee.show();
        assertEquals("满50元免配送费 | 取消 | 确定", Screens.shown(fee.getWindow().getDecorView()));
        // In this dialog tv_submit is the confirm button.
        fee.findViewById(R.id.tv_submit).performClick();
        assertEquals("[13900000000, cart, fee]", confirmed.toString());
        assertFalse(fee.isShowing());
    }

    @Test
    public void miniProgramDialogStaysWithoutWeChat() {
        Activity host = host(AppCompatActivity.class);
        ToMiniProgramDialog mini = new ToMiniProgramDialog(host);
        mini.show();
        // The back press is ignored: the dialog is still showing afterwards.
        mini.onBackPressed();
        assertTrue(mini.isShowing());
        // WeChat is not installed: the SDK declines the request and nothing else opens.
        ((ViewGroup) mini.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(mini.isShowing());
    }

    @Test
    public void goodsPopupShowsTheGoodsLayoutAndCloses() {
        Activity host = host(AppCompatActivity.class);
        // Built as TeaFragment builds it (goods 0); nothing fills its sizes.
        GoodsPopWindow pop = new GoodsPopWindow(host, 0) {
            @Override
            public void backMessag(int position, String size) {
            }
        };
        // Shown at the top-left of the activity's window, with gravity 0 and no offset.
        pop.showAtLocation(host.getWindow().getDecorView(), 0, 0, 0);
        assertTrue(Screens.shown(pop.getContentView()).contains("加入购物车"));
        pop.getContentView().findViewById(R.id.goods_close_iv).performClick();
        assertFalse(pop.isShowing());
    }

    /**
     * One banner object with an empty image, a local link ending in n and link type 1; n lets a
     * test tell which banner was opened.
     */
    private static String banner(int n, String title) {
        return "{\"imgurl\":\"\",\"link\":\"http://127.0.0.1/" + n + "\",\"linktype\":1,\"title\":\"" + title + "\",\"gid\":0,\"gtype\":0}";
    }

    /**
     * finished sets finished, payment and the inverse canCancel together; the order code is the id
     * prefixed with A, and the single goods item is reported as a count of 2.
     */
    private static String order(String id, boolean finished, String status) {
        return "{\"id\":\"" + id + "\",\"ordercode\":\"A" + id + "\",\"amount\":\"30.00\",\"posttime\":\"2024-05-01\","
                + "\"address\":\"中山路1号\",\"finished\":" + finished + ",\"payment\":" + finished + ",\"canCancel\":" + !finished
                + ",\"status\":\"" + status + "\",\"goodscount\":\"2\",\"has_comment\":false,\"goods\":[{\"title\":\"拿铁\"}]}";
    }

    private <T extends Activity> T host(Class<T> type) {
        // setup takes the activity through create, start and resume, so its own startup requests
        // exist before settling.
        T activity = Robolectric.buildActivity(type).setup().get();
        shop.settle();
        return activity;
    }

    private View add(FragmentActivity host, Fragment fragment) {
        // commitNow attaches synchronously into the content frame, so getView below is already
        // non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shop.settle();
        // Lists are laid out here so that row can find their item views.
        drawn();
        return fragment.getView();
    }
}
