/*
 * Simulates MiPush deliveries by broadcasting the SDK's arrived and clicked actions, with a
 * MiPushMessage extra, to the app's own package and then draining the main looper. The tests check
 * which event codes an arrival posts for each type, that an arrival refreshes an open message
 * list, and that a tap starts MainActivity with the push's type and sec_prop and marks the message
 * read. MainActivity is then built from such intents to check that it forwards to the order, tab,
 * message or web page the type selects. Setup logs in and stores the agreement flag; Heard is
 * unregistered after each test.
 */
package com.weldazo.www.mine;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.MessageActivity;
import com.weldazo.www.activity.MessageDetailActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.activity.OrderDetailActivity;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventBusUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications arriving through the MiPush receiver Mipush_Broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public ShopServer shop = new ShopServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Heard heard = new Heard();

    @Before
    public void loggedIn() {
        Screens.login("13800000000");
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        EventBusUtil.register(heard);
    }

    @After
    public void quiet() {
        EventBusUtil.unregister(heard);
    }

    @Test
    public void anArrivingMessageRefreshesTheOpenMessageList() {
        shop.ok("api/message.php", "[]");
        // The list screen stays alive while the push arrives, so its refresh shows up as a second
        // list request.
        Robolectric.buildActivity(MessageActivity.class).setup().get();
        shop.settle();

        // Type 3 carries only a msgid; exactly two codes are expected, in this order.
        push(PushMessageReceiver.ACTION_NOTIFICATION_MESSAGE_ARRIVED, "{\"type\":3,\"msgid\":\"5\"}");
        shop.settle();

        assertEquals(Arrays.asList(1591416, 1591413), heard.codes);
        // One list request comes from opening the screen and one from the push.
        assertEquals(2, shop.requests("api/message.php").size());
    }

    @Test
    public void anArrivingPushSendsTheRefreshEventsOfItsType() {
        push(PushMessageReceiver.ACTION_NOTIFICATION_MESSAGE_ARRIVED, "{\"type\":1,\"sec_prop\":\"88\"}");
        assertEquals(Arrays.asList(1591416, 1591412, 1591414), heard.take());
        push(PushMessageReceiver.ACTION_NOTIFICATION_MESSAGE_ARRIVED, "{\"type\":2,\"sec_prop\":\"1\"}");
        assertEquals(Arrays.asList(1591416, 1403025), heard.take());
        push(PushMessageReceiver.ACTION_NOTIFICATION_MESSAGE_ARRIVED, "{\"type\":2,\"sec_prop\":\"2\"}");
        assertEquals(Arrays.asList(1591416, 1403026), heard.take());
        push(PushMessageReceiver.ACTION_NOTIFICATION_MESSAGE_ARRIVED, "{\"type\":4}");
        assertEquals(Arrays.asList(1591416), heard.take());
    }

    @Test
    public void aTappedPushOpensMainAndGoesOnToTheOrder() {
        // Stubbed before the tap because handling it sends the read request straight away.
        shop.ok("api//messageread.php", "\"\"");
        push(PushMessageReceiver.ACTION_NOTIFICATION_MESSAGE_CLICKED,
                "{\"type\":1,\"sec_prop\":\"88\",\"title\":\"订单已完成\",\"msgid\":\"5\"}");
        // The start is recorded on the application, not on an activity, so it is read from the
        // application's shadow.
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(1, tapped.getIntExtra("type", 0));
        assertEquals("88", tapped.getStringExtra("sec_prop"));
        assertEquals("5", ShopServer.fields(shop.last("api//messageread.php")).get("msgid"));
        assertTrue(heard.codes.contains(1591416));

        // MainActivity is built from the very intent the tap produced, so the forwarding is tested
        // on what the push carried.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        assertEquals("88", Screens.started(main, OrderDetailActivity.class).getStringExtra("oid"));
    }

    @Test
    public void aTappedPushGoesOnToTheTabMessageOrPageItsTypeNames() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped(2, "1", "")).setup().get();
        // The tab is checked only after the main looper runs 400 ms ahead, letting any delayed
        // switch for type 2 run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, main.index);

        main = Robolectric.buildActivity(MainActivity.class, tapped(3, "31", "")).setup().get();
        // For type 3, sec_prop is passed on as the message id.
        assertEquals("31", Screens.started(main, MessageDetailActivity.class).getStringExtra("msgid"));

        main = Robolectric.buildActivity(MainActivity.class, tapped(5, "https://shop.example/day", "会员日")).setup().get();
        Intent web = Screens.started(main, MyWebActivity.class);
        assertEquals("会员日", web.getStringExtra("title"));
        assertEquals("https://shop.example/day", web.getStringExtra("linkurl"));
    }

    /** MiPush delivers a message to the app's receiver. */
    private void push(String action, String content) {
        // The message travels in the SDK's extra, and the package limits the broadcast to this
        // app's receivers; idling the main looper runs the receiver before the caller asserts.
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent a tapped push opens MainActivity with. */
    private Intent tapped(int type, String secProp, String title) {
        // Carries the same extras the tap test found on the intent the receiver started.
        return new Intent(app, MainActivity.class).putExtra("type", type).putExtra("sec_prop", secProp)
                .putExtra("title", title);
    }

    /** Keeps the codes of the events the app posts. */
    public static class Heard {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            codes.add(event.getCode());
        }

        /**
         * Returns a copy before clearing, so successive pushes in one test are checked one by one.
         */
        List<Integer> take() {
            List<Integer> taken = new ArrayList<>(codes);
            codes.clear();
            return taken;
        }
    }
}
