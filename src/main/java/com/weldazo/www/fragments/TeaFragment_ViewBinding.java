/*
 * Binds the views of a tea fragment's layout to its fields and wires a debounced click on the
 * error panel to the fragment's clickView method. The panel is also kept in this object, because
 * unbind nulls the fragment's fields before it removes the listener. The anonymous listener
 * captures the fragment, so detaching it drops that reference from the view. unbind throws if
 * called a second time.
 */
package com.weldazo.www.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.weldazo.www.R;

public class TeaFragment_ViewBinding implements Unbinder {
  private TeaFragment target;

  /**
   * Separate handle on the error panel, needed because unbind clears target.error_tea_ll before it
   * detaches the listener.
   */
  private View errorTeaView;

  @UiThread
  public TeaFragment_ViewBinding(final TeaFragment target, View source) {
    this.target = target;

    target.tea_banner = Utils.findRequiredViewAsType(source, R.id.tea_banner, "field 'tea_banner'", ConvenientBanner.class);
    // Fetched as a plain View first so the same object can be cast into the field and also receive
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.error_tea_ll, "field 'error_tea_ll' and method 'clickView'");
    target.error_tea_ll = Utils.castView(view, R.id.error_tea_ll, "field 'error_tea_ll'", LinearLayout.class);
    errorTeaView = view;
    // Debounced so rapid repeat taps on the panel do not call clickView several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView();
      }
    });
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerviewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerviewCategory'", RecyclerView.class);
    target.recyclerviewTeams = Utils.findRequiredViewAsType(source, R.id.recyclerview_teams, "field 'recyclerviewTeams'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tea_banner = null;
    target.error_tea_ll = null;
    target.refresh_layout = null;
    target.appbar = null;
    target.recyclerviewCategory = null;
    target.recyclerviewTeams = null;

    // Removing the listener drops the listener's captured reference to the fragment.
    errorTeaView.setOnClickListener(null);
    errorTeaView = null;
  }
}
