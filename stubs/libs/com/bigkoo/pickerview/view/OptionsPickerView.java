// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the real library.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Three linked wheels: the second shows options2[first], the third options3[first][second].
 * 确定 hands the three positions to the listener (not called while the first list is empty).
 */
public class OptionsPickerView extends BasePickerView implements NumberPicker.OnValueChangeListener {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheel = new NumberPicker[3];
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2 = Collections.emptyList();
    private List<? extends List<? extends List<?>>> options3 = Collections.emptyList();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int cancelColor,
                             int submitColor, int textColorCenter, int contentTextSizeSp) {
        super(context, title, cancelColor, submitColor);
        this.listener = listener;
        for (int i = 0; i < 3; i++) {
            // Each wheel is an Android NumberPicker in this stub, unlike Android-PickerView, which
            // draws its own WheelView.
            wheel[i] = new NumberPicker(context);
            wheel[i].setTextColor(textColorCenter);
            wheel[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSizeSp,
                    context.getResources().getDisplayMetrics()));
            wheel[i].setOnValueChangedListener(this);
            setWheel(wheel[i], new String[0]);
            wheels.addView(wheel[i]);
        }
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        setWheel(wheel[0], texts(options1));
        onValueChange(wheel[0], 0, 0);
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    private static <T> T at(List<T> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int first = wheel[0].getValue();
        if (picker == wheel[0]) {
            setWheel(wheel[1], texts(at(options2, first)));
            wheel[1].setValue(0);
        }
        if (picker != wheel[2]) {
            List<? extends List<?>> thirds = at(options3, first);
            setWheel(wheel[2], texts(thirds == null ? null : at(thirds, wheel[1].getValue())));
            wheel[2].setValue(0);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null && options1 != null && !options1.isEmpty()) {
            listener.onOptionsSelect(wheel[0].getValue(), wheel[1].getValue(), wheel[2].getValue(), v);
        }
    }
}
