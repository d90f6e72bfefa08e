/*
 * Finds ImgShowActivity's pager, indicator, download label and progress bar under a root view and
 * assigns them to its fields. unbind nulls them. No listeners are attached, and unbind may run
 * only once.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class ImgShowActivity_ViewBinding implements Unbinder {
  private ImgShowActivity target;

  @UiThread
  public ImgShowActivity_ViewBinding(ImgShowActivity target) {
    // The single-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgShowActivity_ViewBinding(ImgShowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of a different class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.act_img_show_viewpager, "field 'viewPager'", ViewPager.class);
    target.indicatorTv = Utils.findRequiredViewAsType(source, R.id.act_img_show_indicator, "field 'indicatorTv'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.act_img_show_download, "field 'download'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.act_img_show_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.viewPager = null;
    target.indicatorTv = null;
    target.download = null;
    target.progressBar = null;
  }
}
