/*
 * Exercises the share page: setup logs in, serves a tiny bitmap as the poster, stubs the share
 * records and the rule text, then opens ShareActivity with the poster's address, drawing before
 * and after the requests settle. One test checks the rule, the counts and the two record rows,
 * then that sharing to friends asks the server for type 3 but, with WeChat absent, only logs a
 * failure and starts nothing. The other opens the long-poster screen, saves the picture, checks
 * that one non-empty JPEG lands in the public pictures folder, and shows the WeChat share failing
 * there too. Outcomes are read from log entries under one tag.
 */
package com.weldazo.www.mine;

import android.app.Application;
import android.os.Environment;
import android.view.View;

import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.HaiBaoActivity;
import com.weldazo.www.activity.ShareActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.weldazo.www.Screens.drawn;
import static com.weldazo.www.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share page with its poster, and sharing to WeChat where WeChat is not installed. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public ShopServer shop = new ShopServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private ShareActivity share;

    @Before
    public void sharePage() {
        Screens.login("13800000000");
        // Served as text, which works only because every byte of the bitmap is below 0x80.
        shop.answer("poster.bmp", POSTER);
        shop.ok("api/shared.php", "{\"sendCount\":\"2\",\"sendList\":["
                + "{\"recipient\":\"李四\",\"username\":\"13800000001\",\"headUrl\":\"\",\"firstbuytime\":1700000000},"
                + "{\"recipient\":\"王五\",\"username\":\"13800000002\",\"headUrl\":\"\",\"firstbuytime\":1700086400}]}");
        shop.ok("api/options.php", "{\"sharerule\":\"每邀请一位好友完成首单，得一杯饮品\"}");
        // The poster address points at the stub server, so the page's image load is answered with
        // the bitmap above.
        share = Robolectric.buildActivity(ShareActivity.class, new android.content.Intent()
                .putExtra("postertopurl", shop.server.url("/poster.bmp").toString())).setup().get();
        // Drawing first lets the page start its loads; drawing again after settling lays out the
        // rows the answers fill.
        drawn();
        shop.settle();
        drawn();
    }

    @Test
    public void thePageShowsRulesAndRecordsAndAShareWithoutWeChatOnlyFails() {
        assertEquals("13800000000", ShopServer.fields(shop.last("api/shared.php")).get("username"));
        shop.last("poster.bmp");
        assertEquals("每邀请一位好友完成首单，得一杯饮品", text(share, R.id.tv_rule));
        // Both counts come from the same sendCount of 2, with different suffixes.
        assertEquals("2位", text(share, R.id.tv_sendcount));
        assertEquals("2份", text(share, R.id.tv_count));
        assertEquals(View.GONE, share.findViewById(R.id.fl_none).getVisibility());
        // Rows show time to the minute; the expected values are the stubbed firstbuytime seconds
        // written out as milliseconds.
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(Arrays.asList("李四", minutes.format(new Date(1700000000000L)),
                "王五", minutes.format(new Date(1700086400000L))),
                Screens.texts(share.findViewById(R.id.share_record_rv)));

        shop.ok("api/redpacketSend.php", "{\"title\":\"送你一杯\",\"des\":\"新人首单\","
                + "\"linkurl\":\"https://shop.example/invite\",\"group\":\"\"}");
        share.findViewById(R.id.share_firend_ll).performClick();
        shop.settle();

        // The friend share sends type 3 to the red packet endpoint.
        assertEquals("3", ShopServer.fields(shop.last("api/redpacketSend.php")).get("type"));
        assertEquals(Arrays.asList("onFail"), logged());
        // Neither the activity nor the application started anything, so no share screen opened.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theLongPosterIsSavedToThePictures() {
        share.findViewById(R.id.ll_changtu).performClick();
        // Stubbed after the click but before the poster screen is built, since that screen asks
        // for it as it starts; the answer points back at the same bitmap.
        shop.ok("api//getQRCode.php", "{\"posterurl\":\"" + shop.server.url("/poster.bmp") + "\"}");
        HaiBaoActivity poster = Screens.open(share, HaiBaoActivity.class);
        shop.settle();
        assertEquals("13800000000", ShopServer.fields(shop.last("api//getQRCode.php")).get("username"));

        poster.findViewById(R.id.ll_haibao).performClick();
        // The picture is fetched and written on the app's own thread, which waits on the main looper.
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // At most ten rounds; each settle lets the saving thread and the main looper progress,
            // and the loop stops once a toast appears.
            shop.settle();
        }

        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "ExampleShop").listFiles();
        // Exactly one file must exist, so a second save in the same test would break this check.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(saved[0].length() > 0);

        poster.findViewById(R.id.ll_weixin).performClick();
        // The same bounded wait, ending once a share outcome is logged.
        for (int i = 0; i < 10 && logged().isEmpty(); i++) {
            shop.settle();
        }
        assertEquals(Arrays.asList("onFail"), logged());
    }

    /** A 1x1 BMP; its bytes are all below 0x80, so it goes through the server's text answer unchanged. */
    private static final String POSTER = bmp();

    private static String bmp() {
        // Each value is cast to one char, so the string has one char per byte and, all values
        // being under 0x80, each char is one byte in ASCII or UTF-8.
        int[] bytes = {'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0,
                1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0x20, 0x40, 0x60, 0};
        StringBuilder out = new StringBuilder();
        for (int b : bytes) {
            out.append((char) b);
        }
        return out.toString();
    }

    /** What the share screens logged as the outcome of a share. */
    private static List<String> logged() {
        // Log entries under this tag pile up within a test and are never cleared here, so a second
        // call also returns earlier outcomes.
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("------")) {
            out.add(item.msg);
        }
        return out;
    }
}
