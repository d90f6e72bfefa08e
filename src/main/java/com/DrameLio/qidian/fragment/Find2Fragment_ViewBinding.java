/*
 * Connects a Find2Fragment to its inflated layout by assigning its four view fields and routing
 * clicks on the search image to onClickSearchImg through a debouncing listener. unbind undoes
 * this: it nulls the fragment's view fields and removes the click listener. It works only once,
 * and a second call throws IllegalStateException because the target is already cleared.
 */
package com.DrameLio.qidian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Find2Fragment_ViewBinding implements Unbinder {
  private Find2Fragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener after the fragment's field is nulled.
   */
  private View view7f0800ea;

  @UiThread
  public Find2Fragment_ViewBinding(final Find2Fragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_find_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_find_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.fragment_find_search_editview, "field 'editText'", EditText.class);
    // The view is looked up once and then cast, so the same view serves both the field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.fragment_find_search_img_search, "field 'searchImg' and method 'onClickSearchImg'");
    target.searchImg = Utils.castView(view, R.id.fragment_find_search_img_search, "field 'searchImg'", ImageView.class);
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Find2Fragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.editText = null;
    target.searchImg = null;

    // Removing the listener drops its reference to the fragment held by the anonymous class.
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
  }
}
