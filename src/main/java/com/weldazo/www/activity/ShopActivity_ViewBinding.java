/*
 * Looks up ShopActivity's title radio group and its left and right radio buttons in a view tree
 * and stores them in the activity's fields, then nulls those fields on unbind. The one-argument
 * constructor searches the activity's window decor view, so it only works after the content view
 * is set.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;

/**
 * ButterKnife binding of ShopActivity's view fields, in the form ButterKnife 9.0.0 generates.
 */
public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout without
    // these views fails here, when binding, not later.
    target.shop_title_rg = Utils.findRequiredViewAsType(source, R.id.shop_title_rg, "field 'shop_title_rg'", RadioGroup.class);
    target.title_left_rb = Utils.findRequiredViewAsType(source, R.id.title_left_rb, "field 'title_left_rb'", RadioButton.class);
    target.title_right_rb = Utils.findRequiredViewAsType(source, R.id.title_right_rb, "field 'title_right_rb'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_title_rg = null;
    target.title_left_rb = null;
    target.title_right_rb = null;
  }
}
