/*
 * Shows a rating as a row of icons: setRate clears the row, then adds one big icon for each full
 * three points and one small icon for each leftover point. Icon size and right margin are
 * converted from dp once, during construction, and every icon reuses them. The icons are added
 * straight to this layout, not to the bound container field.
 */
package com.DrameLio.qidian.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.util.ScreenUtils;
import com.bumptech.glide.Glide;

public class MyRateView extends LinearLayout {
    private Context context;

    @BindView(R.id.view_my_rate_container)
    LinearLayout container;

    private int width = 0;
    private int marginRight = 0;

    /**
     * The one- and two-argument constructors chain into the three-argument one, so initView runs
     * exactly once per instance.
     */
    public MyRateView(Context context) {
        this(context, null);
    }

    public MyRateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRateView(Context context, @Nullable final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // Icons are 19dp squares with a 2dp gap to their right; the pixel values depend on screen
        // density.
        width = ScreenUtils.dp2px(context, 19);
        marginRight = ScreenUtils.dp2px(context, 2);

        // The layout is inflated without attaching it, and ButterKnife binds fields against that
        // detached view, so container refers to a view that is not among this layout's children.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_my_rate, this, false));
    }

    // Every three points are shown as one big icon, the remainder as small icons.
    public void setRate(int count) {
        // Clearing first makes a repeated call replace the row rather than add to it.
        removeAllViews();

        // For count 7, bigCount is 2 and smallCount is 1, giving three icons. A zero or negative
        // count leaves both loops idle, so the row ends up empty.
        int bigCount = count / 3;
        int smallCount = count % 3;

        for (int i = 0; i < bigCount; i++) {
            createBig();
        }
        for (int i = 0; i < smallCount; i++) {
            createSmall();
        }
    }

    private void createBig() {
        ImageView big = new ImageView(context);
        Glide.with(context).load(R.drawable.grade_big).into(big);
        // Both icon kinds get the same width-by-width size; only the drawable differs. The params
        // are set, read back and given a right margin before addView.
        big.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) big.getLayoutParams();
        params.setMargins(0, 0, marginRight, 0);
        big.setLayoutParams(params);
        addView(big);
    }

    private void createSmall() {
        ImageView small = new ImageView(context);
        Glide.with(context).load(R.drawable.grade_small).into(small);
        small.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) small.getLayoutParams();
        params.setMargins(0, 0, marginRight, 0);
        small.setLayoutParams(params);
        addView(small);
    }
}
