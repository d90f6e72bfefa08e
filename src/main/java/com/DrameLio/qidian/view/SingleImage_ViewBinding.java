/*
 * Binds SingleImage's five views by id from a source view: the frame, both PhotoViews, the
 * long-image view and the progress bar. It sets all five to null on unbind.
 */
package com.DrameLio.qidian.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

public class SingleImage_ViewBinding implements Unbinder {
  private SingleImage target;

  @UiThread
  public SingleImage_ViewBinding(SingleImage target) {
    // The target is also the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public SingleImage_ViewBinding(SingleImage target, View source) {
    this.target = target;

    // Every lookup is required and type-checked, so item_img_show must define all five ids with
    // matching view types; the first missing one stops binding.
    target.container = Utils.findRequiredViewAsType(source, R.id.item_img_show_container, "field 'container'", FrameLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.item_img_show_photo, "field 'photoView'", PhotoView.class);
    target.photoViewBelow = Utils.findRequiredViewAsType(source, R.id.item_img_show_photo_below, "field 'photoViewBelow'", PhotoView.class);
    target.longImg = Utils.findRequiredViewAsType(source, R.id.item_img_show_long_img, "field 'longImg'", SubsamplingScaleImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.item_img_show_progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleImage target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.photoView = null;
    target.photoViewBelow = null;
    target.longImg = null;
    target.progress = null;
  }
}
