package com.weldazo.www.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Count-down text "HH:mm:ss" that ticks once a second from the time given to start down to
 * "00:00:00"; it stops when it leaves the window.
 */
public class CountDownThreeView extends AppCompatTextView {

    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endTime - System.currentTimeMillis());
            long seconds = (left + 999) / 1000;
            setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts down millis from now.
     */
    public void start(long millis) {
        removeCallbacks(tick);
        endTime = System.currentTimeMillis() + millis;
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
