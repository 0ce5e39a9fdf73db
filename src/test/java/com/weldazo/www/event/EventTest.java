/*
 * Checks two paths onto the default EventBus: an event posted through EventBusUtil updating the
 * badge of a running MainActivity, and WXPayEntryActivity turning pay responses into events that
 * this test instance receives through its own subscriber.
 */
package com.weldazo.www.event;

import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.ShopServer;
import com.weldazo.www.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventTest {
    @Rule
    public ShopServer shop = new ShopServer();

    /**
     * Codes of every Event delivered to on(), in arrival order; the second test compares them as
     * one list string.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void on(Event event) {
        codes.add(event.getCode());
    }

    @Test
    public void eventSentWithEventBusUtilReachesARegisteredActivity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        TextView badge = main.findViewById(R.id.home_mine_red_tv);

        // A count of 4 shows the badge with that number as text, while a count of 0 hides it with
        // GONE rather than INVISIBLE.
        EventBusUtil.sendEvent(new Event<>(3761300, 4));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("4", badge.getText().toString());

        EventBusUtil.sendEvent(new Event<>(3761300, 0));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void weChatPayResultBecomesTheSuccessOrFailureEvent() {
        EventBus.getDefault().register(this);
        try {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp paid = new PayResp();
            paid.errCode = 0;
            entry.onResp(paid);
            PayResp cancelled = new PayResp();
            cancelled.errCode = -2;
            entry.onResp(cancelled);
        } finally {
            // Unregistering in finally keeps this instance off the shared default bus even when
            // onResp throws.
            EventBus.getDefault().unregister(this);
        }
        // The response with errCode 0 goes first and the one with -2 second, so exactly one code
        // each must arrive, in that order.
        assertEquals("[4338019, 4756553]", codes.toString());
    }
}
