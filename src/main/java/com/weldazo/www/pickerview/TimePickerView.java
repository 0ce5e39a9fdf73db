/*
 * Shows year, month and day NumberPicker wheels in a dialog stretched to the screen width at the
 * bottom. The constructor fixes months to 1–12, offers years 100 either side of the current one
 * and starts at today. Whenever the year or month wheel moves, updateDayRange resets the day
 * wheel's maximum to that month's length, so only real dates can be picked.
 */
package com.weldazo.www.pickerview;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.weldazo.www.R;
import com.weldazo.www.dialog.BaseDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom date picker with year, month and day wheels; "确定" reports the chosen date (at midnight)
 * through OnTimeSelectListener and closes, "取消" only closes.
 */
public class TimePickerView extends BaseDialog implements View.OnClickListener {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        setContentView(R.layout.view_time_picker);
        yearPicker = (NumberPicker) findViewById(R.id.time_picker_year);
        monthPicker = (NumberPicker) findViewById(R.id.time_picker_month);
        dayPicker = (NumberPicker) findViewById(R.id.time_picker_day);
        findViewById(R.id.time_picker_cancel_tv).setOnClickListener(this);
        findViewById(R.id.time_picker_confirm_tv).setOnClickListener(this);

        // Blocking descendant focus stops the wheels' text fields from taking focus, so values
        // change by scrolling and no soft keyboard opens.
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        // Only year and month change how many days a month has; e.g. going from month 1 to 2 in
        // 2023 cuts the day wheel to 28, and a selected 31 is clamped to 28.
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(dayRange);
        monthPicker.setOnValueChangedListener(dayRange);

        // setRange comes before setTime so today's year is already inside the wheel's range and is
        // not clamped.
        Calendar calendar = Calendar.getInstance();
        setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR) + 100);
        setTime(calendar.getTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Full display width, so the dialog spans the screen instead of the theme's narrower
        // default.
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Years offered, both ends included.
     */
    public void setRange(int startYear, int endYear) {
        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(endYear);
        updateDayRange();
    }

    /**
     * Turns the wheels to the date; setRange comes first so that the year is in range.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        // Calendar months run 0–11, the month wheel 1–12.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        // The day range is updated before the day is set, so day 31 of a 31-day month is not
        // clamped to the previous month's shorter maximum.
        updateDayRange();
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Whether each wheel wraps around from its last value to its first.
     */
    public void setCyclic(boolean cyclic) {
        yearPicker.setWrapSelectorWheel(cyclic);
        monthPicker.setWrapSelectorWheel(cyclic);
        dayPicker.setWrapSelectorWheel(cyclic);
    }

    /**
     * Text size of the wheels in sp (applied where the platform supports it, Android 10 and
     * later).
     */
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= 29) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getContext().getResources().getDisplayMetrics());
            yearPicker.setTextSize(px);
            monthPicker.setTextSize(px);
            dayPicker.setTextSize(px);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is used because setting day 31 for February would roll over into March and report
        // March's length.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // setMaxValue can change wrapping on its own based on the range size, so the setCyclic
        // choice is saved here and restored after.
        boolean wrap = dayPicker.getWrapSelectorWheel();
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setWrapSelectorWheel(wrap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.time_picker_confirm_tv && timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // clear() first leaves no hour, minute or second from now in the result; the month is
            // turned back to 0-based.
            calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
            timeSelectListener.onTimeSelect(calendar.getTime());
        }
        // Both buttons close the dialog, and confirm also closes it when no listener is set.
        dismiss();
    }
}
