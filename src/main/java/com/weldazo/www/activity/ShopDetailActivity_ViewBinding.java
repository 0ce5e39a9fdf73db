/*
 * Looks up the four views a ShopDetailActivity needs from a root view and writes them straight
 * into its fields, then clears them again on unbind. The one-argument constructor uses the
 * activity's decor view as that root, so it must run after setContentView. Each binding pairs with
 * exactly one unbind.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;
import com.weldazo.www.widget.NinePicture.NineGridTestLayout;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.shop_nine_picture_view = Utils.findRequiredViewAsType(source, R.id.shop_nine_picture_view, "field 'shop_nine_picture_view'", NineGridTestLayout.class);
    target.shop_detail_name_tv = Utils.findRequiredViewAsType(source, R.id.shop_detail_name_tv, "field 'shop_detail_name_tv'", TextView.class);
    target.shop_detail_time_tv = Utils.findRequiredViewAsType(source, R.id.shop_detail_time_tv, "field 'shop_detail_time_tv'", TextView.class);
    target.shop_detail_address_tv = Utils.findRequiredViewAsType(source, R.id.shop_detail_address_tv, "field 'shop_detail_address_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_nine_picture_view = null;
    target.shop_detail_name_tv = null;
    target.shop_detail_time_tv = null;
    target.shop_detail_address_tv = null;
  }
}
