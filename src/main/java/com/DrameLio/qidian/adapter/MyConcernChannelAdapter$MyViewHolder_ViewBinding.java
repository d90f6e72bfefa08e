/*
 * Connects a concern-channel row's holder to its image view. The constructor finds the required
 * ImageView in the row and stores it on the holder. unbind later clears that field and the stored
 * target, so the holder no longer holds the view.
 */
package com.DrameLio.qidian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class MyConcernChannelAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyConcernChannelAdapter.MyViewHolder target;

  @UiThread
  public MyConcernChannelAdapter$MyViewHolder_ViewBinding(MyConcernChannelAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required: it fails if the row has no view with this id or the view is not an
    // ImageView. The quoted field name is only used in that failure message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_concern_img_view_img, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcernChannelAdapter.MyViewHolder target = this.target;
    // A second unbind reaches this throw, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
