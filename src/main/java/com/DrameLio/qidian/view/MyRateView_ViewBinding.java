/*
 * Binds MyRateView's container field by looking up its id in a source view, and clears the field
 * again on unbind.
 */
package com.DrameLio.qidian.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class MyRateView_ViewBinding implements Unbinder {
  private MyRateView target;

  @UiThread
  public MyRateView_ViewBinding(MyRateView target) {
    // With no separate source, the target itself is searched for the id.
    this(target, target);
  }

  @UiThread
  public MyRateView_ViewBinding(MyRateView target, View source) {
    this.target = target;

    // The lookup is required and typed, so a missing id or a view that is not a LinearLayout makes
    // binding fail.
    target.container = Utils.findRequiredViewAsType(source, R.id.view_my_rate_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRateView target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
