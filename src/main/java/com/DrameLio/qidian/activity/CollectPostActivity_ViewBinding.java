/*
 * Binds the three views of CollectPostActivity into its fields by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType throws when a view is missing or is of another type.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.TitleLayoutView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectPostActivity_ViewBinding implements Unbinder {
  private CollectPostActivity target;

  @UiThread
  public CollectPostActivity_ViewBinding(CollectPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectPostActivity_ViewBinding(CollectPostActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_collect_post_title, "field 'mTitle'", TitleLayoutView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_collect_post_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.act_collect_post_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectPostActivity target = this.target;
    // unbind works once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecycler = null;
  }
}
