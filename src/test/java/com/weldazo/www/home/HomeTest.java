/*
 * Tests the home dashboard of MainActivity against the ShopServer rule: the @Before stubs give a
 * logged-in user at shop 7 with wallet, point cards, banners, a fresh-bake card, a welfare timer
 * and a new-user gift pack. The tests check what the dashboard shows and asks for, the
 * pull-to-refresh reload, the guide overlay that must be read before the gift pack is requested,
 * the gift-pack dialogs on home and the order list, and the point-card list and detail screens.
 * Views are read after shop.settle(); guide overlays are found by counting highlight-library views
 * in the content frame.
 */
package com.weldazo.www.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.AllJiDianKaActivity;
import com.weldazo.www.activity.JiDianKaDetailActivity;
import com.weldazo.www.activity.MyOrderActivity;
import com.weldazo.www.dialog.NewZengCouponDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home dashboard, its gift-pack pop-up and the point cards. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public ShopServer shop = new ShopServer();

    @Before
    public void loggedInWithStore() {
        Screens.login("13800001234");
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        DemoApplication.getInstance().SpPut("shop_id_order", "7");
        shop.ok("api/home_userinfo.php", "{\"username\":\"138****1234\",\"cnname\":\"小王\",\"amount\":\"88.50\","
                + "\"sum\":\"6\",\"rec\":\"今日推荐：拿铁\",\"headImgUrl\":\"\"}");
        shop.ok("api/home_wallet.php", "{\"balance\":\"12.00\",\"coupons\":\"3\",\"buygive\":\"2\"}");
        shop.ok("api/home_pointcards.php", "[{\"id\":\"5\",\"icon\":\"\",\"title\":\"咖啡集点卡\",\"point\":\"3\","
                + "\"maxpoint\":\"10\",\"coupon\":\"\",\"subtitle\":\"集满送一杯\"}]");
        // Two banner entries give a banner pager of 2 pages; the fresh-bake card is the same shape
        // FreshBakeTest uses.
        shop.ok("api/home_info.php", "{\"shopcount\":\"12\",\"pics\":[{\"gid\":1,\"gtype\":1,\"linktype\":1,"
                + "\"imgurl\":\"\",\"link\":\"http://x\",\"title\":\"b\"},{\"gid\":2,\"gtype\":2,\"linktype\":2,"
                + "\"imgurl\":\"\",\"link\":\"\",\"title\":\"c\"}],\"grilled\":{\"goodsid\":9,\"picurl\":\"\","
                + "\"title\":\"现烤面包\",\"status\":\"出炉中\",\"state\":\"1\",\"grillontitle\":\"10点开烤\","
                + "\"colour\":\"#ff0000\",\"grillon\":true,\"titlecolour\":\"#000000\"}}");
        // A ready time of one second has passed long before the first 61-second idle below, which
        // lets the minute polling start.
        shop.ok("api/welfare.php", "{\"grillon\":true,\"ready\":\"00:00:01\",\"state\":\"1\"}");
        shop.ok("api/NewuserPacklist.php", "{\"imgurl\":\"\",\"coupons\":[{\"coup_title\":\"新人5元券\"},"
                + "{\"coup_title\":\"新人买一送一\"}]}");
    }

    @Test
    public void dashboardShowsTheUsersHomeAndPullReloadsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();

        String shown = Screens.shown(main);
        for (String part : new String[]{"小王", "138****1234", "已消费 6 次共花了", "88.50元", "储值卡 | 余额12.00",
                "优惠券 | 余3张", "买赠券 | 余2张", "咖啡集点卡 | 集满送一杯 | 3/10", "现烤面包", "今日推荐：拿铁", "12家门店"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // The pager count equals the number of pics in home_info.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.homebanner)).getAdapter().getCount());
        Map<String, String> welfare = ShopServer.fields(shop.last("api/welfare.php"));
        assertEquals("13800001234", welfare.get("username"));
        // Both the welfare and home_info requests carry shop 7, the shop_id_order saved in
        // @Before.
        assertEquals("7", welfare.get("shopid"));
        assertEquals("7", ShopServer.fields(shop.last("api/home_info.php")).get("shopid"));

        shop.ok("api/home_wallet.php", "{\"balance\":\"2.00\",\"coupons\":\"4\",\"buygive\":\"0\"}");
        // Only the wallet reply changes, so the text check below proves the pull reloaded the
        // wallet with the new figures.
        pull((SwipeRefreshLayout) main.findViewById(R.id.refresh_layout));
        shop.settle();
        shown = Screens.shown(main);
        assertTrue(shown, shown.contains("储值卡 | 余额2.00 | 优惠券 | 余4张 | 买赠券 | 余0张"));
        // The pull also reloads home_info, giving two requests in all, and afterwards the
        // refreshing spinner is off.
        assertEquals(2, shop.requests("api/home_info.php").size());
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void guideShowsOnceAndThenTheGiftPackComes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        assertEquals(1, guides(main));
        // While the guide is unread the gift pack is never asked for.
        assertTrue(shop.requests("api/NewuserPacklist.php").isEmpty());

        // Past the welfare "ready" time the home info is polled each minute; the guide stays single.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        shop.settle();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        shop.settle();
        // Two 61-second idles give exactly two home_info requests in all, and polling never adds a
        // second overlay.
        assertEquals(2, shop.requests("api/home_info.php").size());
        assertEquals(1, guides(main));

        View guide = lastChild(main);
        guide.performClick();
        assertEquals(1, guides(main));
        // The first tap saves the guide as read but still leaves one overlay; the second tap
        // removes it.
        assertTrue(BaseApplication.BasePreferences.readGuide());
        lastChild(main).performClick();
        assertEquals(0, guides(main));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        assertEquals(0, guides(again));
        // A fresh MainActivity with the guide read shows no overlay and asks for the gift pack
        // once.
        assertEquals(1, shop.requests("api/NewuserPacklist.php").size());
    }

    @Test
    public void giftPackPopsUpOnHomeAndMyOrder() {
        // Saving the guide as read up front lets the gift pack load on the first home screen.
        BaseApplication.BasePreferences.saveAGuide(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        shop.settle();
        assertEquals("13800001234", ShopServer.fields(shop.last("api/NewuserPacklist.php")).get("username"));
        Dialog pack = ShadowDialog.getLatestDialog();
        assertTrue(pack instanceof NewZengCouponDialog && pack.isShowing());
        assertEquals("新人5元券 | 新人买一送一 | 立即领取", Screens.shown(pack.getWindow().getDecorView()));
        // The take button dismisses the dialog.
        pack.findViewById(R.id.iv_lingqu).performClick();
        assertFalse(pack.isShowing());

        shop.ok("api/ordergetcoup.php", "{\"imgurl\":\"\",\"coupons\":[{\"coup_title\":\"满30减5\"}]}");
        // The order list asks for its own pack with the same username and shows it in the same
        // kind of dialog.
        Robolectric.buildActivity(MyOrderActivity.class).setup();
        shop.settle();
        assertEquals("13800001234", ShopServer.fields(shop.last("api/ordergetcoup.php")).get("username"));
        pack = ShadowDialog.getLatestDialog();
        assertTrue(pack.isShowing());
        assertEquals("满30减5 | 立即领取", Screens.shown(pack.getWindow().getDecorView()));
    }

    @Test
    public void pointCardsFromHomeShowTheirGridAndProgress() {
        BaseApplication.BasePreferences.saveAGuide(true);
        shop.ok("api/home_pointcardslist.php", "[{\"id\":\"5\",\"icon\":\"\",\"title\":\"咖啡集点卡\",\"point\":\"3\","
                + "\"maxpoint\":\"5\",\"coupon\":\"\",\"subtitle\":\"集满送一杯\"},{\"id\":\"6\",\"icon\":\"\","
                + "\"title\":\"面包集点卡\",\"point\":\"\",\"maxpoint\":\"8\",\"coupon\":\"\",\"subtitle\":\"集满送面包\"}]");
        shop.ok("api/pointcards_info.php", "{\"id\":\"6\",\"icon\":\"\",\"title\":\"面包集点卡\",\"point\":\"6\","
                + "\"maxpoint\":\"8\",\"needpoinr\":\"2\",\"subtitle\":\"集满送面包\",\"description\":\"每买一个得一点\","
                + "\"efftime\":\"2025-12-31\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        ((RecyclerView) main.findViewById(R.id.recyclerview_jidianka)).getChildAt(0).performClick();
        // A card on the home list opens its detail with the card id as a string extra.
        assertEquals("5", Screens.started(main, JiDianKaDetailActivity.class).getStringExtra("id"));

        main.findViewById(R.id.ll_look_all).performClick();
        AllJiDianKaActivity all = Screens.open(main, AllJiDianKaActivity.class);
        shop.settle();
        assertEquals("13800001234", ShopServer.fields(shop.last("api/home_pointcardslist.php")).get("username"));
        RecyclerView cards = all.findViewById(R.id.recyclerview);
        assertEquals("咖啡集点卡 | 集满送一杯 | 3/5", Screens.shown(cards.getChildAt(0)));
        // Progress runs on a scale of 10000: 3 of 5 points gives 3 / 5 x 10000 = 6000.
        assertEquals(6000, ((ProgressBar) cards.getChildAt(0).findViewById(R.id.progressbar_1)).getProgress());
        // An empty point value is shown as 0/8 with progress 0.
        assertEquals("面包集点卡 | 集满送面包 | 0/8", Screens.shown(cards.getChildAt(1)));
        assertEquals(0, ((ProgressBar) cards.getChildAt(1).findViewById(R.id.progressbar_1)).getProgress());

        cards.getChildAt(1).performClick();
        Intent detailIntent = Screens.started(all, JiDianKaDetailActivity.class);
        assertEquals("6", detailIntent.getStringExtra("id"));
        JiDianKaDetailActivity detail = Robolectric.buildActivity(JiDianKaDetailActivity.class, detailIntent).setup().get();
        shop.settle();
        assertEquals("6", ShopServer.fields(shop.last("api/pointcards_info.php")).get("id"));
        String shown = Screens.shown(detail);
        // needpoinr 2 is the count shown in the points-left line.
        assertTrue(shown, shown.contains("面包集点卡 | 集满送面包 | 再买2点就能换啦~ | 到期时间：2025-12-31"));
        assertTrue(shown, shown.contains("每买一个得一点"));
        assertEquals(8, ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // 6 of 8 points gives 6 / 8 x 10000 = 7500, and both the grid and the line row hold one
        // entry per maxpoint, 8.
        assertEquals(7500, ((ProgressBar) detail.findViewById(R.id.progressbar_1)).getProgress());
        assertEquals(8, ((ViewGroup) detail.findViewById(R.id.ll_line)).getChildCount());
    }

    /** Runs the refresh listener the pull gesture would run. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The refresh listener sits in the private field mListener, read by reflection because the
        // layout offers no getter for it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first, as the gesture would, so the test can check afterwards that the
        // reload turned it off.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static View lastChild(MainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        // The last child of the content frame is the topmost one, where the guide overlay is
        // placed.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** The guide overlays over the screen. */
    private static int guides(MainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            // Overlays are recognised by their class package, that of the highlight library, not
            // by view id.
            if (content.getChildAt(i).getClass().getName().startsWith("zhy.com.highlight.")) {
                count++;
            }
        }
        return count;
    }
}
