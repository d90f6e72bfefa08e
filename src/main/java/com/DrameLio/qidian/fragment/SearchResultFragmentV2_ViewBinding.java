/*
 * Connects SearchResultFragmentV2's refresh layout and recycler fields to views in the inflated
 * layout. The constructor throws if either view is missing or has the wrong type. unbind nulls
 * both fields and the target reference so the fragment is not held after its view goes. A second
 * unbind throws IllegalStateException.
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

public class SearchResultFragmentV2_ViewBinding implements Unbinder {
  private SearchResultFragmentV2 target;

  @UiThread
  public SearchResultFragmentV2_ViewBinding(SearchResultFragmentV2 target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_result_v2_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_search_result_v2_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above catch any repeat call.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
