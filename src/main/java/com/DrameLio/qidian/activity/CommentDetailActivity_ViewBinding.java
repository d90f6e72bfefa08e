/*
 * Binds CommentDetailActivity's title, back button, refresh layout, list and edit box by id, and
 * wires the back button to onCliclBack. The back view is kept in backView so that unbind can
 * remove its click listener as well as null the activity's fields. The one-argument constructor
 * takes its views from the activity window's decor view.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  /**
   * Held only so that unbind can detach the listener set in the constructor.
   */
  private View backView;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_title_tv, "field 'titleTv'", TextView.class);
    // Uses findRequiredView and then castView because the same view is needed as a plain View for
    // the listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.act_comment_detail_title_back, "field 'back' and method 'onCliclBack'");
    target.back = Utils.castView(view, R.id.act_comment_detail_title_back, "field 'back'", ImageView.class);
    backView = view;
    // The click goes through DebouncingOnClickListener, which filters rapid repeated clicks before
    // calling onCliclBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliclBack();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_recycler, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_edit, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.back = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.editText = null;

    // Removing the listener drops its reference to the activity, which it holds through the final
    // target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
