/*
 * Binds SignActivity's title, count text, check-in image and grid from a root view into the
 * activity's fields. Only the check-in image is clickable: it is stored privately and given a
 * debouncing listener that calls onClickSign. unbind clears all four fields, then removes that
 * listener, and throws if called twice.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.TitleLayoutView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View view2131230899;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Uses the decor view as root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_sign_title, "field 'mTitle'", TitleLayoutView.class);
    target.totalSign = Utils.findRequiredViewAsType(source, R.id.act_sign_count, "field 'totalSign'", TextView.class);
    // The check-in image is the one view needing both a field and a handler, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.act_sign_sign, "field 'signImg' and method 'onClickSign'");
    target.signImg = Utils.castView(view, R.id.act_sign_sign, "field 'signImg'", ImageView.class);
    view2131230899 = view;
    // Debouncing keeps a quick double tap from sending two check-in requests before isSign can be
    // set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    // The recycler is bound after the click wiring; lookup order does not matter here because each
    // lookup is independent.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_sign_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // Rejects a repeated unbind, since target is nulled just after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.totalSign = null;
    target.signImg = null;
    target.mRecyclerView = null;

    // The listener captures target, so it is detached to stop clicks reaching the unbound
    // activity.
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
  }
}
