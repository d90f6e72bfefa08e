/*
 * Connects MineFragment to its layout. The constructor looks up each view by id, assigns it to the
 * fragment's field with a checked cast, and gives each clickable view a listener that calls the
 * matching fragment method. unbind undoes this, nulling every field and removing every listener,
 * and may be called only once. The binding must be built after the layout is inflated, with a
 * source view that holds all these ids.
 */
package com.DrameLio.qidian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.ItemCellView;
import com.DrameLio.qidian.view.MyRateView;

/**
 * ButterKnife binding for MineFragment: finds the required views by id, casts them to the field
 * types, and wires the clickable ones to their handlers through debouncing listeners.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener, since the fragment's
   * field is cleared first.
   */
  private View shareView;

  private View aboutUsView;

  private View clearCacheView;

  private View feedBackView;

  private View signView;

  private View lastLookView;

  private View mySaveView;

  private View draftView;

  private View blackListView;

  private View settingView;

  private View userIdTvView;

  private View postView;

  private View concernView;

  private View channelView;

  private View fansView;

  private View gradeImgView;

  /**
   * Every lookup is required: a missing id or a view of another type throws at once, so the layout
   * and the fragment's fields must stay in step.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    // The text names the field and the method for the error thrown if the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.mine_setting_share, "field 'share' and method 'onClickShare'");
    // castView checks the found view against ItemCellView, so a layout change to another view type
    // fails here rather than later when the field is used.
    target.share = Utils.castView(view, R.id.mine_setting_share, "field 'share'", ItemCellView.class);
    // Held for unbind; this reference, not target.share, is what later clears the listener.
    shareView = view;
    // The debouncing listener drops any click, on any bound view, that arrives before the main
    // thread runs the re-enable task the previous click posted, so a quick double tap runs
    // onClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; the handler takes no parameters.
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_about_us, "field 'aboutUs' and method 'onClickAboutUs'");
    target.aboutUs = Utils.castView(view, R.id.mine_setting_about_us, "field 'aboutUs'", ItemCellView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_clear_cache, "field 'clearCache' and method 'onClickClearCache'");
    target.clearCache = Utils.castView(view, R.id.mine_setting_clear_cache, "field 'clearCache'", ItemCellView.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_feedback, "field 'feedBack' and method 'onClickFeedBack'");
    target.feedBack = Utils.castView(view, R.id.mine_setting_feedback, "field 'feedBack'", ItemCellView.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_sign, "field 'sign' and method 'onClickSign'");
    target.sign = Utils.castView(view, R.id.mine_setting_sign, "field 'sign'", ItemCellView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    // Display-only views are found and cast in one step and get no listener, so unbind has no view
    // of theirs to clear.
    target.draftCount = Utils.findRequiredViewAsType(source, R.id.mine_setting_draft_count, "field 'draftCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_setting_last_look, "field 'lastLook' and method 'onClickLastLook'");
    target.lastLook = Utils.castView(view, R.id.mine_setting_last_look, "field 'lastLook'", ItemCellView.class);
    lastLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLastLook();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_my_save, "field 'mySave' and method 'onClickMySave'");
    target.mySave = Utils.castView(view, R.id.mine_setting_my_save, "field 'mySave'", ItemCellView.class);
    mySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMySave();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_draft, "field 'draft' and method 'onClickDraft'");
    // Unlike the rows around it, draft is cast to LinearLayout, so the layout must use that type
    // for this id.
    target.draft = Utils.castView(view, R.id.mine_setting_draft, "field 'draft'", LinearLayout.class);
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDraft();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_blacklist, "field 'blackList' and method 'onClickBlacklist'");
    target.blackList = Utils.castView(view, R.id.mine_setting_blacklist, "field 'blackList'", ItemCellView.class);
    blackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlacklist();
      }
    });
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.fragment_mine_icon, "field 'headIcon'", ImageView.class);
    // The settings icon is an ImageView but is still clickable.
    view = Utils.findRequiredView(source, R.id.fragment_mine_setting, "field 'setting' and method 'onClickSetting'");
    target.setting = Utils.castView(view, R.id.fragment_mine_setting, "field 'setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    target.userIntroduceTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_user_introduce, "field 'userIntroduceTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_user_name, "field 'userNameTv'", TextView.class);
    // userIdTv is both shown text and the click target for onClickNoLogin.
    view = Utils.findRequiredView(source, R.id.fragment_mine_userid, "field 'userIdTv' and method 'onClickNoLogin'");
    target.userIdTv = Utils.castView(view, R.id.fragment_mine_userid, "field 'userIdTv'", TextView.class);
    userIdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoLogin();
      }
    });
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.fragment_mine_sex, "field 'sexImg'", ImageView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.fragment_mine_person_intro, "field 'intro'", LinearLayout.class);
    target.postTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_user_post_tv, "field 'postTv'", TextView.class);
    target.concernTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_user_concern_tv, "field 'concernTv'", TextView.class);
    target.channelTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_user_channel_tv, "field 'channelTv'", TextView.class);
    target.fansTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_user_fans_tv, "field 'fansTv'", TextView.class);
    // The four counter blocks (post, concern, channel, fans) are clickable LinearLayouts; their
    // numbers sit in postTv and the other text fields bound above.
    view = Utils.findRequiredView(source, R.id.fragment_mine_user_post, "field 'post' and method 'onClickPost'");
    target.post = Utils.castView(view, R.id.fragment_mine_user_post, "field 'post'", LinearLayout.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_user_concern, "field 'concern' and method 'onClickConcern'");
    target.concern = Utils.castView(view, R.id.fragment_mine_user_concern, "field 'concern'", LinearLayout.class);
    concernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConcern();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_user_channel, "field 'channel' and method 'onClickChannel'");
    target.channel = Utils.castView(view, R.id.fragment_mine_user_channel, "field 'channel'", LinearLayout.class);
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_user_fans, "field 'fans' and method 'onClickFans'");
    target.fans = Utils.castView(view, R.id.fragment_mine_user_fans, "field 'fans'", LinearLayout.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFans();
      }
    });
    // personBg is looked up with an id outside the fragment_mine prefix; the inflated layout must
    // still contain it.
    target.personBg = Utils.findRequiredViewAsType(source, R.id.act_channel_detail_head_img, "field 'personBg'", ImageView.class);
    // gradeImg runs onClickGrade, while rateView below is display only.
    view = Utils.findRequiredView(source, R.id.fragment_mine_grade, "field 'gradeImg' and method 'onClickGrade'");
    target.gradeImg = Utils.castView(view, R.id.fragment_mine_grade, "field 'gradeImg'", ImageView.class);
    gradeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGrade();
      }
    });
    // With rateView bound, every field that unbind clears has been set.
    target.rateView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_grade_rate, "field 'rateView'", MyRateView.class);
  }

  /**
   * BaseFragment calls this from onDestroyView and then drops its Unbinder, which keeps this from
   * running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are.
    MineFragment target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment itself lives on, and
    // makes any later use fail fast with a null.
    target.share = null;
    target.aboutUs = null;
    target.clearCache = null;
    target.feedBack = null;
    target.sign = null;
    target.draftCount = null;
    target.lastLook = null;
    target.mySave = null;
    target.draft = null;
    target.blackList = null;
    target.headIcon = null;
    target.setting = null;
    target.userIntroduceTv = null;
    target.userNameTv = null;
    target.userIdTv = null;
    target.sexImg = null;
    target.intro = null;
    target.postTv = null;
    target.concernTv = null;
    target.channelTv = null;
    target.fansTv = null;
    target.post = null;
    target.concern = null;
    target.channel = null;
    target.fans = null;
    target.personBg = null;
    target.gradeImg = null;
    target.rateView = null;

    // Clearing each listener breaks the link from the view to the listener that refers to target;
    // the view field is then dropped.
    shareView.setOnClickListener(null);
    shareView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    signView.setOnClickListener(null);
    signView = null;
    lastLookView.setOnClickListener(null);
    lastLookView = null;
    mySaveView.setOnClickListener(null);
    mySaveView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    blackListView.setOnClickListener(null);
    blackListView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    userIdTvView.setOnClickListener(null);
    userIdTvView = null;
    postView.setOnClickListener(null);
    postView = null;
    concernView.setOnClickListener(null);
    concernView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    // Every clickable view from the constructor has its pair of lines here; the order of clearing
    // does not matter.
    gradeImgView.setOnClickListener(null);
    gradeImgView = null;
  }
}
