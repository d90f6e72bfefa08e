/*
 * Binds HotChannelView's tab strip, pager and "all" text view from a source view, and routes
 * clicks on that text view to `onCliclAllTv`. `unbind` clears the fields and the click listener,
 * and it may run only once per binding.
 */
package com.DrameLio.qidian.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class HotChannelView_ViewBinding implements Unbinder {
  private HotChannelView target;

  private View view2131231358;

  @UiThread
  public HotChannelView_ViewBinding(HotChannelView target) {
    // With one argument, the target view is searched as its own source.
    this(target, target);
  }

  @UiThread
  public HotChannelView_ViewBinding(final HotChannelView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted text
    // names the field for that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_hot_channel_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_hot_channel_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.view_hot_channel_all_tv, "field 'allTv' and method 'onCliclAllTv'");
    target.allTv = Utils.castView(view, R.id.view_hot_channel_all_tv, "field 'allTv'", TextView.class);
    view2131231358 = view;
    // The debouncing listener filters rapid repeat clicks before calling the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliclAllTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotChannelView target = this.target;
    // A second call throws, since the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.allTv = null;

    // The clicked view is kept in its own field so that its listener can be detached here.
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
  }
}
