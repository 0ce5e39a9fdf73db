/*
 * Binds CollectActivity's refresh layout, list, select image and bottom bar, and sends clicks on
 * the select image, the title's right text and the delete text to one onClick. The select image is
 * both a field and a click target, so one lookup serves both. unbind reverses all of it, and a
 * second call throws.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

/**
 * ButterKnife binding of CollectActivity's view fields and click handlers, in the form ButterKnife 9.0.0 generates.
 */
public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View view7f0a0001;

  private View view7f0a0002;

  private View view7f0a0003;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.collect_rv = Utils.findRequiredViewAsType(source, R.id.collect_rv, "field 'collect_rv'", RecyclerView.class);
    // The message names both the field and the method, so a missing id reports both uses of the
    // view.
    view = Utils.findRequiredView(source, R.id.collect_choose_iv, "field 'collect_choose_iv' and method 'onClick'");
    // castView checks the type of the view already found instead of searching the tree again.
    target.collect_choose_iv = Utils.castView(view, R.id.collect_choose_iv, "field 'collect_choose_iv'", ImageView.class);
    // The stored view exists only so unbind can remove its listener later.
    view7f0a0002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collect_bottom_ll = Utils.findRequiredViewAsType(source, R.id.collect_bottom_ll, "field 'collect_bottom_ll'", LinearLayout.class);
    // title_right_tv must be inside the source view passed in; with the decor view this includes
    // the title bar.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onClick'");
    view7f0a0001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_del_tv, "method 'onClick'");
    view7f0a0003 = view;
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
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no bound view after unbind.
    target.refresh_layout = null;
    target.collect_rv = null;
    target.collect_choose_iv = null;
    target.collect_bottom_ll = null;

    // Each listener is removed so the views no longer hold the activity through it.
    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
    view7f0a0003.setOnClickListener(null);
    view7f0a0003 = null;
  }
}
