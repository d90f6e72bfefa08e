/*
 * Drives a phone-number login screen. The user requests a verification code, waits out a 60-second
 * resend countdown, then submits phone and code through LoginPresenter, whose callbacks land in
 * the ILoginView methods here. The login button starts disabled and is enabled once a code
 * response arrives or a login attempt ends. A code returned by the server is kept in registCode
 * and compared locally before the login request goes out. On success the user is saved through
 * UserInfoConfig, a MessageEvent is posted on EventBus and the screen closes.
 */
package com.DrameLio.qidian.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.LoginRes;
import com.DrameLio.qidian.bean.res.RegistCodeRes;
import com.DrameLio.qidian.config.JumpConfig;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.evenbus.MessageEvent;
import com.DrameLio.qidian.glide.GlideApp;
import com.DrameLio.qidian.mvp.presenter.LoginPresenter;
import com.DrameLio.qidian.mvp.view.ILoginView;
import com.DrameLio.qidian.util.StringUtils;
import com.DrameLio.qidian.util.ToastUtils;
import com.DrameLio.qidian.util.VerifyUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆Activity
 */

public class LoginActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.act_login_img_agree)
    ImageView agree;

    @BindView(R.id.act_login_btn_login)
    Button loginBtn;

    @BindView(R.id.act_login_phone)
    EditText phone;

    @BindView(R.id.act_login_password)
    EditText password;

    @BindView(R.id.act_login_send_code)
    TextView sendCode;

    @BindView(R.id.act_login_tv_error_tip)
    TextView errorTip;

    @BindView(R.id.act_login_tv_look)
    TextView look;

    @BindView(R.id.act_login_agreement)
    TextView agreement;

    /**
     * Seconds left in the resend countdown; set to WAIT_TIME by initTimer and decremented on the
     * UI thread by each tick.
     */
    private int time;
    private Timer timer;
    private TimerTask task;

    private static final int WAIT_TIME = 60;

    /**
     * Agreement state; starts true, is flipped by isAgree, and while false onClickLogin refuses
     * with a toast before any other check.
     */
    boolean mAgree = true;

    /**
     * Code from the last registCode response, as text; stays null until a response arrives, and
     * while null onClickLogin skips the local code comparison.
     */
    String registCode = null;

    String text = "《用户协议》";

    @Override
    protected void beforeSetContent() {

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        initPresenter();
        getLastUser();
        SpannableString spannableString = new SpannableString(text);
        // Underlines indices 1 to 4 of the six-character text, leaving the two bracket characters
        // at each end plain.
        spannableString.setSpan(new UnderlineSpan(), 1, text.length() - 1, 0);
        agreement.setText(spannableString);
        // Stays disabled until getRegistCodeSuccess, loginSuccess or loginFail re-enables it.
        loginDisable();
    }

    @Override
    public void getRegistCodeSuccess(RegistCodeRes registCodeRes) {
        if (registCodeRes != null) {
            // Concatenating with an empty string turns num into text so equals can compare it with
            // the EditText contents.
            registCode = "" + registCodeRes.num;
            loginEnable();
        }
    }

    @Override
    public void getRegistCodeFail(String error) {
        errorTip.setText(error);
    }

    @Override
    public void loginSuccess(LoginRes loginRes) {
        // Re-enables the button that onClickLogin turned off, whether or not a response body came
        // back.
        loginEnable();
        if (loginRes != null) {
            UserInfo userInfo = new UserInfo();
            userInfo.userId = loginRes.userid;
            // Only loginRes itself is null-checked, so loginRes.data must be present here.
            userInfo.telephone = loginRes.data.telephone;
            userInfo.password = loginRes.data.password;
            UserInfoConfig.setUser(this, userInfo);

            // MainPageActivity listens for this event and restarts itself before this screen
            // finishes.
            sendLoginMsg();

            finish();
        }
    }

    @Override
    public void loginFail(String error) {
        errorTip.setText(error);
        loginEnable();
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    /**
     * 获取验证码点击事件
     *
     * @param view
     */
    @OnClick(R.id.act_login_send_code)
    void onClickTimeCounter(View view) {
        if (StringUtils.isEmpty(phone.getText().toString())) {
            errorTip.setText("请输入手机号");
            return;
        }
        if (!VerifyUtils.phoneVerify(phone.getText().toString())) {
            errorTip.setText("请输入正确的手机号");
            return;
        }
        ((LoginPresenter) presenter).registCode(phone.getText().toString());
        initTimer();
        // The first tick runs after time milliseconds, then every 1000 ms.
        timer.schedule(task, time, 1000L);
    }

    /**
     * 点击登陆
     *
     * @param view
     */
    @OnClick(R.id.act_login_btn_login)
    void onClickLogin(View view) {
        if (!mAgree) {
            ToastUtils.showToast("请先同意用户协议");
            return;
        }
        if (StringUtils.isEmpty(phone.getText().toString())) {
            errorTip.setText("请输入手机号");
            return;
        }
        if (!VerifyUtils.phoneVerify(phone.getText().toString())) {
            errorTip.setText("请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(password.getText().toString())) {
            errorTip.setText("请输入验证码");
            return;
        }
        // When a server code is stored it must match the input exactly; with none stored the check
        // is left to the login request.
        if (registCode != null && !registCode.equals(password.getText().toString())) {
            errorTip.setText("验证码错误");
            return;
        }
        // Blocks repeat taps while the request is in flight; loginSuccess or loginFail turns the
        // button back on.
        loginBtn.setEnabled(false);
        ((LoginPresenter) presenter).login(phone.getText().toString(), password.getText().toString());
    }

    /**
     * 是否同意阅读协议
     *
     * @param view
     */
    @OnClick(R.id.act_login_img_agree)
    public void isAgree(View view) {
        // Loads the icon for the opposite state before flipping the flag, so the image and mAgree
        // stay in step.
        if(mAgree == true){
            GlideApp.with(this).load(R.drawable.login_disagree).into(agree);
        } else{
            GlideApp.with(this).load(R.drawable.login_agree).into(agree);
        }
        mAgree = !mAgree;

    }

    /**
     * 随便看看
     *
     * @param view
     */
    @OnClick(R.id.act_login_tv_look)
    public void onLook(View view) {
        finish();
    }

    @OnClick(R.id.act_login_agreement)
    public void onAgreement(View view) {
        JumpConfig.jump(this, AgreementActivity.class);
    }

    private void initPresenter() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    private void loginDisable() {
        loginBtn.setEnabled(false);
        // Same colour as the enabled state with alpha 0x50, so the text is drawn at about 31%
        // opacity.
        loginBtn.setTextColor(Color.parseColor("#507E4D4D"));
    }

    private void loginEnable() {
        loginBtn.setEnabled(true);
        loginBtn.setTextColor(Color.parseColor("#7E4D4D"));
    }

    private void sendDisable() {
        sendCode.setEnabled(false);
        sendCode.setTextColor(Color.parseColor("#507E4D4D"));
    }

    private void sendEnable() {
        sendCode.setEnabled(true);
        sendCode.setTextColor(Color.parseColor("#7E4D4D"));
    }

    private void sendLoginMsg() {
        // viewType 0 and page "all" are exactly the values MainPageActivity.onReStartAct checks
        // for.
        EventBus.getDefault().post(new MessageEvent(0, "all"));
    }

    /**
     * 获取上次登陆时留存的用户
     */
    private void getLastUser() {
        UserInfo userInfo = UserInfoConfig.getUserInfo();
        if (userInfo != null) {
            // Prefills the phone and code fields from the user saved on the last successful login.
            phone.setText(userInfo.telephone);
            password.setText(userInfo.password);
        }
    }

    private void initTimer() {
        sendDisable();
        time = WAIT_TIME;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on a background thread, so the counter and the TextView are
                // only touched inside runOnUiThread.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    public void run() {

                        // Decrementing before display means the first tick shows 59s and the 60th
                        // reaches 0, re-enables sending and cancels the timer.
                        time--;
                        sendCode.setText("已发送 " + String.valueOf(time) + "s");

                        if (time <= 0) {
                            sendEnable();
                            sendCode.setText("重新获取");
                            timer.cancel();
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks so none post UI updates after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, including onLook and a successful login, leaves with slide_bottom_out
        // and no enter animation for the screen beneath.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }
}
