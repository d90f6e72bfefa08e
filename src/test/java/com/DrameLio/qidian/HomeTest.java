/*
 * Covers the main page's bottom bar, the centre button, back, the two home feeds and what a post
 * row does, in Robolectric against the stub server. Helpers find views by id or by text, read a
 * row only after scrolling the list to it, and fake pull gestures with a short series of touch
 * events on the refresh layout. Server state is set up and read back over HTTP with post, upload
 * and tiePost, so each test compares what the screen shows with what the server holds.
 */
package com.DrameLio.qidian;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DrameLio.qidian.activity.ImgAndVideoActivity;
import com.DrameLio.qidian.activity.LoginActivity;
import com.DrameLio.qidian.activity.MainPageActivity;
import com.DrameLio.qidian.activity.PersonalActivity;
import com.DrameLio.qidian.activity.PickPicsActivity;
import com.DrameLio.qidian.activity.PostDetailActivity;
import com.DrameLio.qidian.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1 (the rest) the bottom bar, the centre button and back; J2 the home feeds hot and
 * recommended, page by page; J3 what a post row does; and their checked mistakes.
 */
public class HomeTest extends AppScenario {

    @Test
    public void bottomBarSwitchesTabsAndTheShownTabOutlivesRecreation() {
        // Built with a controller instead of start, so the same activity can be recreated below,
        // as on a configuration change.
        ActivityController<MainPageActivity> controller = Robolectric.buildActivity(MainPageActivity.class).setup();
        settle();
        MainPageActivity main = controller.get();
        assertEquals(0, shownTab(main));
        tap(main, R.id.view_home_nav_find);
        assertEquals(1, shownTab(main));
        // The find tab fills from the server, so its text is polled for.
        waitFor(() -> screen(main).contains("摄影"));
        tap(main, R.id.view_home_nav_msg);
        assertEquals(2, shownTab(main));
        assertTrue(screen(main).contains("提醒"));
        tap(main, R.id.view_home_nav_home);
        assertEquals(0, shownTab(main));
        assertTrue(screen(main).contains("热门"));
        tap(main, R.id.view_home_nav_mine);
        assertEquals(3, shownTab(main));
        assertTrue(screen(main).contains("点击账号登陆"));

        // After recreate the controller holds a new instance, which must show tab 3 again with the
        // Me button selected instead of falling back to tab 0.
        controller.recreate();
        settle();
        MainPageActivity again = controller.get();
        assertEquals(3, shownTab(again));
        assertTrue(again.findViewById(R.id.view_home_nav_mine).isSelected());
        assertTrue(screen(again).contains("点击账号登陆"));
    }

    @Test
    public void centreButtonOpensPickingAfterLoginAndBackAsksToQuit() {
        MainPageActivity main = start(MainPageActivity.class);
        // While logged out, the centre button opens the login screen instead of picking.
        tap(main, R.id.view_home_nav_release);
        next(main, LoginActivity.class);
        login("13900060101");
        tap(main, R.id.view_home_nav_release);
        // The pick screen is asked to allow up to 9 pictures through the maxCount extra.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(PickPicsActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(9, pick.getIntExtra("maxCount", 0));

        // Back does not finish at once; it shows a confirm dialog, whose negative button only
        // dismisses it and whose positive button finishes the page.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要退出吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeFeedsShowTheServersPostsRefreshAndLoadPageByPage() throws Exception {
        UserInfo author = login("13900060201");
        // Sixteen new posts added before the feeds load give the recommended feed more than one
        // page of 15.
        for (int i = 1; i <= 16; i++) makePost(author, "六号帖" + i);
        // Fetched from the server at the start, so the expected order and count come from the
        // server, whatever other posts it already held.
        List<String> all = serverTexts("Lookindeximagenew");
        MainPageActivity main = start(MainPageActivity.class);

        RecyclerView hot = list(main, 0);
        // A page holds 15 posts, and the first three rows of 热门 must match the Lookindeximage
        // feed's first three.
        waitFor(() -> hot.getAdapter().getItemCount() == 15);
        assertEquals(serverTexts("Lookindeximage").subList(0, 3), Arrays.asList(rowText(hot, 0), rowText(hot, 1), rowText(hot, 2)));

        clickTab(main, "推荐");
        RecyclerView recommended = list(main, 1);
        waitFor(() -> recommended.getAdapter().getItemCount() == 15);
        // The newest post leads the recommended feed.
        assertEquals("六号帖16", rowText(recommended, 0));
        View layout = refreshLayout(main, 1);
        // Each pull-up should add one page. For example, with 40 posts at the server, expected
        // goes from 15 to 30 and then to 40, where min caps the last partial page, and the loop
        // ends when shown reaches all.size().
        for (int shown = 15; shown < all.size(); ) {
            pullUp(layout, recommended);
            int expected = Math.min(shown + 15, all.size());
            waitFor(() -> recommended.getAdapter().getItemCount() == expected);
            shown = expected;
        }
        assertEquals(all.get(all.size() - 1), rowText(recommended, all.size() - 1));
        // One more pull-up at the end must load nothing, so the count stays at all.size().
        pullUp(layout, recommended);
        settle();
        assertEquals(all.size(), recommended.getAdapter().getItemCount());

        makePost(author, "六号帖17");
        // The list is scrolled to the top first so that the pull-down reads as a refresh.
        recommended.scrollToPosition(0);
        idle();
        pullDown(layout);
        // The refresh reloads only the first page, so the count falls back to 15 with the new post
        // first.
        waitFor(() -> recommended.getAdapter().getItemCount() == 15 && "六号帖17".equals(rowText(recommended, 0)));
    }

    @Test
    public void postRowLikesFollowsHidesAndOpensPostAuthorAndPicture() throws Exception {
        UserInfo author = login("13900060301");
        // The author posts with one picture, then a second user logs in, so the like and follow
        // come from someone other than the author.
        Map<?, ?> made = upload(author, "六号的行", "red.png");
        int aid = num(made.get("aid"));
        UserInfo me = login("13900060302");
        MainPageActivity main = start(MainPageActivity.class);
        clickTab(main, "推荐");
        RecyclerView feed = list(main, 1);
        waitFor(() -> feed.getAdapter().getItemCount() > 0 && "六号的行".equals(rowText(feed, 0)));

        // Like toggles: the first tap shows 1 and the server's up becomes 1, and a second tap
        // takes both back to 0.
        tapRow(feed, R.id.item_post_view_like);
        waitFor(() -> "1".equals(((TextView) row(feed, 0).findViewById(R.id.item_post_view_like_tv)).getText().toString()));
        assertEquals(1, num(tiePost(me, aid).get("up")));
        tapRow(feed, R.id.item_post_view_like);
        waitFor(() -> "0".equals(((TextView) row(feed, 0).findViewById(R.id.item_post_view_like_tv)).getText().toString()));
        assertEquals(0, num(tiePost(me, aid).get("up")));

        // Follow toggles too, checked at the server through the follow field as "1" and "0".
        tapRow(feed, R.id.item_post_view_concern);
        waitFor(() -> "1".equals(tiePost(me, aid).get("follow")));
        tapRow(feed, R.id.item_post_view_concern);
        waitFor(() -> "0".equals(tiePost(me, aid).get("follow")));

        tapRow(feed, R.id.item_post_view_content);
        PostDetailActivity detail = next(main, PostDetailActivity.class);
        waitFor(() -> screen(detail).contains("六号的行"));
        PostDetailTest.click(detail, R.id.item_post_detail_content_head_concern); // heard by both feeds
        waitFor(() -> "1".equals(tiePost(me, aid).get("follow")));
        assertEquals(new ArrayList<>(), ShadowLog.getLogsForTag("EventBus")); // the 热门 feed, no post opened there
        // The head icon opens the author's personal page.
        tapRow(feed, R.id.item_post_view_head_icon);
        PersonalActivity person = next(main, PersonalActivity.class);
        waitFor(() -> screen(person).contains("用户0301"));
        // The first view in the row's picture strip opens the viewer at 1/1, since the post has
        // one picture.
        View picture = ((ViewGroup) row(feed, 0).findViewById(R.id.view_post_pic_show_wrap)).getChildAt(0);
        picture.performClick();
        idle();
        ImgAndVideoActivity viewer = next(main, ImgAndVideoActivity.class);
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.act_img_and_video_indicator)).getText().toString());

        int count = feed.getAdapter().getItemCount();
        // Dislike removes the row at once, with no wait, so the count drops by exactly one.
        tapRow(feed, R.id.item_post_view_dislike);
        assertEquals(count - 1, feed.getAdapter().getItemCount());
        assertFalse("六号的行".equals(rowText(feed, 0)));
    }

    @Test
    public void likeOrFollowWhileLoggedOutOpensTheLogin() {
        MainPageActivity main = start(MainPageActivity.class);
        RecyclerView feed = list(main, 0);
        waitFor(() -> feed.getAdapter().getItemCount() > 0);
        String likes = ((TextView) row(feed, 0).findViewById(R.id.item_post_view_like_tv)).getText().toString();
        // While logged out, like and follow each open the login screen instead of acting.
        tapRow(feed, R.id.item_post_view_like);
        next(main, LoginActivity.class);
        tapRow(feed, R.id.item_post_view_concern);
        next(main, LoginActivity.class);
        // settle runs anything pending before the like count is compared with what it was before
        // the tap.
        settle();
        assertEquals(likes, ((TextView) row(feed, 0).findViewById(R.id.item_post_view_like_tv)).getText().toString());
    }

    // ---- helpers

    private static void tap(MainPageActivity main, int id) {
        // settle after the click lets the fragment switch run before shownTab reads it.
        main.findViewById(id).performClick();
        settle();
    }

    /** Index of the main page's one shown tab fragment ("fragment0".."fragment3"). */
    private static int shownTab(MainPageActivity main) {
        // Stays -1 if no tab fragment is shown, and the assert inside the loop fails as soon as a
        // second visible one turns up.
        int shown = -1;
        for (int i = 0; i < 4; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("fragment" + i);
            if (f != null && f.isAdded() && !f.isHidden()) {
                assertEquals("two tabs shown", -1, shown);
                shown = i;
            }
        }
        return shown;
    }

    /** Taps the home tab strip's title (热门 / 推荐). */
    static void clickTab(MainPageActivity main, String title) {
        View strip = main.findViewById(R.id.fragment_main_tablayout);
        View v = find(strip, title);
        assertNotNull(title, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        // Depth-first search in child order that returns the first TextView whose text equals the
        // given string, or null if there is none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The home feed's page: 0 hot, 1 recommended. */
    private static View page(MainPageActivity main, int page) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("fragment0");
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives its
        // fragments, so this finds page 0 or 1 of the home pager.
        Fragment f = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_main_viewpager + ":" + page);
        assertNotNull(f);
        return f.getView();
    }

    static RecyclerView list(MainPageActivity main, int page) {
        return page(main, page).findViewById(R.id.fragment_posts_recycler);
    }

    private static View refreshLayout(MainPageActivity main, int page) {
        return page(main, page).findViewById(R.id.fragment_posts_refresh_layout);
    }

    static View row(RecyclerView list, int pos) {
        // Scrolling first gets the row attached, because findViewHolderForAdapterPosition returns
        // null for positions not laid out; the assert turns that into a named failure.
        list.scrollToPosition(pos);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, holder);
        return holder.itemView;
    }

    static String rowText(RecyclerView list, int pos) {
        return ((TextView) row(list, pos).findViewById(R.id.item_post_view_text)).getText().toString();
    }

    /** Taps a view of the feed's first row. */
    static void tapRow(RecyclerView list, int id) {
        row(list, 0).findViewById(id).performClick();
        idle();
    }

    private static void pullUp(View layout, RecyclerView list) {
        // The last row is shown before dragging up from 10px above the layout's bottom edge, so
        // the gesture asks for more posts instead of scrolling the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        drag(layout, layout.getHeight() - 10, -1);
    }

    static void pullDown(View layout) {
        drag(layout, 10, 1);
    }

    /** Drags the finger 300dp from y, down (+1) or up (-1), and lets go. */
    private static void drag(View layout, float y, int direction) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The distance is 300dp in pixels, so at density 2 it is 600px, made negative for an
        // upward drag.
        float dy = direction * 300 * layout.getResources().getDisplayMetrics().density;
        // Down, two moves (halfway, then the full distance) and up, 10 ms apart and all with
        // downTime t, form one gesture.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** The texts of every post of a home feed at the server, in its order. */
    private static List<String> serverTexts(String feed) {
        List<String> texts = new ArrayList<>();
        // Pages are fetched from 1 upward until the server returns an empty list, so a feed with
        // no posts ends after one request.
        for (int page = 1; ; page++) {
            List<?> rows = (List<?>) ((Map<?, ?>) json(post("qidian/" + feed + "?page=" + page, "")).get("data")).get("list");
            if (rows.isEmpty()) return texts;
            for (Object r : rows) texts.add((String) ((Map<?, ?>) r).get("text"));
        }
    }

    private static void makePost(UserInfo author, String text) throws Exception {
        // The text is URL-encoded because it is sent form-encoded and holds non-ASCII characters.
        post("qidian/Tiepost", credentials(author) + "&type_id=74&text=" + URLEncoder.encode(text, "UTF-8"));
    }

    /** Posts as the app's upload does (multipart, pictures of stubs/server/img as "image[]"); returns the post row. */
    static Map<?, ?> upload(UserInfo author, String text, String... files) throws Exception {
        // Each field and each file becomes a part that opens with --boundary, and --boundary--
        // closes the body.
        String b = "t6boundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[][] fields = {{"telephone", author.telephone}, {"password", author.password}, {"text", text}, {"type_id", "74"}};
        for (String[] f : fields) {
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (String f : files) {
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"image[]\"; filename=\"" + f + "\"\r\nContent-Type: image/jpg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // The file's bytes are copied as they are, between the part header and its closing
            // CRLF.
            body.write(Files.readAllBytes(new File("stubs/server/img", f).toPath()));
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // Sent by hand instead of through post, because this body is multipart.
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "qidian/Tiepost").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toByteArray());
        }
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Gson reads the whole reply into a Map, and only its data member is returned.
            return (Map<?, ?>) new Gson().fromJson(r, Map.class).get("data");
        }
    }

    /** The post as the server gives it to the user. */
    static Map<?, ?> tiePost(UserInfo user, int id) {
        Map<?, ?> data = (Map<?, ?>) json(post("qidian/tie", credentials(user) + "&id=" + id)).get("data");
        // The first entry of data.post is the post, with up and follow as the server gives them to
        // this user.
        return (Map<?, ?>) ((List<?>) data.get("post")).get(0);
    }
}
