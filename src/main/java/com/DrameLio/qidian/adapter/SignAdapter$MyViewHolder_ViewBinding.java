/*
 * Fills a SignAdapter.MyViewHolder's background image and date text fields from its item view, and
 * empties them again in unbind. The constructor runs first. unbind works once: it nulls the stored
 * target, so a second call throws.
 */
package com.DrameLio.qidian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class SignAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SignAdapter.MyViewHolder target;

  @UiThread
  public SignAdapter$MyViewHolder_ViewBinding(SignAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // it names the quoted field in that error.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.item_sign_date_view_img, "field 'imgBg'", ImageView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.item_sign_date_view_tv, "field 'dateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.dateTv = null;
  }
}
