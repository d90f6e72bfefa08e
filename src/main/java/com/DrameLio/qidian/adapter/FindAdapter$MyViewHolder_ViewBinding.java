/*
 * Fills the four view fields of FindAdapter.MyViewHolder from a row view and clears them again.
 * The constructor looks up each field by id in source, requires the view to exist with the
 * expected type, and keeps the holder as target. unbind nulls all four fields and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.DrameLio.qidian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class FindAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FindAdapter.MyViewHolder target;

  @UiThread
  public FindAdapter$MyViewHolder_ViewBinding(FindAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a missing or mistyped view in the row
    // layout points to the field it was meant for.
    target.hotIcon = Utils.findRequiredViewAsType(source, R.id.item_find_view_hot_img, "field 'hotIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_find_view_title, "field 'mTitle'", TextView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.item_find_view_enter, "field 'enter'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_find_view_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotIcon = null;
    target.mTitle = null;
    target.enter = null;
    target.mRecyclerView = null;
  }
}
