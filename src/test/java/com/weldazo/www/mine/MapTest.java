/*
 * Covers picking the place of a delivery address from the address form: through the map screen's
 * nearby list, through the search screen's hits, and by choosing a city from search. Each test
 * starts logged in at People's Square with the geocoder set to four places, one at the device's
 * position. The place chosen fills the form's address text, its pos (longitude,latitude) and its
 * city code.
 */
package com.weldazo.www.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.standin.AndroidGeocoder;
import com.weldazo.www.MainActivity;
import com.weldazo.www.R;
import com.weldazo.www.Screens;
import com.weldazo.www.ShopServer;
import com.weldazo.www.activity.AddressAddActivity;
import com.weldazo.www.activity.ChooseCityActivity;
import com.weldazo.www.activity.MapActivity;
import com.weldazo.www.activity.SearchAddressActivity;
import com.weldazo.www.beans.MapEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.weldazo.www.Screens.drawn;
import static com.weldazo.www.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking the place of a delivery address on the map or by search. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @Rule
    public ShopServer shop = new ShopServer();

    /**
     * The application whose geocoder places configures.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceInPeoplesSquare() {
        Screens.login("13800000000");
        Screens.locate(31.2304, 121.4737, "上海市", "021");
        // The first place names the device's own position; the others lie around it.
        places(place("人民大道200号", "上海市黄浦区人民大道200号", 31.2304, 121.4737),
                place("上海博物馆", "上海市黄浦区人民大道201号", 31.2283, 121.4755),
                place("南京东路", "上海市黄浦区南京东路", 31.2362, 121.4790),
                place("陆家嘴", "上海市浦东新区陆家嘴", 31.2397, 121.4998));
    }

    @Test
    public void aNearbyPlaceChosenOnTheMapFillsTheAddressForm() {
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        form.findViewById(R.id.address_tv).performClick();
        MapActivity map = Screens.open(form, MapActivity.class);
        shop.settle();
        drawn();

        // The map header shows the locality of the located city.
        assertEquals("上海市", ((TextView) map.findViewById(R.id.map_city_tv)).getText().toString());
        // The device's own address first, then the places within 1000 m, nearest first.
        assertEquals(Arrays.asList("上海市黄浦区人民大道200号", "人民大道200号", "上海博物馆", "南京东路"),
                rows(map, R.id.map_rv, R.id.item_map_name_tv));

        // Row 2 is the museum: row 0 is the device's address line and row 1 the place at the
        // device's own position. The title button confirms and closes the map.
        row(map, R.id.map_rv, 2).performClick();
        map.findViewById(R.id.title_right_tv).performClick();

        assertTrue(map.isFinishing());
        assertEquals("上海博物馆", ((TextView) form.findViewById(R.id.address_tv)).getText().toString());
        // pos keeps the order longitude then latitude.
        assertEquals("121.4755,31.2283", form.pos);
        assertEquals("021", form.cityCode);

        // Without a tap, and after a drag, the current place is the one listed selected.
        form.findViewById(R.id.address_tv).performClick();
        map = Screens.open(form, MapActivity.class);
        shop.settle();
        // Confirming without a tap passes back row 0, the device's address line.
        map.findViewById(R.id.title_right_tv).performClick();
        assertEquals("上海市黄浦区人民大道200号", ((TextView) form.findViewById(R.id.address_tv)).getText().toString());
        form.findViewById(R.id.address_tv).performClick();
        map = Screens.open(form, MapActivity.class);
        shop.settle();
        drawn();
        row(map, R.id.map_rv, 2).performClick();
        ((MapView) map.findViewById(R.id.map_mv)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.2362, 121.4790)));
        shop.settle();
        map.findViewById(R.id.title_right_tv).performClick();
        assertEquals("上海市黄浦区人民大道200号", ((TextView) form.findViewById(R.id.address_tv)).getText().toString());
    }

    @Test
    public void aSearchHitWithItsDistanceGoesThroughTheMapToTheAddressForm() {
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        form.findViewById(R.id.address_tv).performClick();
        MapActivity map = Screens.open(form, MapActivity.class);
        shop.settle();
        map.findViewById(R.id.map_search_ll).performClick();
        SearchAddressActivity search = Screens.open(map, SearchAddressActivity.class);
        assertEquals("上海市", ((TextView) search.findViewById(R.id.tv_search_address_city)).getText().toString());

        // From here the geocoder answers only this place, so both the search hits and the map's
        // list after them hold just it.
        places(place("徐家汇", "上海市徐汇区徐家汇", 31.1955, 121.4365));
        EditText keyword = search.findViewById(R.id.et_search_address);
        keyword.setText("徐家汇");
        keyword.requestFocus();
        shadowOf(search).setCurrentFocus(keyword);
        // The search runs on the keyboard's search action, not on typing.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shop.settle();
        drawn();

        // The distance column is the device-to-hit distance from Location.distanceBetween, cut to
        // whole metres and followed by m.
        float[] metres = new float[1];
        Location.distanceBetween(31.1955, 121.4365, 31.2304, 121.4737, metres);
        assertEquals(Arrays.asList("徐家汇", "上海市徐汇区徐家汇", (int) metres[0] + "m"),
                Screens.texts(row(search, R.id.search_address_rv, 0)));

        // Picking a hit closes search and hands the place to the map, which shows it in its search
        // field and as its only row.
        row(search, R.id.search_address_rv, 0).performClick();
        assertTrue(search.isFinishing());
        shop.settle();
        drawn();
        assertEquals("徐家汇", ((TextView) map.findViewById(R.id.map_search_tv)).getText().toString());
        assertEquals(Arrays.asList("徐家汇"), rows(map, R.id.map_rv, R.id.item_map_name_tv));

        map.findViewById(R.id.title_right_tv).performClick();
        assertEquals("徐家汇", ((TextView) form.findViewById(R.id.address_tv)).getText().toString());
        // The hit passes its coordinates to the form, again longitude first.
        assertEquals("121.4365,31.1955", form.pos);
        assertEquals("021", form.cityCode);
    }

    @Test
    public void aCityChosenFromTheSearchScopesTheSearch() {
        MainActivity.refreshListener = null;
        // Search opens with an entity holding only a city name under resultEntity, which sets its
        // city label.
        MapEntity here = new MapEntity();
        here.cityName = "上海市";
        Bundle extras = new Bundle();
        extras.putSerializable("resultEntity", here);
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class,
                new Intent().putExtras(extras)).setup().get();

        search.findViewById(R.id.ll_search_address_city).performClick();
        shop.ok("api/cityList.php", "[{\"index\":\"B\",\"city\":[{\"cityCode\":\"010\",\"cityName\":\"北京市\"}]}]");
        ChooseCityActivity choose = Screens.open(search, ChooseCityActivity.class);
        shop.settle();
        drawn();
        RecyclerView cities = choose.findViewById(R.id.choose_address_rv);
        // Picking the only city closes the chooser, and the search label becomes that city.
        cities.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(choose.isFinishing());
        assertEquals("北京市", ((TextView) search.findViewById(R.id.tv_search_address_city)).getText().toString());
    }

    private static Address place(String name, String line, double latitude, double longitude) {
        // Each place gets locality 上海市 and postal code 021, the same city and code the device is
        // located in.
        Address place = new Address(Locale.CHINA);
        place.setFeatureName(name);
        place.setAddressLine(0, line);
        place.setLocality("上海市");
        place.setPostalCode("021");
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        return place;
    }

    /** What the geocoder answers from now on. */
    private void places(Address... places) {
        // Replaces the whole list of addresses the geocoder returns for a location.
        shadowOf(AndroidGeocoder.get(app)).setFromLocation(Arrays.asList(places));
    }

    /** The given text of every row, each scrolled into view. */
    private static List<String> rows(Activity screen, int list, int text) {
        RecyclerView rv = screen.findViewById(list);
        List<String> out = new ArrayList<>();
        // The count comes from the adapter, so rows outside the screen are included too.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(screen, list, i).findViewById(text)).getText().toString());
        }
        return out;
    }
}
