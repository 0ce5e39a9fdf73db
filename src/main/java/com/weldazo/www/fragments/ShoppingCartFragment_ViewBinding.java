/*
 * Looks up seven views in a shopping-cart fragment's layout, stores them in the fragment's fields,
 * and clears the same fields on unbind. The constructor must run on the UI thread after the layout
 * is inflated. unbind works once per binding; a second call finds no target and throws.
 */
package com.weldazo.www.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be nulled; null afterwards marks the binding as spent.
   */
  private ShoppingCartFragment target;

  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if source lacks the id or holds a view of another type, so a
    // layout mismatch shows here and not later as a null field.
    target.car_noice_ll = Utils.findRequiredViewAsType(source, R.id.car_noice_ll, "field 'car_noice_ll'", LinearLayout.class);
    target.car_noice_tv = Utils.findRequiredViewAsType(source, R.id.car_noice_tv, "field 'car_noice_tv'", TextView.class);
    target.title_rg = Utils.findRequiredViewAsType(source, R.id.title_rg, "field 'title_rg'", RadioGroup.class);
    target.title_left_rb = Utils.findRequiredViewAsType(source, R.id.title_left_rb, "field 'title_left_rb'", RadioButton.class);
    target.title_right_rb = Utils.findRequiredViewAsType(source, R.id.title_right_rb, "field 'title_right_rb'", RadioButton.class);
    target.car_tea_red_tv = Utils.findRequiredViewAsType(source, R.id.car_tea_red_tv, "field 'car_tea_red_tv'", TextView.class);
    target.car_cake_red_tv = Utils.findRequiredViewAsType(source, R.id.car_cake_red_tv, "field 'car_cake_red_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any repeated unbind hit the exception
    // above.
    this.target = null;

    target.car_noice_ll = null;
    target.car_noice_tv = null;
    target.title_rg = null;
    target.title_left_rb = null;
    target.title_right_rb = null;
    target.car_tea_red_tv = null;
    target.car_cake_red_tv = null;
  }
}
