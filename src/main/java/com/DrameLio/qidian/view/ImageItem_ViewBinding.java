/*
 * Binds ImageItem's picture and delete image views from a source view. It routes clicks on them to
 * `onPicImg` and `onDelImg`, passing the clicked view. `unbind` clears both fields and both
 * listeners, and it may run only once.
 */
package com.DrameLio.qidian.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class ImageItem_ViewBinding implements Unbinder {
  private ImageItem target;

  private View view2131231362;

  private View view2131231361;

  @UiThread
  public ImageItem_ViewBinding(ImageItem target) {
    // With one argument, the tile is searched as its own source.
    this(target, target);
  }

  @UiThread
  public ImageItem_ViewBinding(final ImageItem target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the `picImg` field and the click source. The quoted text names
    // both for the error that a missing view raises.
    view = Utils.findRequiredView(source, R.id.view_img_item_pic, "field 'picImg' and method 'onPicImg'");
    target.picImg = Utils.castView(view, R.id.view_img_item_pic, "field 'picImg'", ImageView.class);
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicImg(p0);
      }
    });
    // The delete view is wired the same way, with its own saved reference for unbinding.
    view = Utils.findRequiredView(source, R.id.view_img_item_del, "field 'delImg' and method 'onDelImg'");
    target.delImg = Utils.castView(view, R.id.view_img_item_del, "field 'delImg'", ImageView.class);
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelImg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageItem target = this.target;
    // Throws on a second call, because `target` was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picImg = null;
    target.delImg = null;

    // Both listeners are detached, so clicks after unbind no longer reach the tile.
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
  }
}
