package com.DrameLio.qidian.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The design TabLayout with one addition: a selected-tab bar of fixed width.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Centres a bar of the given width (px) under the selected tab; its colour and height stay
     * those set by setSelectedTabIndicatorColor and setSelectedTabIndicatorHeight. Before Android
     * 6.0 the bar keeps the tab's width.
     */
    public void setSelectedTabIndicatorWidth(int width) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        LayerDrawable indicator = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.WHITE)});
        indicator.setLayerWidth(0, width);
        indicator.setLayerGravity(0, Gravity.CENTER_HORIZONTAL | Gravity.FILL_VERTICAL);
        setSelectedTabIndicator(indicator);
    }
}
