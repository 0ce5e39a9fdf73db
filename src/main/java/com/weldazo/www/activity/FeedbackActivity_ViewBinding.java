/*
 * Binds FeedbackActivity's picture list, text box and counter fields, and sends taps on
 * feedback_bt to clickView. Lookups run under the given root view, which is the decor view when
 * none is passed, and throw when a required id is missing.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

/**
 * ButterKnife binding of FeedbackActivity's view fields and click handlers, in the form ButterKnife 9.0.0 generates.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f0a0001;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.choose_pic_rv = Utils.findRequiredViewAsType(source, R.id.choose_pic_rv, "field 'choose_pic_rv'", RecyclerView.class);
    target.feedback_content_et = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'feedback_content_et'", EditText.class);
    target.feedback_count_tv = Utils.findRequiredViewAsType(source, R.id.feedback_count_tv, "field 'feedback_count_tv'", TextView.class);
    // This view is only a click target, not a field, so view7f0a0001 is kept only to detach its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.feedback_bt, "method 'clickView'");
    view7f0a0001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickView takes no argument, so the tapped view is not passed on.
        target.clickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, any later unbind fails at the check above.
    this.target = null;

    target.choose_pic_rv = null;
    target.feedback_content_et = null;
    target.feedback_count_tv = null;

    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
  }
}
