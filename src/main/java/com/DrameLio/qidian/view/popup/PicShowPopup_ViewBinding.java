/*
 * Assigns PicShowPopup's viewPager from the inflated layout and clears it again in unbind. No
 * click handlers are involved.
 */
package com.DrameLio.qidian.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class PicShowPopup_ViewBinding implements Unbinder {
  private PicShowPopup target;

  @UiThread
  public PicShowPopup_ViewBinding(PicShowPopup target, View source) {
    this.target = target;

    // Fails with the quoted description if the id is missing or the view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.popup_img_show_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicShowPopup target = this.target;
    // Throws if unbind has already run, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
