/*
 * Connects SearchMainFragment's two WrapLayout fields to views in the inflated layout and clears
 * them again on unbind. The constructor throws if either view is missing or has the wrong type.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.DrameLio.qidian.fragment;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class SearchMainFragment_ViewBinding implements Unbinder {
  private SearchMainFragment target;

  @UiThread
  public SearchMainFragment_ViewBinding(SearchMainFragment target, View source) {
    this.target = target;

    target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.act_search_main_wraplayout, "field 'wrapLayout'", WrapLayout.class);
    target.historyWrap = Utils.findRequiredViewAsType(source, R.id.act_search_main_history_wrap, "field 'historyWrap'", WrapLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeat unbind fails the null check above instead
    // of running twice.
    this.target = null;

    target.wrapLayout = null;
    target.historyWrap = null;
  }
}
