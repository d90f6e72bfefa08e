/*
 * Binds ImagePicker's tile container, add slot, add button and counter from a source view, and
 * routes add-button clicks to `onAddImg`. `unbind` clears all four fields and the one listener,
 * and it may run only once.
 */
package com.DrameLio.qidian.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class ImagePicker_ViewBinding implements Unbinder {
  private ImagePicker target;

  private View view2131231363;

  @UiThread
  public ImagePicker_ViewBinding(ImagePicker target) {
    // With one argument, the picker is searched as its own source.
    this(target, target);
  }

  @UiThread
  public ImagePicker_ViewBinding(final ImagePicker target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.view_img_picker_container, "field 'container'", LinearLayout.class);
    target.addContainer = Utils.findRequiredViewAsType(source, R.id.view_img_picker_add_container, "field 'addContainer'", FrameLayout.class);
    // The add button serves as both the `addImg` field and the click source, so one lookup covers
    // both.
    view = Utils.findRequiredView(source, R.id.view_img_picker_add, "field 'addImg' and method 'onAddImg'");
    target.addImg = Utils.castView(view, R.id.view_img_picker_add, "field 'addImg'", ImageView.class);
    view2131231363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImg(p0);
      }
    });
    // The counter has no click handling and is only looked up and cast.
    target.count = Utils.findRequiredViewAsType(source, R.id.view_img_picker_count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePicker target = this.target;
    // Throws on a second call, because `target` was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.addContainer = null;
    target.addImg = null;
    target.count = null;

    // Detaches the add-button listener so later clicks no longer reach the picker.
    view2131231363.setOnClickListener(null);
    view2131231363 = null;
  }
}
