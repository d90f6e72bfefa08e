/*
 * Wires a ThumbActivity's clip view and its ensure and cancel text views from a root view, and
 * routes taps on the two text views to onClickEnsure and onClickCancel. The constructor fills the
 * activity's fields and keeps the two clickable views, so that unbind can later clear the fields
 * and those views' listeners; unbind may run only once per binding.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.ClipViewLayout;

public class ThumbActivity_ViewBinding implements Unbinder {
  private ThumbActivity target;

  private View view2131230903;

  private View view2131230901;

  @UiThread
  public ThumbActivity_ViewBinding(ThumbActivity target) {
    // Uses the activity window's decor view as the root, so the three views are searched for
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThumbActivity_ViewBinding(final ThumbActivity target, View source) {
    this.target = target;

    View view;
    target.clipViewLayout = Utils.findRequiredViewAsType(source, R.id.act_thumb_clipview, "field 'clipViewLayout'", ClipViewLayout.class);
    view = Utils.findRequiredView(source, R.id.act_thumb_ensure, "field 'ensure' and method 'onClickEnsure'");
    target.ensure = Utils.castView(view, R.id.act_thumb_ensure, "field 'ensure'", TextView.class);
    view2131230903 = view;
    // The debouncing listener collapses rapid repeated taps, so a fast double tap leads to one
    // onClickEnsure call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_thumb_cancel, "field 'cancel' and method 'onClickCancel'");
    target.cancel = Utils.castView(view, R.id.act_thumb_cancel, "field 'cancel'", TextView.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumbActivity target = this.target;
    // target doubles as the bound flag. Nulling it first makes a second unbind throw instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipViewLayout = null;
    target.ensure = null;
    target.cancel = null;

    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
