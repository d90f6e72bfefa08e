/*
 * Connects ChannelTypesActivity to its layout. It finds the title bar and the recycler view by id
 * and stores them in the activity's fields. unbind clears both fields and throws if it is called a
 * second time. No click listeners are set here; the title's back action is wired in initTitle.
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

public class ChannelTypesActivity_ViewBinding implements Unbinder {
  private ChannelTypesActivity target;

  @UiThread
  public ChannelTypesActivity_ViewBinding(ChannelTypesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelTypesActivity_ViewBinding(ChannelTypesActivity target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type.
    target.titleLayoutView = Utils.findRequiredViewAsType(source, R.id.act_channel_types_title, "field 'titleLayoutView'", TitleLayoutView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_channel_types_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelTypesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutView = null;
    target.mRecyclerView = null;
  }
}
