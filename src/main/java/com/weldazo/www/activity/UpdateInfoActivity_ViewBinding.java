/*
 * Binds UpdateInfoActivity's username editor, the two sex-choice rows with their text and icon
 * views, and the sex-info row into the activity's fields. It also routes taps to the activity: the
 * two sex rows and title_right_tv go to onClick, and username_clear goes to delete. Each tappable
 * view is kept in a field of this binding so that unbind can detach its listener after it nulls
 * the activity's fields. unbind may run only once.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

/**
 * ButterKnife binding of UpdateInfoActivity's view fields and click handlers, in the form ButterKnife 9.0.0 generates.
 */
public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  /**
   * As the constructor assigns them, view7f0a0001 holds title_right_tv, view7f0a0002 holds
   * ll_update_sex_mail, view7f0a0003 holds ll_update_sex_femail and view7f0a0004 holds
   * username_clear. They are kept only so that unbind can remove each listener.
   */
  private View view7f0a0001;

  private View view7f0a0002;

  private View view7f0a0003;

  private View view7f0a0004;

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    // Reused for each tappable view: the view is found as a plain View first, so one reference
    // serves the cast field, the stored field and the listener.
    View view;
    target.update_username_et = Utils.findRequiredViewAsType(source, R.id.update_username_et, "field 'update_username_et'", EditText.class);
    target.update_username_ll = Utils.findRequiredViewAsType(source, R.id.update_username_ll, "field 'update_username_ll'", LinearLayout.class);
    target.tv_update_sex_mail = Utils.findRequiredViewAsType(source, R.id.tv_update_sex_mail, "field 'tv_update_sex_mail'", TextView.class);
    target.iv_update_sex_mail = Utils.findRequiredViewAsType(source, R.id.iv_update_sex_mail, "field 'iv_update_sex_mail'", ImageView.class);
    // The description names both the field and the method, so the exception for a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.ll_update_sex_mail, "field 'll_update_sex_mail' and method 'onClick'");
    target.ll_update_sex_mail = Utils.castView(view, R.id.ll_update_sex_mail, "field 'll_update_sex_mail'", LinearLayout.class);
    view7f0a0002 = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the main thread has run
    // its posted re-enable, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the activity's single onClick can tell the two sex rows
        // and the title text apart by id.
        target.onClick(p0);
      }
    });
    target.tv_update_sex_femail = Utils.findRequiredViewAsType(source, R.id.tv_update_sex_femail, "field 'tv_update_sex_femail'", TextView.class);
    target.iv_update_sex_femail = Utils.findRequiredViewAsType(source, R.id.iv_update_sex_femail, "field 'iv_update_sex_femail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_sex_femail, "field 'll_update_sex_femail' and method 'onClick'");
    target.ll_update_sex_femail = Utils.castView(view, R.id.ll_update_sex_femail, "field 'll_update_sex_femail'", LinearLayout.class);
    view7f0a0003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_update_sex_info = Utils.findRequiredViewAsType(source, R.id.ll_update_sex_info, "field 'll_update_sex_info'", LinearLayout.class);
    // title_right_tv has no field in the activity; it is looked up only to attach onClick.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onClick'");
    view7f0a0001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_clear, "method 'delete'");
    view7f0a0004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // delete takes no argument, so the tapped view is dropped.
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_username_et = null;
    target.update_username_ll = null;
    target.tv_update_sex_mail = null;
    target.iv_update_sex_mail = null;
    target.ll_update_sex_mail = null;
    target.tv_update_sex_femail = null;
    target.iv_update_sex_femail = null;
    target.ll_update_sex_femail = null;
    target.ll_update_sex_info = null;

    // Listeners come off after the fields are nulled. A constructed binding has set all four
    // stored views, so none is null here.
    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
    view7f0a0002.setOnClickListener(null);
    view7f0a0002 = null;
    view7f0a0003.setOnClickListener(null);
    view7f0a0003 = null;
    view7f0a0004.setOnClickListener(null);
    view7f0a0004 = null;
  }
}
