/*
 * Binds ChooseCityActivity's city list, IndexBar, location text and refresh layout, and sends
 * clicks on both address rows to the activity's single onClick, which must tell them apart by view
 * id. unbind nulls the fields and detaches both listeners, after which the activity must not use
 * them.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;
import com.weldazo.www.widget.common.IndexBar;

/**
 * ButterKnife binding of ChooseCityActivity's view fields and click handlers, in the form ButterKnife 9.0.0 generates.
 */
public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  private View view7f0a0001;

  private View view7f0a0002;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // message names the field.
    target.choose_address_rv = Utils.findRequiredViewAsType(source, R.id.choose_address_rv, "field 'choose_address_rv'", RecyclerView.class);
    target.choose_address_ib = Utils.findRequiredViewAsType(source, R.id.choose_address_ib, "field 'choose_address_ib'", IndexBar.class);
    target.tv_choose_address_location = Utils.findRequiredViewAsType(source, R.id.tv_choose_address_location, "field 'tv_choose_address_location'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_address_position, "method 'onClick'");
    view7f0a0001 = view;
    // A tap that follows another before the main thread's next pass is dropped, so one tap on
    // either row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_address_location, "method 'onClick'");
    view7f0a0002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a second unbind fails the check above.
    this.target = null;

    target.choose_address_rv = null;
    target.choose_address_ib = null;
    target.tv_choose_address_location = null;
    target.refresh_layout = null;

    // Detaching the listeners means the row views no longer hold the activity through them.
    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
  }
}
