/*
 * Reads the screen size in pixels from the resources' display metrics and converts dp to px.
 * getInstance builds a new object on each call, holding the application context.
 */
package com.DrameLio.qidian.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    private Context context;

    private ScreenUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenUtils getInstance(Context context) {
        return new ScreenUtils(context);
    }

    /**
     * 屏幕宽度（px）
     */
    public int getScreenWidth() {
        return getScreenWidth(context);
    }

    /**
     * 屏幕高度（px）
     */
    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }
}
