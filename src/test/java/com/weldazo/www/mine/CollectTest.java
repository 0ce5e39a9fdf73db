/*
 * Opens the favourites screen before each test with two drinks in the week section, none in month
 * and one in the older section. The tests then check section heads and rows, opening a drink, and
 * deleting in edit mode. row reads by adapter position, and section heads count as rows.
 */
package com.weldazo.www.mine;

import android.content.Intent;
import android.view.View;

import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.CollectActivity;
import com.weldazo.www.activity.LittleTeaActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.weldazo.www.Screens.click;
import static com.weldazo.www.Screens.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourites of the Mine page. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    @Rule
    public ShopServer shop = new ShopServer();

    private CollectActivity collect;

    @Before
    public void favourites() {
        Screens.login("13800000000");
        // Expected positions: 0 week head, 1 and 2 the week drinks (gid 12 sold out), no rows for
        // the empty month, 3 the older head, 4 the last drink.
        shop.ok("api/favoritesList.php", "{\"week\":["
                + "{\"gid\":\"11\",\"title\":\"芝士奶盖\",\"picurl\":\"\",\"price\":\"18\",\"soldout\":false},"
                + "{\"gid\":\"12\",\"title\":\"杨枝甘露\",\"picurl\":\"\",\"price\":\"22\",\"soldout\":true}],"
                + "\"month\":[],"
                + "\"more\":[{\"gid\":\"13\",\"title\":\"美式\",\"picurl\":\"\",\"price\":\"15\",\"soldout\":false}]}");
        collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        shop.settle();
        drawn();
    }

    @Test
    public void favouritesShowInSectionsOpenTheDrinkAndTheChosenAreDeleted() {
        assertEquals("13800000000", ShopServer.fields(shop.last("api/favoritesList.php")).get("username"));
        assertEquals(Arrays.asList("近一周"), Screens.texts(row(0)));
        assertEquals(Arrays.asList("芝士奶盖", "18"), Screens.texts(row(1)));
        assertEquals(Arrays.asList("更早添加"), Screens.texts(row(3)));
        assertEquals(Arrays.asList("美式", "15"), Screens.texts(row(4)));

        row(1).performClick();
        Intent drink = Screens.started(collect, LittleTeaActivity.class);
        // The drink screen gets gid as an int and an empty flag.
        assertEquals(11, drink.getIntExtra("gid", 0));
        assertEquals("", drink.getStringExtra("flag"));

        // The title button switches to edit mode: its text becomes 完成 and the bottom bar shows.
        collect.findViewById(R.id.title_right_tv).performClick();
        assertEquals("完成", Screens.shown(collect.findViewById(R.id.title_right_tv)));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.collect_bottom_ll).getVisibility());
        drawn();
        // Choosing rows 1 and 4 sends their gids joined by a comma in row order, "11,13".
        row(1).findViewById(R.id.item_collect_choose_iv).performClick();
        row(4).findViewById(R.id.item_collect_choose_iv).performClick();
        shop.ok("api/favoritesDel.php", "{\"status\":\"1\"}");
        shop.ok("api/favoritesList.php", "{\"week\":[{\"gid\":\"12\",\"title\":\"杨枝甘露\",\"picurl\":\"\",\"price\":\"22\",\"soldout\":true}],"
                + "\"month\":[],\"more\":[]}");
        collect.findViewById(R.id.collect_del_tv).performClick();
        shop.settle();
        drawn();

        assertEquals("11,13", ShopServer.fields(shop.last("api/favoritesDel.php")).get("goodsids"));
        // Two list requests: one on opening and the reload after deleting.
        assertEquals(2, shop.requests("api/favoritesList.php").size());
        // The screen stays and shows what is left.
        assertFalse(collect.isFinishing());
        assertEquals(Arrays.asList("杨枝甘露", "22"), Screens.texts(row(1)));
    }

    @Test
    public void deletingAsksForAChoiceThenSelectAllLeavesTheSectionHeadsOut() {
        // Row 2 is sold out, so a tap only shows a toast and starts nothing.
        row(2).performClick();
        assertEquals("卖光了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(collect).getNextStartedActivity());

        collect.findViewById(R.id.title_right_tv).performClick();
        // Deleting with nothing chosen shows a toast and sends no request.
        click(collect.findViewById(R.id.collect_del_tv));
        assertEquals("请选中一个要删除的商品", ShadowToast.getTextOfLatestToast());
        shop.settle();
        assertTrue(shop.requests("api/favoritesDel.php").isEmpty());
        assertFalse(collect.isFinishing());

        // Select all picks the three drinks but no section head, giving "11,12,13".
        click(collect.findViewById(R.id.collect_choose_iv));
        shop.ok("api/favoritesDel.php", "{\"status\":\"1\"}");
        click(collect.findViewById(R.id.collect_del_tv));
        assertEquals("11,12,13", ShopServer.fields(shop.last("api/favoritesDel.php")).get("goodsids"));
    }

    private View row(int position) {
        return Screens.row(collect, R.id.collect_rv, position);
    }
}
