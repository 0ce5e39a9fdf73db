/*
 * Checks that the registration agreement (注册协议) and privacy policy (隐私政策) pages open from every
 * place that links them: the first-start agreement dialog, the login screen, the Mine tab and the
 * personal screen. Each link must start MyWebActivity with the page title in the "title" extra and
 * a "linkurl" ending in /api/ plus the page file. No path is answered here, so every request the
 * screens make gets the server's 404. The ShopServer rule still settles those requests and clears
 * EventBus subscribers and local broadcasts after the test.
 */
package com.weldazo.www.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.LoginActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.activity.PersonalActivity;
import com.weldazo.www.dialog.XieYiTipDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.weldazo.www.Screens.click;
import static com.weldazo.www.Screens.shownTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {
    /**
     * Page file names that the web links must end with, after "/api/".
     */
    private static final String AGREEMENT = "RegAgreement.php";
    private static final String PRIVACY = "Privacypolicy.php";

    @Rule
    public ShopServer shop = new ShopServer();

    @Test
    public void agreementAndPrivacyOpenFromEveryScreen() {
        // First start: the agreement dialog links both pages.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The agreement is not saved yet, so the start shows the agreement dialog; settling runs
        // the main looper so the dialog is in ShadowDialog before it is read.
        shop.settle();
        XieYiTipDialog dialog = (XieYiTipDialog) ShadowDialog.getLatestDialog();
        // The dialog text must carry exactly two clickable spans, agreement first and privacy
        // second; calling onClick on each span is how the test taps it.
        ClickableSpan[] links = ((Spanned) dialog.tv_xieyi.getText()).getSpans(0, dialog.tv_xieyi.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(dialog.tv_xieyi);
        opens(first, "注册协议", AGREEMENT);
        links[1].onClick(dialog.tv_xieyi);
        opens(first, "隐私政策", PRIVACY);

        // The login screen is built directly. Its agreement link is followed one step further: the
        // started MyWebActivity is opened to check that it shows the title and that its WebView
        // loaded the agreement file.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_xieyi));
        MyWebActivity page = Screens.open(login, MyWebActivity.class);
        assertTrue(Screens.shown(page).contains("注册协议"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.my_web_wv)).getLastLoadedUrl().endsWith(AGREEMENT));
        click(login.findViewById(R.id.tv_yinsi));
        opens(login, "隐私政策", PRIVACY);

        // With the agreement saved and a user stored, no dialog shows and tapping the Mine tab
        // shows its fragment instead of starting the login screen.
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        Screens.login("13812345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        click(main.findViewById(R.id.home_mine_ll));
        // The links sit in the fragment's view, but the intents are started through the hosting
        // MainActivity, so opens() reads them from main.
        View mine = shownTab(main).getView();
        click(mine.findViewById(R.id.tv_xieyi));
        opens(main, "注册协议", AGREEMENT);
        click(mine.findViewById(R.id.tv_yinsi));
        opens(main, "隐私政策", PRIVACY);

        // PersonalActivity uses its own row ids, ll_xieyi and ll_yinsi.
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        click(personal.findViewById(R.id.ll_xieyi));
        opens(personal, "注册协议", AGREEMENT);
        click(personal.findViewById(R.id.ll_yinsi));
        opens(personal, "隐私政策", PRIVACY);
    }

    /** The screen started MyWebActivity with the page's title and a link to the page. */
    private static void opens(Activity from, String title, String page) {
        // started() also checks the component. getNextStartedActivity takes the intent off the
        // queue, so each check sees the intent from the click just before it.
        Intent web = Screens.started(from, MyWebActivity.class);
        assertEquals(title, web.getStringExtra("title"));
        // Only the suffix is checked, so the host part of the link does not matter; the link
        // itself is the failure message.
        assertTrue(web.getStringExtra("linkurl"), web.getStringExtra("linkurl").endsWith("/api/" + page));
    }
}
