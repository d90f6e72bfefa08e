/*
 * Connects ChannelDetailActivity to its layout. The constructor finds each view by id, checks its
 * type and stores it in the activity's field. It also attaches click listeners that call
 * onClickConcern and onBack. The one-argument constructor searches the window's decor view. unbind
 * undoes all of this by nulling the fields and removing the listeners, and it may run only once.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChannelDetailActivity_ViewBinding implements Unbinder {
  private ChannelDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the follow button.
   */
  private View view2131230740;

  /**
   * Kept so that unbind can remove the click listener from the back arrow.
   */
  private View view2131230751;

  @UiThread
  public ChannelDetailActivity_ViewBinding(ChannelDetailActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelDetailActivity_ViewBinding(final ChannelDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout and the field types must match.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.act_channel_detail_barlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.act_channel_detail_title, "field 'headTitle'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.act_channel_detail_head_img1, "field 'icon'", ImageView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.act_channel_detail_head_img_icon, "field 'headIcon'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.act_channel_detail_head_title, "field 'titleTv'", TextView.class);
    target.subTv = Utils.findRequiredViewAsType(source, R.id.act_channel_detail_head_sub, "field 'subTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_channel_detail_head_concern, "field 'concernImg' and method 'onClickConcern'");
    target.concernImg = Utils.castView(view, R.id.act_channel_detail_head_concern, "field 'concernImg'", ImageView.class);
    view2131230740 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConcern();
      }
    });
    target.mSartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_channel_detail_refresh_layout, "field 'mSartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.act_channel_detail_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_channelitem_back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.act_channelitem_back, "field 'back'", ImageView.class);
    view2131230751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.headTitle = null;
    target.icon = null;
    target.headIcon = null;
    target.titleTv = null;
    target.subTv = null;
    target.concernImg = null;
    target.mSartRefreshLayout = null;
    target.mRecyclerview = null;
    target.back = null;

    // Removing the listeners lets the views drop their references to the activity.
    view2131230740.setOnClickListener(null);
    view2131230740 = null;
    view2131230751.setOnClickListener(null);
    view2131230751 = null;
  }
}
