/*
 * Checks the app's start screen by screen, using answers each test registers on the ShopServer
 * rule. It covers the splash count-down and its shortcuts, MainActivity's first tab for a new,
 * stored or missing user, the agreement and permission step, and the no-store case. Each test sets
 * device position, login or saved agreement before building an activity and calls shop.settle()
 * after steps that make requests. Assertions then check recorded request fields, shown texts and
 * started activities. Startup images come from a second MockWebServer made by startupImage(),
 * which the test shuts down once the image has arrived.
 */
package com.weldazo.www.start;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.DemoApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.ChooseCityActivity;
import com.weldazo.www.activity.LoginActivity;
import com.weldazo.www.activity.SplashActivity;
import com.weldazo.www.dialog.CityTipDialog;
import com.weldazo.www.dialog.MProgressDialog;
import com.weldazo.www.dialog.XieYiTipDialog;
import com.weldazo.www.fragments.CakeNewFragment;
import com.weldazo.www.fragments.HomeFragmentNew;
import com.weldazo.www.fragments.ShoppingCartFragment;
import com.weldazo.www.fragments.TeaFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static com.weldazo.www.Screens.shownTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: SplashActivity, then MainActivity with its tabs, the agreement and the nearest store. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ShopServer shop = new ShopServer();

    /**
     * Two stores, the first 0.13 away; its shopid 7 is what the cake request must carry. Locations
     * are written longitude first.
     */
    private static final String STORES = "[{\"shopid\":\"7\",\"shopname\":\"湖滨店\",\"location\":\"120.1560,30.2750\",\"distance\":\"0.13\"},"
            + "{\"shopid\":\"8\",\"shopname\":\"武林店\",\"location\":\"120.1650,30.2800\",\"distance\":\"1.10\"}]";
    /**
     * One cake category holding two goods. The shown text must join the category and the first
     * title as "生日蛋糕 | 草莓蛋糕" and show the second price as ￥218.
     */
    private static final String CAKES = "{\"cakes\":[{\"id\":1,\"title\":\"生日蛋糕\",\"accuracy\":\"n\",\"goods\":["
            + "{\"id\":11,\"title\":\"草莓蛋糕\",\"price\":\"198\"},{\"id\":12,\"title\":\"巧克力蛋糕\",\"price\":\"218\"}]}],\"pics\":[]}";

    @Test
    public void newUserSeesTheStartupImageCountDownThenTheCakeTabOfTheNearestStore() throws Exception {
        // Registered before the splash exists, so its api/startupimg.php request already points at
        // the image server.
        MockWebServer images = startupImage();
        shop.ok("api/storelist.php", STORES);
        shop.ok("api/cake_goods.php", CAKES);
        Screens.deviceAt(30.2741, 120.1551, "城市0571", "0571");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shop.settle();
        TextView countDown = (TextView) splash.findViewById(R.id.splash_tv);
        waitFor(() -> countDown.getVisibility() == View.VISIBLE);
        // The image server held one queued response, so it is shut down once the image is in.
        images.shutdown();
        // The count-down must read exactly 跳过 4 s right after the image shows.
        assertEquals("跳过 4 s", countDown.getText().toString());
        // At 3 s nothing may have started; 2 s more, 5 s in all, must open MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("opened before the count-down ended", shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        MainActivity main = Screens.open(splash, MainActivity.class);
        shop.settle();
        accept(main);
        shop.settle();

        // The store request sends the position as longitude,latitude. deviceAt(30.2741, 120.1551,
        // …) must give userlocation 120.1551,30.2741, with city code 0571 as city.
        Map<String, String> asked = ShopServer.fields(shop.last("api/storelist.php"));
        assertEquals("120.1551,30.2741", asked.get("userlocation"));
        assertEquals("0571", asked.get("city"));
        // The cake request must use the first store's shopid, 7 from STORES.
        assertEquals("7", ShopServer.fields(shop.last("api/cake_goods.php")).get("shopid"));
        Fragment tab = shownTab(main);
        assertTrue("shown: " + tab, tab instanceof CakeNewFragment);
        String shown = Screens.shown(tab.getView());
        assertTrue(shown, shown.contains("生日蛋糕 | 草莓蛋糕") && shown.contains("巧克力蛋糕") && shown.contains("￥218"));
    }

    @Test
    public void splashOpensMainAtOnceWhenTheRequestFailsOrTheImageIsTapped() throws Exception {
        // No startupimg answer is registered here, so the splash must open MainActivity and finish
        // without any count-down.
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shop.settle();
        Screens.started(failed, MainActivity.class);
        assertTrue(failed.isFinishing());

        MockWebServer images = startupImage();
        SplashActivity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shop.settle();
        View image = shown.findViewById(R.id.splash_iv);
        // The tap handler is only awaited, not forced, so this waits until the splash has set it
        // after the image arrived.
        waitFor(image::hasOnClickListeners);
        images.shutdown();
        image.performClick();
        Screens.started(shown, MainActivity.class);
        // After the tap, letting the 5 s count-down run out must not open a second screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull("opened twice", shadowOf(shown).getNextStartedActivity());
    }

    @Test
    public void storedUserOpensTheHomeTabWithTheUnpaidOrderCount() {
        // A stored login plus a saved agreement skip the first-run dialog, so the home tab is
        // expected at once.
        Screens.login("13800000000");
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        // nopayment 2 is the count home_mine_red_tv must show. The request must carry the
        // logged-in username.
        shop.ok("api/nopayment.php", "{\"nopayment\":2,\"tea_cartscount\":1,\"cake_cartscount\":0,\"all_cartscount\":1}");
        shop.ok("api/home_userinfo.php", "{\"username\":\"13800000000\",\"cnname\":\"小王\"}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();

        assertTrue(shownTab(main) instanceof HomeFragmentNew);
        assertTrue(Screens.shown(shownTab(main).getView()).contains("小王"));
        assertEquals("13800000000", ShopServer.fields(shop.last("api/nopayment.php")).get("username"));
        TextView unpaid = (TextView) main.findViewById(R.id.home_mine_red_tv);
        assertEquals(View.VISIBLE, unpaid.getVisibility());
        assertEquals("2", unpaid.getText().toString());
    }

    @Test
    public void theApplicationShowsProgressWhileLoadingAndKeepsTheOptionsForTheCartNotice() {
        Screens.login("13800000000");
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        shop.ok("api/options.php", "{\"integral\":1,\"gonggao\":\"今日满50减5\",\"buildnumber\":0}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        Dialog progress = null;
        // getShownDialogs lists every dialog shown so far and the loop keeps the last
        // MProgressDialog. It is found even if it was dismissed once loading ended.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            progress = dialog instanceof MProgressDialog ? dialog : progress;
        }
        assertTrue("no progress dialog while loading", progress != null);

        // The gonggao text from the options answer must reach the cart tab opened afterwards.
        main.findViewById(R.id.home_car_ll).performClick();
        shop.settle();
        assertTrue(shownTab(main) instanceof ShoppingCartFragment);
        String shown = Screens.shown(shownTab(main).getView());
        assertTrue(shown, shown.contains("今日满50减5"));
    }

    @Test
    public void withoutAUserTheLoginOnlyTabsOpenLoginAndTheOthersSwitch() {
        // Agreement saved but no login, so the cake tab shows first.
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        assertTrue(shownTab(main) instanceof CakeNewFragment);

        // Home, cart and mine each must start LoginActivity and leave the cake tab showing.
        for (int tab : new int[]{R.id.bottom_home_ll, R.id.home_car_ll, R.id.home_mine_ll}) {
            main.findViewById(tab).performClick();
            Screens.started(main, LoginActivity.class);
            assertTrue(shownTab(main) instanceof CakeNewFragment);
        }
        // Tea is the one tab that must switch without starting anything.
        main.findViewById(R.id.home_tea_ll).performClick();
        shop.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(shownTab(main) instanceof TeaFragment);
    }

    @Test
    public void theAgreementChoiceIsKeptOnlyWhenAccepted() {
        Screens.deviceAt(30.2741, 120.1551, "城市0571", "0571");
        MainActivity declined = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Declining must finish the activity. The second start therefore shows the dialog again,
        // and accepting it dismisses it.
        agreement().tv_no_use.performClick();
        assertTrue(declined.isFinishing());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        accept(second);
        assertFalse(agreement().isShowing());

        shop.settle();
        // Store-list requests are counted first, so the third start must add exactly one: it
        // locates with no permission request.
        int locatedBefore = shop.requests("api/storelist.php").size();
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        // agreement() finds the last XieYiTipDialog shown. A new one from the third start would be
        // showing, while the second start's is dismissed.
        assertFalse("agreement asked again", agreement().isShowing());
        assertNull(shadowOf(third).getLastRequestedPermission());
        assertEquals("located without asking", locatedBefore + 1, shop.requests("api/storelist.php").size());
    }

    @Test
    public void noStoreInTheLocatedCityAsksToChooseACity() {
        // An empty store list for city code 0999 must leave shop_id_order empty and show
        // CityTipDialog, whose change-city action opens ChooseCityActivity.
        shop.ok("api/storelist.php", "[]");
        Screens.deviceAt(45.0, 90.0, "城市0999", "0999");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        accept(main);
        shop.settle();

        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue("shown: " + tip, tip instanceof CityTipDialog && tip.isShowing());
        assertEquals("", DemoApplication.getInstance().SpGet("shop_id_order", ""));
        ((CityTipDialog) tip).tv_change_city.performClick();
        Screens.started(main, ChooseCityActivity.class);
    }

    /** Answers api/startupimg.php with an image that another server serves once. */
    private MockWebServer startupImage() throws Exception {
        // A new server per call; the caller owns it and must shut it down.
        MockWebServer images = new MockWebServer();
        // Exactly one response is queued, so the image is served once.
        images.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("stubs/shop/upload/startup.png")))));
        images.start();
        // pics carries the absolute URL of the image on that server.
        shop.ok("api/startupimg.php", "{\"pics\":\"" + images.url("/startup.png") + "\"}");
        return images;
    }

    /** Taps 同意 on the first-run dialog and allows the permissions it asks for, as a user does. */
    private static void accept(Activity main) {
        // Relies on the agree tap having requested permissions, since request is read without a
        // null check.
        agreement().tv_agree.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The all-zero result array means PERMISSION_GRANTED for each permission.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** The agreement dialog shown last. */
    private static XieYiTipDialog agreement() {
        XieYiTipDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Keeps the last match, so a dialog from an earlier start in the same test can be
            // returned.
            found = dialog instanceof XieYiTipDialog ? (XieYiTipDialog) dialog : found;
        }
        assertTrue("no agreement dialog", found != null);
        return found;
    }

    /** Runs the main looper until an image loading off the main thread has arrived (at most 10 s). */
    private static void waitFor(java.util.function.BooleanSupplier arrived) throws InterruptedException {
        // 500 passes with 20 ms sleeps bound the wait near 10 s. The loop ends early once the
        // condition holds and does not fail if it never does.
        for (int i = 0; i < 500 && !arrived.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
