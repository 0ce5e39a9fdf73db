/*
 * Looks up the views of LittleTeaActivity's layout by id, casts each to its field's type and
 * stores it on the activity; unbind clears them again. It attaches no listeners and makes only
 * field assignments, covering a banner, a WebView, several text and image views, and three
 * LinearLayout-and-RecyclerView pairs.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.weldazo.www.R;

public class LittleTeaActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which makes a second unbind throw.
   */
  private LittleTeaActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view has to be set
   * first.
   */
  @UiThread
  public LittleTeaActivity_ViewBinding(LittleTeaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleTeaActivity_ViewBinding(LittleTeaActivity target, View source) {
    // Stored first so unbind can reach the activity later.
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, naming the field
    // from the quoted text, and no later line runs.
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    // Bound as ConvenientBanner, so the layout must declare that class at this id or the cast
    // fails.
    target.goods_detail_banner = Utils.findRequiredViewAsType(source, R.id.goods_detail_banner, "field 'goods_detail_banner'", ConvenientBanner.class);
    target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
    // The container and the image and four TextViews after it are separate fields. Binding a
    // LinearLayout does not bind its children, so each needs its own lookup.
    target.tea_ll_person = Utils.findRequiredViewAsType(source, R.id.tea_ll_person, "field 'tea_ll_person'", LinearLayout.class);
    target.iv_tea_person = Utils.findRequiredViewAsType(source, R.id.iv_tea_person, "field 'iv_tea_person'", ImageView.class);
    target.tv_tea_person_name = Utils.findRequiredViewAsType(source, R.id.tv_tea_person_name, "field 'tv_tea_person_name'", TextView.class);
    target.tv_tea_person_tag = Utils.findRequiredViewAsType(source, R.id.tv_tea_person_tag, "field 'tv_tea_person_tag'", TextView.class);
    target.tv_tea_person_content = Utils.findRequiredViewAsType(source, R.id.tv_tea_person_content, "field 'tv_tea_person_content'", TextView.class);
    target.tv_tea_person_time = Utils.findRequiredViewAsType(source, R.id.tv_tea_person_time, "field 'tv_tea_person_time'", TextView.class);
    // imageview_add_goods, imageview_sub and textview_number are three independent fields, and
    // nothing here links them.
    target.imageview_add_goods = Utils.findRequiredViewAsType(source, R.id.imageview_add_goods, "field 'imageview_add_goods'", ImageView.class);
    target.imageview_sub = Utils.findRequiredViewAsType(source, R.id.imageview_sub, "field 'imageview_sub'", ImageView.class);
    target.textview_number = Utils.findRequiredViewAsType(source, R.id.textview_number, "field 'textview_number'", TextView.class);
    // temp, sugar and milk each bind a LinearLayout and a RecyclerView as a pair. The
    // RecyclerViews get no layout manager or adapter here.
    target.little_tea_temp_ll = Utils.findRequiredViewAsType(source, R.id.little_tea_temp_ll, "field 'little_tea_temp_ll'", LinearLayout.class);
    target.temp_rv = Utils.findRequiredViewAsType(source, R.id.temp_rv, "field 'temp_rv'", RecyclerView.class);
    target.little_tea_sugar_ll = Utils.findRequiredViewAsType(source, R.id.little_tea_sugar_ll, "field 'little_tea_sugar_ll'", LinearLayout.class);
    target.sugar_rv = Utils.findRequiredViewAsType(source, R.id.sugar_rv, "field 'sugar_rv'", RecyclerView.class);
    target.little_tea_milk_ll = Utils.findRequiredViewAsType(source, R.id.little_tea_milk_ll, "field 'little_tea_milk_ll'", LinearLayout.class);
    target.milk_rv = Utils.findRequiredViewAsType(source, R.id.milk_rv, "field 'milk_rv'", RecyclerView.class);
    // The four goodsdetail_ TextViews are bound only as fields, with no listener on any of them.
    target.goodsdetail_price_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_price_tv, "field 'goodsdetail_price_tv'", TextView.class);
    target.goodsdetail_add_car_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_add_car_tv, "field 'goodsdetail_add_car_tv'", TextView.class);
    target.goodsdetail_type_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_type_tv, "field 'goodsdetail_type_tv'", TextView.class);
    target.goodsdetail_collect_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_collect_tv, "field 'goodsdetail_collect_tv'", TextView.class);
    target.goodsdetail_cut_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_cut_tv, "field 'goodsdetail_cut_tv'", TextView.class);
    target.tea_ll_content = Utils.findRequiredViewAsType(source, R.id.tea_ll_content, "field 'tea_ll_content'", LinearLayout.class);
    // The WebView is bound like any other view, and nothing here loads content into it.
    target.goods_detail_wv = Utils.findRequiredViewAsType(source, R.id.goods_detail_wv, "field 'goods_detail_wv'", WebView.class);
  }

  /**
   * Mirrors the constructor field for field, so a field added to one must also be added to the
   * other.
   */
  @Override
  @CallSuper
  public void unbind() {
    LittleTeaActivity target = this.target;
    // Clearing target first makes any later call hit the check above and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners attached, nulling the bound fields is all that remains to undo.
    target.iv_banner = null;
    target.goods_detail_banner = null;
    target.goods_name_tv = null;
    target.tea_ll_person = null;
    target.iv_tea_person = null;
    target.tv_tea_person_name = null;
    target.tv_tea_person_tag = null;
    target.tv_tea_person_content = null;
    target.tv_tea_person_time = null;
    target.imageview_add_goods = null;
    target.imageview_sub = null;
    target.textview_number = null;
    target.little_tea_temp_ll = null;
    target.temp_rv = null;
    target.little_tea_sugar_ll = null;
    target.sugar_rv = null;
    target.little_tea_milk_ll = null;
    target.milk_rv = null;
    target.goodsdetail_price_tv = null;
    target.goodsdetail_add_car_tv = null;
    target.goodsdetail_type_tv = null;
    target.goodsdetail_collect_tv = null;
    target.goodsdetail_cut_tv = null;
    target.tea_ll_content = null;
    target.goods_detail_wv = null;
  }
}
