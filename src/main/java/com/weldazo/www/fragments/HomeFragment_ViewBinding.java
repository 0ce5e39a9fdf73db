/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up ten views under source
 * and stores each in a fragment field. It then gives three row views click listeners that all
 * forward to target.setClickView. Those three views are kept in this object's fields so that
 * unbind can later detach their listeners. unbind also nulls every view field it filled and the
 * stored target, and it may run only once per binding.
 */
package com.weldazo.www.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.weldazo.www.R;
import com.weldazo.www.utils.SwitchView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value here means the bindings were already cleared.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the listener set on home_tea_rl; the two fields below do the
   * same for home_cake_rl and home_pocket_rl.
   */
  private View view2131296560;

  private View view2131296544;

  private View view2131296554;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.home_switch = Utils.findRequiredViewAsType(source, R.id.home_switch, "field 'home_switch'", SwitchView.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", ConvenientBanner.class);
    target.home_post_ll = Utils.findRequiredViewAsType(source, R.id.home_post_ll, "field 'home_post_ll'", LinearLayout.class);
    target.post_address_tv = Utils.findRequiredViewAsType(source, R.id.post_address_tv, "field 'post_address_tv'", TextView.class);
    target.post_name_tv = Utils.findRequiredViewAsType(source, R.id.post_name_tv, "field 'post_name_tv'", TextView.class);
    target.home_shop_take_ll = Utils.findRequiredViewAsType(source, R.id.home_shop_take_ll, "field 'home_shop_take_ll'", LinearLayout.class);
    target.shop_name_tv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shop_name_tv'", TextView.class);
    target.shop_distance_tv = Utils.findRequiredViewAsType(source, R.id.shop_distance_tv, "field 'shop_distance_tv'", TextView.class);
    // This row gets no fragment field, only a listener, and the binding library's debouncing
    // wrapper drops rapid repeat clicks before doClick runs.
    view = Utils.findRequiredView(source, R.id.home_tea_rl, "method 'setClickView'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share one handler, so setClickView must tell them apart by the clicked
        // view's id.
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_cake_rl, "method 'setClickView'");
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pocket_rl, "method 'setClickView'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the null check reject a second call before anything
    // is cleared.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to the old layout; code that reads
    // these fields after unbind sees null.
    target.refresh_layout = null;
    target.home_switch = null;
    target.iv_banner = null;
    target.home_banner = null;
    target.home_post_ll = null;
    target.post_address_tv = null;
    target.post_name_tv = null;
    target.home_shop_take_ll = null;
    target.shop_name_tv = null;
    target.shop_distance_tv = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the fragment and would keep it reachable through the views.
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
