/*
 * Looks up SearchUserActivity's title bar and container under a root view (the window's decor view
 * by default) and stores them in its fields. unbind nulls both fields and may run only once.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.TitleLayoutView;

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, makes binding fail here instead of leaving a
    // null field.
    target.titleLayoutView = Utils.findRequiredViewAsType(source, R.id.act_search_user_title, "field 'titleLayoutView'", TitleLayoutView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.act_search_user_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserActivity target = this.target;
    // Once target is nulled, any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutView = null;
    target.container = null;
  }
}
