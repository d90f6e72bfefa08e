/*
 * Binds CancelBlackPopup's cancel row. The constructor finds the required view, casts it to
 * LinearLayout for the field and routes its debounced clicks to onClickCancel. unbind clears the
 * field and the listener, and it may run only once.
 */
package com.DrameLio.qidian.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class CancelBlackPopup_ViewBinding implements Unbinder {
  private CancelBlackPopup target;

  /**
   * Held so unbind can remove the click listener from the cancel row.
   */
  private View view2131231215;

  @UiThread
  public CancelBlackPopup_ViewBinding(final CancelBlackPopup target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same reference is cast into the field and also
    // given the listener. A missing id raises an error that carries this description.
    view = Utils.findRequiredView(source, R.id.popup_cancel_blacklist, "field 'cancel' and method 'onClickCancel'");
    target.cancel = Utils.castView(view, R.id.popup_cancel_blacklist, "field 'cancel'", LinearLayout.class);
    view2131231215 = view;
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
    CancelBlackPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;

    view2131231215.setOnClickListener(null);
    view2131231215 = null;
  }
}
