/*
 * Binds PostDetailActivity's title bar, refresh layout, recycler view and bottom comment bar to
 * its fields by id, and sets them to null in unbind. No click listeners are attached here, because
 * the activity installs its own in initData. Each lookup fails when an id is missing or the view
 * has a different type, so the layout must contain all four ids.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.BottomCommentsView;
import com.DrameLio.qidian.view.TitleLayoutView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Without an explicit source, views are found under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
    this.target = target;

    target.titleLayoutView = Utils.findRequiredViewAsType(source, R.id.act_post_detail_title, "field 'titleLayoutView'", TitleLayoutView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_post_detail_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_post_detail_recycler, "field 'recyclerView'", RecyclerView.class);
    target.bottomCommentsView = Utils.findRequiredViewAsType(source, R.id.act_post_detail_bottom_comment, "field 'bottomCommentsView'", BottomCommentsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind throws here, so the fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.bottomCommentsView = null;
  }
}
