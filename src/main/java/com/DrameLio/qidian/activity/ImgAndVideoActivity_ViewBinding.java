/*
 * Looks up ImgAndVideoActivity's pager, indicator, download label and progress bar by id and
 * stores them in the activity's fields. unbind nulls them again. No click listeners are wired, so
 * only the field references need clearing, and unbind may run once.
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

public class ImgAndVideoActivity_ViewBinding implements Unbinder {
  private ImgAndVideoActivity target;

  @UiThread
  public ImgAndVideoActivity_ViewBinding(ImgAndVideoActivity target) {
    // Without a root view, the search covers the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgAndVideoActivity_ViewBinding(ImgAndVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the stated class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.act_img_and_video_viewpager, "field 'viewPager'", ViewPager.class);
    target.indicatorTv = Utils.findRequiredViewAsType(source, R.id.act_img_and_video_indicator, "field 'indicatorTv'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.act_img_and_video_download, "field 'download'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.act_img_and_video_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgAndVideoActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicatorTv = null;
    target.download = null;
    target.progressBar = null;
  }
}
