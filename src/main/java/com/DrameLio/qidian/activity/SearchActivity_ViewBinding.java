/*
 * Connects SearchActivity's bound fields to views found under a root view, and wires the search
 * and back icons to onClickSearch and onClickBack. The one-argument constructor uses the window's
 * decor view as that root. unbind reverses all of this: it nulls the four fields, detaches both
 * click listeners and refuses to run a second time.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Keeps the search icon so unbind can detach its listener. view2131230869 does the same for the
   * back icon.
   */
  private View view2131230875;

  private View view2131230869;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time when the id is absent or the view has a different
    // type, instead of leaving a null field.
    target.container = Utils.findRequiredViewAsType(source, R.id.act_search_container, "field 'container'", FrameLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.act_search_editview, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_search_img_search, "field 'search' and method 'onClickSearch'");
    target.search = Utils.castView(view, R.id.act_search_img_search, "field 'search'", ImageView.class);
    view2131230875 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap calls onClickSearch once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_search_back, "field 'imageView' and method 'onClickBack'");
    target.imageView = Utils.castView(view, R.id.act_search_back, "field 'imageView'", ImageView.class);
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.editText = null;
    target.search = null;
    target.imageView = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // click classes.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
  }
}
