/*
 * Binds VideoView's videoPlayer field to the item_video_video child and clears it on unbind. It
 * sets no click handlers, so unbind only nulls the field.
 */
package com.DrameLio.qidian.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class VideoView_ViewBinding implements Unbinder {
  private VideoView target;

  @UiThread
  public VideoView_ViewBinding(VideoView view) {
    this(view, view);
  }

  @UiThread
  public VideoView_ViewBinding(VideoView target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.item_video_video, "field 'videoPlayer'", MyJiaoziVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoView target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
