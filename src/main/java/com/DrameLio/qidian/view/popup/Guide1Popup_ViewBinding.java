/*
 * Binds Guide1Popup's container and image. The container is only looked up and cast, while the
 * image also gets a debounced click listener that calls onClickImg. unbind clears both fields and
 * the listener, and it throws if called a second time.
 */
package com.DrameLio.qidian.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class Guide1Popup_ViewBinding implements Unbinder {
  private Guide1Popup target;

  /**
   * Reference to the image view, kept only so unbind can detach its listener.
   */
  private View view2131231227;

  @UiThread
  public Guide1Popup_ViewBinding(final Guide1Popup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with this description text if the id is missing or the view is
    // not a FrameLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.popup_guide_1_container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.popup_guide_1_img, "field 'imageView' and method 'onClickImg'");
    target.imageView = Utils.castView(view, R.id.popup_guide_1_img, "field 'imageView'", ImageView.class);
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Guide1Popup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imageView = null;

    view2131231227.setOnClickListener(null);
    view2131231227 = null;
  }
}
