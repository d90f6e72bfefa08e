/*
 * Narrows the tabs of a design-library TabLayout by reading its private tab strip through
 * reflection and giving each tab equal weight with dp margins on both sides.
 */
package com.DrameLio.qidian.util;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabLayoutUtil {

    /**
     * 让每个tab两侧空出left、right(dp)，指示线随之变短
     */
    public static void setTabLine(Context context, TabLayout tabLayout, int left, int right) {
        try {
            // design 28: the tab strip is the private field slidingTabIndicator
            Field field = TabLayout.class.getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
            LinearLayout tabStrip = (LinearLayout) field.get(tabLayout);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View child = tabStrip.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip evenly, and the margins are then taken
                // out of each share.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = ScreenUtils.dp2px(context, left);
                params.rightMargin = ScreenUtils.dp2px(context, right);
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
