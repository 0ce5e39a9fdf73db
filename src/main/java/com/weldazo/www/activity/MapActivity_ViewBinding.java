/*
 * Finds MapActivity's annotated views under a root view, the window's decor view by default,
 * assigns them to its fields, and routes search-bar clicks to its onClick. unbind() undoes all of
 * this and can run only once.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weldazo.www.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View mapSearchLlView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.map_search_ll, "field 'map_search_ll' and method 'onClick'");
    target.map_search_ll = Utils.castView(view, R.id.map_search_ll, "field 'map_search_ll'", LinearLayout.class);
    // Kept so unbind() can remove the click listener set below.
    mapSearchLlView = view;
    // Ignores rapid repeat clicks and forwards the rest to MapActivity.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
    // type, so the layout and the fields must agree.
    target.map_city_tv = Utils.findRequiredViewAsType(source, R.id.map_city_tv, "field 'map_city_tv'", TextView.class);
    target.map_search_tv = Utils.findRequiredViewAsType(source, R.id.map_search_tv, "field 'map_search_tv'", TextView.class);
    target.map_mv = Utils.findRequiredViewAsType(source, R.id.map_mv, "field 'map_mv'", MapView.class);
    target.map_rv = Utils.findRequiredViewAsType(source, R.id.map_rv, "field 'map_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_search_ll = null;
    target.map_city_tv = null;
    target.map_search_tv = null;
    target.map_mv = null;
    target.map_rv = null;

    mapSearchLlView.setOnClickListener(null);
    mapSearchLlView = null;
  }
}
