/*
 * Base DialogFragment whose subclasses supply and fill the content view; the dialog has no title
 * and, once started, a transparent window filling the screen. Subclasses overriding onStart, like
 * the bottom variant in this package, run this first and may then resize the window.
 */
package com.DrameLio.qidian.view.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Full-screen dialog with a transparent background, used for overlays such as the guides. The
 * view comes from getLayoutView, then initView, initData and initListener run in that order.
 */
public abstract class BaseCenterPopup extends DialogFragment {

    public abstract View getLayoutView(LayoutInflater inflater);

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initListener();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 lets DialogFragment choose the theme for the style, and the style has to be set
        // here, before the dialog is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutView(inflater);
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to change.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
