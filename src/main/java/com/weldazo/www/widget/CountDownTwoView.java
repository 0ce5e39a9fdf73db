package com.weldazo.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zcx.helper.service.CountDownService;

import java.util.Locale;

/**
 * Shows the time left of a CountDownService count-down, chosen by setTimerTag, as minutes and
 * seconds. On the order detail screen it is the time left to pay an unpaid order. It follows the
 * count-down while attached to a window (and from setTimerTag on), and stops at "00:00".
 */
public class CountDownTwoView extends TextView implements CountDownService.OnTimerCallBack {

    private String timerTag;

    public CountDownTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimerTag(final String tag) {
        final String old = timerTag;
        timerTag = tag;
        CountDownService.StartService(new CountDownService.OnServiceCallBack() {
            @Override
            public void onService(CountDownService countDownService) {
                if (old != null) {
                    countDownService.removeDownTimerCallBack(old, CountDownTwoView.this);
                }
                countDownService.addDownTimerCallBack(tag, CountDownTwoView.this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerTag != null) {
            setTimerTag(timerTag);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timerTag != null) {
            CountDownService.StartService(new CountDownService.OnServiceCallBack() {
                @Override
                public void onService(CountDownService countDownService) {
                    countDownService.removeDownTimerCallBack(timerTag, CountDownTwoView.this);
                }
            });
        }
    }

    @Override
    public void onTimer(long millisUntilFinished) {
        // Whole seconds, rounded up, so "00:00" shows only when the count-down has ended.
        long seconds = (millisUntilFinished + 999) / 1000;
        setText(text(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)));
    }

    /** The text shown around the remaining "mm:ss". */
    protected String text(String time) {
        return "剩余支付时间 " + time;
    }
}
