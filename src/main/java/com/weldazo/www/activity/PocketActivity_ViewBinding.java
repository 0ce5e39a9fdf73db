/*
 * Connects PocketActivity's annotated fields and click handler to its layout. The constructor
 * assigns the refresh layout and two text views to the activity, then hooks four frames to
 * clickView. Each frame is kept in a field so unbind can detach its listener and drop every
 * reference. unbind may run only once.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class PocketActivity_ViewBinding implements Unbinder {
  private PocketActivity target;

  private View view2131296915;

  private View view2131296916;

  private View view2131296919;

  private View view2131296921;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public PocketActivity_ViewBinding(PocketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PocketActivity_ViewBinding(final PocketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type. The text
    // argument names the field for that failure message.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.pocket_card_tv = Utils.findRequiredViewAsType(source, R.id.pocket_card_tv, "field 'pocket_card_tv'", TextView.class);
    target.pocket_count_tv = Utils.findRequiredViewAsType(source, R.id.pocket_count_tv, "field 'pocket_count_tv'", TextView.class);
    // One local view variable is reused for all four frames, and each frame is saved in its own
    // field before the next lookup.
    view = Utils.findRequiredView(source, R.id.pocket_buy_fl, "method 'clickView'");
    view2131296915 = view;
    // DebouncingOnClickListener wraps each click and forwards the clicked view to clickView, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pocket_card_fl, "method 'clickView'");
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pocket_coupon_fl, "method 'clickView'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pocket_share_fl, "method 'clickView'");
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PocketActivity target = this.target;
    // target is set to null before the fields are cleared, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.pocket_card_tv = null;
    target.pocket_count_tv = null;

    // Removing the listeners stops the frames from reaching the activity after unbinding.
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
  }
}
