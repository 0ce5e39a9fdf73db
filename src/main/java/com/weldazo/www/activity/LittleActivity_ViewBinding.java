/*
 * Connects LittleActivity's annotated view fields to the views with matching ids and clears them
 * again. The constructor looks up each id in a source view, by default the window's decor view,
 * and unbind drops those references. goods_close_iv and size_rv are not handled here, which is why
 * LittleActivity looks them up itself.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldazo.www.R;
import com.weldazo.www.widget.star.MEvaStarView;

public class LittleActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a second unbind is detected.
   */
  private LittleActivity target;

  @UiThread
  public LittleActivity_ViewBinding(LittleActivity target) {
    // Uses the decor view as the source, so the lookup covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleActivity_ViewBinding(LittleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name is used in that error message.
    target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
    target.goods_title_iv = Utils.findRequiredViewAsType(source, R.id.goods_title_iv, "field 'goods_title_iv'", ImageView.class);
    target.imageview_add_goods = Utils.findRequiredViewAsType(source, R.id.imageview_add_goods, "field 'imageview_add_goods'", ImageView.class);
    target.imageview_sub = Utils.findRequiredViewAsType(source, R.id.imageview_sub, "field 'imageview_sub'", ImageView.class);
    target.textview_number = Utils.findRequiredViewAsType(source, R.id.textview_number, "field 'textview_number'", TextView.class);
    target.star_view = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'star_view'", MEvaStarView.class);
    target.people_count_tv = Utils.findRequiredViewAsType(source, R.id.people_count_tv, "field 'people_count_tv'", TextView.class);
    target.knife_tv = Utils.findRequiredViewAsType(source, R.id.knife_tv, "field 'knife_tv'", TextView.class);
    target.goodsdetail_price_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_price_tv, "field 'goodsdetail_price_tv'", TextView.class);
    target.goodsdetail_add_car_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_add_car_tv, "field 'goodsdetail_add_car_tv'", TextView.class);
    target.goodsdetail_type_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_type_tv, "field 'goodsdetail_type_tv'", TextView.class);
    target.goodsdetail_collect_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_collect_tv, "field 'goodsdetail_collect_tv'", TextView.class);
    target.goodsdetail_cut_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_cut_tv, "field 'goodsdetail_cut_tv'", TextView.class);
    target.goods_detail_wv = Utils.findRequiredViewAsType(source, R.id.goods_detail_wv, "field 'goods_detail_wv'", WebView.class);
    target.goods_detail_content_tv = Utils.findRequiredViewAsType(source, R.id.goods_detail_content_tv, "field 'goods_detail_content_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LittleActivity target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared first, so a failure below still counts as unbound.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.goods_name_tv = null;
    target.goods_title_iv = null;
    target.imageview_add_goods = null;
    target.imageview_sub = null;
    target.textview_number = null;
    target.star_view = null;
    target.people_count_tv = null;
    target.knife_tv = null;
    target.goodsdetail_price_tv = null;
    target.goodsdetail_add_car_tv = null;
    target.goodsdetail_type_tv = null;
    target.goodsdetail_collect_tv = null;
    target.goodsdetail_cut_tv = null;
    target.goods_detail_wv = null;
    target.goods_detail_content_tv = null;
  }
}
