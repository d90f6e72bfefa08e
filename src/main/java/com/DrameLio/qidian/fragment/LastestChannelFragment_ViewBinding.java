/*
 * Connects LastestChannelFragment's row container and "change" label to their layout views and
 * sends clicks on the label to onClickChangeTv. unbind clears both fields and removes the
 * listener.
 */
package com.DrameLio.qidian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class LastestChannelFragment_ViewBinding implements Unbinder {
  private LastestChannelFragment target;

  private View changeView;

  @UiThread
  public LastestChannelFragment_ViewBinding(final LastestChannelFragment target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_lastest_channel_container, "field 'container'", LinearLayout.class);
    // Fails with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.fragment_lastest_channel_change, "field 'changeTV' and method 'onClickChangeTv'");
    target.changeTV = Utils.castView(view, R.id.fragment_lastest_channel_change, "field 'changeTV'", TextView.class);
    changeView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap rotates the list
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LastestChannelFragment target = this.target;
    // A second unbind call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.changeTV = null;

    changeView.setOnClickListener(null);
    changeView = null;
  }
}
