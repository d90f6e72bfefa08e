// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the real library.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Year / month / day wheels (years 1900-2100); 确定 hands the picked day (at 00:00) to the
 * listener.
 */
public class TimePickerView extends BasePickerView implements NumberPicker.OnValueChangeListener {
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    /**
     * This stub takes its listeners and colors directly, unlike Android-PickerView, whose
     * TimePickerView is created by TimePickerBuilder from its picker options.
     */
    public TimePickerView(Context context, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, int cancelColor, int submitColor) {
        super(context, "", cancelColor, submitColor);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        year = wheel(context, 1900, 2100);
        month = wheel(context, 1, 12);
        day = wheel(context, 1, 31);
        setDate(Calendar.getInstance());
    }

    private NumberPicker wheel(Context context, int min, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener(this);
        wheels.addView(wheel);
        return wheel;
    }

    public void setDate(Calendar date) {
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH) + 1);
        fitDays();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The day wheel ends at the last day of the chosen month.
     */
    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date picked() {
        fitDays();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue());
        return calendar.getTime();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(picked());
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (selectListener != null) {
            selectListener.onTimeSelect(picked(), v);
        }
    }
}
