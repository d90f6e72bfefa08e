/*
 * Fills a wrapping layout with one coloured tag label per entry of attrs, in array order, when the
 * screen's data is initialized.
 */
package com.DrameLio.qidian.activity;

import am.widget.wraplayout.WrapLayout;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.DrameLio.qidian.R;

public class SearchDefaultActivity extends BaseActivity {
    @BindView(R.id.act_search_default_wraplayout)
    WrapLayout wrapLayout;

    /**
     * Fixed tag texts, shown in this order.
     */
    String [] attrs = {"创造101","开心一刻","不作死就不会死","国外人人系列","二哈作死"};

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_search_default;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWraplayoutViews();
    }

    private void getWraplayoutViews(){
        for (int i = 0; i <attrs.length ; i++) {
            // Inflating with the parent but with attachToRoot false gives the label the
            // WrapLayout's layout params without adding it. The addView below then adds it exactly
            // once.
            TextView tv = (TextView) LayoutInflater.from(SearchDefaultActivity.this)
                    .inflate(R.layout.tv_color_tag,wrapLayout,false);
            tv.setBackgroundDrawable(getDrawable());
            tv.setText(attrs[i]);
            wrapLayout.addView(tv);
        }
    }

    private Drawable getDrawable(){
        // The cast requires tv_color_tag_bg to be a shape (gradient) drawable. Any other drawable
        // type throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.tv_color_tag_bg);
        // Overrides the shape's fill with the fixed blue #008aff.
        drawable.setColor(Color.parseColor("#008aff"));
        return drawable;
    }
}
