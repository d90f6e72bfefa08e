/*
 * Runs scenarios against the stub server for another user's profile page and for my blacklist,
 * checking both what the screens show and what the server then keeps. Each test first builds its
 * data directly at the server: users via account or login, then posts, follows, collections and
 * blacklist entries. Only after that does it start an activity, because the screens load on open.
 * Credentials travel as form strings of the shape "telephone=…&password=…&userid=…", which id and
 * auth split apart again. Popups are found by fragment tag, and every asynchronous result is
 * polled with waitFor.
 */
package com.DrameLio.qidian;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.DrameLio.qidian.activity.CollectPostActivity;
import com.DrameLio.qidian.activity.MyBlacklistActivity;
import com.DrameLio.qidian.activity.PersonalActivity;
import com.DrameLio.qidian.view.MyRateView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J21 another user's profile (and its checked mistake), J23 my blacklist. */
public class PeopleTest extends AppScenario {

    /** Another user, made at the server: J21 opens their profile from the avatar of their post among my collections. */
    @Test
    public void profileShowsUserAndFollowsReportsBlacklists() {
        // This user exists only at the server; the app's own user is set later by login, so my
        // session is untouched.
        String other = account("13911000002");
        post("qidian/Userschange", other + form("names", "阿飞", "introduce", "爱爬山"));
        // Five posts give the works count of 5 checked on the profile; "阿飞的山4" is the newest of
        // them.
        for (int i = 0; i < 5; i++) post("qidian/Tiepost", other + form("text", "阿飞的山" + i, "type_id", "73"));
        // auth drops the other user's own userid, so this userid=1 names the user being followed,
        // giving the one followed user on the profile.
        post("qidian/Follow", auth(other) + "&userid=1");
        post("qidian/Followtype", auth(other) + "&typeid=71");
        String otherId = id(other);
        String me = creds(login("13911000001"));
        // The collection gives openProfileFromCollection a first row whose author is the other
        // user.
        post("qidian/Collection", me + "&tie_id=" + lastPostOf(other));

        PersonalActivity page = openProfileFromCollection();
        assertTrue(screen(page), screen(page).contains("阿飞"));
        assertTrue(screen(page).contains("爱爬山"));
        // The child count matches the level/3 + level%3 marks that ProfileTest checks: level 2
        // gives 0 + 2 = 2.
        assertEquals(2, ((MyRateView) page.findViewById(R.id.act_personal_grade_rate)).getChildCount()); // 50 points: level 2
        // The screen text joins each count to its label with a newline, so each check pins one
        // counter; fans is still 0 because no one follows the other user yet.
        assertTrue(screen(page), screen(page).contains("5\n作品") && screen(page).contains("1\n关注")
                && screen(page).contains("1\n频道") && screen(page).contains("0\n粉丝"));

        // The follow request is asynchronous, so the result is polled at the server rather than
        // read from the button.
        page.findViewById(R.id.act_personal_head_concern).performClick();
        idle();
        waitFor(() -> isFollowing(me, otherId));
        assertTrue(tab(page, 0).contains("阿飞的山4"));
        assertTrue(tab(page, 1).contains("小明"));
        assertTrue(tab(page, 2).contains("摄影"));
        assertTrue(tab(page, 3).contains("用户0001"));
        // The same button toggles, so a second tap unfollows.
        page.findViewById(R.id.act_personal_head_concern).performClick();
        idle();
        waitFor(() -> !isFollowing(me, otherId));

        more(page, R.id.report_person);
        DialogFragment report = popup(page, "report");
        // The reasons load asynchronously; five rows are expected before one is picked.
        waitFor(() -> rows(report, R.id.popup_report_recycler) == 5);
        row(report, R.id.popup_report_recycler, 1).performClick();
        report.getView().findViewById(R.id.popup_report_ensure).performClick();
        idle();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        more(page, R.id.report_person);
        DialogFragment report2 = popup(page, "report");
        waitFor(() -> rows(report2, R.id.popup_report_recycler) == 5);
        // The toast is reset so the wait below can only match a toast from this second report, not
        // the first.
        ShadowToast.reset();
        // Row 4, the last of the five, submits nothing by itself; it opens a second popup tagged
        // "reportreason".
        row(report2, R.id.popup_report_recycler, 4).performClick(); // 其他: my own words
        idle();
        DialogFragment reason = popup(page, "reportreason");
        ((EditText) reason.getView().findViewById(R.id.popup_report_reason_edit)).setText("冒充他人");
        reason.getView().findViewById(R.id.popup_report_reason_submit).performClick();
        idle();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        more(page, R.id.add_to_blacklist);
        // The confirmation is a platform AlertDialog, taken from Robolectric's shadow rather than
        // the fragment manager.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        // The exact "user_id":"<id>" match checks the server's JSON for the other user's id as a
        // string field.
        assertTrue(post("qidian/Otherblacklist", me).contains("\"user_id\":\"" + otherId + "\""));
    }

    /** Checked mistake: report with no reason chosen. */
    @Test
    public void reportWithoutReasonIsRefused() {
        String other = account("13911000012");
        // This user's only post is what the collection below points to.
        post("qidian/Tiepost", other + form("text", "没人举报我"));
        String me = creds(login("13911000011"));
        post("qidian/Collection", me + "&tie_id=" + lastPostOf(other));
        PersonalActivity page = openProfileFromCollection();

        more(page, R.id.report_person);
        DialogFragment report = popup(page, "report");
        waitFor(() -> rows(report, R.id.popup_report_recycler) == 5);
        // The reset ensures the assertion below sees only a toast caused by this tap.
        ShadowToast.reset();
        report.getView().findViewById(R.id.popup_report_ensure).performClick();
        // settle rather than waitFor is used because the refusal is expected without a server
        // reply.
        settle();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the popup added and its dialog showing, so the user can still choose.
        assertTrue(report.isAdded() && report.getDialog().isShowing());
    }

    /** J23: 16 users blacklisted show 15 and then, after load-more, 16; removing one takes it off the server's list too. */
    @Test
    public void blacklistPagesAndRemoves() {
        String[] ids = new String[16];
        // A suffix of 10 + i gives phones ending 110…125, so the first blacklisted user shows as
        // "用户0110" and the last as "用户0125".
        for (int i = 0; i < 16; i++) ids[i] = id(account("139110001" + (10 + i)));
        String me = creds(login("13911000100"));
        // All 16 are blacklisted at the server before the screen opens, so the first load already
        // sees them all.
        for (String id : ids) post("qidian/black", me + "&userid=" + id);

        MyBlacklistActivity list = start(MyBlacklistActivity.class);
        RecyclerView recycler = list.findViewById(R.id.act_my_blacklist_recycler);
        // The first page holds 15 rows; the sixteenth only comes with load-more.
        waitFor(() -> recycler.getAdapter().getItemCount() == 15);
        assertTrue(screen(list).contains("用户0110"));
        pullUp(list.findViewById(R.id.act_my_blacklist_refresh));
        waitFor(() -> recycler.getAdapter().getItemCount() == 16);
        // Scrolling binds the last row, so its text reaches screen().
        recycler.scrollToPosition(15);
        idle();
        assertTrue(screen(list), screen(list).contains("用户0125"));

        recycler.scrollToPosition(0);
        idle();
        // The checks below expect row 0 to be the first blacklisted user, ids[0].
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Removal takes two steps: the row's "cancel" popup, then a confirming AlertDialog.
        popup(list, "cancel").getView().findViewById(R.id.popup_cancel_blacklist).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> recycler.getAdapter().getItemCount() == 15);
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        assertFalse(screen(list).contains("用户0110"));
        assertFalse(post("qidian/Otherblacklist", me).contains("\"user_id\":\"" + ids[0] + "\""));
    }

    // ---- helpers (also used by MyListsTest and MessagesTest)

    /** Logs a user in at the server only (the app's user stays as it is); returns their credentials as a form. */
    static String account(String phone) {
        Gson gson = new Gson();
        Map<?, ?> code = gson.fromJson(post("qidian/Code", "telephone=" + phone), Map.class);
        // Gson reads JSON numbers as Double, so a code of 5821 prints as "5821.0"; stripping ".0"
        // gives the "5821" the server expects back.
        String num = String.valueOf(((Map<?, ?>) code.get("data")).get("num")).replace(".0", "");
        // Logging in with the code returns the password inside data and the user id at the top
        // level.
        Map<?, ?> res = gson.fromJson(post("qidian/Codeland", "telephone=" + phone + "&num=" + num), Map.class);
        return "telephone=" + phone + "&password=" + ((Map<?, ?>) res.get("data")).get("password") + "&userid=" + res.get("userid");
    }

    /**
     * Uses the same layout as account, with userid last, so id and auth work on both.
     */
    static String creds(com.DrameLio.qidian.bean.UserInfo info) {
        return "telephone=" + info.telephone + "&password=" + info.password + "&userid=" + info.userId;
    }

    /** The user id in credentials made by account/creds. */
    static String id(String creds) {
        // 8 is the length of "&userid=", so everything after it is the id:
        // "telephone=1&password=p&userid=42" gives "42". The id must be the last field.
        return creds.substring(creds.indexOf("&userid=") + 8);
    }

    /** Credentials without the user id, for calls whose userid names someone else. */
    static String auth(String creds) {
        // Keeps only telephone and password, so a caller can append a userid that names someone
        // else.
        return creds.substring(0, creds.indexOf("&userid="));
    }

    static String form(String... kv) {
        StringBuilder sb = new StringBuilder();
        try {
            // Arguments are taken as key, value pairs; only the values are URL-encoded, and each
            // pair starts with '&' so the result appends straight onto credentials: form("a", "x
            // y") gives "&a=x+y".
            for (int i = 0; i < kv.length; i += 2) sb.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            // The Java platform must support UTF-8, so this branch only turns the checked
            // exception into an unchecked one.
            throw new AssertionError(e);
        }
        return sb.toString();
    }

    /** The id of the newest post of the user. */
    static String lastPostOf(String creds) {
        String reply = post("qidian/Otherpost", auth(creds) + "&userid=" + id(creds));
        // Takes the first row of the user's post list as the newest; an empty list makes get(0)
        // throw.
        Map<?, ?> first = (Map<?, ?>) ((java.util.List<?>) new Gson().fromJson(reply, Map.class).get("data")).get(0);
        return String.valueOf(first.get("aid")).replace(".0", "");
    }

    /** Pulls the list up from its end, as a finger would, to load the next page. */
    static void pullUp(SmartRefreshLayout layout) {
        // Expects the layout's first child to be the RecyclerView.
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        // The list must already sit at its end for the upward drag to count as load-more rather
        // than a scroll.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        // The drag starts at 80% of the height and moves up 100 px and then 300 px, 50 ms apart,
        // before it is released.
        float x = layout.getWidth() / 2f, y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 300, 0));
        idle();
    }

    static DialogFragment popup(FragmentActivity activity, String tag) {
        // Idling first commits pending fragment transactions, so a popup just shown can be found
        // by its tag.
        idle();
        DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no popup " + tag, popup);
        return popup;
    }

    static int rows(DialogFragment popup, int recyclerId) {
        // getView is null until the popup's view exists, so callers wait for the popup first.
        return ((RecyclerView) popup.getView().findViewById(recyclerId)).getAdapter().getItemCount();
    }

    static View row(DialogFragment popup, int recyclerId, int position) {
        RecyclerView list = popup.getView().findViewById(recyclerId);
        // Idling lays the list out; findViewHolderForAdapterPosition returns null for a row that
        // is not laid out.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean isFollowing(String me, String otherId) {
        // A plain substring match on the JSON reply: the flag must appear exactly as "isfollow":1.
        return post("qidian/Otheruser", auth(me) + "&userid=" + otherId).contains("\"isfollow\":1");
    }

    /** Opens 我的收藏 and the profile of the author of its first row, through the row's avatar. */
    private static PersonalActivity openProfileFromCollection() {
        CollectPostActivity collect = start(CollectPostActivity.class);
        RecyclerView rows = collect.findViewById(R.id.act_collect_post_recycler);
        // Both conditions are needed: data may have arrived before row 0 is laid out and its
        // holder exists.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_post_view_head_icon).performClick();
        PersonalActivity page = next(collect, PersonalActivity.class);
        // A non-empty name shows that the profile's data has loaded, so the checks that follow see
        // real values.
        waitFor(() -> ((TextView) page.findViewById(R.id.act_personal_name)).getText().length() > 0);
        return page;
    }

    /** The more icon, then one row of its popup. */
    private static void more(PersonalActivity page, int rowId) {
        page.findViewById(R.id.act_personal_more).performClick();
        idle();
        // The more menu is a popup tagged "blacklist" that holds both the report row and the
        // blacklist row.
        popup(page, "blacklist").getView().findViewById(rowId).performClick();
        idle();
    }

    /** What tab i of the profile shows once selected and loaded. */
    private static String tab(PersonalActivity page, int i) {
        ((android.support.design.widget.TabLayout) page.findViewById(R.id.act_personal_tablayout)).getTabAt(i).select();
        // settle lets the selected tab's page load its list.
        settle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which is
        // how tab i's fragment is found.
        Fragment f = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.act_personal_viewpager + ":" + i);
        assertNotNull(f);
        return String.join("\n", texts(f.getView()));
    }
}
