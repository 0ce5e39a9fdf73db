package com.weldazo.www.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * "Go to the store" switch on the grilled-goods order screen (SubmitOrderXianKaoActivity), which
 * binds it but reads nothing from it.
 */
public class IsGoStoreView extends IsUseCouponView {

    public IsGoStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
