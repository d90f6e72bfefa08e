/*
 * Wires MainFragment's annotated views and its search click handler from a root view, and undoes
 * that wiring in unbind. The constructor looks up each required view by id and casts it, failing
 * if a view is absent or of another type. The search view is kept in a field so its listener can
 * be removed later.
 */
package com.DrameLio.qidian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.tablayout.TabLayout;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View searchView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_main_viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_main_search, "field 'search' and method 'onClickSearch'");
    target.search = Utils.castView(view, R.id.fragment_main_search, "field 'search'", ImageView.class);
    // Held only so that unbind can clear the listener set just below.
    searchView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after one was handled, so
    // a quick double press runs onClickSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.search = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
