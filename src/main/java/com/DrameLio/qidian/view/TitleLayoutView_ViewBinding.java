/*
 * Wires a TitleLayoutView to the views inside its layout. The constructor looks up seven required
 * child views by id and stores them in the target's fields. It also attaches click handlers to the
 * two image containers, and these call back into the target. unbind undoes all of this, so a
 * binding is built once and unbound at most one time.
 */
package com.DrameLio.qidian.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class TitleLayoutView_ViewBinding implements Unbinder {
  private TitleLayoutView target;

  /**
   * Kept only so unbind can detach the click listener from the left image container.
   */
  private View view2131231323;

  /**
   * Kept only so unbind can detach the click listener from the right image container.
   */
  private View view2131231326;

  @UiThread
  public TitleLayoutView_ViewBinding(TitleLayoutView view) {
    // Uses the view as its own source, so every id is looked up in the view's own hierarchy.
    this(view, view);
  }

  @UiThread
  public TitleLayoutView_ViewBinding(final TitleLayoutView target, View source) {
    this.target = target;

    View view;
    target.left1Img = Utils.findRequiredViewAsType(source, R.id.title_left_img1, "field 'left1Img'", ImageView.class);
    // Found as a plain View first because the same reference becomes the typed field and also
    // receives the click listener. The description string names both in the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.title_left_img1_container, "field 'left1ImgContainer' and method 'onClickLeft1Img'");
    target.left1ImgContainer = Utils.castView(view, R.id.title_left_img1_container, "field 'left1ImgContainer'", FrameLayout.class);
    view2131231323 = view;
    // A debouncing wrapper, so rapid repeated taps don't each reach onClickLeft1Img.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeft1Img();
      }
    });
    target.left2Img = Utils.findRequiredViewAsType(source, R.id.title_left_img2, "field 'left2Img'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleTv'", TextView.class);
    target.right1Img = Utils.findRequiredViewAsType(source, R.id.title_right_img1, "field 'right1Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img1_container, "field 'right1ImgContainer' and method 'onClickRight1Img'");
    target.right1ImgContainer = Utils.castView(view, R.id.title_right_img1_container, "field 'right1ImgContainer'", FrameLayout.class);
    view2131231326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRight1Img();
      }
    });
    target.right2Img = Utils.findRequiredViewAsType(source, R.id.title_right_img2, "field 'right2Img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleLayoutView target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on listener fields that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left1Img = null;
    target.left1ImgContainer = null;
    target.left2Img = null;
    target.titleTv = null;
    target.right1Img = null;
    target.right1ImgContainer = null;
    target.right2Img = null;

    // Removing the listeners drops the anonymous handlers, which hold the target, from views that
    // may outlive it.
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
  }
}
