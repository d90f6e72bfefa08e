/*
 * Runs the login screen in Robolectric against the stub server. It covers opening the screen from
 * the logged-out Me tab, sending a code, logging in and out, and each refusal the screen shows.
 * sendCode reads the code the screen received from its private registCode field by reflection, so
 * a test can type the real code or one that is sure to differ. Refusals are checked through the
 * tip text or a toast, and through UserInfoConfig still holding no user.
 */
package com.DrameLio.qidian;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.DrameLio.qidian.activity.AgreementActivity;
import com.DrameLio.qidian.activity.EditActivity;
import com.DrameLio.qidian.activity.LoginActivity;
import com.DrameLio.qidian.activity.MainPageActivity;
import com.DrameLio.qidian.config.UserInfoConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 login by phone and SMS code, the agreement page, "look around", logging out; its checked mistakes. */
public class LoginTest extends AppScenario {

    /** Opens the Me tab of a fresh main page. */
    private static MainPageActivity mainOnMeTab() {
        MainPageActivity main = start(MainPageActivity.class);
        main.findViewById(R.id.view_home_nav_mine).performClick();
        // settle lets the Me fragment be shown before callers read or click it.
        settle();
        return main;
    }

    /** The login screen, opened from the logged-out Me tab. */
    private static LoginActivity openLogin() {
        MainPageActivity main = mainOnMeTab();
        // On the logged-out Me tab, the user id area opens the login screen.
        main.findViewById(R.id.fragment_mine_userid).performClick();
        idle();
        return next(main, LoginActivity.class);
    }

    private static void click(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        idle();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private static String tip(LoginActivity login) {
        return ((TextView) login.findViewById(R.id.act_login_tv_error_tip)).getText().toString();
    }

    /** Asks for a code and returns the one the SMS brings (the server's num, which the screen keeps). */
    private static String sendCode(LoginActivity login, String phone) throws Exception {
        type(login, R.id.act_login_phone, phone);
        click(login, R.id.act_login_send_code);
        // The login button becomes enabled once a code has come back, so this is the wait for the
        // server's reply.
        waitFor(() -> login.findViewById(R.id.act_login_btn_login).isEnabled());
        // If the field is renamed, getDeclaredField throws NoSuchFieldException and every test
        // using sendCode fails here.
        Field code = LoginActivity.class.getDeclaredField("registCode");
        code.setAccessible(true);
        return (String) code.get(login);
    }

    @Test
    public void logInByCodeRestartsMainLoggedInAndLogOutReturns() throws Exception {
        MainPageActivity main = mainOnMeTab();
        assertTrue(screen(main).contains("点击账号登陆"));
        main.findViewById(R.id.fragment_mine_userid).performClick();
        idle();
        LoginActivity login = next(main, LoginActivity.class);
        String code = sendCode(login, "13910000014");
        TextView send = login.findViewById(R.id.act_login_send_code);
        // While the countdown runs, the send button reads 已发送 with a two-digit number starting at
        // 5 and stays disabled.
        waitFor(() -> send.getText().toString().matches("已发送 5\\ds"));
        assertFalse(send.isEnabled());
        type(login, R.id.act_login_password, code);
        click(login, R.id.act_login_btn_login);
        // A login finishes the login screen, stores the user in UserInfoConfig and finishes the
        // main page, so a new main page starts logged in.
        waitFor(login::isFinishing);
        assertEquals("13910000014", UserInfoConfig.getUserInfo().telephone);
        assertTrue(main.isFinishing());
        MainPageActivity restarted = next(main, MainPageActivity.class);
        restarted.findViewById(R.id.view_home_nav_mine).performClick();
        // The Me tab of the new page shows 用户0014 once the profile has loaded.
        waitFor(() -> screen(restarted).contains("用户0014"));

        restarted.findViewById(R.id.fragment_mine_setting).performClick();
        idle();
        EditActivity edit = next(restarted, EditActivity.class);
        edit.findViewById(R.id.act_edit_quit).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确认要退出当前账号吗？", shadowOf(dialog).getMessage().toString());
        // Confirming clears the stored user, finishes the edit screen and starts a fresh main
        // page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(UserInfoConfig.getUserInfo());
        assertTrue(edit.isFinishing());
        MainPageActivity loggedOut = next(restarted, MainPageActivity.class);
        loggedOut.findViewById(R.id.view_home_nav_mine).performClick();
        settle();
        assertTrue(screen(loggedOut).contains("点击账号登陆"));
    }

    @Test
    public void agreementOpensAndLookAroundCloses() {
        LoginActivity login = openLogin();
        click(login, R.id.act_login_agreement);
        AgreementActivity agreement = next(login, AgreementActivity.class);
        assertTrue(screen(agreement).contains("用户协议"));
        // The page shows both its title and the whole agreement text string.
        assertTrue(screen(agreement).contains(agreement.getString(R.string.ui_agreement_text)));
        // 随便看看, the look-around link, closes login without storing a user.
        click(login, R.id.act_login_tv_look);
        assertTrue(login.isFinishing());
        assertNull(UserInfoConfig.getUserInfo());
    }

    @Test
    public void emptyOrInvalidPhoneIsRefused() {
        LoginActivity login = openLogin();
        click(login, R.id.act_login_send_code);
        assertEquals("请输入手机号", tip(login));
        // A ten-digit number fails the format check, and the send button stays enabled, so no
        // countdown started.
        type(login, R.id.act_login_phone, "1291000001");
        click(login, R.id.act_login_send_code);
        assertEquals("请输入正确的手机号", tip(login));
        assertTrue(login.findViewById(R.id.act_login_send_code).isEnabled());
    }

    @Test
    public void emptyOrWrongCodeIsRefused() throws Exception {
        LoginActivity login = openLogin();
        String code = sendCode(login, "13910000015");
        click(login, R.id.act_login_btn_login);
        assertEquals("请输入验证码", tip(login));
        // Picks a code that surely differs from the real one: 1234, or 4321 if 1234 is the real
        // code.
        type(login, R.id.act_login_password, code.equals("1234") ? "4321" : "1234");
        click(login, R.id.act_login_btn_login);
        assertEquals("验证码错误", tip(login));
        assertFalse(login.isFinishing());
        assertNull(UserInfoConfig.getUserInfo());
    }

    @Test
    public void untickedAgreementIsRefused() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.act_login_password, sendCode(login, "13910000016"));
        // The tap unticks the agree image, so it starts ticked, and this refusal comes as a toast
        // instead of the tip.
        click(login, R.id.act_login_img_agree);
        click(login, R.id.act_login_btn_login);
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(UserInfoConfig.getUserInfo());
    }

    @Test
    public void serverRefusingTheLoginShowsItsMessage() throws Exception {
        LoginActivity login = openLogin();
        // the code sent to one phone, typed with another: the server knows no code for that one
        String code = sendCode(login, "13910000017");
        type(login, R.id.act_login_phone, "13910000018");
        type(login, R.id.act_login_password, code);
        click(login, R.id.act_login_btn_login);
        // Polls because this refusal comes from the server's reply; afterwards the login button is
        // enabled again, so the user can retry.
        waitFor(() -> !tip(login).isEmpty());
        assertEquals("验证码错误", tip(login));
        assertTrue(login.findViewById(R.id.act_login_btn_login).isEnabled());
        assertFalse(login.isFinishing());
        assertNull(UserInfoConfig.getUserInfo());
    }
}
