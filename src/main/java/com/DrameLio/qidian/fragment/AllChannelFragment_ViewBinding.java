/*
 * Binds AllChannelFragment's views by id onto its fields and wires the search image's click to
 * onClickSearch; unbind undoes all of it. The constructor fails with an exception if a required
 * view is absent or of the wrong type. unbind may run once only and throws on a second call.
 */
package com.DrameLio.qidian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllChannelFragment_ViewBinding implements Unbinder {
    private AllChannelFragment target;
    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View view2131230996;

    @UiThread
    public AllChannelFragment_ViewBinding(AllChannelFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fragment_all_channel_search, "field 'searchImg' and method 'onClickSearch'");
        target.searchImg = Utils.castView(view, R.id.fragment_all_channel_search, "field 'searchImg'", ImageView.class);
        view2131230996 = view;
        // Rapid repeat taps are dropped by the debouncing listener, so onClickSearch runs once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_all_channel_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_all_channel_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllChannelFragment targetInstance = target;
        if (targetInstance == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail fast.
        target = null;

        targetInstance.searchImg = null;
        targetInstance.refreshLayout = null;
        targetInstance.recyclerView = null;

        view2131230996.setOnClickListener(null);
        view2131230996 = null;
    }
}
