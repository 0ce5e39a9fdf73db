/*
 * Rates an order through two screens, one opened from the list row's rate button and one from the
 * order detail screen. Both show a star row and a text box for each goods item, plus a star row
 * and a box for the order itself. The helpers find goods rows and the order's own stars, click a
 * given number of stars and count the lit ones by their drawable resource.
 * recycledRowShowsItsOwnStars rebinds one holder to another position and back, checking that
 * ratings belong to the goods and not to the view.
 */
package com.weldazo.www.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.DiscussOrderActivity;
import com.weldazo.www.activity.DiscussOrderDetailActivity;
import com.weldazo.www.activity.MyOrderActivity;
import com.weldazo.www.activity.OrderDetailNewActivity;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating an order from the list (DiscussOrderActivity) or its detail (DiscussOrderDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class RateOrderTest {
    /**
     * A fresh server for each test, which holds the queued answers and logs the requests.
     */
    @Rule
    public ShopServer shop = new ShopServer();

    /**
     * Two goods with ids 5 and 6; they become the two goods rows and, in that order, the two
     * goods_comment entries.
     */
    private static final String GOODS = "[{\"id\":\"5\",\"title\":\"Tea\",\"num\":\"1\",\"price\":\"14\",\"picurl\":\"\"},"
            + "{\"id\":\"6\",\"title\":\"Cake\",\"num\":\"1\",\"price\":\"20\",\"picurl\":\"\"}]";

    private static View goodsRow(android.app.Activity activity, int i) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(i);
    }

    /** The order's own stars: the star row below the goods (each goods row has one with the same id). */
    private static ViewGroup orderStars(android.app.Activity activity) {
        View goods = activity.findViewById(R.id.recyclerview);
        // Looking from the second child of the list's parent keeps findViewById from returning a
        // goods row's star view, which has the same id.
        return ((ViewGroup) goods.getParent()).getChildAt(1).findViewById(R.id.myStartView);
    }

    private static void star(ViewGroup stars, int count) {
        // A count of n clicks child n-1, so counts run from 1 to the number of stars; 0 would ask
        // for child -1.
        stars.getChildAt(count - 1).performClick();
    }

    /** Rates the first goods 4 and binds its row to the unrated second goods and back, as scrolling does. */
    private static void recycledRowShowsItsOwnStars(android.app.Activity activity) {
        RecyclerView goods = activity.findViewById(R.id.recyclerview);
        // Rates goods 0 with 4 stars, binds the holder to goods 1 and expects 0 lit, then binds it
        // back and expects 4 again.
        RecyclerView.ViewHolder holder = goods.getChildViewHolder(goodsRow(activity, 0));
        star((ViewGroup) holder.itemView.findViewById(R.id.myStartView), 4);
        goods.getAdapter().bindViewHolder(holder, 1);
        assertEquals(0, lit((ViewGroup) holder.itemView.findViewById(R.id.myStartView)));
        goods.getAdapter().bindViewHolder(holder, 0);
        assertEquals(4, lit((ViewGroup) holder.itemView.findViewById(R.id.myStartView)));
    }

    private static int lit(ViewGroup stars) {
        int lit = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            // Only stars whose background was made from star_icon count, so a star in any other
            // state adds nothing.
            if (shadowOf(stars.getChildAt(i).getBackground()).getCreatedFromResId() == R.mipmap.star_icon) {
                lit++;
            }
        }
        return lit;
    }

    @Test
    public void ratesAnOrderFromTheList() throws Exception {
        Screens.login("13800001111");
        shop.ok("api/options.php", "{}");
        shop.ok("api/ordergetcoup.php", "{\"list\":[]}");
        // A paid, finished and unrated order, so the row's tv_discuss opens the rating screen.
        shop.ok("api/order.php", "[{\"id\":\"71\",\"payment\":true,\"finished\":true,\"has_comment\":false,"
                + "\"goodscount\":\"2\",\"amount\":\"34\",\"goods\":" + GOODS + "}]");
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).setup().get();
        shop.settle();
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.tv_discuss).performClick();
        // Screens.open builds the activity that the list just started, so rate is a live screen.
        DiscussOrderActivity rate = Screens.open(list, DiscussOrderActivity.class);
        assertEquals(2, ((RecyclerView) rate.findViewById(R.id.recyclerview)).getChildCount());

        // This leaves goods 5 at 4 stars, which the goods_comment check below expects.
        recycledRowShowsItsOwnStars(rate);
        ((EditText) goodsRow(rate, 0).findViewById(R.id.et_content)).setText("好喝");
        star((ViewGroup) goodsRow(rate, 1).findViewById(R.id.myStartView), 2);
        star(orderStars(rate), 5);
        ((EditText) rate.findViewById(R.id.et_discuss_content)).setText("很快");

        // The whole code, message and data answer is given here, together with a reload answer in
        // which the order is rated.
        shop.answer("api/commentadd.php", "{\"code\":200,\"message\":\"评价成功\",\"data\":{\"comment_id\":\"9\"}}");
        shop.ok("api/order.php", "[{\"id\":\"71\",\"payment\":true,\"finished\":true,\"has_comment\":true}]");
        rate.findViewById(R.id.tv_submit).performClick();
        shop.settle();

        Map<String, String> sent = ShopServer.fields(shop.last("api/commentadd.php"));
        assertEquals("71", sent.get("orderid"));
        assertEquals("13800001111", sent.get("username"));
        assertEquals("5", sent.get("post_level"));
        assertEquals("很快", sent.get("post_comment"));
        JSONArray goods = new JSONArray(sent.get("goods_comment"));
        // Goods 5 is sent with level 4 and its text, and goods 6 with the 2 stars and an empty
        // commentinfo because its box was left blank.
        assertEquals("{\"goodsid\":\"5\",\"goods_level\":\"4\",\"commentinfo\":\"好喝\"}", goods.getJSONObject(0).toString());
        assertEquals("{\"goodsid\":\"6\",\"goods_level\":\"2\",\"commentinfo\":\"\"}", goods.getJSONObject(1).toString());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes and the list is loaded again, so the row drops 订单评价.
        assertTrue(rate.isFinishing());
        // The list is loaded again and the order no longer asks for a rating.
        assertEquals("再来一单", Screens.shown(((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(0)
                .findViewById(R.id.ll_complete)));
    }

    @Test
    public void commentCountersShowTheLengthOutOfFifty() {
        Screens.login("13800001111");
        shop.ok("api/options.php", "{}");
        // In the detail screen, with has_comment false, tv_immediate_pay is the button that opens
        // rating.
        shop.ok("api/orderinfo.php", "{\"id\":\"71\",\"payment\":true,\"finished\":true,\"has_comment\":false,"
                + "\"type\":\"1\",\"balancepay\":\"\",\"birthday_cards\":\"\",\"goods\":" + GOODS + "}");
        OrderDetailNewActivity detail = Robolectric.buildActivity(OrderDetailNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailNewActivity.class).putExtra("oid", "71"))
                .setup().get();
        shop.settle();
        detail.findViewById(R.id.tv_immediate_pay).performClick();
        DiscussOrderDetailActivity rate = Screens.open(detail, DiscussOrderDetailActivity.class);

        TextView orderCount = rate.findViewById(R.id.tv_content_count);
        TextView goodsCount = goodsRow(rate, 0).findViewById(R.id.tv_zi_count);
        // Both counters start at 0/50字 before anything is typed.
        assertEquals("0/50字", orderCount.getText().toString());
        assertEquals("0/50字", goodsCount.getText().toString());
        recycledRowShowsItsOwnStars(rate);

        ((EditText) rate.findViewById(R.id.et_discuss_content)).setText("很好喝");
        // Three characters typed give 3/50字; each box drives only its own counter, so goods row 1
        // stays at 0.
        assertEquals("3/50字", orderCount.getText().toString());
        ((EditText) goodsRow(rate, 0).findViewById(R.id.et_content)).setText("不错");
        assertEquals("2/50字", goodsCount.getText().toString());
        assertEquals("0/50字", ((TextView) goodsRow(rate, 1).findViewById(R.id.tv_zi_count)).getText().toString());

        // Neither box takes more than 50 characters.
        String sixty = new String(new char[60]).replace('\0', '好');
        ((EditText) rate.findViewById(R.id.et_discuss_content)).setText(sixty);
        // The text is cut to 50 characters, so the counter stops at 50/50字.
        assertEquals("50/50字", orderCount.getText().toString());
        ((EditText) goodsRow(rate, 0).findViewById(R.id.et_content)).setText(sixty);
        assertEquals("50/50字", goodsCount.getText().toString());

        // The server refuses: its text shows and the screen stays.
        shop.answer("api/commentadd.php", "{\"code\":400,\"message\":\"该订单已评价\"}");
        rate.findViewById(R.id.tv_submit).performClick();
        shop.settle();
        // No order star was clicked in this test, so post_level goes out as 0.
        assertEquals("0", ShopServer.fields(shop.last("api/commentadd.php")).get("post_level"));
        assertEquals("该订单已评价", ShadowToast.getTextOfLatestToast());
        // On refusal the server's message is shown as a toast and the screen stays open.
        assertFalse(rate.isFinishing());
    }
}
