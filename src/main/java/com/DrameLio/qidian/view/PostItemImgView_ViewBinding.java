/*
 * Binds PostItemImgView's img and tag fields by id from a source view and sets them to null on
 * unbind, which may be called only once.
 */
package com.DrameLio.qidian.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class PostItemImgView_ViewBinding implements Unbinder {
  private PostItemImgView target;

  @UiThread
  public PostItemImgView_ViewBinding(PostItemImgView target) {
    // The view is its own source when no other root is given.
    this(target, target);
  }

  @UiThread
  public PostItemImgView_ViewBinding(PostItemImgView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes binding fail.
    target.img = Utils.findRequiredViewAsType(source, R.id.view_post_img_img, "field 'img'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.view_post_img_tag, "field 'tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostItemImgView target = this.target;
    // Unbinding a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tag = null;
  }
}
