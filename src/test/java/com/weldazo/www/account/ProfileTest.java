/*
 * Drives the profile screens under Robolectric against the ShopServer rule's fake shop: editing
 * the name, refusing an empty one, sending sex and birthday as codes, uploading an avatar and
 * logging out. Every test starts from setUp, which logs in as PHONE and queues a profile reply
 * built by user(). The helpers mineTab and personal reach the screens the way the app does. They
 * call shop.settle after each step so queued replies land before the next assertion. Replies for a
 * request are always queued before the click that sends it.
 */
package com.weldazo.www.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.PersonalActivity;
import com.weldazo.www.activity.UpdateInfoActivity;
import com.weldazo.www.beans.UserInfoBean;
import com.weldazo.www.fragments.CakeNewFragment;
import com.weldazo.www.pickerview.TimePickerView;
import com.weldazo.www.utils.SPUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import static com.weldazo.www.Screens.click;
import static com.weldazo.www.Screens.shownTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Eleven digits; the Mine page shows it masked as 138****5678, keeping the first three and the
     * last four.
     */
    private static final String PHONE = "13812345678";

    @Rule
    public ShopServer shop = new ShopServer();

    private Application app;

    /**
     * Runs before each test, so each test starts logged in with the 小明 profile answer in place; a
     * test that needs a later profile reply queues it itself.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        Screens.login(PHONE);
        shop.ok("api/userinfo.php", user("小明"));
    }

    @Test
    public void editNameShowsOnMinePage() {
        MainActivity main = mineTab();
        PersonalActivity personal = personal(main);
        // The personal page lists name, phone and sex from the user() reply; passing the shown
        // text as the message prints the whole screen when the check fails.
        assertTrue(Screens.shown(personal), Screens.shown(personal).contains("小明 | " + PHONE + " | 男"));
        // With birthtype "1" and the 946728000 birthday, the page shows 公历 and the date
        // 2000-01-01.
        assertTrue(Screens.shown(personal).contains("公历 | 2000-01-01"));

        click(personal.findViewById(R.id.personal_username_ll));
        UpdateInfoActivity update = Screens.open(personal, UpdateInfoActivity.class);
        EditText name = update.findViewById(R.id.update_username_et);
        assertEquals("小明", name.getText().toString());
        name.setText("小红");
        // Both replies go in before the save click: the update answer for the request the click
        // sends, and a 小红 profile for the reload that the later checks on both pages depend on.
        shop.answer("api/userinfo_update.php", "{\"code\":200,\"message\":\"修改成功\"}");
        shop.ok("api/userinfo.php", user("小红"));
        click(update.findViewById(R.id.title_right_tv));
        shop.settle();

        // The update request carries the phone as username and the new name as cnname.
        Map<String, String> sent = ShopServer.fields(shop.last("api/userinfo_update.php"));
        assertEquals(PHONE, sent.get("username"));
        assertEquals("小红", sent.get("cnname"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(update.isFinishing());
        assertTrue(Screens.shown(personal).contains("小红 | " + PHONE));
        // Mine shows the masked phone: 13812345678 keeps 138 and 5678 with four stars between.
        assertTrue(Screens.shown(shownTab(main).getView()).contains("小红 | 138****5678"));
    }

    @Test
    public void emptyNameIsRefused() {
        UserInfoBean bean = new UserInfoBean();
        bean.cnname = "小明";
        bean.sex = "男";
        // The update screen is built straight from an intent carrying a title and a UserInfoBean,
        // as the personal page passes them, so no profile load is involved.
        UpdateInfoActivity update = Robolectric.buildActivity(UpdateInfoActivity.class,
                new Intent(app, UpdateInfoActivity.class).putExtra("title", "用户名").putExtra("UserInfoBean", bean))
                .setup().get();
        // Clearing the field leaves an empty name; the save must stop before any request, show the
        // toast and keep the screen open.
        click(update.findViewById(R.id.username_clear));
        click(update.findViewById(R.id.title_right_tv));
        shop.settle();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.requests("api/userinfo_update.php").size());
        assertFalse(update.isFinishing());
    }

    @Test
    public void sexAndBirthdayAreSentAsCodes() {
        PersonalActivity personal = personal(null);
        // Queued once here, ahead of both the sex save and the birthday save; each check reads the
        // last update request.
        shop.answer("api/userinfo_update.php", "{\"code\":200,\"message\":\"修改成功\"}");

        click(personal.findViewById(R.id.personal_sex_ll));
        UpdateInfoActivity update = Screens.open(personal, UpdateInfoActivity.class);
        // The profile's sex 男 preselects the male option.
        assertTrue(update.findViewById(R.id.tv_update_sex_mail).isSelected());
        click(update.findViewById(R.id.ll_update_sex_femail));
        click(update.findViewById(R.id.title_right_tv));
        shop.settle();
        // Choosing female sends the code "1", not the text.
        assertEquals("1", ShopServer.fields(shop.last("api/userinfo_update.php")).get("sex"));
        assertTrue(update.isFinishing());

        click(personal.findViewById(R.id.personal_birthday));
        // The birthday picker opens as a dialog preset to the profile date; confirming it
        // unchanged sends that date.
        TimePickerView picker = (TimePickerView) ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.time_picker_confirm_tv));
        shop.settle();
        // Expected value: local midnight of 2000-01-01 in seconds; clear() zeroes the time fields
        // so only the date counts. In a UTC default zone this is 946684800, twelve hours before
        // the stored 946728000, so the app sends the start of the day and not the stored instant.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2000, Calendar.JANUARY, 1);
        assertEquals(String.valueOf(day.getTimeInMillis() / 1000),
                ShopServer.fields(shop.last("api/userinfo_update.php")).get("birthday"));
    }

    @Test
    public void avatarIsUploadedAsMultipart() {
        // Camera and storage permissions are granted up front, before the head row is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalActivity personal = personal(null);
        click(personal.findViewById(R.id.personal_head_ll));
        Dialog choose = ShadowDialog.getLatestDialog();
        click(choose.findViewById(R.id.picture_album_tv));

        // The album choice starts a pick request; the test answers it by hand with a content Uri.
        Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A 1x1 BMP.
        byte[] bmp = {'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0,
                1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0x13, 0x0B, 0, 0, 0x13, 0x0B, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0x10, 0x20, 0x30, 0};
        // The Uri is registered with the shadow content resolver so that reading it returns the
        // bmp bytes; this has to happen before the pick result is delivered.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(bmp));
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The picture goes through the system crop screen, which here returns it unchanged.
        Intent crop = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shop.answer("api/userinfo_tou.php", "{\"code\":200,\"message\":\"上传成功\"}");
        // Delivering the crop result with no data leads to the upload to userinfo_tou.php, whose
        // reply is queued just above.
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, null);
        shop.settle();

        RecordedRequest upload = shop.last("api/userinfo_tou.php");
        String body = upload.getBody().readUtf8();
        // The upload is a multipart form. In each part a blank line (\r\n\r\n) separates the part
        // headers from the value, so the username check matches the field's value itself.
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(body, body.contains("name=\"username\"\r\n\r\n" + PHONE));
        // The picture travels as a file part named headImgUrl.
        assertTrue(body, body.contains("name=\"headImgUrl\"; filename=\""));
        assertTrue(body, body.contains("BM:"));
        // The new avatar shows, cut to a circle.
        assertTrue(((ImageView) personal.findViewById(R.id.personal_head_iv)).getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void logOutClearsTheUserAndRestartsMain() {
        // An alias and a stored shop id are set first so the logout has something to clear.
        MiPushClient.setAlias(app, PHONE, null);
        SPUtils.put(app, "shop_id_order", "12");
        MainActivity main = mineTab();
        PersonalActivity personal = personal(main);
        click(personal.findViewById(R.id.personal_logout_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shown(confirm.getWindow().getDecorView()).contains("是否退出？"));
        // Confirming must clear user_name and shop_id_order and remove the alias as read back from
        // the mipush preferences. It must also finish both activities and start MainActivity
        // again.
        click(confirm.findViewById(R.id.dialog_tip_confirm_tv));

        assertEquals("", SPUtils.get(app, "user_name", ""));
        assertEquals("", SPUtils.get(app, "shop_id_order", ""));
        assertEquals(null, app.getSharedPreferences("mipush", 0).getString("alias", null));
        assertTrue(personal.isFinishing());
        assertTrue(main.isFinishing());
        Intent restart = Screens.started(personal, MainActivity.class);
        // The flag is tested with a bit mask because other flags may be set on the same intent.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Building MainActivity from that intent, with no user stored, lands on the cake tab.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        shop.settle();
        assertTrue(shownTab(again) instanceof CakeNewFragment);
    }

    /** The user's MainActivity on the Mine tab. */
    private MainActivity mineTab() {
        // The first settle lets the main screen's startup requests return before Mine is tapped;
        // the second lets Mine's own loads finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        click(main.findViewById(R.id.home_mine_ll));
        shop.settle();
        return main;
    }

    /** PersonalActivity opened from the Mine page of main, or as Mine opens it when main is null. */
    private PersonalActivity personal(MainActivity main) {
        PersonalActivity personal;
        if (main != null) {
            click(shownTab(main).getView().findViewById(R.id.goto_personal_tv));
            personal = Screens.open(main, PersonalActivity.class);
        } else {
            personal = Robolectric.buildActivity(PersonalActivity.class, new Intent(app, PersonalActivity.class))
                    .setup().get();
        }
        // Settling here delivers the userinfo.php reply, so callers see the loaded profile.
        shop.settle();
        return personal;
    }

    /**
     * Builds the userinfo.php reply. Only cnname varies, so a reload after an edit shows the new
     * name; counts are zero and headImgUrl is empty.
     */
    private static String user(String name) {
        // birthday: 2000-01-01 12:00 UTC, a date of 2000-01-01 in every time zone within 11 hours of UTC.
        return "{\"headImgUrl\":\"\",\"username\":\"" + PHONE + "\",\"sex\":\"男\",\"message_num\":0,"
                + "\"coupon_num\":0,\"nopay_num\":0,\"cnname\":\"" + name + "\",\"birthday\":\"946728000\","
                + "\"birthtype\":\"1\"}";
    }
}
