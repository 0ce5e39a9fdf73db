package com.weldazo.www.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weldazo.www.R;
import com.zcx.helper.view.AppCheck;

/**
 * "Go to the store" switch on the grilled-goods order screen (SubmitOrderXianKaoActivity), which
 * binds it but reads nothing from it.
 * Shows the selected mark when checked and the empty one when not; a tap toggles it.
 */
public class IsGoStoreView extends AppCheck {

    public IsGoStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int checkedImage() {
        return R.mipmap.xuanze;
    }

    @Override
    protected int uncheckedImage() {
        return R.mipmap.buxuanze;
    }
}
