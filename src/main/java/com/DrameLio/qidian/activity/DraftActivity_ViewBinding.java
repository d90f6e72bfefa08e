/*
 * Binds DraftActivity's title view and list by id and nulls both fields on unbind. When only the
 * activity is given, it searches the window's decor view. findRequiredViewAsType throws if a view
 * is missing or of another type, and a second unbind throws IllegalStateException.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.TitleLayoutView;

public class DraftActivity_ViewBinding implements Unbinder {
  private DraftActivity target;

  @UiThread
  public DraftActivity_ViewBinding(DraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftActivity_ViewBinding(DraftActivity target, View source) {
    this.target = target;

    target.titleLayoutView = Utils.findRequiredViewAsType(source, R.id.act_draft_title, "field 'titleLayoutView'", TitleLayoutView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_draft_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutView = null;
    target.recyclerView = null;
  }
}
