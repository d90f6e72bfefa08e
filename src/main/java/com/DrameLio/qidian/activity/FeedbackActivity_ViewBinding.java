/*
 * Connects FeedbackActivity's fields to its layout views and sends taps on the back and commit
 * views to onBack and onCommit. unbind later clears the fields and detaches both listeners.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.view.ImagePicker;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View backClickView;
  private View commitClickView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The activity window's decor view serves as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view makes the lookup throw, with the field name in the message.
    target.imagePicker = Utils.findRequiredViewAsType(source, R.id.act_feedback_img_picker, "field 'imagePicker'", ImagePicker.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.act_feedback_info, "field 'info'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.act_feedback_phone, "field 'phone'", EditText.class);
    target.cotainer = Utils.findRequiredViewAsType(source, R.id.act_feedback_phone_container, "field 'cotainer'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.act_feedback_header, "field 'header'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.act_feedback_back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.act_feedback_back, "field 'back'", ImageView.class);
    backClickView = view;
    // Debounced listeners stop a quick double tap on commit from calling onCommit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_feedback_commit, "field 'commit' and method 'onCommit'");
    target.commit = Utils.castView(view, R.id.act_feedback_commit, "field 'commit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws because the target was already cleared. The cleared fields and
    // listeners mean the views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePicker = null;
    target.info = null;
    target.phone = null;
    target.cotainer = null;
    target.header = null;
    target.back = null;
    target.commit = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
