/*
 * Looks up four views of CouponActivity by their resource ids, stores them in the activity's
 * fields, and sets those fields back to null on unbind. Each lookup runs under a root view, which
 * is the window's decor view by default, and throws when the id is absent or the view has another
 * type.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;

/**
 * ButterKnife binding of CouponActivity's view fields, in the form ButterKnife 9.0.0 generates.
 */
public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches the whole window, so the activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.coupon_rv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'coupon_rv'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.ll_title_top_bg = Utils.findRequiredViewAsType(source, R.id.ll_title_top_bg, "field 'll_title_top_bg'", LinearLayout.class);
    target.tv_title_top_count = Utils.findRequiredViewAsType(source, R.id.tv_title_top_count, "field 'tv_title_top_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_rv = null;
    target.refresh_layout = null;
    target.ll_title_top_bg = null;
    target.tv_title_top_count = null;
  }
}
