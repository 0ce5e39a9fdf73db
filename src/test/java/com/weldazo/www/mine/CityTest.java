/*
 * Starts the main screen in Suzhou with an empty store list and follows the no-service tip to the
 * city chooser. There it jumps through the letter index bar to the second group and picks a city.
 * The test then checks what is stored and that the store list and goods are requested for the new
 * city and shop. group builds the city-list reply and touchLetter taps one letter of the index
 * bar.
 */
package com.weldazo.www.mine;

import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.ChooseCityActivity;
import com.weldazo.www.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.weldazo.www.Screens.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing a city when no store serves the located one. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
    @Rule
    public ShopServer shop = new ShopServer();

    @Test
    public void aCityChosenFromTheIndexedListIsStoredAndTheStoresReload() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.locate(31.2990, 120.5853, "苏州市", "0512");
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        // An empty store list for code 0512 brings up the no-service tip.
        shop.ok("api/storelist.php", "[]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();

        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shown(tip.getWindow().getDecorView()).contains("您所在的城市暂未开通服务"));
        assertEquals("0512", ShopServer.fields(shop.last("api/storelist.php")).get("city"));
        tip.findViewById(R.id.tv_change_city).performClick();
        // Two groups of 20 cities, B0 to B19 then S0 to S19, so the list has 40 rows and the S
        // group begins at position 20.
        shop.ok("api/cityList.php", "[" + group("B", "北京市", 20) + "," + group("S", "上海市", 20) + "]");
        ChooseCityActivity choose = Screens.open(main, ChooseCityActivity.class);
        shop.settle();
        drawn();

        // The location header keeps the located city, not the one chosen later.
        assertEquals("苏州市", ((TextView) choose.findViewById(R.id.tv_choose_address_location)).getText().toString());
        RecyclerView cities = choose.findViewById(R.id.choose_address_rv);
        assertEquals(40, cities.getAdapter().getItemCount());
        // Letter 1 of 2 is S; touching it scrolls the list so row 20, the first S city, is the
        // first visible.
        touchLetter(choose.findViewById(R.id.choose_address_ib), 1, 2);
        drawn();
        assertEquals(20, ((LinearLayoutManager) cities.getLayoutManager()).findFirstVisibleItemPosition());

        shop.ok("api/storelist.php", "[{\"shopid\":\"s9\",\"shopname\":\"南京西路店\",\"distance\":\"300\","
                + "\"location\":\"121.45,31.22\"}]");
        View shanghai = cities.findViewHolderForAdapterPosition(20).itemView;
        // Row 20 is 上海市0 with code S0, which becomes the stored city code and the city sent to the
        // store list.
        assertEquals("上海市0", Screens.shown(shanghai));
        shanghai.performClick();
        shop.settle();

        assertTrue(choose.isFinishing());
        assertEquals("S0", SPUtils.get(app, "city_code", ""));
        assertEquals("上海市0", SPUtils.get(app, "city", ""));
        assertEquals("S0", ShopServer.fields(shop.last("api/storelist.php")).get("city"));
        assertEquals("s9", SPUtils.get(app, "shop_id_order", ""));
        // With s9 stored as the order shop, goods are requested for that shop.
        assertEquals("s9", ShopServer.fields(shop.last("api/cake_goods.php")).get("shopid"));
    }

    /** A group of the city list: count cities named name0, name1... with codes index0, index1... */
    private static String group(String index, String name, int count) {
        // For index S and count 2 this builds
        // {"index":"S","city":[{"cityCode":"S0","cityName":"上海市0"},{"cityCode":"S1","cityName":"上海市1"}]};
        // a comma goes only before items after the first.
        StringBuilder cities = new StringBuilder();
        for (int i = 0; i < count; i++) {
            cities.append(i == 0 ? "" : ",").append("{\"cityCode\":\"").append(index).append(i)
                    .append("\",\"cityName\":\"").append(name).append(i).append("\"}");
        }
        return "{\"index\":\"" + index + "\",\"city\":[" + cities + "]}";
    }

    /** Puts a finger on the letter at position (of letters) on the index bar and lifts it. */
    private static void touchLetter(View bar, int position, int letters) {
        // The bar's height is split evenly among the letters and the touch lands mid-slot: height
        // 400, position 1 of 2 gives y = 400 × 1.5 / 2 = 300.
        float y = bar.getHeight() * (position + 0.5f) / letters;
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and point, at the bar's horizontal centre.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
    }
}
