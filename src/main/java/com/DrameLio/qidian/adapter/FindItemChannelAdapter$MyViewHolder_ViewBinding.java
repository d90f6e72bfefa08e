/*
 * Fills the six view fields of a FindItemChannelAdapter.MyViewHolder from the views of one row,
 * looking each up by id, and later clears them. The constructor does all the lookups at once, and
 * unbind undoes them exactly once. The target reference is the only state, and it marks whether
 * the bindings are still live.
 */
package com.DrameLio.qidian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class FindItemChannelAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it has already
   * run.
   */
  private FindItemChannelAdapter.MyViewHolder target;

  @UiThread
  public FindItemChannelAdapter$MyViewHolder_ViewBinding(FindItemChannelAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // text names the field in the error raised when the view is missing.
    target.container = Utils.findRequiredViewAsType(source, R.id.item_channel_list_view_container, "field 'container'", LinearLayout.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.item_channel_list_view_icon, "field 'headIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_channel_list_view_title, "field 'title'", TextView.class);
    target.subTv = Utils.findRequiredViewAsType(source, R.id.item_channel_list_view_sub_title, "field 'subTv'", TextView.class);
    target.cocnernContainer = Utils.findRequiredViewAsType(source, R.id.item_channel_list_view_concern_container, "field 'cocnernContainer'", FrameLayout.class);
    target.concernImg = Utils.findRequiredViewAsType(source, R.id.item_channel_list_view_concern, "field 'concernImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindItemChannelAdapter.MyViewHolder target = this.target;
    // A second unbind throws, so callers must unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the holder is no longer kept by
    // this object once unbind begins.
    this.target = null;

    target.container = null;
    target.headIcon = null;
    target.title = null;
    target.subTv = null;
    target.cocnernContainer = null;
    target.concernImg = null;
  }
}
