/*
 * Binds CakeFragment's refresh_layout and birth_rv to views in the inflated layout by id, and
 * unbind clears both fields again.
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

public class CakeFragment_ViewBinding implements Unbinder {
  private CakeFragment target;

  @UiThread
  public CakeFragment_ViewBinding(CakeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view has another
    // type. The quoted field name appears in that error.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.birth_rv = Utils.findRequiredViewAsType(source, R.id.birth_rv, "field 'birth_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CakeFragment target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.birth_rv = null;
  }
}
