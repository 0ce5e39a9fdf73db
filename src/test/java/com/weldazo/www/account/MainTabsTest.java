/*
 * Checks MainActivity's start-up work against ShopServer answers. The update prompt depends on
 * api/options.php, and the tab badges on api/nopayment.php. The file also checks tab switching and
 * the two-press exit. setUp saves the agreement so the first-start agreement dialog stays out of
 * the way.
 */
package com.weldazo.www.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.dialog.UpdateDialog;
import com.weldazo.www.fragments.CakeNewFragment;
import com.weldazo.www.fragments.HomeFragmentNew;
import com.weldazo.www.fragments.MineFragment;
import com.weldazo.www.fragments.ShoppingCartFragment;
import com.weldazo.www.fragments.TeaFragment;
import com.weldazo.www.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.weldazo.www.Screens.click;
import static com.weldazo.www.Screens.shownTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule
    public ShopServer shop = new ShopServer();

    @Before
    public void setUp() {
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
    }

    @Test
    public void updatePromptOpensTheAppStorePage() {
        // buildnumber 2 is above the app's versionCode 1, so the prompt shows.
        // androidRequestupdate is false, so it is not forced. fstipTitle and fstipContent become
        // the prompt's first texts.
        shop.ok("api/options.php", "{\"integral\":0,\"buildnumber\":2,\"androidRequestupdate\":false,"
                + "\"fstipTitle\":\"新版本上线\",\"fstipContent\":\"修复了一些问题\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        Dialog prompt = updatePrompt();
        assertTrue(prompt.isShowing());
        String shown = Screens.shown(prompt.getWindow().getDecorView());
        // startsWith is used because the prompt's button texts follow in the joined list.
        assertTrue(shown, shown.startsWith("新版本上线 | 修复了一些问题"));
        // Confirming starts an ACTION_VIEW intent for the store's web page and dismisses the
        // prompt.
        click(prompt.findViewById(R.id.update_confirm_tv));
        // No app store app here, so the store's web page opens.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.weldazo.www", store.getDataString());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void updatePromptOnlyForANewerBuild() {
        // The app's versionCode is 1 (AndroidManifest.xml).
        shop.ok("api/options.php", "{\"integral\":0,\"buildnumber\":1}");
        // A buildnumber equal to versionCode gives no prompt.
        Robolectric.buildActivity(MainActivity.class).setup();
        shop.settle();
        assertNull(updatePrompt());

        // A newer build with androidRequestupdate true gives a prompt whose later button is gone,
        // so the update cannot be put off.
        shop.ok("api/options.php", "{\"integral\":0,\"buildnumber\":2,\"androidRequestupdate\":true}");
        Robolectric.buildActivity(MainActivity.class).setup();
        shop.settle();
        // Both starts in this test share ShadowDialog's list, and the first found no prompt, so
        // the UpdateDialog found now is the forced one.
        Dialog forced = updatePrompt();
        assertNotNull(forced);
        assertEquals(View.GONE, forced.findViewById(R.id.update_later_tv).getVisibility());
    }

    @Test
    public void tabsSwitchAndShowBadges() {
        Screens.login("13812345678");
        // The counts used below: nopayment becomes the Mine badge, and all_cartscount becomes the
        // cart badge.
        shop.ok("api/nopayment.php", "{\"tea_cartscount\":3,\"cake_cartscount\":2,\"all_cartscount\":5,\"nopayment\":2}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        assertEquals("13812345678", ShopServer.fields(shop.last("api/nopayment.php")).get("username"));
        assertBadge(main, R.id.home_mine_red_tv, "2");
        assertBadge(main, R.id.home_car_red_tv, "5");
        // The cart count is also stored as the string "car_red_count".
        assertEquals("5", SPUtils.get(RuntimeEnvironment.getApplication(), "car_red_count", ""));

        assertTrue(shownTab(main) instanceof HomeFragmentNew);
        // Tabs are tapped in this order, and each must show the fragment at the same index of
        // shows; the home tab comes last to check switching back.
        int[] tabs = {R.id.home_tea_ll, R.id.home_birth_ll, R.id.home_car_ll, R.id.home_mine_ll, R.id.bottom_home_ll};
        Class<?>[] shows = {TeaFragment.class, CakeNewFragment.class, ShoppingCartFragment.class,
                MineFragment.class, HomeFragmentNew.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals(shows[i], shownTab(main).getClass());
        }
        // With a user stored, no tab tap starts another screen, the login screen included.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void secondBackPressExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        // The first back press only toasts 再按一次退出程序 ("press again to exit"); the second finishes
        // the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The update prompt shown in this test, or null (other dialogs, like the loading one, show too). */
    private static Dialog updatePrompt() {
        // Keeps the last UpdateDialog in the shown list, so when a test starts MainActivity twice,
        // the later prompt wins.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog) {
                found = dialog;
            }
        }
        return found;
    }

    private static void assertBadge(MainActivity main, int id, String count) {
        TextView badge = main.findViewById(id);
        // A badge must be visible as well as hold the count.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(count, badge.getText().toString());
    }
}
