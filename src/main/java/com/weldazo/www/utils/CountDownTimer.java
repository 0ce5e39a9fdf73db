/*
 * A count-down on the main thread, in the manner of android.os.CountDownTimer: after start,
 * onTick gets the milliseconds left about every countDownInterval, and onFinish runs once the time
 * is up. The ticks are scheduled from the end time, so a slow onTick does not make the count-down
 * drift.
 */
package com.weldazo.www.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInFuture;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
                return;
            }
            long started = SystemClock.elapsedRealtime();
            onTick(millisLeft);
            // The next tick comes one interval after this one started, or at the end time when
            // less than an interval is left.
            long delay = Math.min(millisLeft, countDownInterval) - (SystemClock.elapsedRealtime() - started);
            handler.postDelayed(this, Math.max(0, delay));
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Starts counting from the full span. A span of 0 or less finishes at once.
     */
    public synchronized final CountDownTimer start() {
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeCallbacks(tick);
        handler.post(tick);
        return this;
    }

    /**
     * Stops the count-down; neither onTick nor onFinish runs after this.
     */
    public synchronized final void cancel() {
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
