/*
 * Drives help, feedback, payment, goods, store, review and city screens one at a time, each opened
 * with its own intent extras and answers. It runs as a user logged in before every test. open()
 * builds the activity, settles its requests and calls drawn(). tap() clicks and then settles, so
 * the assertions that follow see the answers' effects in toasts, recorded request fields and shown
 * texts.
 */
package com.weldazo.www.unreached;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.AboutActivity;
import com.weldazo.www.activity.ChangeCityActivity;
import com.weldazo.www.activity.CouponBuyActivity;
import com.weldazo.www.activity.FeedbackActivity;
import com.weldazo.www.activity.GoPayActivity;
import com.weldazo.www.activity.HelpMeActivity;
import com.weldazo.www.activity.LittleActivity;
import com.weldazo.www.activity.MyWebActivity;
import com.weldazo.www.activity.OrderDetailNewActivity;
import com.weldazo.www.activity.ShopDetailActivity;
import com.weldazo.www.activity.TalkAddActivity;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import static com.weldazo.www.Screens.drawn;
import static com.weldazo.www.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help and feedback screens, online pay, the goods pop-up, store detail, review and city screens. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Rule
    public ShopServer shop = new ShopServer();

    @Before
    public void loggedIn() {
        // Runs before every test, so each screen sees a stored user.
        Screens.login("13800000000");
    }

    @Test
    public void helpMenuOpensFaqPagesFeedbackAndAbout() {
        HelpMeActivity help = open(HelpMeActivity.class, null);
        // Rows 0 to 3 are the FAQ pages; rows 4 and 5 are feedback and about.
        assertTrue(Screens.shown(help), Screens.shown(help).endsWith("购买类 | 配送类 | 商品类 | 合作类 | 意见反馈 | 关于我们"));
        row(help, R.id.help_rv, 0).performClick();
        Intent page = Screens.started(help, MyWebActivity.class);
        assertEquals("购买类", page.getStringExtra("title"));
        // A FAQ row must pass its label as title and a linkurl ending in that page's path.
        assertTrue(page.getStringExtra("linkurl").endsWith("/api/include/faq_buy.php"));
        row(help, R.id.help_rv, 4).performClick();
        Screens.started(help, FeedbackActivity.class);
        row(help, R.id.help_rv, 5).performClick();
        // The started intent is handed to open, so AboutActivity gets exactly what help sent.
        AboutActivity about = open(AboutActivity.class, Screens.started(help, AboutActivity.class));
        assertEquals("关于我们 | 维达佐 | 版本号：1.0", Screens.shown(about));
    }

    @Test
    public void feedbackNeedsTextAndSendsItWithAScreenshot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before opening, so the picture flow below runs with both permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        // Sending with empty content must only toast a prompt.
        tap(feedback.findViewById(R.id.feedback_bt));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("杯盖漏水");
        // 杯盖漏水 is four characters, hence 4/100.
        assertTrue(Screens.shown(feedback).contains("4/100字"));

        // The add cell opens ImageSelector, which returns the picture chosen in the system picker.
        row(feedback, R.id.choose_pic_rv, 0).performClick();
        // The selector is built from the intent feedback started for a result, and it starts the
        // picker in turn. Each hop is completed by hand with receiveResult.
        Intent select = shadowOf(feedback).getNextStartedActivityForResult().intent;
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, select).setup().get();
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        // An 8×8 PNG written to the cache dir, so the returned file URI points at real image data.
        File png = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Forwards the selector's own result code and intent, as if it had finished.
        shadowOf(feedback).receiveResult(select, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        drawn();
        // One chosen picture brings the list to two cells, the add cell included.
        assertEquals(2, ((RecyclerView) feedback.findViewById(R.id.choose_pic_rv)).getAdapter().getItemCount());

        shop.ok("api/feedback.php", "{\"status\":\"SUCCESS\"}");
        tap(feedback.findViewById(R.id.feedback_bt));
        RecordedRequest sent = shop.last("api/feedback.php");
        // The send is multipart: content goes as a plain form part and the picture as a file part
        // named screenshot.
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"content\"\r\n\r\n杯盖漏水"));
        assertTrue(body, body.contains("name=\"screenshot\"; filename=\""));
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void onlinePaySendsTheOrderAndMode() {
        // yue is a double extra, shown as ￥12.5, while shijimoney is shown as given.
        GoPayActivity pay = open(GoPayActivity.class, new Intent().putExtra("oid", "88")
                .putExtra("shijimoney", "25.00").putExtra("yue", 12.5));
        assertEquals("线上支付 | ￥25.00 | 储值卡支付:￥12.5 | 微信支付 | 支付宝 | 去支付", Screens.shown(pay));
        shop.ok("api/addorderpay.php", "{\"oid\":\"88\",\"alipay_orderString\":\"a=1\"}");
        // The selected mode is sent as paymode, expected to be 17 after tapping iv_zhifubao.
        pay.findViewById(R.id.iv_zhifubao).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        Map<String, String> sent = ShopServer.fields(shop.last("api/addorderpay.php"));
        assertEquals("88", sent.get("oid"));
        assertEquals("17", sent.get("paymode"));
        // Backing out must open order detail for the same oid and finish the pay screen.
        pay.findViewById(R.id.back).performClick();
        assertEquals("88", Screens.started(pay, OrderDetailNewActivity.class).getStringExtra("oid"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void goodsPopupPicksASizeAndFillsTheCart() {
        // The saved store the cart request must carry as shopid 7.
        com.weldazo.www.DemoApplication.getInstance().SpPut("shop_id_order", "7");
        // The first size is hidden.
        shop.ok("api/goodsinfo.php", "{\"id\":\"5\",\"title\":\"拿铁\",\"sizestr\":\"小杯,中杯,大杯\",\"cmSizes\":\"S,M,L\",\"ren\":\"0,1,2\","
                + "\"can\":\"5,0,1\",\"mforprice\":10,\"marketprice\":12,\"salesprice\":15,\"soldout\":\"\",\"hidden\":\"mforprice\",\"caketag\":\"\"}");
        // gid is an int extra and must be sent as "5".
        LittleActivity little = open(LittleActivity.class, new Intent().putExtra("gid", 5));
        assertEquals("5", ShopServer.fields(shop.last("api/goodsinfo.php")).get("gid"));
        // With mforprice hidden, 小杯 drops out of the shown sizes, leaving 中杯 and 大杯.
        assertTrue(Screens.shown(little), Screens.shown(little).startsWith("拿铁 | 1 | 0 | 中杯 | 大杯 | 购买优惠券 | 12.0 | 中杯 | 1"));
        assertTrue(shadowOf((WebView) little.findViewById(R.id.goods_detail_wv)).getLastLoadedUrl().endsWith("show_tip.php?canpost=false"));

        // Shown row 1 is 大杯, index 2 of sizestr. Its ren and can entries are 2 and 1, hence "2 1".
        row(little, R.id.size_rv, 1).performClick();
        assertEquals("2 1", Screens.text(little, R.id.people_count_tv) + " " + Screens.text(little, R.id.knife_tv));
        // One add takes the quantity to 2. The cut tap must open CouponBuyActivity.
        little.findViewById(R.id.imageview_add_goods).performClick();
        little.findViewById(R.id.goodsdetail_cut_tv).performClick();
        Screens.started(little, CouponBuyActivity.class);
        shop.ok("api/addcart.php", "{}");
        little.findViewById(R.id.goodsdetail_add_car_tv).performClick();
        Map<String, String> cart = ShopServer.fields(shop.last("api/addcart.php"));
        // Size L is the cmSizes entry at index 2, and 15.0 matches salesprice.
        assertEquals("5 L 2 15.0 2 7", cart.get("goods") + " " + cart.get("size") + " " + cart.get("num") + " "
                + cart.get("price") + " " + cart.get("type") + " " + cart.get("shopid"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(little.isFinishing());
    }

    @Test
    public void storeDetailShowsTheStore() {
        shop.ok("api/shopinfo.php", "{\"id\":\"7\",\"shopname\":\"中山店\",\"address\":\"中山路1号\",\"opentime\":\"08:00-22:00\","
                + "\"picurls\":[\"http://127.0.0.1/a.jpg\"]}");
        ShopDetailActivity store = open(ShopDetailActivity.class, new Intent().putExtra("shopid", "7"));
        assertEquals("7", ShopServer.fields(shop.last("api/shopinfo.php")).get("shopid"));
        assertTrue(Screens.shown(store), Screens.shown(store).endsWith("中山店 | 营业时间：08:00-22:00 | 门店地址：中山路1号"));
    }

    @Test
    public void reviewSendsStarsAndComments() {
        TalkAddActivity review = open(TalkAddActivity.class, new Intent().putExtra("oid", "88"));
        ((EditText) review.findViewById(R.id.talk_peisong_et)).setText("很快");
        ((EditText) review.findViewById(R.id.talk_good_et)).setText("好喝");
        assertTrue(Screens.shown(review), Screens.shown(review).contains("很快 | 2/50"));
        ((ViewGroup) review.findViewById(R.id.talk_star_view)).getChildAt(3).performClick();
        // A refused review keeps the screen and what was typed.
        shop.answer("api/commentadd.php", "{\"code\":400,\"message\":\"该订单已评价\"}");
        // A code 400 answer must toast its message and keep the screen and the typed text.
        tap(review.findViewById(R.id.talk_submit_tv));
        assertEquals("该订单已评价", ShadowToast.getTextOfLatestToast());
        assertFalse(review.isFinishing());
        shop.ok("api/commentadd.php", "{}");
        tap(review.findViewById(R.id.talk_submit_tv));
        Map<String, String> sent = ShopServer.fields(shop.last("api/commentadd.php"));
        assertEquals("88", sent.get("orderid"));
        assertEquals("很快 好喝", sent.get("post_comment") + " " + sent.get("goods_comment"));
        // The fourth star child gives post_level 4, while the two untouched levels are sent as 1.
        assertEquals("4 1 1", sent.get("post_level") + " " + sent.get("goods_packlevel") + " " + sent.get("goods_tastelevel"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isFinishing());
    }

    @Test
    public void changeCityShowsItsTitle() {
        assertEquals("选择城市", Screens.shown(open(ChangeCityActivity.class, null)));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent is allowed; screens needing no extras are built that way.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shop.settle();
        drawn();
        return screen;
    }

    private void tap(View view) {
        // Settling after the click lets requests the click sends be answered before assertions.
        view.performClick();
        shop.settle();
    }
}
