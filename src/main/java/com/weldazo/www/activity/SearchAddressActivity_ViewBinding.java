/*
 * Connects a SearchAddressActivity to its layout. The constructor fills five view fields, and it
 * routes clicks on the clear button and on the city row to the activity's single onClick method.
 * unbind nulls the fields and removes both listeners, dropping every reference between the
 * binding, the views and the activity. Each lookup fails at once if its view is absent from the
 * layout.
 */
package com.weldazo.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  private View llSearchInputCancelView;

  private View llSearchAddressCityView;

  @UiThread
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    // With no explicit root, lookups search the window's decor view, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.search_address_rv = Utils.findRequiredViewAsType(source, R.id.search_address_rv, "field 'search_address_rv'", RecyclerView.class);
    target.tv_search_address_city = Utils.findRequiredViewAsType(source, R.id.tv_search_address_city, "field 'tv_search_address_city'", TextView.class);
    target.et_search_address = Utils.findRequiredViewAsType(source, R.id.et_search_address, "field 'et_search_address'", EditText.class);
    // ll_search_input_cancel is both a bound field and a click source, so it is found once, cast
    // for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_search_input_cancel, "field 'll_search_input_cancel' and method 'onClick'");
    target.ll_search_input_cancel = Utils.castView(view, R.id.ll_search_input_cancel, "field 'll_search_input_cancel'", LinearLayout.class);
    llSearchInputCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view through, and onClick tells the two sources apart by
        // their view ids.
        target.onClick(p0);
      }
    });
    // The city row is only a click source; no field receives it, so it is kept only here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_search_address_city, "method 'onClick'");
    llSearchAddressCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.search_address_rv = null;
    target.tv_search_address_city = null;
    target.et_search_address = null;
    target.ll_search_input_cancel = null;

    // The listeners are removed so the views no longer point back at the activity through the
    // anonymous click handlers.
    llSearchInputCancelView.setOnClickListener(null);
    llSearchInputCancelView = null;
    llSearchAddressCityView.setOnClickListener(null);
    llSearchAddressCityView = null;
  }
}
