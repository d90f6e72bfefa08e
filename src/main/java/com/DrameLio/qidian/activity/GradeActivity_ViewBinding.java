/*
 * Connects GradeActivity's layout views to its fields and routes taps on the back view to
 * onClickBack. The constructors look up each id under a root view and store the results in the
 * activity's package-visible fields. unbind reverses this: it nulls every field and removes the
 * click listener. It can run only once per binding.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.MyRateView;

public class GradeActivity_ViewBinding implements Unbinder {
  private GradeActivity target;

  private View backView;

  @UiThread
  public GradeActivity_ViewBinding(GradeActivity target) {
    // With no explicit root, the search covers the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeActivity_ViewBinding(final GradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description string is only used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.act_grade_back, "field 'back' and method 'onClickBack'");
    target.back = Utils.castView(view, R.id.act_grade_back, "field 'back'", FrameLayout.class);
    // The back view is kept here so unbind can detach its listener after target.back has been
    // nulled.
    backView = view;
    // DebouncingOnClickListener forwards a click only when no other debounced click was just
    // handled, so rapid double taps call onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // findRequiredViewAsType also throws when the view found is not of the given class.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.act_grade_head, "field 'headImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.act_grade_name, "field 'name'", TextView.class);
    target.rateView = Utils.findRequiredViewAsType(source, R.id.act_grade_rate, "field 'rateView'", MyRateView.class);
    target.ruleContainer = Utils.findRequiredViewAsType(source, R.id.act_grade_rule_container, "field 'ruleContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.act_grade_pro, "field 'progressBar'", ProgressBar.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.act_grade_pro_left_tv, "field 'leftTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.act_grade_pro_right_tv, "field 'rightTv'", TextView.class);
    target.proTv = Utils.findRequiredViewAsType(source, R.id.act_grade_pro_tv, "field 'proTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.headImg = null;
    target.name = null;
    target.rateView = null;
    target.ruleContainer = null;
    target.progressBar = null;
    target.leftTv = null;
    target.rightTv = null;
    target.proTv = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
