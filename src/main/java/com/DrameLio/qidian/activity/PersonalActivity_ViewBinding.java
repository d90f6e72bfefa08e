/*
 * Connects PersonalActivity's annotated fields to views found by id, and routes clicks on the
 * back, more and follow views to onBack, onMore and onClickConcernImg. The one-argument
 * constructor searches the activity's decor view, while the two-argument one takes any root view.
 * unbind clears every field and detaches the three click listeners, and it may run only once per
 * binding.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.MyRateView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private PersonalActivity target;

  /**
   * This and the next two view fields keep the clickable views, so unbind can remove their
   * listeners.
   */
  private View view2131230834;

  private View view2131230840;

  private View view2131230837;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has another type,
    // so a layout mismatch fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.act_personal_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.act_personal_back, "field 'backImg' and method 'onBack'");
    target.backImg = Utils.castView(view, R.id.act_personal_back, "field 'backImg'", ImageView.class);
    view2131230834 = view;
    // Clicks go through a DebouncingOnClickListener, which ignores a repeat click that arrives
    // before the previous one has been reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_more, "field 'moreImg' and method 'onMore'");
    target.moreImg = Utils.castView(view, R.id.act_personal_more, "field 'moreImg'", ImageView.class);
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_personal_head_concern, "field 'concernImg' and method 'onClickConcernImg'");
    target.concernImg = Utils.castView(view, R.id.act_personal_head_concern, "field 'concernImg'", ImageView.class);
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConcernImg();
      }
    });
    target.personBg = Utils.findRequiredViewAsType(source, R.id.act_channel_detail_head_img, "field 'personBg'", ImageView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.act_personal_head_icon, "field 'headIcon'", ImageView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.act_personal_grade, "field 'gradeImg'", ImageView.class);
    target.rateView = Utils.findRequiredViewAsType(source, R.id.act_personal_grade_rate, "field 'rateView'", MyRateView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.act_personal_name, "field 'userNameTv'", TextView.class);
    target.userIntroduceTv = Utils.findRequiredViewAsType(source, R.id.act_personal_introduce, "field 'userIntroduceTv'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.act_personal_sex, "field 'sexImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.backImg = null;
    target.moreImg = null;
    target.concernImg = null;
    target.personBg = null;
    target.headIcon = null;
    target.gradeImg = null;
    target.rateView = null;
    target.userNameTv = null;
    target.userIntroduceTv = null;
    target.sexImg = null;

    // Listeners are removed so the views no longer hold a reference to the activity after
    // unbinding.
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
  }
}
