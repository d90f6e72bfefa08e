/*
 * Connects the views of the share sheet layout to SharePopup. Each button is looked up, cast into
 * its field and given a click listener that calls the matching popup method. The clicked views are
 * kept so that unbind can detach those listeners and clear every field it set.
 */
package com.DrameLio.qidian.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class SharePopup_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SharePopup target;

  /**
   * Click views are kept apart from the target's fields because unbind clears the fields first and
   * still needs these views to remove their listeners.
   */
  private View wxClickView;
  private View wxZoneClickView;
  private View qqClickView;
  private View qqZoneClickView;
  private View weiboClickView;
  private View reportClickView;

  /**
   * Runs on the UI thread with the inflated popup view. A missing id makes findRequiredView throw,
   * and the description string names the field and method in that error.
   */
  @UiThread
  public SharePopup_ViewBinding(SharePopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.popup_share_wx, "field 'wx' and method 'onClickWx'");
    target.wx = Utils.castView(view, R.id.popup_share_wx, "field 'wx'", LinearLayout.class);
    wxClickView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not dismiss the popup and
    // start the share activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_share_wx_zone, "field 'wxZone' and method 'onClickWxZone'");
    target.wxZone = Utils.castView(view, R.id.popup_share_wx_zone, "field 'wxZone'", LinearLayout.class);
    wxZoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWxZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_share_qq, "field 'qq' and method 'onClickQQ'");
    target.qq = Utils.castView(view, R.id.popup_share_qq, "field 'qq'", LinearLayout.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_share_qq_zone, "field 'qqZone' and method 'onClickQQZone'");
    target.qqZone = Utils.castView(view, R.id.popup_share_qq_zone, "field 'qqZone'", LinearLayout.class);
    qqZoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQQZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_share_weibo, "field 'weibo' and method 'onClickWeibo'");
    target.weibo = Utils.castView(view, R.id.popup_share_weibo, "field 'weibo'", LinearLayout.class);
    weiboClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_share_report, "field 'report' and method 'onClickReport'");
    target.report = Utils.castView(view, R.id.popup_share_report, "field 'report'", LinearLayout.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReport();
      }
    });
    // The next container gets no click handler and is only looked up and cast, so it has no stored
    // click view.
    target.nextContainer = Utils.findRequiredViewAsType(source, R.id.popup_share_next_container, "field 'nextContainer'", LinearLayout.class);
  }

  /**
   * May be called once only; a second call throws, because the target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SharePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the popup's references to the views so they can be freed after
    // unbinding.
    target.wx = null;
    target.wxZone = null;
    target.qq = null;
    target.qqZone = null;
    target.weibo = null;
    target.report = null;
    target.nextContainer = null;

    // Listeners are detached because they hold the target, and a view outliving the popup would
    // otherwise keep the popup alive.
    wxClickView.setOnClickListener(null);
    wxClickView = null;
    wxZoneClickView.setOnClickListener(null);
    wxZoneClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    qqZoneClickView.setOnClickListener(null);
    qqZoneClickView = null;
    weiboClickView.setOnClickListener(null);
    weiboClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
  }
}
