/*
 * Binds OrderFragment's list and its pull-to-refresh layout from the inflated view, and nulls both
 * on unbind. Each lookup requires the id to exist in source with the expected type, or binding
 * fails at once.
 */
package com.weldazo.www.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;

/**
 * ButterKnife binding of OrderFragment's view fields, in the form ButterKnife 9.0.0 generates.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the single allowed unbind.
   */
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.fragment_order_rv = Utils.findRequiredViewAsType(source, R.id.fragment_order_rv, "field 'fragment_order_rv'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Without these, the fragment would keep referencing views of a destroyed layout.
    target.fragment_order_rv = null;
    target.refresh_layout = null;
  }
}
