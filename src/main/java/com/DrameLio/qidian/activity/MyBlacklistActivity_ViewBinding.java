/*
 * Fills MyBlacklistActivity's three view fields by looking up their ids under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as root, so it
 * must run after the layout is set.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBlacklistActivity_ViewBinding implements Unbinder {
  private MyBlacklistActivity target;

  @UiThread
  public MyBlacklistActivity_ViewBinding(MyBlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBlacklistActivity_ViewBinding(MyBlacklistActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds each id under source and casts it to the field's type; the
    // quoted field name goes into the error when the view is absent.
    target.titleLayoutView = Utils.findRequiredViewAsType(source, R.id.act_my_blacklist_title, "field 'titleLayoutView'", TitleLayoutView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_my_blacklist_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_my_blacklist_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBlacklistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets go of the views once unbind is called.
    target.titleLayoutView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
