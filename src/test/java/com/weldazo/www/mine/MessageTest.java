/*
 * Drives the message list screen under Robolectric against a stubbed shop server. Setup logs a
 * user in, registers the Heard listener, stubs a four-message list and the read endpoint, then
 * builds MessageActivity, settles its requests and draws it. One test checks a row's text, that
 * tapping the row marks the message read and posts an event, and that the detail screen fetches
 * and shows the full content; the other checks where each message type leads. Heard is
 * unregistered after each test so listeners do not pile up across tests.
 */
package com.weldazo.www.mine;

import android.content.Intent;
import android.view.View;

import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.MessageActivity;
import com.weldazo.www.activity.MessageDetailActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.activity.OrderDetailActivity;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.weldazo.www.Screens.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading the messages of the Mine page. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Seconds since the epoch, shared by every stub message; the test multiplies it by 1000 to get
     * the milliseconds Date expects.
     */
    private static final long SENT = 1700000000L;

    @Rule
    public ShopServer shop = new ShopServer();

    private final Heard heard = new Heard();
    private MessageActivity messages;

    @Before
    public void messages() {
        Screens.login("13800000000");
        // Registered before the activity is built, so events posted while it starts are caught
        // too.
        EventBusUtil.register(heard);
        // Types 3, 1, 5 and 2 in this order; the tests rely on rows 0 to 3 following it.
        shop.ok("api/message.php", "["
                + message("31", 3, "新品上市", "夏日限定三款", "") + ","
                + message("32", 1, "订单已完成", "请取餐", "88") + ","
                + message("33", 5, "会员日", "全场八折", "https://shop.example/day") + ","
                + message("34", 2, "新品", "去点单", "1") + "]");
        // Stubbed before the screen opens because clicks in both tests send read requests to this
        // path.
        shop.ok("api//messageread.php", "\"\"");
        messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Settling before drawing lets the list answer arrive, so the rows exist when the tests
        // look them up.
        shop.settle();
        drawn();
    }

    @After
    public void quiet() {
        EventBusUtil.unregister(heard);
    }

    @Test
    public void aMessageIsMarkedReadAndOpensItsDetail() {
        assertEquals("13800000000", ShopServer.fields(shop.last("api/message.php")).get("username"));
        // Formatted with the default time zone, like the row text, so the comparison holds on any
        // machine.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(SENT * 1000));
        assertEquals(Arrays.asList("新品上市", time, "夏日限定三款"), Screens.texts(row(0)));

        row(0).findViewById(R.id.ll_content).performClick();
        shop.settle();
        drawn();
        assertEquals("31", ShopServer.fields(shop.last("api//messageread.php")).get("msgid"));
        assertTrue(heard.codes.contains(1591416));

        // Stubbed only now because the detail screen asks for this message when it opens.
        shop.ok("api/messageinfo.php", message("31", 3, "新品上市", "夏日限定三款", ""));
        MessageDetailActivity detail = Screens.open(messages, MessageDetailActivity.class);
        shop.settle();
        assertEquals("31", ShopServer.fields(shop.last("api/messageinfo.php")).get("msgid"));
        // The shown text doubles as the failure message; the expected line ends with the shared
        // content field, not the desc.
        assertTrue(Screens.shown(detail), Screens.shown(detail).contains("新品上市 | " + time + " | 三款新品今日上市"));
    }

    @Test
    public void aMessageOpensWhatItsTypeNames() {
        row(1).findViewById(R.id.ll_content).performClick();
        assertEquals("88", Screens.started(messages, OrderDetailActivity.class).getStringExtra("oid"));

        row(2).findViewById(R.id.ll_content).performClick();
        Intent web = Screens.started(messages, MyWebActivity.class);
        assertEquals("会员日", web.getStringExtra("title"));
        assertEquals("https://shop.example/day", web.getStringExtra("linkurl"));

        // Type 2 with sec_prop 1 starts no screen: the test expects an event and the list to
        // finish.
        row(3).findViewById(R.id.ll_content).performClick();
        assertTrue(heard.codes.contains(4606354));
        assertTrue(messages.isFinishing());

        // Settling after all three clicks collects every read request, which must arrive in click
        // order.
        shop.settle();
        List<String> read = new ArrayList<>();
        for (okhttp3.mockwebserver.RecordedRequest r : shop.requests("api//messageread.php")) {
            read.add(ShopServer.fields(r).get("msgid"));
        }
        assertEquals(Arrays.asList("32", "33", "34"), read);
    }

    /**
     * Builds one message's JSON by concatenation without escaping, so arguments must not hold
     * quotes or backslashes; content, time and status are the same for every message.
     */
    private static String message(String id, int type, String title, String desc, String secProp) {
        return "{\"id\":\"" + id + "\",\"type\":" + type + ",\"title\":\"" + title + "\",\"desc\":\"" + desc
                + "\",\"content\":\"三款新品今日上市\",\"sec_prop\":\"" + secProp + "\",\"time\":" + SENT
                + ",\"status\":2}";
    }

    private View row(int position) {
        return Screens.row(messages, R.id.message_rv, position);
    }

    /** Keeps the codes of the events the app posts. */
    public static class Heard {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            codes.add(event.getCode());
        }
    }
}
