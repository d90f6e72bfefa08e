/*
 * ButterKnife binding for SearchListFragment: the constructor looks up the required RecyclerView
 * by id and stores it in the fragment, and a missing or wrongly typed view fails at once. unbind
 * clears it; because target is cleared first, a second unbind throws IllegalStateException.
 */
package com.DrameLio.qidian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

/**
 * Binds the suggestion list of SearchListFragment by id and clears it on unbind.
 */
public class SearchListFragment_ViewBinding implements Unbinder {
  private SearchListFragment target;

  @UiThread
  public SearchListFragment_ViewBinding(SearchListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_search_list_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
