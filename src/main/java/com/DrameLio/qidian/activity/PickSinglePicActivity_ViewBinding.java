/*
 * Binds PickSinglePicActivity's title bar and recycler view to its fields by id, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view. Either
 * constructor fails when a view is missing or has another type. No click listeners are attached
 * here.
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

public class PickSinglePicActivity_ViewBinding implements Unbinder {
  private PickSinglePicActivity target;

  @UiThread
  public PickSinglePicActivity_ViewBinding(PickSinglePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickSinglePicActivity_ViewBinding(PickSinglePicActivity target, View source) {
    this.target = target;

    target.titleLayoutView = Utils.findRequiredViewAsType(source, R.id.act_pick_single_pic_title, "field 'titleLayoutView'", TitleLayoutView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_pick_single_pic_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickSinglePicActivity target = this.target;
    // unbind may run once; a second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutView = null;
    target.recyclerView = null;
  }
}
