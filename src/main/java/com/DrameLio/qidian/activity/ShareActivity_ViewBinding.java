/*
 * Binds ShareActivity's title and its five share rows from a root view into the activity's fields.
 * Each row is cast to LinearLayout, stored privately and given a debouncing listener that calls
 * the activity's handler with the clicked view. unbind clears the fields, then detaches each
 * stored listener. It runs once per binding, and a second call throws.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.TitleLayoutView;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check in unbind depends on this to detect a repeated call.
   */
  private ShareActivity target;

  /**
   * These private fields keep the clicked views so their listeners can be removed after the
   * activity's fields are nulled.
   */
  private View view2131230893;

  private View view2131230891;

  private View view2131230892;

  private View view2131230894;

  private View view2131230895;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Searches from the decor view, so this constructor needs the activity's content view already
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // The title is only looked up and cast; a missing id makes findRequiredViewAsType throw.
    target.titleLayoutView = Utils.findRequiredViewAsType(source, R.id.act_share_title, "field 'titleLayoutView'", TitleLayoutView.class);
    // The description names the field and the handler so a failed lookup or cast says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.act_share_app_weibo, "field 'weiBo' and method 'onClickWeiBo'");
    target.weiBo = Utils.castView(view, R.id.act_share_app_weibo, "field 'weiBo'", LinearLayout.class);
    view2131230893 = view;
    // Debounced so a fast double tap starts the target activity once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the settings bindings, these handlers receive the clicked view p0.
        target.onClickWeiBo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_app_qq, "field 'qq' and method 'onClickQQ'");
    target.qq = Utils.castView(view, R.id.act_share_app_qq, "field 'qq'", LinearLayout.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQQ(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_app_qq_zone, "field 'qqZone' and method 'onClickQQZone'");
    target.qqZone = Utils.castView(view, R.id.act_share_app_qq_zone, "field 'qqZone'", LinearLayout.class);
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQQZone(p0);
      }
    });
    // The rows from here on use the same pattern: look up, cast to LinearLayout, store, attach
    // listener.
    view = Utils.findRequiredView(source, R.id.act_share_app_wx_friend, "field 'wxFriend' and method 'onClickWxFriend'");
    target.wxFriend = Utils.castView(view, R.id.act_share_app_wx_friend, "field 'wxFriend'", LinearLayout.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWxFriend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_share_app_wx_zone, "field 'wxZone' and method 'onClickWxZone'");
    target.wxZone = Utils.castView(view, R.id.act_share_app_wx_zone, "field 'wxZone'", LinearLayout.class);
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWxZone(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the stored views stay reachable through the
    // private fields.
    target.titleLayoutView = null;
    target.weiBo = null;
    target.qq = null;
    target.qqZone = null;
    target.wxFriend = null;
    target.wxZone = null;

    // Detaching matters because each listener captures target and would keep calling into it.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
  }
}
