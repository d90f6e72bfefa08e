// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the real library.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private OnTimeSelectChangeListener changeListener;
    private int cancelColor = Color.BLUE;
    private int submitColor = Color.BLUE;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    /**
     * The stand-in's picker is always a dialog.
     */
    public TimePickerBuilder isDialog(boolean dialog) {
        // The argument is ignored here. In Android-PickerView, isDialog(false), which is the
        // default, shows the picker inside the activity's decor view instead of in a Dialog.
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, changeListener, cancelColor, submitColor);
    }
}
