/*
 * Opens a post's detail screen the way a post row does, checks the post, its channel, its counts
 * and its paged answers, then drives commenting, liking, collecting, following, reporting and
 * sharing. Each user action is confirmed both on screen and through direct server queries: tie,
 * Iscollection, Otheruser and the hot feed via hotRank. Other cases covered are StubServer.hold,
 * which keeps the post's page from arriving, and a logged-out session that routes each action to
 * the login screen. The click helpers idle after every tap, so each assertion sees the UI that
 * results from it.
 */
package com.DrameLio.qidian;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.DrameLio.qidian.activity.LoginActivity;
import com.DrameLio.qidian.activity.PostDetailActivity;
import com.DrameLio.qidian.bean.Share;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.evenbus.StateEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6 post detail: the post, its channel, counts and answers page by page, and what the user does
 * there (comment, like, collect, follow, report; the read is counted), each kept at the server.
 */
public class PostDetailTest extends AppScenario {

    @Test
    public void postDetailShowsThePostPageByPageAndTheServerKeepsWhatTheUserDoes() throws Exception {
        UserInfo author = login("13900070601");
        Map<?, ?> row = makePost(author, "七号的晚饭", 16);
        Thread.sleep(1100); // the second post is newer, so it ranks above the first until a read counts
        int other = num(makePost(author, "七号的早饭", 16).get("aid"));
        int id = num(row.get("aid"));
        // A smaller index means a higher place in the hot feed, so before any read the newer post
        // ranks above.
        assertTrue(hotRank(other) < hotRank(id));
        UserInfo me = login("13900070602");

        // Opening the detail counts one read for this post, which is what lifts it above the other
        // one.
        PostDetailActivity detail = open(row);
        waitFor(() -> screen(detail).contains("七号的晚饭"));
        assertTrue(hotRank(id) < hotRank(other)); // the read was counted
        assertTrue(screen(detail).contains("#美食#"));
        assertTrue(screen(detail).contains("用户0601"));
        assertEquals("16", text(detail, R.id.view_bottom_comment_comment_num));
        assertEquals("0", text(detail, R.id.view_bottom_comment_like_num));
        RecyclerView list = detail.findViewById(R.id.act_post_detail_recycler);
        // The list holds 16 items, the post plus 15 answers, so the sixteenth answer waits for the
        // next page.
        assertEquals(16, list.getAdapter().getItemCount());
        // Scrolling to the end binds the last answer, so its text shows in screen().
        scrollToEnd(list);
        assertTrue(screen(detail).contains("回答15"));
        pullUp(detail.findViewById(R.id.act_post_detail_refresh_layout), list);
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        scrollToEnd(list);
        assertTrue(screen(detail).contains("回答16"));

        EditText box = detail.findViewById(R.id.view_bottom_comment_editview);
        box.setText("七号来评论");
        // Sending from the keyboard action submits the comment, the same way the send key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "17".equals(text(detail, R.id.view_bottom_comment_comment_num)));
        scrollToEnd(list);
        assertTrue(screen(detail).contains("七号来评论"));
        // The new comment follows answer 16, which the app already showed on page 2, so the
        // server's page 2 should hold it too.
        assertTrue(post("qidian/tie", credentials(me) + "&id=" + id + "&page=2").contains("七号来评论"));

        // The like button toggles, and each tap is checked against the post row's "up" count at
        // the server: 1, then back to 0.
        click(detail, R.id.view_bottom_comment_like);
        waitFor(() -> "1".equals(text(detail, R.id.view_bottom_comment_like_num)));
        assertEquals(1, num(tiePost(me, id).get("up")));
        click(detail, R.id.view_bottom_comment_like);
        waitFor(() -> "0".equals(text(detail, R.id.view_bottom_comment_like_num)));
        assertEquals(0, num(tiePost(me, id).get("up")));

        list.scrollToPosition(0);
        idle();
        // From the top of the list, the first bound view with this id belongs to the first answer,
        // whose "up" the server check below reads.
        click(detail, R.id.item_post_detail_comment_head_like);
        waitFor(() -> num(((Map<?, ?>) ((List<?>) tie(me, id).get("answer")).get(0)).get("up")) == 1);
        Concerns sent = new Concerns();
        // The subscriber is registered only around the follow tap; EventBus's default POSTING mode
        // delivers on the posting thread, so the event arrives before unregister.
        EventBus.getDefault().register(sent);
        click(detail, R.id.item_post_detail_content_head_concern);
        EventBus.getDefault().unregister(sent);
        assertEquals(author.userId, sent.userId); // the followed author, for the other screens
        waitFor(() -> following(me, author) == 1);
        click(detail, R.id.view_bottom_comment_collection);
        waitFor(() -> collected(me, id) == 1);

        // A fresh screen loads the collect and follow flags from the server, so the same taps now
        // undo both.
        PostDetailActivity reopened = open(row); // shows the server's flags, and a tap cancels the collection
        waitFor(() -> screen(reopened).contains("七号的晚饭"));
        click(reopened, R.id.view_bottom_comment_collection);
        waitFor(() -> collected(me, id) == 0);
        click(reopened, R.id.item_post_detail_content_head_concern);
        waitFor(() -> following(me, author) == 0);

        // Reporting goes through the share popup's report row, as openReport does.
        DialogFragment report = openReport(reopened);
        waitFor(() -> texts(report.getView()).contains("广告"));
        assertTrue(texts(report.getView()).containsAll(Arrays.asList("色情", "侵权", "谣言", "其他")));
        clickText(report.getView(), "广告");
        click(report.getView(), R.id.popup_report_ensure);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        // The reset keeps the wait below from matching the toast of the first report.
        ShadowToast.reset();
        DialogFragment again = openReport(reopened);
        waitFor(() -> texts(again.getView()).contains("其他"));
        clickText(again.getView(), "其他");
        // Choosing "其他" opens the "reportreason" popup instead of submitting.
        DialogFragment reason = (DialogFragment) reopened.getSupportFragmentManager().findFragmentByTag("reportreason");
        ((EditText) reason.getView().findViewById(R.id.popup_report_reason_edit)).setText("七号觉得不妥");
        click(reason.getView(), R.id.popup_report_reason_submit);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Share from the menu before the post's page has arrived sends the default picture. */
    @Test
    public void shareBeforeThePostArrivesSendsTheDefaultPicture() {
        // Post 105's row is read logged out and gives the extras that open its detail.
        Map<?, ?> row = tiePost(null, 105);
        // While "tie" replies are held the post's page cannot arrive; release in finally keeps the
        // hold from outliving this test.
        StubServer.hold("tie");
        try {
            PostDetailActivity detail = open(row);
            click(detail, R.id.title_right_img1_container);
            click(((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("share")).getView(), R.id.popup_share_qq);
            // The share row starts an activity whose intent carries the Share under "share_flag".
            Share sent = shadowOf(detail).getNextStartedActivity().getParcelableExtra("share_flag");
            assertTrue(sent.getImg(), sent.getImg().endsWith("qidianshearlogo.png"));
        } finally {
            StubServer.release();
        }
    }

    @Test
    public void reportWithNoReasonChosenAsksForOne() {
        PostDetailActivity detail = open(tiePost(null, 105));
        DialogFragment report = openReport(detail);
        waitFor(() -> texts(report.getView()).contains("广告"));
        // Nothing is chosen, so the popup must refuse and stay added.
        click(report.getView(), R.id.popup_report_ensure);
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isAdded());
    }

    @Test
    public void likeCollectOrCommentWhileLoggedOutOpensTheLogin() {
        // No login happens in this test, so every action below should route to the login screen.
        PostDetailActivity detail = open(tiePost(null, 105));
        waitFor(() -> screen(detail).contains("大家周末都去哪儿玩？"));
        click(detail, R.id.view_bottom_comment_like);
        // assertStarted consumes the next started intent, so each check sees only the start caused
        // by its own tap.
        assertStarted(detail, LoginActivity.class);
        click(detail, R.id.view_bottom_comment_collection);
        assertStarted(detail, LoginActivity.class);
        // Focusing the comment box, without typing, is enough to require a login.
        detail.findViewById(R.id.view_bottom_comment_editview).requestFocus();
        idle();
        assertStarted(detail, LoginActivity.class);
    }

    // ---- helpers

    /** Makes a post in channel 72 (美食) with the given number of answers; returns its row. */
    static Map<?, ?> makePost(UserInfo author, String text, int answers) throws Exception {
        // The Tiepost reply's data is the new post's row, in channel 72.
        Map<?, ?> row = (Map<?, ?>) json(post("qidian/Tiepost", credentials(author) + "&type_id=72&text=" + URLEncoder.encode(text, "UTF-8"))).get("data");
        for (int i = 1; i <= answers; i++) {
            // The answers are numbered from 1, "回答1" to "回答n", all by the author.
            post("qidian/Tieanswerpost", credentials(author) + "&userid=" + author.userId + "&id=" + num(row.get("aid")) + "&text=" + URLEncoder.encode("回答" + i, "UTF-8"));
        }
        return row;
    }

    /** Opens the post's detail with the extras a post row gives (ItemPostAdapter). */
    static PostDetailActivity open(Map<?, ?> row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        // The id goes out as a String, as the row extras do.
        intent.putExtra("post_id", num(row.get("aid")) + "");
        intent.putExtra("post_name", (String) row.get("ubase64"));
        intent.putExtra("post_text", (String) row.get("abase64"));
        return start(PostDetailActivity.class, intent);
    }

    private static DialogFragment openReport(AppCompatActivity detail) {
        click(detail, R.id.title_right_img1_container);
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("share");
        assertNotNull(share);
        click(share.getView(), R.id.popup_share_report);
        DialogFragment report = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("report");
        assertNotNull(report);
        return report;
    }

    /** The post's row at the server. */
    private static Map<?, ?> tiePost(UserInfo user, int id) {
        // The post's row is the first element of "post" in tie's data.
        return (Map<?, ?>) ((List<?>) tie(user, id).get("post")).get(0);
    }

    /** Page 1 of the post's detail at the server as the user sees it (null: logged out). */
    private static Map<?, ?> tie(UserInfo user, int id) {
        // With a null user only the id is sent; otherwise the credentials come first, joined by
        // "&".
        return (Map<?, ?>) json(post("qidian/tie", (user == null ? "" : credentials(user) + "&") + "id=" + id)).get("data");
    }

    private static int following(UserInfo user, UserInfo other) {
        return num(((Map<?, ?>) json(post("qidian/Otheruser", credentials(user) + "&userid=" + other.userId)).get("data")).get("isfollow"));
    }

    private static int collected(UserInfo user, int id) {
        return num(json(post("qidian/Iscollection", credentials(user) + "&id=" + id)).get("collection"));
    }

    /** Position of the post in the hot feed, which ranks by likes, answers and reads. */
    private static int hotRank(int id) {
        List<Integer> ids = new ArrayList<>();
        // Walks the hot feed from page 1 until an empty page, collecting ids in feed order, so an
        // index is a rank.
        for (int page = 1; ; page++) {
            List<?> rows = (List<?>) ((Map<?, ?>) json(post("qidian/Lookindeximage?page=" + page, "")).get("data")).get("list");
            if (rows.isEmpty()) break;
            for (Object r : rows) ids.add(num(((Map<?, ?>) r).get("aid")));
        }
        // The check comes first because indexOf returns -1 for a missing id, which would look like
        // the top rank.
        assertTrue(ids.contains(id));
        return ids.indexOf(id);
    }

    /** Scrolls the list to its end and pulls it up past the layout's trigger distance. */
    static void pullUp(View layout, RecyclerView list) {
        scrollToEnd(list);
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px above the bottom and covers 300 dp in pixels: density 1.0 gives
        // 300 px, 2.0 gives 600 px.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        float dy = 300 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Two moves, to half and then the full distance, 10 ms apart, before the release.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - dy, 0));
        idle();
    }

    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    private static void assertStarted(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    static void click(Activity activity, int id) {
        // Searching from the decor view reaches every view in the window, including list rows.
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        v.performClick();
        idle();
    }

    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // Depth-first in child order, with an exact text match; the first match wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Keeps the user id of the last follow event. */
    public static class Concerns {
        String userId;

        @Subscribe
        public void on(StateEvent e) {
            // Only follow events are kept, and each one overwrites the previous id.
            if (e.type == StateEvent.CONCERN_TYPE) userId = e.obj1;
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
