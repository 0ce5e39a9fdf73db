/*
 * Assigns CouponSelectSendActivity's four annotated view fields from a source view and clears them
 * again on unbind. No click listeners are bound here; the activity attaches its own in onCreate.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class CouponSelectSendActivity_ViewBinding implements Unbinder {
  private CouponSelectSendActivity target;

  /**
   * Searches the activity's decor view, so setContentView must come first.
   */
  @UiThread
  public CouponSelectSendActivity_ViewBinding(CouponSelectSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponSelectSendActivity_ViewBinding(CouponSelectSendActivity target, View source) {
    this.target = target;

    target.send_tv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'send_tv'", TextView.class);
    target.ll_title_top_bg = Utils.findRequiredViewAsType(source, R.id.ll_title_top_bg, "field 'll_title_top_bg'", LinearLayout.class);
    target.tv_title_top_count = Utils.findRequiredViewAsType(source, R.id.tv_title_top_count, "field 'tv_title_top_count'", TextView.class);
    target.select_send_rv = Utils.findRequiredViewAsType(source, R.id.select_send_rv, "field 'select_send_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSelectSendActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.send_tv = null;
    target.ll_title_top_bg = null;
    target.tv_title_top_count = null;
    target.select_send_rv = null;
  }
}
