/*
 * Tests the Messages tab of the main page, the fragment tagged "fragment2", which holds a
 * reminders list and a notices list. The first test makes sixteen reminders at the server through
 * PeopleTest's helpers and checks that they load 15 at a time by pulling up, while the notices
 * stay at two. The second saves a wrong password locally so the server refuses the user. It then
 * checks that a pull made while logged out does not block a pull made after logging in again. The
 * third checks the logged-out prompt and its way to the login screen.
 */
package com.DrameLio.qidian;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.DrameLio.qidian.activity.LoginActivity;
import com.DrameLio.qidian.activity.MainPageActivity;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.config.UserInfoConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.DrameLio.qidian.PeopleTest.account;
import static com.DrameLio.qidian.PeopleTest.auth;
import static com.DrameLio.qidian.PeopleTest.creds;
import static com.DrameLio.qidian.PeopleTest.form;
import static com.DrameLio.qidian.PeopleTest.id;
import static com.DrameLio.qidian.PeopleTest.lastPostOf;
import static com.DrameLio.qidian.PeopleTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24 the Messages tab (tab 2 of the main page): reminders and notices, or the way to log in. */
public class MessagesTest extends AppScenario {

    /** Another user answers my post 14 times, likes it and follows me: 16 reminders, shown 15 and then 16. */
    @Test
    public void remindersAndNoticesPageByPage() {
        String other = account("13911005001");
        post("qidian/Userschange", other + form("names", "小刚"));
        String me = creds(login("13911005000"));
        post("qidian/Tiepost", me + form("text", "等人回复", "type_id", "73"));
        String mine = lastPostOf(me);
        // Fourteen replies, one like and one follow make sixteen reminders, one more than a first
        // page of fifteen.
        for (int i = 0; i < 14; i++) post("qidian/Tieanswerpost", auth(other) + "&id=" + mine + form("text", "回复" + i));
        post("qidian/Tieup", auth(other) + "&tie_id=" + mine);
        post("qidian/Follow", auth(other) + "&userid=" + id(me));

        MainPageActivity main = start(MainPageActivity.class);
        main.findViewById(R.id.view_home_nav_msg).performClick();
        settle();
        Fragment msg = main.getSupportFragmentManager().findFragmentByTag("fragment2");
        RecyclerView reminds = msg.getView().findViewById(R.id.fragment_remind_recycler);
        waitFor(() -> reminds.getAdapter().getItemCount() == 15);
        String shown = String.join("\n", texts(msg.getView()));
        // Newest first: the follow, then the like, then the latest reply. The two tab titles come
        // before them in the screen's texts.
        assertTrue(shown, shown.startsWith("提醒\n通知\n小刚关注了你。\n小刚给你的帖子点了赞。\n小刚回复了你。"));
        // Pulling up asks for page 2, which holds the one remaining reminder.
        pullUp(msg.getView().findViewById(R.id.fragment_remind_refresh_layout));
        waitFor(() -> reminds.getAdapter().getItemCount() == 16);

        ((TabLayout) msg.getView().findViewById(R.id.fragment_msg_tablayout)).getTabAt(1).select();
        idle();
        RecyclerView notices = msg.getView().findViewById(R.id.fragment_msg_notice_recycler);
        String noticesShown = String.join("\n", texts(msg.getView()));
        // Notices are the app's own messages and carry nothing from the other user's activity.
        assertTrue(noticesShown, noticesShown.contains("欢迎来到七点，发布你的第一篇文章吧\n每日签到可获得积分，积分越多等级越高"));
        assertFalse(noticesShown.contains("小刚"));
        pullUp(msg.getView().findViewById(R.id.fragment_msg_notice_refresh));
        settle();
        // settle, then a plain assert, because the count must stay at two, not grow.
        assertEquals(2, notices.getAdapter().getItemCount()); // the server has no page 2 of notices
    }

    /** A stale sign-in: the server asks to log in again; a pull while logged out ends, and after logging in a pull loads. */
    @Test
    public void afterTheServerAsksToLogInAgainAPullLoadsOnceLoggedIn() {
        String other = account("13911005003");
        UserInfo me = login("13911005002");
        // The follow gives the user exactly one reminder to load once logged in again.
        post("qidian/Follow", auth(other) + "&userid=" + me.userId);
        // The saved password no longer matches, so the server refuses the tab's request and the
        // app opens the login screen.
        me.password = "stale";
        UserInfoConfig.setUser(RuntimeEnvironment.getApplication(), me);
        MainPageActivity main = start(MainPageActivity.class);
        main.findViewById(R.id.view_home_nav_msg).performClick();
        settle();
        next(main, LoginActivity.class);
        View msg = main.getSupportFragmentManager().findFragmentByTag("fragment2").getView();
        // This pull runs while logged out and must end, or the later pull could not start.
        HomeTest.pullDown(msg.findViewById(R.id.fragment_remind_refresh_layout));
        settle();
        // Logging in again stores good credentials, so the next pull loads the one reminder.
        login("13911005002");
        HomeTest.pullDown(msg.findViewById(R.id.fragment_remind_refresh_layout));
        RecyclerView reminds = msg.findViewById(R.id.fragment_remind_recycler);
        waitFor(() -> reminds.getAdapter().getItemCount() == 1);
    }

    @Test
    public void loggedOutAsksToLogIn() {
        MainPageActivity main = start(MainPageActivity.class);
        main.findViewById(R.id.view_home_nav_msg).performClick();
        settle();
        Fragment msg = main.getSupportFragmentManager().findFragmentByTag("fragment2");
        // Logged out, the tab shows the prompt in place of the reminders, and tapping it opens the
        // login screen.
        assertTrue(texts(msg.getView()).contains("登录后查看提醒"));
        msg.getView().findViewById(R.id.fragment_remind_no_login).performClick();
        idle();
        next(main, LoginActivity.class);
    }
}
