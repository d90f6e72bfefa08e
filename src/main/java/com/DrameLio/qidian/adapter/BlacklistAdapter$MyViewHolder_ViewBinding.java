/*
 * Binds the headIcon, titleTv, sexImg and concernImg fields of a BlacklistAdapter.MyViewHolder to
 * their views in one item layout, and clears them again on unbind. The constructor looks up each
 * id in source through ButterKnife, which fails if a view is missing or of the wrong class. unbind
 * may run only once, because a second call finds target already null and throws
 * IllegalStateException.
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

public class BlacklistAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BlacklistAdapter.MyViewHolder target;

  @UiThread
  public BlacklistAdapter$MyViewHolder_ViewBinding(BlacklistAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.headIcon = Utils.findRequiredViewAsType(source, R.id.item_user_list_view_head_icon, "field 'headIcon'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_user_list_view_title, "field 'titleTv'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.item_user_list_view_sex, "field 'sexImg'", ImageView.class);
    target.concernImg = Utils.findRequiredViewAsType(source, R.id.item_user_list_view_concern, "field 'concernImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlacklistAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call is caught by the check above.
    this.target = null;

    target.headIcon = null;
    target.titleTv = null;
    target.sexImg = null;
    target.concernImg = null;
  }
}
