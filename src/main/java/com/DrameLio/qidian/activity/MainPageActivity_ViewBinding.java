/*
 * Looks up the bottom navigation menu in MainPageActivity's layout and assigns it to navMenu,
 * failing if the id is absent; unbind clears that field and throws if called a second time.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.HomeBottomNavMenu;

public class MainPageActivity_ViewBinding implements Unbinder {
  private MainPageActivity target;

  @UiThread
  public MainPageActivity_ViewBinding(MainPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPageActivity_ViewBinding(MainPageActivity target, View source) {
    this.target = target;

    // Only field binding is needed here, since the menu's clicks go through the listener set in
    // initListener.
    target.navMenu = Utils.findRequiredViewAsType(source, R.id.act_main_page_bottom_tabbar, "field 'navMenu'", HomeBottomNavMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navMenu = null;
  }
}
