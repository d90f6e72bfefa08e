/*
 * Looks up the required view pager of a VideosActivity in a root view and assigns it to the
 * activity's field. unbind clears that field and throws if the binding was already cleared.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class VideosActivity_ViewBinding implements Unbinder {
  private VideosActivity target;

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target) {
    // Searches the activity window's decor view for the pager.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.act_videos_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
