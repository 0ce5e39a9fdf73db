/*
 * Runs one whole app start under Robolectric and reports what it reaches. A MockWebServer
 * dispatcher, installed before the test, answers each request from a file under stubs/shop and
 * counts its path in a shared insertion-ordered map. Meanwhile the test opens the launcher
 * activity, lets the splash count-down run out, opens what it started, and accepts the agreement
 * and permissions if they show. It then prints the screen and the request counts. The dispatcher
 * runs on the server's thread and the test reads the counts on its own, so both touch the map only
 * under its lock. The last assertions compare the shown tab and the stored shop id against the
 * same stub files.
 */
package com.weldazo.www.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.conn.Conn;
import com.weldazo.www.dialog.XieYiTipDialog;
import com.weldazo.www.fragments.CakeNewFragment;
import com.weldazo.www.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, {@code mvn -B test -Dtest=AppStart}: starts the app as Android
 * would (DemoApplication, then the launcher activity and every activity it starts) against
 * MockWebServer playing the shop server with the answers in stubs/shop/ (the file PATH.json
 * answers the API path PATH, any other file its own path; 404 otherwise; the server's own address
 * Conn.SERVICE in an answer is replaced by the mock server's), with the device placed near the
 * first store. It accepts the first-run agreement and the permission request as a user would,
 * prints each step and the screen it reaches (activity, tab and texts), and checks that this is
 * MainActivity's cake tab filled from stubs/shop/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The path is relative, so it resolves against the working directory the tests run in. Both
     * the dispatcher and the assertions read from here.
     */
    private static final Path SHOP = Paths.get("stubs/shop");
    /** Where the device is: a short walk from the first store in stubs/shop/api/storelist.php.json. */

    @Rule
    public ShopServer shop = new ShopServer();
    /**
     * Counts requests per path, with " (404)" appended when no file answered. The LinkedHashMap
     * keeps first-request order for the printed list, so two store-list calls print as
     * "api/storelist.php x2".
     */
    private final Map<String, Integer> asked = new LinkedHashMap<>();

    /** The shop server answers from the files in stubs/shop/ instead of from a test's answers. */
    @Before
    public void answerFromFiles() {
        shop.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Leading slashes are stripped, so /api/storelist.php becomes api/storelist.php,
                // which is the form used for stub file names and count keys.
                String path = request.getRequestUrl().encodedPath().replaceFirst("^/+", "");
                MockResponse response = answer(path);
                synchronized (asked) {
                    // MockResponse status lines have the form "HTTP/1.1 404 Client Error", so the
                    // spaced " 404 " match picks out only 404 answers. A 500 from a failed read is
                    // counted under its plain path. merge puts 1 for a new key and adds 1 after
                    // that.
                    asked.merge(response.getStatus().contains(" 404 ") ? path + " (404)" : path, 1, Integer::sum);
                }
                return response;
            }
        });
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fixes the device position, city name and city code before any activity starts, so the
        // stored location and chosen store do not depend on the machine.
        Screens.deviceAt(30.2741, 120.1551, "杭州市", "0571");
        System.out.println();
        System.out.println("==== App start: " + app.getClass().getSimpleName() + ", shop server "
                + shop.server.url("/") + " answering from " + SHOP + "/");

        // Uses the manifest's launcher entry rather than a named class, so the run follows
        // whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", launch);
        Activity splash = open(launch);
        shop.settle();
        final TextView countDown = (TextView) splash.findViewById(R.id.splash_tv);
        // Polls for up to 10 s for the count-down to become visible. The step line then reports
        // either outcome instead of failing.
        waitFor(() -> countDown.getVisibility() == View.VISIBLE);
        step(splash, countDown.getVisibility() == View.VISIBLE
                ? "startup image shown, \"" + countDown.getText() + "\"" : "no startup image");
        // Advancing the main looper's clock by 5 s lets the count-down run out. Robolectric
        // records the activity the splash starts instead of launching it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(splash.getClass().getSimpleName() + " started nothing", next);
        step(null, "count-down over, starts " + next.getComponent().getClassName().replaceFirst(".*\\.", ""));

        Activity main = open(next);
        shop.settle();
        // Only a showing agreement dialog is handled. Without one, the accept and permission steps
        // are skipped and the run goes straight to the location report.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement instanceof XieYiTipDialog && agreement.isShowing()) {
            XieYiTipDialog dialog = (XieYiTipDialog) agreement;
            step(main, "first-run dialog \"" + Screens.texts(dialog.getWindow().getDecorView()).get(0)
                    + "\": tapped \"" + dialog.tv_agree.getText() + "\"");
            dialog.tv_agree.performClick();
            // The permission request is read after the tap. There is no system dialog, so the test
            // grants the permissions and calls the activity's callback itself.
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            if (request != null) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // A new int[] is all zeros, which equals PackageManager.PERMISSION_GRANTED, so
                // every requested permission is reported as granted.
                main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
                step(null, "permissions asked and granted: " + String.join(", ", request.requestedPermissions)
                        .replace("android.permission.", ""));
            }
            shop.settle();
        }
        // Reads what the app stored after locating, passing "" as the fallback for each key.
        step(null, "located at " + SPUtils.get(app, "jingweidu", "") + " (" + SPUtils.get(app, "city", "")
                + ", city code " + SPUtils.get(app, "city_code", "") + "), nearest store "
                + SPUtils.get(app, "shopname", "") + " (shop " + SPUtils.get(app, "shop_id_order", "") + ")");

        Fragment tab = Screens.shownTab((MainActivity) main);
        System.out.println();
        System.out.println("Screen: " + main.getClass().getName());
        System.out.println("Tab:    " + (tab == null ? "none" : tabLabel(main, tab) + " (" + tab.getClass().getSimpleName() + ")"));
        System.out.println("Texts:");
        if (tab != null && tab.getView() != null) {
            for (String text : Screens.texts(tab.getView())) {
                System.out.println("  " + text.replace("\n", " "));
            }
        }
        // The parent of the home button's layout stands for the whole bottom bar, so all its
        // labels print on one line.
        System.out.println("Bottom bar: " + Screens.shown((View) main.findViewById(R.id.bottom_home_ll).getParent()));
        StringBuilder requests = new StringBuilder();
        // Read under the same lock the dispatcher writes under, since a late request can still
        // arrive on the server thread.
        synchronized (asked) {
            for (Map.Entry<String, Integer> e : asked.entrySet()) {
                // Counts above one get an " xN" suffix. The separator is left out before the first
                // entry.
                requests.append(requests.length() == 0 ? "" : ", ").append(e.getKey())
                        .append(e.getValue() > 1 ? " x" + e.getValue() : "");
            }
        }
        System.out.println("Requests: " + requests);
        System.out.println();

        assertEquals(MainActivity.class, main.getClass());
        assertTrue("shown tab: " + tab, tab instanceof CakeNewFragment);
        String shown = Screens.shown(tab.getView());
        // Every goods title in the cake stub must appear in the tab's shown text, so editing
        // cake_goods.php.json changes what this expects.
        for (String cake : cakeTitles()) {
            assertTrue(cake + " not in " + shown, shown.contains(cake));
        }
        // The stored order shop must be the first entry of the store-list stub's data array.
        JSONObject firstStore = json("api/storelist.php").getJSONArray("data").getJSONObject(0);
        assertEquals(firstStore.getString("shopid"), SPUtils.get(app, "shop_id_order", ""));
    }

    private void step(Activity at, String what) {
        // %-16s pads the activity name to 16 columns, or leaves them blank when the step has no
        // activity, so the step texts line up.
        System.out.println(String.format("%-16s %s", at == null ? "" : at.getClass().getSimpleName(), what));
    }

    /** The bottom bar's label of a tab; MainActivity adds its tabs in the bar's order. */
    private static String tabLabel(Activity main, Fragment tab) {
        // Ids are in bottom-bar order and position indexes this array, so home_container_fl must
        // hold at most five fragments ahead of the wanted tab.
        int[] labels = {R.id.bottom_home_tv, R.id.home_tea_tv, R.id.home_birth_tv, R.id.home_car_tv, R.id.home_mine_tv};
        int position = 0;
        // Walks the manager's fragments in stored order and counts only those in
        // home_container_fl, so a fragment in another container does not shift the position. If
        // the third container fragment is the tab, position is 2 and the label is home_birth_tv's
        // text.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment == tab) {
                return ((TextView) main.findViewById(labels[position])).getText().toString();
            }
            if (fragment.getId() == R.id.home_container_fl) {
                position++;
            }
        }
        // Returned when the tab is not among the manager's fragments.
        return "?";
    }

    private List<String> cakeTitles() throws Exception {
        List<String> titles = new ArrayList<>();
        // Flattens data.cakes[*].goods[*].title in file order, across every category.
        JSONArray cakes = json("api/cake_goods.php").getJSONObject("data").getJSONArray("cakes");
        for (int i = 0; i < cakes.length(); i++) {
            JSONArray goods = cakes.getJSONObject(i).getJSONArray("goods");
            for (int j = 0; j < goods.length(); j++) {
                titles.add(goods.getJSONObject(j).getString("title"));
            }
        }
        return titles;
    }

    private static JSONObject json(String path) throws Exception {
        // Reads the same .json file the dispatcher serves for this path, but without rewriting
        // Conn.SERVICE.
        return new JSONObject(new String(Files.readAllBytes(SHOP.resolve(path + ".json")), StandardCharsets.UTF_8));
    }

    private MockResponse answer(String path) {
        try {
            // The .json variant wins: api/storelist.php is answered by
            // stubs/shop/api/storelist.php.json even if a plain file also exists.
            Path json = SHOP.resolve(path + ".json");
            if (Files.isRegularFile(json)) {
                String body = new String(Files.readAllBytes(json), StandardCharsets.UTF_8);
                // Occurrences of Conn.SERVICE in the body become the mock server's root URL, so
                // links the app follows from an answer come back to this server.
                return new MockResponse().setBody(body.replace(Conn.SERVICE, shop.server.url("/").toString()));
            }
            Path file = SHOP.resolve(path);
            // Any other file, such as stubs/shop/upload/startup.png, is served byte for byte. An
            // empty path would resolve to the stubs directory itself and is excluded.
            if (!path.isEmpty() && Files.isRegularFile(file)) {
                return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file)));
            }
        } catch (IOException e) {
            // A file that exists but cannot be read gives 500, which is counted under its plain
            // path.
            return new MockResponse().setResponseCode(500);
        }
        // Unknown paths get a JSON body with code and message fields, so the app parses an error
        // rather than an empty body.
        return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"message\":\"not found\"}");
    }

    /** Runs the main looper until the condition holds, at most 10 s (an image still loading). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Uses a wall-clock deadline because the image arrives on a real background thread. Idling
        // the looper alone advances no real time.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each pass runs the main-looper tasks posted so far, which applies anything the
            // background thread has handed over. It then sleeps 20 ms.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt it stops waiting without failing, and the caller's own check
                // decides the outcome.
                return;
            }
        }
    }

    /** Starts the activity an intent names, as Android does when it is started. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // A component that is not an Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible. Passing the intent lets
        // the activity read its extras from getIntent().
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
