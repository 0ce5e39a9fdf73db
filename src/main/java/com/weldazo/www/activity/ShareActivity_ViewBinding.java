/*
 * Binds ShareActivity's image, rule text, record list, two frame layouts and two counters as
 * fields, and sends taps on three rows to setClickView. The field lookups come first and the click
 * rows after. Every lookup runs under the given root, which is the window's decor view by default,
 * and throws when the id is missing or the type differs.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

/**
 * ButterKnife binding of ShareActivity's view fields and click handlers, in the form ButterKnife 9.0.0 generates.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View view7f0a0001;

  private View view7f0a0002;

  private View view7f0a0003;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; these seven views get no click listener
    // from this binding.
    target.iv_tu = Utils.findRequiredViewAsType(source, R.id.iv_tu, "field 'iv_tu'", ImageView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.share_record_rv = Utils.findRequiredViewAsType(source, R.id.share_record_rv, "field 'share_record_rv'", RecyclerView.class);
    target.fl_none = Utils.findRequiredViewAsType(source, R.id.fl_none, "field 'fl_none'", FrameLayout.class);
    target.fl_list = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'fl_list'", FrameLayout.class);
    target.tv_sendcount = Utils.findRequiredViewAsType(source, R.id.tv_sendcount, "field 'tv_sendcount'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The three click rows are not fields, so the private view fields are their only reference
    // here, and they exist so that unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.ll_changtu, "method 'setClickView'");
    view7f0a0001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows reach the same setClickView with the tapped view, so that method tells
        // them apart by id. The debouncing listener drops a repeat tap that comes before the
        // previous one is done.
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_firend_ll, "method 'setClickView'");
    view7f0a0002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle_ll, "method 'setClickView'");
    view7f0a0003 = view;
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
    // unbind may run only once; a second call finds target null and throws.
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_tu = null;
    target.tv_rule = null;
    target.share_record_rv = null;
    target.fl_none = null;
    target.fl_list = null;
    target.tv_sendcount = null;
    target.tv_count = null;

    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
    view7f0a0003.setOnClickListener(null);
    view7f0a0003 = null;
  }
}
