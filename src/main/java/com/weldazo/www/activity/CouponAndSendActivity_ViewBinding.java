/*
 * Wires CouponAndSendActivity to its layout: it finds pocket_rv under the given root view and
 * routes clicks on three layouts to clickView. Each clicked view is kept in a field so that unbind
 * can detach its listener. The one-argument constructor searches the window's decor view, so the
 * content view must already be set when it runs.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class CouponAndSendActivity_ViewBinding implements Unbinder {
  private CouponAndSendActivity target;

  private View view2131296529;

  private View view2131296382;

  private View view2131296963;

  @UiThread
  public CouponAndSendActivity_ViewBinding(CouponAndSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponAndSendActivity_ViewBinding(final CouponAndSendActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with an exception if the layout lacks the id, rather than
    // leaving a null.
    target.pocket_rv = Utils.findRequiredViewAsType(source, R.id.pocket_rv, "field 'pocket_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goto_drink_ll, "method 'clickView'");
    view2131296529 = view;
    // DebouncingOnClickListener ignores clicks that arrive too close after a previous one, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coffee_send_ll, "method 'clickView'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_pocked_ll, "method 'clickView'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAndSendActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references and listeners lets the activity and its views be released after
    // unbinding.
    target.pocket_rv = null;

    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
  }
}
