/*
 * Wires four views from BirthFragment's inflated layout into the fragment's fields and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, so a layout
 * without one of these ids, or with a view of another type there, fails at bind time rather than
 * later. unbind hands the views back by nulling the fields and works once per binding.
 */
package com.weldazo.www.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.weldazo.www.R;

/**
 * ButterKnife binding of BirthFragment's view fields, in the form ButterKnife 9.0.0 generates.
 */
public class BirthFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind call is
   * detected.
   */
  private BirthFragment target;

  @UiThread
  public BirthFragment_ViewBinding(BirthFragment target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message when the lookup fails; every id must be
    // present in the layout passed as source.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.birth_rv = Utils.findRequiredViewAsType(source, R.id.birth_rv, "field 'birth_rv'", RecyclerView.class);
    target.birth_banner = Utils.findRequiredViewAsType(source, R.id.birth_banner, "field 'birth_banner'", ConvenientBanner.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping the old view hierarchy reachable once
    // its views are gone.
    target.refresh_layout = null;
    target.birth_rv = null;
    target.birth_banner = null;
    target.appbar = null;
  }
}
