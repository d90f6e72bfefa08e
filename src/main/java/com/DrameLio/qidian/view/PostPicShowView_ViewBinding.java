/*
 * Binds PostPicShowView's wrapLayout field from its id in a source view and sets it to null on
 * unbind.
 */
package com.DrameLio.qidian.view;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class PostPicShowView_ViewBinding implements Unbinder {
  private PostPicShowView target;

  @UiThread
  public PostPicShowView_ViewBinding(PostPicShowView target) {
    // The target also serves as the source view.
    this(target, target);
  }

  @UiThread
  public PostPicShowView_ViewBinding(PostPicShowView target, View source) {
    this.target = target;

    // The lookup is required and typed, so the layout must contain a WrapLayout with this id.
    target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.view_post_pic_show_wrap, "field 'wrapLayout'", WrapLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostPicShowView target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapLayout = null;
  }
}
