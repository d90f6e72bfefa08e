package com.DrameLio.qidian.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.evenbus.StateEvent;

/**
 * Bottom bar of the main page: four tabs (0 home, 1 find, 2 messages, 3 mine) around a centre
 * release button. A tap on another tab selects it and tells the listener; a second tap on home
 * asks the home feed to scroll to its top.
 */
public class HomeBottomNavMenu extends LinearLayout {

    public interface OnHomeBottomMenuListener {
        void onBottomMenuClick(int position);

        void onReleasePics();
    }

    private TextView[] tabs = new TextView[4];
    private int currentIndex = 0;
    private OnHomeBottomMenuListener listener;

    public HomeBottomNavMenu(Context context) {
        this(context, null);
    }

    public HomeBottomNavMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.view_home_bottom_nav_menu, this, true);
        int[] ids = {R.id.view_home_nav_home, R.id.view_home_nav_find, R.id.view_home_nav_msg, R.id.view_home_nav_mine};
        for (int i = 0; i < ids.length; i++) {
            final int index = i;
            tabs[i] = findViewById(ids[i]);
            tabs[i].setOnClickListener(v -> onItemClickAction(index, true));
        }
        findViewById(R.id.view_home_nav_release).setOnClickListener(v -> {
            if (listener != null) {
                listener.onReleasePics();
            }
        });
        setCurrentIndex(0);
    }

    public void setOnHomeBottomMenuListener(OnHomeBottomMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the tab as selected without telling the listener.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(ContextCompat.getColor(getContext(), i == index ? R.color.ui_nav_selected : R.color.ui_nav_normal));
        }
    }

    /**
     * Selects the tab at position; with notify the listener is told so the page switches.
     */
    public void onItemClickAction(int position, boolean notify) {
        if (position == currentIndex) {
            if (position == 0 && notify) {
                StateEvent.scollerToMainTop();
            }
            return;
        }
        setCurrentIndex(position);
        if (notify && listener != null) {
            listener.onBottomMenuClick(position);
        }
    }
}
