/*
 * Binds the recycler view, refresh layout and no-login frame of RemindFragment, and routes clicks
 * on that frame to onClickNoLogin. The frame view is kept in noLoginView so that unbind can remove
 * its click listener. unbind nulls every bound field and may run only once.
 */
package com.DrameLio.qidian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RemindFragment_ViewBinding implements Unbinder {
  private RemindFragment target;

  /**
   * Held only so that unbind can detach the click listener it set.
   */
  private View noLoginView;

  @UiThread
  public RemindFragment_ViewBinding(final RemindFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_remind_recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_remind_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // One lookup serves both the noLogin field and the click handler. The description string names
    // both, for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.fragment_remind_no_login, "field 'noLogin' and method 'onClickNoLogin'");
    target.noLogin = Utils.castView(view, R.id.fragment_remind_no_login, "field 'noLogin'", FrameLayout.class);
    noLoginView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens the login screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.noLogin = null;

    // The listener is detached before the reference is dropped, so the frame no longer calls into
    // the fragment.
    noLoginView.setOnClickListener(null);
    noLoginView = null;
  }
}
