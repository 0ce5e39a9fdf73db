/*
 * Fills AddressAddActivity's annotated view fields from a source view and attaches click listeners
 * for address_tv and save_address_tv, undoing both in unbind. The one-argument constructor uses
 * the window's decor view as the source, so the layout must already be set, as onCreate does
 * before ButterKnife.bind. Required lookups throw if a view id is missing or has the wrong type,
 * naming the field or method in the quoted text.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; its null state marks the bindings as released.
   */
  private AddressAddActivity target;

  /**
   * Kept so unbind can detach the listener from address_tv.
   */
  private View view7f090028;

  private View view7f0902db;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    target.rb_company = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rb_company'", CheckBox.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", CheckBox.class);
    target.rb_school = Utils.findRequiredViewAsType(source, R.id.rb_school, "field 'rb_school'", CheckBox.class);
    target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
    target.rb_women = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rb_women'", RadioButton.class);
    target.address_cb = Utils.findRequiredViewAsType(source, R.id.address_cb, "field 'address_cb'", CheckBox.class);
    target.address_name_et = Utils.findRequiredViewAsType(source, R.id.address_name_et, "field 'address_name_et'", EditText.class);
    target.address_phone_et = Utils.findRequiredViewAsType(source, R.id.address_phone_et, "field 'address_phone_et'", EditText.class);
    // One lookup serves both the address_tv field and its onClick listener.
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'address_tv' and method 'onClick'");
    target.address_tv = Utils.castView(view, R.id.address_tv, "field 'address_tv'", TextView.class);
    view7f090028 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double tap
    // opens the map screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address_brand_et = Utils.findRequiredViewAsType(source, R.id.address_brand_et, "field 'address_brand_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_address_tv, "method 'save'");
    view7f0902db = view;
    // Routes save_address_tv taps to save; no field is bound to this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_company = null;
    target.rb_home = null;
    target.rb_school = null;
    target.rb_man = null;
    target.rb_women = null;
    target.address_cb = null;
    target.address_name_et = null;
    target.address_phone_et = null;
    target.address_tv = null;
    target.address_brand_et = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // released activity.
    view7f090028.setOnClickListener(null);
    view7f090028 = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
  }
}
