/*
 * Binds DownloadImgPopup's save and cancel cards. Each card is found as a required view, cast to
 * CardView for its field and given a debounced click listener that calls onClickSave or
 * onClickCancel. unbind clears both fields and both listeners, and it may run only once.
 */
package com.DrameLio.qidian.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class DownloadImgPopup_ViewBinding implements Unbinder {
  private DownloadImgPopup target;

  /**
   * Reference to the save card, kept so unbind can remove its listener.
   */
  private View view2131231217;

  /**
   * Reference to the cancel card, kept for the same reason.
   */
  private View view2131231216;

  @UiThread
  public DownloadImgPopup_ViewBinding(final DownloadImgPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.popup_download_img_save, "field 'save' and method 'onClickSave'");
    target.save = Utils.castView(view, R.id.popup_download_img_save, "field 'save'", CardView.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
    // The local view is reused for the second lookup, because the save card is already stored in
    // its own field.
    view = Utils.findRequiredView(source, R.id.popup_download_img_cancel, "field 'cancel' and method 'onClickCancel'");
    target.cancel = Utils.castView(view, R.id.popup_download_img_cancel, "field 'cancel'", CardView.class);
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadImgPopup target = this.target;
    // A second unbind throws here, before touching the listener fields that the first call set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.cancel = null;

    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
  }
}
