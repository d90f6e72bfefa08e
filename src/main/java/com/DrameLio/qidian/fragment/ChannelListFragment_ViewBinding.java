/*
 * Binds ChannelListFragment's refresh layout and recycler view by id onto its fields, failing with
 * an exception if either is absent or of another type. unbind clears both fields and may run once
 * only; a second call throws because target is already null.
 */
package com.DrameLio.qidian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChannelListFragment_ViewBinding implements Unbinder {
    private ChannelListFragment target;

    @UiThread
    public ChannelListFragment_ViewBinding(ChannelListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_fragment_channel_list_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_fragment_channel_list_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelListFragment targetInstance = target;
        if (targetInstance == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields is what makes a repeat call fail.
        target = null;

        targetInstance.refreshLayout = null;
        targetInstance.recyclerView = null;
    }
}
