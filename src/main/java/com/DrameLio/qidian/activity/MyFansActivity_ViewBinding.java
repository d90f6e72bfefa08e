/*
 * Fills MyFansActivity's title bar and container fields from views under a root, by default the
 * window's decor view, and nulls them again on unbind.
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

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    // Each id is looked up under source and cast to the field's type; a missing view fails with
    // the quoted field name.
    target.titleLayoutView = Utils.findRequiredViewAsType(source, R.id.act_my_fans_title, "field 'titleLayoutView'", TitleLayoutView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.act_my_fans_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutView = null;
    target.container = null;
  }
}
