/*
 * Connects a RedSelectActivity to its layout. The constructor finds three views and stores them in
 * the activity's fields, and it hooks the send button up to clickView. unbind later clears those
 * fields and that listener, so the views and the activity stop holding each other.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class RedSelectActivity_ViewBinding implements Unbinder {
  private RedSelectActivity target;

  private View sendTvView;

  @UiThread
  public RedSelectActivity_ViewBinding(RedSelectActivity target) {
    // With no explicit root, every lookup searches the whole window decor view, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedSelectActivity_ViewBinding(final RedSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", RecyclerView.class);
    target.ll_title_top_bg = Utils.findRequiredViewAsType(source, R.id.ll_title_top_bg, "field 'll_title_top_bg'", LinearLayout.class);
    target.tv_title_top_count = Utils.findRequiredViewAsType(source, R.id.tv_title_top_count, "field 'tv_title_top_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "method 'clickView'");
    sendTvView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // does not call clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedSelectActivity target = this.target;
    // A second call to unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_main = null;
    target.ll_title_top_bg = null;
    target.tv_title_top_count = null;

    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
