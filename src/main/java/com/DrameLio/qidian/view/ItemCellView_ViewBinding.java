/*
 * Binds ItemCellView's left image, title and content views from a source view, with no click
 * handling. `unbind` clears the three fields and may run only once.
 */
package com.DrameLio.qidian.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class ItemCellView_ViewBinding implements Unbinder {
  private ItemCellView target;

  @UiThread
  public ItemCellView_ViewBinding(ItemCellView target) {
    // With one argument, the cell is searched as its own source.
    this(target, target);
  }

  @UiThread
  public ItemCellView_ViewBinding(ItemCellView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.view_item_cell_left_img, "field 'leftImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.view_item_cell_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.view_item_cell_content, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemCellView target = this.target;
    // A second call throws, since `target` was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.titleTv = null;
    target.contentTv = null;
  }
}
