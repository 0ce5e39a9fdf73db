/*
 * Drives phone-and-code login against ShopServer. Asking for a code posts the phone to
 * api/login.php, and the screen compares the typed code against the code in that answer's data.
 * Logging in then posts to api/afterlogin.php. The first test follows a logged-out user from the
 * Mine tab, through the 60-second resend countdown, to a stored user, a push alias and the home
 * tab. The second checks which toast each missing or wrong input gives, and that none of them
 * sends a login request or stores the user. setUp saves the agreement and places the device in a
 * city so the login can send that city.
 */
package com.weldazo.www.account;

import android.app.Application;
import android.location.Address;
import android.widget.EditText;
import android.widget.TextView;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.LoginActivity;
import com.weldazo.www.fragments.HomeFragmentNew;
import com.weldazo.www.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.weldazo.www.Screens.click;
import static com.weldazo.www.Screens.shownTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public ShopServer shop = new ShopServer();

    private Application app;

    /**
     * Screens.locate grants the location permissions and sets both the GPS fix and the geocoder
     * answer. Country and admin area are set on the returned Address afterwards; this still
     * reaches the geocoder, because it is the same object in its list.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        Address place = Screens.locate(31.23, 121.47, "上海市", "021");
        place.setCountryName("中国");
        place.setAdminArea("上海市");
    }

    @Test
    public void logInWithPhoneAndCode() {
        // A logged-out user taps the Mine tab, which needs a login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        click(main.findViewById(R.id.home_mine_ll));
        LoginActivity login = Screens.open(main, LoginActivity.class);
        shop.settle();

        // The data's code 4821 is what the screen accepts. Below, other codes are refused without
        // any request.
        shop.ok("api/login.php", "{\"code\":\"4821\"}");
        type(login, R.id.login_phone_et, "13812345678");
        click(login.findViewById(R.id.login_code_tv));
        shop.settle();
        assertEquals("13812345678", ShopServer.fields(shop.last("api/login.php")).get("telephone"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        TextView codeButton = login.findViewById(R.id.login_code_tv);
        assertFalse(codeButton.isEnabled());
        // The pattern allows 60 or 59 because one countdown tick may already have run during the
        // click's looper idle.
        assertTrue(codeButton.getText().toString().matches("(60|59) s重新获取"));

        // Moving the main looper's clock on 60 seconds runs the whole countdown, after which the
        // button reads 重新获取 ("get again") and is enabled again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", codeButton.getText().toString());
        assertTrue(codeButton.isEnabled());

        // The body is given raw rather than through ok(), with no data field; code 200 alone
        // counts as a successful login.
        shop.answer("api/afterlogin.php", "{\"code\":200,\"message\":\"登录成功\"}");
        type(login, R.id.login_code_et, "4821");
        click(login.findViewById(R.id.login_tv));
        shop.settle();
        Map<String, String> sent = ShopServer.fields(shop.last("api/afterlogin.php"));
        assertEquals("13812345678", sent.get("username"));
        // The city is the geocoder's locality set in setUp.
        assertEquals("上海市", sent.get("city"));
        assertEquals("13812345678", SPUtils.get(app, "user_name", ""));
        // A successful login also stores the phone as the alias in the "mipush" preferences.
        assertEquals("13812345678", app.getSharedPreferences("mipush", 0).getString("alias", null));
        assertTrue(login.isFinishing());

        // The finishing login screen started MainActivity, which opens on the home tab.
        MainActivity after = Screens.open(login, MainActivity.class);
        shop.settle();
        assertTrue(shownTab(after) instanceof HomeFragmentNew);
    }

    @Test
    public void loginChecksSayWhatIsMissing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shop.settle();
        // Each phone check toasts before any request: empty, ten digits, and eleven digits
        // starting with 2.
        assertEquals("请输入手机号", codeToast(login, ""));
        assertEquals("请输入正确的手机号", codeToast(login, "1381234567"));
        assertEquals("请输入正确的手机号", codeToast(login, "23812345678"));
        assertEquals(0, shop.requests("api/login.php").size());

        // Login checks come in this order: phone missing first, then no code fetched yet.
        type(login, R.id.login_phone_et, "");
        assertEquals("请输入手机号", loginToast(login, "1234"));
        type(login, R.id.login_phone_et, "13812345678");
        assertEquals("请获取验证码", loginToast(login, "1234"));

        shop.ok("api/login.php", "{\"code\":\"4821\"}");
        click(login.findViewById(R.id.login_code_tv));
        shop.settle();
        // After a code is fetched, all of these fail: an empty code, a wrong code, a longer code
        // that ends in the right digits, and the right code with a different phone. This shows the
        // code is tied to the phone it was sent to.
        assertEquals("请输入验证码", loginToast(login, ""));
        assertEquals("验证码不正确", loginToast(login, "1234"));
        assertEquals("验证码不正确", loginToast(login, "994821"));
        type(login, R.id.login_phone_et, "13912345678");
        assertEquals("验证码不正确", loginToast(login, "4821"));
        type(login, R.id.login_phone_et, "13812345678");
        // iv_agree starts checked here, so one tap unchecks it and login is refused with the
        // agreement toast.
        click(login.findViewById(R.id.iv_agree));
        assertEquals("请阅读并同意《注册协议》与《隐私政策》", loginToast(login, "4821"));
        assertEquals(0, shop.requests("api/afterlogin.php").size());
        assertEquals("", SPUtils.get(app, "user_name", ""));

        // A refused login neither stores the user nor leaves the screen.
        click(login.findViewById(R.id.iv_agree));
        // A second tap checks it again. The server then refuses the login with code 400 and the
        // message 登录失败 ("login failed").
        shop.answer("api/afterlogin.php", "{\"code\":400,\"message\":\"登录失败\"}");
        loginToast(login, "4821");
        shop.settle();
        // Exactly one request reached afterlogin, so none of the earlier failed checks sent one.
        assertEquals(1, shop.requests("api/afterlogin.php").size());
        assertEquals("", SPUtils.get(app, "user_name", ""));
        assertFalse(login.isFinishing());
    }

    private String codeToast(LoginActivity login, String phone) {
        // Resetting ShadowToast first makes a click that shows no toast return null, not an older
        // toast.
        ShadowToast.reset();
        type(login, R.id.login_phone_et, phone);
        click(login.findViewById(R.id.login_code_tv));
        return ShadowToast.getTextOfLatestToast();
    }

    private String loginToast(LoginActivity login, String code) {
        ShadowToast.reset();
        type(login, R.id.login_code_et, code);
        click(login.findViewById(R.id.login_tv));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Sets the text only; the screens read the fields when a button is tapped.
     */
    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }
}
