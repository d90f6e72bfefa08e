/*
 * Connects Guide2Popup's three view fields and its two click handlers to the inflated layout, and
 * undoes that in unbind. The constructor looks up each view by id in source and assigns it to the
 * popup's field. For both images it also installs a click listener that forwards to onClickImg1 or
 * onClickImg2. unbind clears the fields and listeners and may run only once.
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

public class Guide2Popup_ViewBinding implements Unbinder {
  private Guide2Popup target;

  private View imageViewRef;
  private View imageView2Ref;

  @UiThread
  public Guide2Popup_ViewBinding(Guide2Popup target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.popup_guide_2_container, "field 'container'", FrameLayout.class);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so the
    // layout must contain each of these ids. castView then requires the view to be an ImageView.
    view = Utils.findRequiredView(source, R.id.popup_guide_2_img, "field 'imageView' and method 'onClickImg1'");
    target.imageView = Utils.castView(view, R.id.popup_guide_2_img, "field 'imageView'", ImageView.class);
    imageViewRef = view;
    // DebouncingOnClickListener drops further clicks until the main thread resets it, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImg1();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_guide_2_img2, "field 'imageView2' and method 'onClickImg2'");
    target.imageView2 = Utils.castView(view, R.id.popup_guide_2_img2, "field 'imageView2'", ImageView.class);
    imageView2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImg2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Guide2Popup target = this.target;
    // A second unbind reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imageView = null;
    target.imageView2 = null;

    imageViewRef.setOnClickListener(null);
    imageViewRef = null;
    imageView2Ref.setOnClickListener(null);
    imageView2Ref = null;
  }
}
