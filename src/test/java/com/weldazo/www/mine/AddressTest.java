/*
 * Exercises the delivery address list and its add and edit form under Robolectric, with a
 * logged-in user and a ShopServer rule. Adding, editing and deleting each check the toast, the
 * fields the form posts and that the list asks for addresses again. The form's place arrives as an
 * event like the one the map screen sends (placePicked), and deleting also looks up the nearest
 * store for the device's position. The last test walks the form's checks in order and makes sure
 * nothing is posted until they all pass.
 */
package com.weldazo.www.mine;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.AddressActivity;
import com.weldazo.www.activity.AddressAddActivity;
import com.weldazo.www.beans.MapEntity;
import com.weldazo.www.event.Event;
import com.weldazo.www.event.EventBusUtil;
import com.weldazo.www.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.weldazo.www.Screens.click;
import static com.weldazo.www.Screens.drawn;
import static com.weldazo.www.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery addresses of the Mine page. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * The default home address, aid 7. streetpos is longitude then latitude, and the list row
     * shows the street followed by the address text, as in 人民广场3号楼.
     */
    private static final String HOME = "{\"aid\":\"7\",\"receipt_name\":\"张三\",\"phone\":\"13800000001\","
            + "\"otherphone\":\"\",\"address\":\"3号楼\",\"def_addr\":true,\"flag\":\"家\",\"sex\":0,"
            + "\"streetstr\":\"人民广场\",\"streetpos\":\"121.4737,31.2304\",\"city\":\"021\"}";
    /**
     * A second, non-default address, aid 8, whose name shows up in the list when it is added and
     * is absent once it is removed.
     */
    private static final String OFFICE = "{\"aid\":\"8\",\"receipt_name\":\"李四\",\"phone\":\"13800000002\","
            + "\"otherphone\":\"\",\"address\":\"10楼\",\"def_addr\":false,\"flag\":\"公司\",\"sex\":1,"
            + "\"streetstr\":\"南京西路\",\"streetpos\":\"121.4594,31.2286\",\"city\":\"021\"}";

    @Rule
    public ShopServer shop = new ShopServer();

    @Test
    public void addingAnAddressSaysAddedAndTheListReloads() {
        Screens.login("13800000000");
        deviceAt(31.2304, 121.4737, "上海市", "021");
        shop.ok("api/addresslist.php", "[" + HOME + "]");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        shop.settle();
        drawn();
        String shown = Screens.shown(list);
        assertTrue(shown, shown.contains("张三 | 13800000001 | 家 | 人民广场3号楼"));

        list.findViewById(R.id.goto_address_add_tv).performClick();
        AddressAddActivity form = Screens.open(list, AddressAddActivity.class);
        // Fills name and phone. Both flag boxes are then checked, company before home, and the
        // post carries flag 家, so the later check is the one kept.
        typeIn(form, "王五", "13800000003");
        ((TextView) form.findViewById(R.id.address_brand_et)).setText("5号楼");
        // The place arrives with latitude 31.1955 and longitude 121.4365 and is posted as
        // streetpos "121.4365,31.1955".
        placePicked("徐家汇", 31.1955, 121.4365, "021");
        ((CheckBox) form.findViewById(R.id.rb_company)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.rb_home)).setChecked(true);
        // Both replies are set before saving: the add, then the reloaded list now holding two
        // addresses.
        shop.ok("api/addressadd.php", "{\"status\":\"1\"}");
        shop.ok("api/addresslist.php", "[" + HOME + "," + OFFICE + "]");
        form.findViewById(R.id.save_address_tv).performClick();
        shop.settle();

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        Map<String, String> sent = ShopServer.fields(shop.last("api/addressadd.php"));
        assertEquals("王五", sent.get("receipt_name"));
        assertEquals("13800000003", sent.get("phone"));
        assertEquals("徐家汇", sent.get("streetstr"));
        assertEquals("5号楼", sent.get("address"));
        assertEquals("121.4365,31.1955", sent.get("streetpos"));
        assertEquals("021", sent.get("city"));
        assertEquals("家", sent.get("flag"));
        // The default box was never ticked on this form, and def_addr goes as 0.
        assertEquals("0", sent.get("def_addr"));
        assertEquals("13800000000", sent.get("username"));
        // Two list requests: one on opening and the reload after saving.
        assertEquals(2, shop.requests("api/addresslist.php").size());
        drawn();
        assertTrue(Screens.shown(list).contains("李四"));
    }

    @Test
    public void editingAnAddressFillsTheFormAndSaysChanged() {
        Screens.login("13800000000");
        deviceAt(31.2304, 121.4737, "上海市", "021");
        shop.ok("api/addresslist.php", "[" + HOME + "]");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        shop.settle();
        // Editing row 0 opens the form filled from the home address.
        AddressAddActivity form = edit(list, 0);

        assertEquals("张三", text(form, R.id.address_name_et));
        assertEquals("13800000001", text(form, R.id.address_phone_et));
        assertEquals("人民广场", text(form, R.id.address_tv));
        assertEquals("3号楼", text(form, R.id.address_brand_et));
        assertTrue(((CheckBox) form.findViewById(R.id.rb_home)).isChecked());
        // address_cb reflects def_addr true of the home address, and the edit posts it as 1.
        assertTrue(((CheckBox) form.findViewById(R.id.address_cb)).isChecked());

        ((EditText) form.findViewById(R.id.address_name_et)).setText("张三丰");
        shop.ok("api/addressedit.php", "{\"status\":\"1\"}");
        form.findViewById(R.id.save_address_tv).performClick();
        shop.settle();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = ShopServer.fields(shop.last("api/addressedit.php"));
        // The edit carries the row's aid 7 and keeps the stored streetpos, since no new place was
        // picked.
        assertEquals("7", sent.get("aid"));
        assertEquals("张三丰", sent.get("receipt_name"));
        assertEquals("121.4737,31.2304", sent.get("streetpos"));
        assertEquals("1", sent.get("def_addr"));
        assertEquals(2, shop.requests("api/addresslist.php").size());
    }

    @Test
    public void deletingAnAddressAfterTheConfirmSaysDeletedAndTakesTheNearestStore() {
        Screens.login("13800000000");
        deviceAt(31.2304, 121.4737, "上海市", "021");
        shop.ok("api/addresslist.php", "[" + HOME + "," + OFFICE + "]");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        shop.settle();
        // Row 1 is the second address, aid 8.
        AddressAddActivity form = edit(list, 1);

        // The title's right icon asks for confirmation before any delete request.
        form.findViewById(R.id.title_right_iv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shown(confirm.getWindow().getDecorView()).contains("是否删除？"));
        shop.ok("api/addressdel.php", "{\"status\":\"1\"}");
        shop.ok("api/addresslist.php", "[" + HOME + "]");
        // A delete leads to a nearest-store lookup. Its city and userlocation come from deviceAt,
        // and the shop id s9 in this reply ends up stored as shop_id_order.
        shop.ok("api/storelist.php", "[{\"shopid\":\"s9\",\"shopname\":\"南京西路店\",\"distance\":\"300\","
                + "\"location\":\"121.45,31.22\",\"candelivery\":true}]");
        confirm.findViewById(R.id.dialog_tip_confirm_tv).performClick();
        shop.settle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals("8", ShopServer.fields(shop.last("api/addressdel.php")).get("aid"));
        drawn();
        assertFalse(Screens.shown(list).contains("李四"));
        Map<String, String> store = ShopServer.fields(shop.last("api/storelist.php"));
        assertEquals("021", store.get("city"));
        assertEquals("121.4737,31.2304", store.get("userlocation"));
        assertEquals("s9", SPUtils.get(RuntimeEnvironment.getApplication(), "shop_id_order", ""));
    }

    @Test
    public void theFormChecksNameThenPhoneThenAddressAndSendsNothingUntilAllHold() {
        Screens.login("13800000000");
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        View save = form.findViewById(R.id.save_address_tv);

        // The checks run in order: missing name, missing phone, phone not accepted as a mobile
        // number, empty address. Each shows its own toast.
        click(save);
        assertEquals("请输入您的称呼", ShadowToast.getTextOfLatestToast());
        typeIn(form, "王五", "");
        click(save);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A number starting with 2 is refused as a wrong mobile number.
        typeIn(form, "王五", "23800000003");
        click(save);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        typeIn(form, "王五", "13800000003");
        click(save);
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());

        // Even after pending work runs, no add request was sent and the form stays open.
        shop.settle();
        assertTrue(shop.requests("api/addressadd.php").isEmpty());
        assertFalse(form.isFinishing());
    }

    /** Taps the edit icon of the row and opens the form it starts. */
    private AddressAddActivity edit(AddressActivity list, int row) {
        // The edit icon of the given row starts the form, which is then opened.
        Screens.row(list, R.id.address_rv, row).findViewById(R.id.item_address_edit_iv).performClick();
        return Screens.open(list, AddressAddActivity.class);
    }

    /**
     * Overwrites both fields, so an empty phone clears the field.
     */
    private static void typeIn(AddressAddActivity form, String name, String phone) {
        ((EditText) form.findViewById(R.id.address_name_et)).setText(name);
        ((EditText) form.findViewById(R.id.address_phone_et)).setText(phone);
    }

    /** What the map screen hands back when a place is chosen. */
    private static void placePicked(String name, double latitude, double longitude, String cityCode) {
        // Only name, coordinates and city code are set; the form posts these as streetstr,
        // streetpos and city.
        MapEntity place = new MapEntity();
        place.name = name;
        place.latitude = latitude;
        place.longitude = longitude;
        place.cityCode = cityCode;
        // Sent on the event bus with the code the open form reacts to.
        EventBusUtil.sendEvent(new Event<>(1591400, place));
    }

    /** The device stands at the point with the app's permissions given; the geocoder names it. */
    private static void deviceAt(double latitude, double longitude, String city, String cityCode) {
        // Grants the two permissions the address screens check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // The geocoder's first address line for the point is the city followed by 人民大道.
        Screens.locate(latitude, longitude, city, cityCode).setAddressLine(0, city + "人民大道");
    }
}
