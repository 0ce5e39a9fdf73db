/*
 * Binds AddressActivity's address list and pull-to-refresh layout, and sends clicks on the
 * add-address button to setClickView; unbind undoes all of it. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

/**
 * ButterKnife binding of AddressActivity's view fields and click handlers, in the form ButterKnife 9.0.0 generates.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View view7f0a0001;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails here at bind time and not later.
    target.address_rv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'address_rv'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.goto_address_add_tv, "method 'setClickView'");
    view7f0a0001 = view;
    // The debouncing listener drops a tap that follows another before the main thread's next pass,
    // so setClickView runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_rv = null;
    target.refresh_layout = null;

    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
  }
}
