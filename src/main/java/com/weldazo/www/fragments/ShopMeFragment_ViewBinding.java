/*
 * Butter Knife binding for ShopMeFragment. The constructor finds the refresh layout and the store
 * list in the inflated view, and each must exist with the expected type or the lookup fails.
 * unbind clears both references.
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

public class ShopMeFragment_ViewBinding implements Unbinder {
  private ShopMeFragment target;

  @UiThread
  public ShopMeFragment_ViewBinding(ShopMeFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.shopme_rv = Utils.findRequiredViewAsType(source, R.id.shopme_rv, "field 'shopme_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.shopme_rv = null;
  }
}
