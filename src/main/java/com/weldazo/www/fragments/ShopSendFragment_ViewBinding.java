/*
 * Connects ShopSendFragment to its layout. The constructor looks up the nearby-address
 * RecyclerView and sets a click listener on shopsend_address_tv that forwards to setClickView.
 * unbind reverses both steps, and a second call throws.
 */
package com.weldazo.www.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldazo.www.R;

public class ShopSendFragment_ViewBinding implements Unbinder {
    private ShopSendFragment target;

    /**
     * Kept so unbind can detach the click listener from this view.
     */
    private View view2131297034;

    @UiThread
    public ShopSendFragment_ViewBinding(final ShopSendFragment target, View source) {
        this.target = target;

        // Throws, using the quoted field description, if the view is missing or is not a
        // RecyclerView.
        target.address_near_rv = Utils.findRequiredViewAsType(source, R.id.address_near_rv, "field 'address_near_rv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.shopsend_address_tv, "method 'setClickView'");
        view2131297034 = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding to setClickView.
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
        ShopSendFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.address_near_rv = null;

        view2131297034.setOnClickListener(null);
        view2131297034 = null;
    }
}
