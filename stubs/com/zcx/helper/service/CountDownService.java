/*
 * Stand-in for com.zcx.helper.service.CountDownService of the in-house helper framework: named
 * count-downs that tick once a second on the main thread. StartService hands over the one shared
 * instance at once; it is a plain object, not an android.app.Service, so nothing needs to be
 * registered and it runs the same in a test. Per tag it tells its tick listeners the time left
 * and its state listeners when the count-down runs and when it has ended.
 */
package com.zcx.helper.service;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountDownService {

    private static CountDownService instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Timer> timers = new HashMap<>();
    private final Map<String, List<OnTimerCallBack>> tickCallBacks = new HashMap<>();

    public static void StartService(OnServiceCallBack callBack) {
        if (instance == null) {
            instance = new CountDownService();
        }
        callBack.onService(instance);
    }

    private CountDownService() {
    }

    /**
     * Starts counting down millis for tag. A count-down already running under the tag is replaced,
     * and the state listeners added for it are dropped without being told; tick listeners stay.
     */
    public void countDown(String tag, long millis) {
        Timer old = timers.remove(tag);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        Timer timer = new Timer(tag, SystemClock.uptimeMillis() + millis);
        timers.put(tag, timer);
        handler.post(timer);
    }

    /**
     * Tells the listener true when the tag's count-down runs (at once if it already has) and false
     * when it ends. With no count-down under the tag, the listener hears false at once.
     */
    public void addDownTimerStateCallBack(String tag, OnTimerStateCallBack callBack) {
        Timer timer = timers.get(tag);
        if (timer == null) {
            tellState(callBack, false);
            return;
        }
        timer.stateCallBacks.add(callBack);
        if (timer.started) {
            tellState(callBack, true);
        }
    }

    /** Tells the listener the time left of the tag's count-downs on every tick, until removed. */
    public void addDownTimerCallBack(String tag, OnTimerCallBack callBack) {
        List<OnTimerCallBack> list = tickCallBacks.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            tickCallBacks.put(tag, list);
        }
        if (!list.contains(callBack)) {
            list.add(callBack);
        }
        Timer timer = timers.get(tag);
        if (timer != null) {
            callBack.onTimer(timer.left());
        }
    }

    public void removeDownTimerCallBack(String tag, OnTimerCallBack callBack) {
        List<OnTimerCallBack> list = tickCallBacks.get(tag);
        if (list != null) {
            list.remove(callBack);
        }
    }

    private static void tellState(OnTimerStateCallBack callBack, boolean enable) {
        try {
            callBack.onTimerState(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class Timer implements Runnable {

        final String tag;
        final long end;
        final List<OnTimerStateCallBack> stateCallBacks = new ArrayList<>();
        boolean started;

        Timer(String tag, long end) {
            this.tag = tag;
            this.end = end;
        }

        long left() {
            return Math.max(0, end - SystemClock.uptimeMillis());
        }

        @Override
        public void run() {
            long left = left();
            List<OnTimerCallBack> ticks = tickCallBacks.get(tag);
            if (ticks != null) {
                for (OnTimerCallBack callBack : new ArrayList<>(ticks)) {
                    callBack.onTimer(left);
                }
            }
            if (left == 0) {
                timers.remove(tag);
                for (OnTimerStateCallBack callBack : stateCallBacks) {
                    tellState(callBack, false);
                }
                return;
            }
            if (!started) {
                started = true;
                for (OnTimerStateCallBack callBack : new ArrayList<>(stateCallBacks)) {
                    tellState(callBack, true);
                }
            }
            // The next tick falls where the time left is a whole number of seconds.
            long toNextSecond = left % 1000;
            handler.postDelayed(this, toNextSecond == 0 ? 1000 : toNextSecond);
        }
    }

    public interface OnServiceCallBack {
        void onService(CountDownService countDownService);
    }

    public interface OnTimerStateCallBack {
        void onTimerState(boolean enable) throws Exception;
    }

    public interface OnTimerCallBack {
        void onTimer(long millisUntilFinished);
    }
}
