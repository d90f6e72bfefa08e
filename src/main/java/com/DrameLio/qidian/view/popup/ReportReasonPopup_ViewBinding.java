/*
 * Assigns ReportReasonPopup's close, editText and submit fields from the inflated layout and sends
 * clicks on close and submit to onClickClose and onClickSubmit. unbind clears the three fields and
 * both listeners, and may run only once.
 */
package com.DrameLio.qidian.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class ReportReasonPopup_ViewBinding implements Unbinder {
  private ReportReasonPopup target;

  private View closeViewRef;
  private View submitViewRef;

  @UiThread
  public ReportReasonPopup_ViewBinding(ReportReasonPopup target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing. castView then requires the view to
    // be an ImageView.
    view = Utils.findRequiredView(source, R.id.popup_report_reason_close, "field 'close' and method 'onClickClose'");
    target.close = Utils.castView(view, R.id.popup_report_reason_close, "field 'close'", ImageView.class);
    closeViewRef = view;
    // Debounced, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    // editText gets no click handler here; only its field is assigned.
    target.editText = Utils.findRequiredViewAsType(source, R.id.popup_report_reason_edit, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.popup_report_reason_submit, "field 'submit' and method 'onClickSubmit'");
    target.submit = Utils.castView(view, R.id.popup_report_reason_submit, "field 'submit'", ImageView.class);
    submitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReasonPopup target = this.target;
    // Throws on a second unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.editText = null;
    target.submit = null;

    closeViewRef.setOnClickListener(null);
    closeViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
  }
}
