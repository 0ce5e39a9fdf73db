/*
 * With a stored user and api/userinfo.php answered, opens the Mine tab and checks what it shows
 * and where its entries lead: menu rows, messages, the personal screen, and the contact row. The
 * USER data drives the name, the masked phone and the unpaid-order line. The shop phone for
 * contact is left unanswered, so its toast is the fallback.
 */
package com.weldazo.www.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weldazo.www.BaseApplication;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.AddressActivity;
import com.weldazo.www.activity.CollectActivity;
import com.weldazo.www.activity.MessageActivity;
import com.weldazo.www.activity.MyOrderActivity;
import com.weldazo.www.activity.MyQrCodeActivty;
import com.weldazo.www.activity.PersonalActivity;
import com.weldazo.www.beans.UserInfoBean;
import com.weldazo.www.fragments.MineFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.weldazo.www.Screens.click;
import static com.weldazo.www.Screens.shownTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The api/userinfo.php data. cnname is shown beside the phone masked as 138****5678, and
     * nopay_num 3 becomes 您有3个未支付订单 ("you have 3 unpaid orders").
     */
    private static final String USER = "{\"headImgUrl\":\"\",\"username\":\"13812345678\",\"sex\":\"男\","
            + "\"message_num\":2,\"coupon_num\":1,\"nopay_num\":3,\"cnname\":\"小明\","
            + "\"birthday\":\"946656000\",\"birthtype\":\"1\"}";

    @Rule
    public ShopServer shop = new ShopServer();

    @Before
    public void setUp() {
        BaseApplication.BasePreferences.saveAgreeXieYi(true);
        Screens.login("13812345678");
    }

    @Test
    public void minePageShowsTheUserAndOpensItsMenu() {
        shop.ok("api/userinfo.php", USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shop.settle();
        // Tapping the tab loads the user info, so the page is settled again before it is read.
        click(main.findViewById(R.id.home_mine_ll));
        shop.settle();
        Fragment mine = shownTab(main);
        assertTrue(mine instanceof MineFragment);
        assertEquals("13812345678", ShopServer.fields(shop.last("api/userinfo.php")).get("username"));
        View page = mine.getView();
        String shown = Screens.shown(page);
        assertTrue(shown, shown.contains("小明 | 138****5678"));
        assertTrue(shown, shown.contains("订单 | 您有3个未支付订单"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mine_message_tv).getVisibility());

        // The first four menu rows open orders, collection, addresses and the QR code screen, in
        // that order; each tap's intent is checked as it is started.
        RecyclerView menu = page.findViewById(R.id.mine_rv);
        Class<?>[] opens = {MyOrderActivity.class, CollectActivity.class, AddressActivity.class, MyQrCodeActivty.class};
        for (int i = 0; i < opens.length; i++) {
            click(menu.findViewHolderForAdapterPosition(i).itemView);
            Intent next = Screens.started(main, opens[i].asSubclass(Activity.class));
            // The QR code screen gets the whole UserInfoBean as the "UserInfoBean" extra.
            if (i == 3) {
                assertEquals("小明", ((UserInfoBean) next.getSerializableExtra("UserInfoBean")).cnname);
            }
        }
        click(page.findViewById(R.id.mine_message_rl));
        Screens.started(main, MessageActivity.class);
        click(page.findViewById(R.id.goto_personal_tv));
        Screens.started(main, PersonalActivity.class);

        // No shop phone came (api/welfare.php is not answered). The rows have an item_count_tv too.
        ViewGroup column = (ViewGroup) menu.getParent();
        // The contact entry is the view right after the menu in its parent column, found by
        // position. With no shop phone loaded, it toasts 暂无联系方式 ("no contact details").
        click(column.getChildAt(column.indexOfChild(menu) + 1));
        assertEquals("暂无联系方式", ShadowToast.getTextOfLatestToast());
    }
}
