/*
 * Connects CakeDetailActivity's view fields to views in its layout and disconnects them again,
 * implementing butterknife's Unbinder. The constructor resolves each view id under a root view,
 * checks the view's type and assigns it to the matching field on the target. unbind() clears every
 * one of those fields and the stored target, so a binding can be released only once. The
 * one-argument constructor must run after the activity's content view is set, or the required
 * lookups fail.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.weldazo.www.R;
import com.weldazo.www.widget.TagFlowLayout;
import com.weldazo.www.widget.star.MEvaStarView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CakeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings have already been cleared.
   */
  private CakeDetailActivity target;

  @UiThread
  public CakeDetailActivity_ViewBinding(CakeDetailActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CakeDetailActivity_ViewBinding(CakeDetailActivity target, View source) {
    // Stored before the lookups so that unbind() can later reach the same activity.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, using the quoted field description in
    // its message, if the id is absent under source or the view is not of the requested class. Any
    // layout edit that removes or retypes one of these ids therefore fails here, when the screen
    // binds, not later.
    target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
    target.cake_detail_banner = Utils.findRequiredViewAsType(source, R.id.cake_detail_banner, "field 'cake_detail_banner'", ConvenientBanner.class);
    target.tfl_evaluate = Utils.findRequiredViewAsType(source, R.id.tfl_evaluate, "field 'tfl_evaluate'", TagFlowLayout.class);
    target.star_view = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'star_view'", MEvaStarView.class);
    target.cake_detail_baoxian_tv = Utils.findRequiredViewAsType(source, R.id.cake_detail_baoxian_tv, "field 'cake_detail_baoxian_tv'", TextView.class);
    target.cake_detail_size_tv = Utils.findRequiredViewAsType(source, R.id.cake_detail_size_tv, "field 'cake_detail_size_tv'", TextView.class);
    target.people_count_tv = Utils.findRequiredViewAsType(source, R.id.people_count_tv, "field 'people_count_tv'", TextView.class);
    target.knife_tv = Utils.findRequiredViewAsType(source, R.id.knife_tv, "field 'knife_tv'", TextView.class);
    target.goodsdetail_price_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_price_tv, "field 'goodsdetail_price_tv'", TextView.class);
    target.goodsdetail_add_car_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_add_car_tv, "field 'goodsdetail_add_car_tv'", TextView.class);
    target.goodsdetail_type_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_type_tv, "field 'goodsdetail_type_tv'", TextView.class);
    target.goodsdetail_collect_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_collect_tv, "field 'goodsdetail_collect_tv'", TextView.class);
    // The class passed for each lookup must match the field's declared type in CakeDetailActivity,
    // for example WebView here and HtmlTextView on the next line.
    target.goods_detail_wv = Utils.findRequiredViewAsType(source, R.id.goods_detail_wv, "field 'goods_detail_wv'", WebView.class);
    target.goods_detail_content_tv = Utils.findRequiredViewAsType(source, R.id.goods_detail_content_tv, "field 'goods_detail_content_tv'", HtmlTextView.class);
    // Each assignment is independent of the others, so the order of these lookups carries no
    // meaning.
    target.cake_detail_choose_size_tv = Utils.findRequiredViewAsType(source, R.id.cake_detail_choose_size_tv, "field 'cake_detail_choose_size_tv'", TextView.class);
    target.cake_detail_choose_size_rl = Utils.findRequiredViewAsType(source, R.id.cake_detail_choose_size_rl, "field 'cake_detail_choose_size_rl'", RelativeLayout.class);
    target.tv_bg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tv_bg'", TextView.class);
    target.cake_detail_show_ll = Utils.findRequiredViewAsType(source, R.id.cake_detail_show_ll, "field 'cake_detail_show_ll'", LinearLayout.class);
    target.cake_detail_choose_size_zhijing_tv = Utils.findRequiredViewAsType(source, R.id.cake_detail_choose_size_zhijing_tv, "field 'cake_detail_choose_size_zhijing_tv'", TextView.class);
    target.cake_detail_choose_size_renshu_tv = Utils.findRequiredViewAsType(source, R.id.cake_detail_choose_size_renshu_tv, "field 'cake_detail_choose_size_renshu_tv'", TextView.class);
    target.cake_detail_choose_size_canju_tv = Utils.findRequiredViewAsType(source, R.id.cake_detail_choose_size_canju_tv, "field 'cake_detail_choose_size_canju_tv'", TextView.class);
    target.cake_image_size_iv = Utils.findRequiredViewAsType(source, R.id.cake_image_size_iv, "field 'cake_image_size_iv'", ImageView.class);
    target.cake_image_size_tv = Utils.findRequiredViewAsType(source, R.id.cake_image_size_tv, "field 'cake_image_size_tv'", TextView.class);
    target.goods_name_en_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_en_tv, "field 'goods_name_en_tv'", TextView.class);
    target.cakedetail_posttime_tv = Utils.findRequiredViewAsType(source, R.id.cakedetail_posttime_tv, "field 'cakedetail_posttime_tv'", TextView.class);
    target.cakedetail_posttime_2_tv = Utils.findRequiredViewAsType(source, R.id.cakedetail_posttime_2_tv, "field 'cakedetail_posttime_2_tv'", TextView.class);
    target.go_to_car_iv = Utils.findRequiredViewAsType(source, R.id.go_to_car_iv, "field 'go_to_car_iv'", ImageView.class);
    target.car_count_red_tv = Utils.findRequiredViewAsType(source, R.id.car_count_red_tv, "field 'car_count_red_tv'", TextView.class);
    // Every field assigned in this constructor has a matching null assignment in unbind(), and
    // adding or removing a bound view means editing both lists together.
    target.goodsdetail_buy_tv = Utils.findRequiredViewAsType(source, R.id.goodsdetail_buy_tv, "field 'goodsdetail_buy_tv'", TextView.class);
  }

  /**
   * Subclasses that override unbind() must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    CakeDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind() is strictly one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the stored reference to the activity is dropped even
    // though the field clearing still uses the local copy.
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any code that reads these
    // fields after unbind() sees null.
    target.goods_name_tv = null;
    target.cake_detail_banner = null;
    target.tfl_evaluate = null;
    target.star_view = null;
    target.cake_detail_baoxian_tv = null;
    target.cake_detail_size_tv = null;
    target.people_count_tv = null;
    target.knife_tv = null;
    target.goodsdetail_price_tv = null;
    target.goodsdetail_add_car_tv = null;
    target.goodsdetail_type_tv = null;
    target.goodsdetail_collect_tv = null;
    target.goods_detail_wv = null;
    target.goods_detail_content_tv = null;
    target.cake_detail_choose_size_tv = null;
    target.cake_detail_choose_size_rl = null;
    target.tv_bg = null;
    target.cake_detail_show_ll = null;
    target.cake_detail_choose_size_zhijing_tv = null;
    target.cake_detail_choose_size_renshu_tv = null;
    target.cake_detail_choose_size_canju_tv = null;
    target.cake_image_size_iv = null;
    target.cake_image_size_tv = null;
    target.goods_name_en_tv = null;
    target.cakedetail_posttime_tv = null;
    target.cakedetail_posttime_2_tv = null;
    target.go_to_car_iv = null;
    target.car_count_red_tv = null;
    target.goodsdetail_buy_tv = null;
  }
}
