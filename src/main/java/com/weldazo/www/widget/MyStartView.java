package com.weldazo.www.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weldazo.www.widget.star.MStarView2;

/**
 * Clickable five-star rating for reviews: the committed MStarView2 under the name the review
 * screens use.
 */
public class MyStartView extends MStarView2 {

    public MyStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
