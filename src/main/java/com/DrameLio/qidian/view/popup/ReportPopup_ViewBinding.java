/*
 * Assigns ReportPopup's recyclerView and ensure button from the inflated layout and sends ensure
 * clicks to onClickEnsure. unbind clears them and may run only once.
 */
package com.DrameLio.qidian.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class ReportPopup_ViewBinding implements Unbinder {
  private ReportPopup target;

  private View ensureViewRef;

  @UiThread
  public ReportPopup_ViewBinding(ReportPopup target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.popup_report_recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Fails with the quoted description if the layout lacks this id. castView then requires the
    // view to be a TextView.
    view = Utils.findRequiredView(source, R.id.popup_report_ensure, "field 'textView' and method 'onClickEnsure'");
    target.textView = Utils.castView(view, R.id.popup_report_ensure, "field 'textView'", TextView.class);
    ensureViewRef = view;
    // Debounced, so a quick double tap calls onClickEnsure, and therefore the listener, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEnsure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportPopup target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textView = null;

    ensureViewRef.setOnClickListener(null);
    ensureViewRef = null;
  }
}
