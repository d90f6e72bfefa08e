/*
 * Binds SearchDefaultActivity's wrapLayout field to the view with id act_search_default_wraplayout
 * under the given root (the decor view by default), and clears the field on unbind.
 */
package com.DrameLio.qidian.activity;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class SearchDefaultActivity_ViewBinding implements Unbinder {
  private SearchDefaultActivity target;

  @UiThread
  public SearchDefaultActivity_ViewBinding(SearchDefaultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDefaultActivity_ViewBinding(SearchDefaultActivity target, View source) {
    this.target = target;

    // Fails at bind time if that id is absent or the view is not a WrapLayout.
    target.wrapLayout = Utils.findRequiredViewAsType(source, R.id.act_search_default_wraplayout, "field 'wrapLayout'", WrapLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDefaultActivity target = this.target;
    // Guards against a second unbind, which throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapLayout = null;
  }
}
