/*
 * Looks up BannerView's three child views by id, assigns them to its annotated fields, and clears
 * those fields again in unbind.
 */
package com.DrameLio.qidian.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.shizhefei.view.indicator.Indicator;

public class BannerView_ViewBinding implements Unbinder {
    private BannerView target;

    @UiThread
    public BannerView_ViewBinding(BannerView target) {
        // The view itself is the search root for its own children.
        this(target, target);
    }

    @UiThread
    public BannerView_ViewBinding(BannerView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so a layout
        // lacking one of these ids fails at bind time.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.banner_view_indicator, "field 'mIndicator'", Indicator.class);
        target.mLayoutHand = Utils.findRequiredViewAsType(source, R.id.banner_view_hand, "field 'mLayoutHand'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerView target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.mLayoutHand = null;
    }
}
