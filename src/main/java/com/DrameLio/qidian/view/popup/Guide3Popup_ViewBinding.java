/*
 * Fills Guide3Popup's container and imageView fields from the inflated layout and routes image
 * clicks to onClickImg. unbind reverses both and may run only once.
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

public class Guide3Popup_ViewBinding implements Unbinder {
  private Guide3Popup target;

  private View imageViewRef;

  @UiThread
  public Guide3Popup_ViewBinding(Guide3Popup target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.popup_guide_3_container, "field 'container'", FrameLayout.class);
    View view;
    // The lookup fails with the quoted description if the layout has no view with this id.
    // castView then requires that view to be an ImageView.
    view = Utils.findRequiredView(source, R.id.popup_guide_3_img, "field 'imageView' and method 'onClickImg'");
    target.imageView = Utils.castView(view, R.id.popup_guide_3_img, "field 'imageView'", ImageView.class);
    imageViewRef = view;
    // Debounced, so a fast double tap on the image calls onClickImg, and therefore dismiss, only
    // once.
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
    Guide3Popup target = this.target;
    // Calling unbind a second time throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imageView = null;

    imageViewRef.setOnClickListener(null);
    imageViewRef = null;
  }
}
