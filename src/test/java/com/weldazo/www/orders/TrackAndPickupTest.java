/*
 * Checks order tracking and the pickup code screen. Tracking loads api/timeline.php for the oid
 * passed in the intent, shows the step image, the timeline and a phone, and lists every phone in a
 * dialog. The pickup screen takes its code, instructions and oid from the intent, draws the oid as
 * a barcode, and saves a screenshot for sharing. decode() reads that barcode back with ZXing so
 * that the test compares decoded text rather than pixels.
 */
package com.weldazo.www.orders;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.OrderZhuiZongActivity;
import com.weldazo.www.activity.QuCanCodeActivity;
import com.weldazo.www.activity.ShareCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tracking an order and its pickup code. */
@RunWith(RobolectricTestRunner.class)
public class TrackAndPickupTest {
    /**
     * A fresh server for each test.
     */
    @Rule
    public ShopServer shop = new ShopServer();

    @Test
    public void tracksAnOrder() {
        Screens.login("13800001111");
        // The answer has step 2, two phone numbers and two timeline entries in the order shown.
        shop.ok("api/timeline.php", "{\"step\":\"2\",\"title\":\"制作中\",\"posttype\":\"1\","
                + "\"phone\":[\"021-1111\",\"021-2222\"],\"timeline\":[\"已接单 12:01\",\"已下单 12:00\"]}");
        OrderZhuiZongActivity activity = Robolectric.buildActivity(OrderZhuiZongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderZhuiZongActivity.class).putExtra("oid", "71"))
                .setup().get();
        shop.settle();

        assertEquals("71", ShopServer.fields(shop.last("api/timeline.php")).get("oid"));
        String shown = Screens.shown(activity);
        // The title and both entries appear in the order sent, and the screen text itself shows
        // the second phone.
        assertTrue(shown, shown.contains("制作中 | 已接单 12:01 | 已下单 12:00 | 021-2222"));
        // Step 2 selects the order2 image.
        assertEquals(R.mipmap.order2, shadowOf(((ImageView) activity.findViewById(R.id.iv_order_state)).getDrawable())
                .getCreatedFromResId());

        activity.findViewById(R.id.tv_contact_us).performClick();
        // The contact dialog is posted to the main looper, so the looper is idled before it is
        // read.
        ShadowLooper.idleMainLooper();
        Dialog phones = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shown(phones.getWindow().getDecorView()).contains("021-1111 | 021-2222"));
    }

    /**
     * Passes the code, the instructions and the oid to be drawn as the barcode; the screen makes
     * no request.
     */
    private QuCanCodeActivity openPickupCode(String oid) {
        return Robolectric.buildActivity(QuCanCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuCanCodeActivity.class)
                        .putExtra("takemealcode", "A12").putExtra("takemeals", "请到前台取餐").putExtra("oid", oid))
                .setup().get();
    }

    @Test
    public void showsThePickupCodeAndSharesItsPicture() {
        QuCanCodeActivity activity = openPickupCode("2024050171");
        assertEquals("取餐码 | 取餐码：A12 | 请到前台取餐 | 分享", Screens.shown(activity));

        activity.findViewById(R.id.tv_share).performClick();
        Intent share = Screens.started(activity, ShareCodeActivity.class);
        String path = share.getStringExtra("imgpath");
        // The share saves a PNG under Pictures/CropWindows and passes its path on.
        assertTrue(path, path.contains("/Pictures/CropWindows") && path.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotNull(saved);
        // The saved image is as wide as the window, which shows that the whole screen is captured.
        assertEquals(activity.getWindow().getDecorView().getWidth(), saved.getWidth());

        ShareCodeActivity sheet = Robolectric.buildActivity(ShareCodeActivity.class, share).setup().get();
        assertEquals("微信好友 | 取消", Screens.shown(sheet));
        // Without WeChat on the device the share is declined; the sheet closes either way.
        sheet.findViewById(R.id.ll_wechat_share).performClick();
        // The sheet finishes after the WeChat click whether or not the share goes ahead.
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void theBarcodeIsTheOrderIdInCode128() throws Exception {
        // The decoded text matches the oid for both a ten-digit and a two-digit value.
        assertEquals("2024050171", decode(openPickupCode("2024050171")));
        assertEquals("88", decode(openPickupCode("88")));
        // Nothing to encode: no barcode is drawn.
        assertNull(((BitmapDrawable) ((ImageView) openPickupCode("").findViewById(R.id.iv_logo)).getDrawable()).getBitmap());
    }

    private static String decode(QuCanCodeActivity activity) throws Exception {
        Bitmap barcode = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_logo)).getDrawable()).getBitmap();
        // Copies the ARGB pixels row by row, using the width as the stride, so that ZXing can
        // build a luminance source from them.
        int[] pixels = new int[barcode.getWidth() * barcode.getHeight()];
        barcode.getPixels(pixels, 0, barcode.getWidth(), 0, 0, barcode.getWidth(), barcode.getHeight());
        // The hint limits the reader to CODE_128, and decode throws when it finds no barcode,
        // which fails the test.
        Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(barcode.getWidth(), barcode.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.CODE_128)));
        assertEquals(BarcodeFormat.CODE_128, result.getBarcodeFormat());
        return result.getText();
    }
}
