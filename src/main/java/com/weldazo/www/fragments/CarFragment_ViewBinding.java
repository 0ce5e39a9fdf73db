/*
 * Connects CarFragment's annotated fields to views found by id under the given root view, and
 * routes clicks on three views to setClickView. The constructor looks up each required view and
 * keeps the clickable ones so that unbind can detach their listeners. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls every field and works
 * only once; a second call throws IllegalStateException.
 */
package com.weldazo.www.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class CarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. The null value marks the binding as already cleared.
   */
  private CarFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296362;

  private View view2131296533;

  private View view2131296351;

  @UiThread
  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    View view;
    target.car_show_ll = Utils.findRequiredViewAsType(source, R.id.car_show_ll, "field 'car_show_ll'", LinearLayout.class);
    target.car_empty_show_ll = Utils.findRequiredViewAsType(source, R.id.car_empty_show_ll, "field 'car_empty_show_ll'", LinearLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.car_rv = Utils.findRequiredViewAsType(source, R.id.car_rv, "field 'car_rv'", RecyclerView.class);
    target.recommend_rv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommend_rv'", RecyclerView.class);
    target.car_total_tv = Utils.findRequiredViewAsType(source, R.id.car_total_tv, "field 'car_total_tv'", TextView.class);
    // car_choose_iv is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.car_choose_iv, "field 'car_choose_iv' and method 'setClickView'");
    target.car_choose_iv = Utils.castView(view, R.id.car_choose_iv, "field 'car_choose_iv'", ImageView.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    // Only a listener is attached here; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.car_to_confirm_tv, "method 'setClickView'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_tea_tv, "method 'setClickView'");
    view2131296533 = view;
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
    CarFragment target = this.target;
    // The guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_show_ll = null;
    target.car_empty_show_ll = null;
    target.refresh_layout = null;
    target.car_rv = null;
    target.recommend_rv = null;
    target.car_total_tv = null;
    target.car_choose_iv = null;

    // Listeners are detached so the views stop holding the fragment through them.
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
