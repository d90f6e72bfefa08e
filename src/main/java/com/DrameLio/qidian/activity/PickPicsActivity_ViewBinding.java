/*
 * Connects the pick-pictures screen's views to PickPicsActivity and sends taps on its next and
 * cancel labels to onNext and onCancle; unbind undoes all of it. The constructor finds each view
 * by id under a source view and stores it in the activity's fields. It also keeps the two
 * clickable views, so that unbind can remove their listeners. unbind may run once, and afterwards
 * the activity's view fields are null.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class PickPicsActivity_ViewBinding implements Unbinder {
  private PickPicsActivity target;

  private View view2131230847;

  private View view2131230845;

  @UiThread
  public PickPicsActivity_ViewBinding(PickPicsActivity target) {
    // With no explicit source, views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickPicsActivity_ViewBinding(final PickPicsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_pick_pics_recycler, "field 'recyclerView'", RecyclerView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.act_pick_pics_count, "field 'countTv'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both for
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.act_pick_pics_next, "field 'next' and method 'onNext'");
    target.next = Utils.castView(view, R.id.act_pick_pics_next, "field 'next'", TextView.class);
    view2131230847 = view;
    // The debouncing listener ignores further taps that arrive in quick succession, so a double
    // tap does not run onNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_pick_pics_cancel, "field 'cancle' and method 'onCancle'");
    target.cancle = Utils.castView(view, R.id.act_pick_pics_cancel, "field 'cancle'", TextView.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancle(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickPicsActivity target = this.target;
    // A second unbind fails here instead of working on bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.countTv = null;
    target.next = null;
    target.cancle = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
  }
}
