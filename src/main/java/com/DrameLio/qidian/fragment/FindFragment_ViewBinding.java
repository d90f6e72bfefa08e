/*
 * Connects FindFragment's fields to the views in its inflated layout and sends clicks on the
 * search box and search icon to onClickSearchEdit and onClickSearchImg. unbind undoes all of it,
 * after which the fragment's view fields are null.
 */
package com.DrameLio.qidian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.BannerView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View searchEditView;

  private View searchImgView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id, so the layout and the fields
    // must stay in step.
    view = Utils.findRequiredView(source, R.id.fragment_find_search_editview, "field 'searchEdit' and method 'onClickSearchEdit'");
    target.searchEdit = Utils.castView(view, R.id.fragment_find_search_editview, "field 'searchEdit'", EditText.class);
    searchEditView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the search
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_find_search_img_search, "field 'searchImg' and method 'onClickSearchImg'");
    target.searchImg = Utils.castView(view, R.id.fragment_find_search_img_search, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchImg();
      }
    });
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.fragment_find_banner, "field 'mBannerView'", BannerView.class);
    target.mConcern = Utils.findRequiredViewAsType(source, R.id.fragment_find_my_concern, "field 'mConcern'", LinearLayout.class);
    target.concernTv = Utils.findRequiredViewAsType(source, R.id.fragment_find_my_concern_tv, "field 'concernTv'", TextView.class);
    target.concernRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_find_my_concern_recycler, "field 'concernRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_find_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchImg = null;
    target.mBannerView = null;
    target.mConcern = null;
    target.concernTv = null;
    target.concernRecyclerView = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
  }
}
