/*
 * Binds the refresh layout and recycler view of PostsFragment from its inflated layout, and clears
 * them again. The constructor throws if either id is missing or has the wrong type. unbind nulls
 * both fields and may run only once per binding.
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

public class PostsFragment_ViewBinding implements Unbinder {
  private PostsFragment target;

  @UiThread
  public PostsFragment_ViewBinding(PostsFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_posts_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_posts_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
