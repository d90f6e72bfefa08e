/*
 * Shows a short toast through the application context, so no Activity is needed.
 */
package com.DrameLio.qidian.util;

import android.widget.Toast;

import com.DrameLio.qidian.MyApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.instance(), msg, Toast.LENGTH_SHORT).show();
    }
}
