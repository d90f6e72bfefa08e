/*
 * Connects LoginActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that wiring in unbind. The constructor looks up each required id in the source view,
 * casts it to the field type and assigns it directly onto the target, so those fields cannot be
 * private. Five clickable views get a DebouncingOnClickListener that forwards to the matching
 * handler, and each of those views is kept in a field so unbind can detach its listener.
 */
package com.DrameLio.qidian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DrameLio.qidian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View sendCodeClick;

  private View loginClick;

  private View agreeClick;

  private View lookClick;

  private View agreementClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.act_login_send_code, "field 'sendCode' and method 'onClickTimeCounter'");
    target.sendCode = Utils.castView(view, R.id.act_login_send_code, "field 'sendCode'", TextView.class);
    sendCodeClick = view;
    // Taps pass through ButterKnife's debouncing listener, which filters rapid repeat clicks,
    // before reaching onClickTimeCounter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeCounter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_btn_login, "field 'loginBtn' and method 'onClickLogin'");
    target.loginBtn = Utils.castView(view, R.id.act_login_btn_login, "field 'loginBtn'", Button.class);
    loginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    // Views with no click handler only need lookup and cast, so no view reference is stored for
    // them.
    target.phone = Utils.findRequiredViewAsType(source, R.id.act_login_phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.act_login_password, "field 'password'", EditText.class);
    target.errorTip = Utils.findRequiredViewAsType(source, R.id.act_login_tv_error_tip, "field 'errorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_login_img_agree, "field 'agree' and method 'isAgree'");
    target.agree = Utils.castView(view, R.id.act_login_img_agree, "field 'agree'", ImageView.class);
    agreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isAgree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv_look, "field 'look' and method 'onLook'");
    target.look = Utils.castView(view, R.id.act_login_tv_look, "field 'look'", TextView.class);
    lookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_agreement, "field 'agreement' and method 'onAgreement'");
    target.agreement = Utils.castView(view, R.id.act_login_agreement, "field 'agreement'", TextView.class);
    agreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreement(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendCode = null;
    target.loginBtn = null;
    target.phone = null;
    target.password = null;
    target.errorTip = null;
    target.agree = null;
    target.look = null;
    target.agreement = null;

    // Removing the listeners drops their references to the activity so it can be collected after
    // unbinding.
    sendCodeClick.setOnClickListener(null);
    sendCodeClick = null;
    loginClick.setOnClickListener(null);
    loginClick = null;
    agreeClick.setOnClickListener(null);
    agreeClick = null;
    lookClick.setOnClickListener(null);
    lookClick = null;
    agreementClick.setOnClickListener(null);
    agreementClick = null;
  }
}
