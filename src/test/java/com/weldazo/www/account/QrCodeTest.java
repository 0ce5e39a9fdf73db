/*
 * Checks that the QR screen asks the fake shop for the user's code and shows the picture that the
 * reply points to. The test queues the image at a path on the same mock server and queues a
 * getQRCode reply whose qrurl names that path. It then builds MyQrCodeActivty with a UserInfoBean
 * as the Mine page passes it. After settling, it checks the request field, the title row, a single
 * image fetch and the drawable Glide left in the view.
 */
package com.weldazo.www.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.MyQrCodeActivty;
import com.weldazo.www.beans.UserInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    @Rule
    public ShopServer shop = new ShopServer();

    @Test
    public void myQrCodeShowsTheServersImage() {
        Screens.login("13812345678");
        // The QR picture: a 1x1 BMP, whose bytes are all below 0x80 and so pass as a text body.
        int[] bmp = {'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0,
                1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0x13, 0x0B, 0, 0, 0x13, 0x0B, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0x10, 0x20, 0x30, 0};
        StringBuilder picture = new StringBuilder();
        // Each int becomes one char, so the body string holds the bytes one to one.
        for (int b : bmp) {
            picture.append((char) b);
        }
        shop.answer("qr/13812345678.bmp", picture.toString());
        // The qrurl comes from shop.server.url, so the image request reaches the same mock server;
        // the doubled slash in the path is kept exactly as the request check below expects.
        shop.ok("api//getQRCode.php", "{\"qrurl\":\"" + shop.server.url("/qr/13812345678.bmp") + "\"}");

        // As the Mine page's "我的二维码" row opens it, with the loaded profile.
        UserInfoBean user = new UserInfoBean();
        user.cnname = "小明";
        user.sex = "男";
        user.headImgUrl = "";
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfoBean", user);
        MyQrCodeActivty qr = Robolectric.buildActivity(MyQrCodeActivty.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQrCodeActivty.class).putExtras(bundle)).setup().get();
        shop.settle();

        // The QR request identifies the user by the phone passed to login.
        assertEquals("13812345678", ShopServer.fields(shop.last("api//getQRCode.php")).get("username"));
        assertTrue(Screens.shown(qr).contains("我的二维码 | 小明"));
        // Exactly one request reached the image path.
        assertEquals(1, shop.requests("qr/13812345678.bmp").size());
        // Glide fades from the placeholder to the loaded picture (a failed load shows the placeholder alone).
        Drawable shown = ((ImageView) qr.findViewById(R.id.miv_myqrcode_qr)).getDrawable();
        assertTrue(String.valueOf(shown), shown instanceof TransitionDrawable);
        // Layer 1 of the TransitionDrawable is the picture faded to; getCurrent unwraps it to the
        // bitmap drawable.
        assertTrue(((TransitionDrawable) shown).getDrawable(1).getCurrent() instanceof GlideBitmapDrawable);
    }
}
