package com.DrameLio.qidian.view.popup;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Full-width dialog sheet at the bottom of the screen. The view comes from getLayoutView, then
 * initView, initData and initListener run in that order.
 */
public abstract class BaseBottomPopup extends BaseCenterPopup {

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
