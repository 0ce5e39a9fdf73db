package com.weldazo.www.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pickup wait on the order detail screen: like CountDownTwoView, but shows only "mm:ss",
 * since the queue text beside it (tv_tishi) already says what is counted.
 */
public class CountDownTwoView2 extends CountDownTwoView {

    public CountDownTwoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String text(String time) {
        return time;
    }
}
