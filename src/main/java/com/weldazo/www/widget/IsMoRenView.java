package com.weldazo.www.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Switch that makes an address the default one.
 */
public class IsMoRenView extends IsUseCouponView {

    public IsMoRenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
