/*
 * ButterKnife binding for MsgFragment: the constructor looks up the four bound views in the
 * inflated source view and writes them into the fragment's fields, and unbind sets them to null
 * again. Each lookup is required, so a missing id or a view of another type fails when binding,
 * and the quoted field name appears in that error. unbind works once: it clears target first, so a
 * second call throws IllegalStateException.
 */
package com.DrameLio.qidian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the tab strip, the reminder container and the notice list of MsgFragment by id.
 */
public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  @UiThread
  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_msg_tablayout, "field 'tabLayout'", TabLayout.class);
    target.remindContainer = Utils.findRequiredViewAsType(source, R.id.fragment_msg_remind_container, "field 'remindContainer'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_msg_notice_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_msg_notice_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.remindContainer = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
