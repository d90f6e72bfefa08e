/*
 * Drives the channel screens under Robolectric as a user would: each test logs users in and seeds
 * posts or follows with direct requests to the StubServer, starts an activity, taps views, and
 * polls with waitFor until the screen reaches the expected state. It then asks the server
 * directly, through follows, postOf and newestPost, whether the tap was recorded. The tests expect
 * the screens to act for the user logged in most recently, since those checks use that user. The
 * view helpers read state back from the screen, and icon tells the follow states apart by pixel
 * colour rather than by resource.
 */
package com.DrameLio.qidian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.DrameLio.qidian.activity.AllChannelActivity;
import com.DrameLio.qidian.activity.ChannelDetailActivity;
import com.DrameLio.qidian.activity.LoginActivity;
import com.DrameLio.qidian.activity.MyChannelActivity;
import com.DrameLio.qidian.activity.PersonalActivity;
import com.DrameLio.qidian.activity.ReleasePicsActivity;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.config.AppInfoConfig;
import com.DrameLio.qidian.fragment.ChannelListFragment;
import com.google.gson.Gson;

import org.junit.Test;
import stubserver.StubServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9 channel page, J10 all channels (and picking one for a new post), J11 channel lists, the
 * first-run tour, and the checked mistake: logged out, follow opens the login.
 */
public class ChannelTest extends AppScenario {
    /** J9: header from the extras (blurred icon), follow and unfollow, posts page by page, like and follow a row. */
    @Test
    public void channelPageShowsItsPostsPageByPageWithFollowAndLike() {
        // The author, not the viewer, writes the channel's posts, so that the row follow tap later
        // acts on another user.
        UserInfo author = login("13900000802");
        // Sixteen posts are one more than the first page holds (15, awaited below), so exactly one
        // post is left for the second page.
        for (int i = 1; i <= 16; i++) {
            post("qidian/Tiepost", credentials(author) + "&type_id=73&text=t8路上" + i);
        }
        // The viewer is logged in last; follow and like checks below ask the server as this user.
        UserInfo me = login("13900000803");
        ChannelDetailActivity page = start(ChannelDetailActivity.class, channelIntent("73", "img/yellow.png", "旅行", "路上的风景"));
        assertEquals("旅行", text(page, R.id.act_channel_detail_head_title));
        assertEquals("路上的风景", text(page, R.id.act_channel_detail_head_sub));
        // The header image is not set at once, so the CloseGuard check waits until the icon has a
        // drawable.
        waitFor(() -> ((ImageView) page.findViewById(R.id.act_channel_detail_head_img1)).getDrawable() != null);
        // the blurred header let go of its RenderScript, script and allocations
        assertTrue(ShadowCloseGuard.getErrors().stream().noneMatch(e -> Log.getStackTraceString(e).contains("BlurBitmapUtil")));
        RecyclerView list = page.findViewById(R.id.act_channel_detail_recyclerview);
        // Posts arrive newest first, so row 0 is the sixteenth post written, and row 14 is the
        // oldest on the first page.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals("t8路上16", text(list.getChildAt(0), R.id.item_post_view_text));
        assertEquals("用户0802", text(list.getChildAt(0), R.id.item_post_view_user_name));
        // Scrolling to the last loaded row puts the list at its end, so the upward drag in pullUp
        // triggers the next page instead of scrolling.
        list.scrollToPosition(14);
        idleFor(100);
        pullUp(page.findViewById(R.id.act_channel_detail_refresh_layout));
        waitFor(() -> list.getAdapter().getItemCount() >= 16);
        // texts only sees rows that are laid out, so the list scrolls to the row of the last,
        // oldest post before reading.
        list.scrollToPosition(15);
        idleFor(100);
        assertTrue(texts(list).contains("t8路上1"));

        ImageView concern = page.findViewById(R.id.act_channel_detail_head_concern);
        // The first follow state comes from the server, so the test waits for the unfollowed icon
        // before tapping; a tap made earlier could be overwritten.
        waitFor(() -> "关注".equals(icon(concern)));
        concern.performClick();
        idle();
        waitFor(() -> "已关注".equals(icon(concern)));
        assertTrue(follows(me, 73));
        concern.performClick();
        idle();
        waitFor(() -> "关注".equals(icon(concern)));
        assertFalse(follows(me, 73));

        // Back at the top, child 0 is the newest post again, the same row newestPost names.
        list.scrollToPosition(0);
        idleFor(100);
        // The post id is read before the tap, from the first row of the channel's first page on
        // the server.
        int aid = newestPost(me, 73);
        list.getChildAt(0).findViewById(R.id.item_post_view_like).performClick();
        idle();
        waitFor(() -> "1".equals(text(list.getChildAt(0), R.id.item_post_view_like_tv)));
        // A like raises both the shown count and the server's up value from 0 to 1, and the second
        // tap lowers both back to 0.
        assertEquals(1, postOf(me, aid).get("up"));
        list.getChildAt(0).findViewById(R.id.item_post_view_like).performClick();
        idle();
        waitFor(() -> "0".equals(text(list.getChildAt(0), R.id.item_post_view_like_tv)));
        assertEquals(0, postOf(me, aid).get("up"));
        list.getChildAt(0).findViewById(R.id.item_post_view_concern).performClick();
        idle();
        waitFor(() -> "已关注".equals(icon(list.getChildAt(0).findViewById(R.id.item_post_view_concern))));
        // The server gives follow as a string, while up is compared as a number.
        assertEquals("1", postOf(me, aid).get("follow"));
    }

    /** The first-run tour: Guide2 on all channels opens a channel, whose Guide3 ends the tour. */
    @Test
    public void firstRunTourEndsOnTheChannelPage() {
        // No login and a fresh first-enter flag, so the page adds the guide2 dialog under its tag.
        AllChannelActivity all = start(AllChannelActivity.class);
        DialogFragment guide2 = (DialogFragment) all.getSupportFragmentManager().findFragmentByTag("guide2");
        assertNotNull(guide2);
        waitFor(() -> guide2.getView().findViewById(R.id.popup_guide_2_img).getVisibility() == View.VISIBLE);
        // The rows must be loaded before the guide's taps, because the second tap opens a channel
        // from this list.
        waitFor(() -> channelRows(all).size() == 3);
        // The guide takes two taps, first on its image and then on its second image, and the
        // second one opens the detail page.
        guide2.getView().findViewById(R.id.popup_guide_2_img).performClick();
        idle();
        guide2.getView().findViewById(R.id.popup_guide_2_img2).performClick();
        idle();
        ChannelDetailActivity page = next(all, ChannelDetailActivity.class);
        assertEquals("旅行", text(page, R.id.act_channel_detail_head_title));
        DialogFragment guide3 = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("guide3");
        assertNotNull(guide3);
        guide3.getView().findViewById(R.id.popup_guide_3_img).performClick();
        idle();
        // Dismissing guide3 clears the first-enter flag, so a second start shows no guide2.
        assertFalse(AppInfoConfig.isFirstEnter());
        AllChannelActivity again = start(AllChannelActivity.class);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("guide2"));
    }

    /** J10: categories and their channels, follow; picked for a new post, the channel comes back. */
    @Test
    public void allChannelsFollowAndPickForANewPost() {
        UserInfo me = login("13900000806");
        AllChannelActivity all = start(AllChannelActivity.class);
        waitFor(() -> channelRows(all).size() == 3);
        RecyclerView list = all.findViewById(R.id.fragment_all_channel_recycler);
        // Child 0 of the list is the category strip; channelRows skips it because it has no
        // channel title view.
        assertEquals(Arrays.asList("生活", "科技", "娱乐", "综合"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("摄影", "美食", "旅行"), channelRows(all));
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.item_all_channel_scoller_container)).getChildAt(1).performClick();
        idle();
        waitFor(() -> channelRows(all).equals(Arrays.asList("数码", "编程")));
        // Child 2 is the second channel row of the new category, because child 0 is still the
        // strip; the server records its follow as channel 76.
        ImageView follow = list.getChildAt(2).findViewById(R.id.item_channel_list_view_concern);
        waitFor(() -> "关注".equals(icon(follow)));
        // The tap goes to the icon's container, not the icon itself.
        list.getChildAt(2).findViewById(R.id.item_channel_list_view_concern_container).performClick();
        idle();
        waitFor(() -> follows(me, 76));
        waitFor(() -> "已关注".equals(icon(follow)));

        // Extras for a new post with one picture already chosen and up to nine allowed.
        Intent pics = new Intent(RuntimeEnvironment.getApplication(), ReleasePicsActivity.class);
        pics.putExtra("isAdd", 0);
        pics.putExtra("maxCount", 9);
        pics.putStringArrayListExtra("pics", new ArrayList<>(Collections.singletonList("/sdcard/DCIM/t8.jpg")));
        ReleasePicsActivity release = start(ReleasePicsActivity.class, pics);
        release.findViewById(R.id.act_release_pics_select).performClick();
        idle();
        // The request is kept because Robolectric does not carry an activity's result back to its
        // caller; it is delivered by hand with receiveResult below.
        Intent asked = shadowOf(release).peekNextStartedActivityForResult().intent;
        AllChannelActivity picker = next(release, AllChannelActivity.class);
        assertTrue(screen(picker).contains("选择频道"));
        waitFor(() -> channelRows(picker).size() == 3);
        RecyclerView pickList = picker.findViewById(R.id.fragment_all_channel_recycler);
        // In picking mode the rows hide their follow icons; child 3 is the third channel row after
        // the strip.
        assertEquals(View.GONE, pickList.getChildAt(3).findViewById(R.id.item_channel_list_view_concern).getVisibility());
        pickList.getChildAt(3).performClick();
        idle();
        // A tapped row finishes the picker, which leaves its result code and intent on the shadow.
        assertTrue(picker.isFinishing());
        shadowOf(release).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked channel comes back and is shown wrapped in # signs.
        assertEquals("#旅行#", text(release, R.id.act_release_pics_channel));
    }

    /** Checked mistake: logged out, a follow tap on all channels opens the login. */
    @Test
    public void loggedOutFollowOpensLogin() {
        AllChannelActivity all = start(AllChannelActivity.class);
        waitFor(() -> channelRows(all).size() == 3);
        RecyclerView list = all.findViewById(R.id.fragment_all_channel_recycler);
        // Child 1 is the first channel row; with nobody logged in, its follow tap opens the login
        // instead of following.
        list.getChildAt(1).findViewById(R.id.item_channel_list_view_concern_container).performClick();
        idle();
        next(all, LoginActivity.class);
        settle();
        // After the login page opens, the row still shows the unfollowed icon, because no follow
        // was made.
        assertEquals("关注", icon(list.getChildAt(1).findViewById(R.id.item_channel_list_view_concern)));
    }

    /** Checked mistake: a pull before the categories arrive ends, and they then load as usual. */
    @Test
    public void aPullBeforeTheCategoriesArriveDoesNoHarm() {
        // watchCrashes collects uncaught exceptions into crashes, which must stay empty at the
        // end.
        watchCrashes();
        // Holding the categories call keeps it unanswered while the pull runs; finally releases
        // the hold even if start or the pull throws.
        StubServer.hold("Bigtype");
        AllChannelActivity all;
        try {
            all = start(AllChannelActivity.class);
            HomeTest.pullDown(all.findViewById(R.id.fragment_all_channel_refresh_layout));
            settle();
        } finally {
            StubServer.release();
        }
        // Once released, the categories load and the first category's three channels appear as on
        // a normal start.
        waitFor(() -> channelRows(all).equals(Arrays.asList("摄影", "美食", "旅行")));
        assertEquals(new ArrayList<>(), crashes);
    }

    /** J11: my channels and another user's channel tab, each with follow toggles. */
    @Test
    public void myChannelsAndAUsersChannelsToggleFollow() {
        // The other user follows 72 and 78, and the viewer follows 71 and 77; the titles awaited
        // below are those channels in id order.
        UserInfo other = login("13900000805");
        post("qidian/Followtype", credentials(other) + "&typeid=72");
        post("qidian/Followtype", credentials(other) + "&typeid=78");
        UserInfo me = login("13900000804");
        post("qidian/Followtype", credentials(me) + "&typeid=71");
        post("qidian/Followtype", credentials(me) + "&typeid=77");

        MyChannelActivity mine = start(MyChannelActivity.class);
        RecyclerView myList = mine.findViewById(R.id.act_fragment_channel_list_recycler);
        waitFor(() -> titles(myList).equals(Arrays.asList("摄影", "电影")));
        waitFor(() -> "已关注".equals(icon(myList, 1)));
        // Tapping the followed icon of row 1 (channel 77) unfollows it, on the server and in the
        // icon.
        myList.getChildAt(1).findViewById(R.id.item_channel_list_view_concern).performClick();
        idle();
        waitFor(() -> !follows(me, 77));
        waitFor(() -> "关注".equals(icon(myList, 1)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class);
        intent.putExtra("userId", other.userId);
        PersonalActivity person = start(PersonalActivity.class, intent);
        TabLayout tabs = person.findViewById(R.id.act_personal_tablayout);
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        idle();
        // channelList only finds the fragment once the tab has created its view.
        RecyclerView theirs = channelList(person);
        waitFor(() -> titles(theirs).equals(Arrays.asList("美食", "音乐")));
        // The viewer does not follow channel 72 yet, so its row starts with the plain follow icon.
        waitFor(() -> "关注".equals(icon(theirs, 0)));
        theirs.getChildAt(0).findViewById(R.id.item_channel_list_view_concern).performClick();
        idle();
        waitFor(() -> follows(me, 72));
        waitFor(() -> "已关注".equals(icon(theirs, 0)));
    }

    // ---- helpers

    static Intent channelIntent(String id, String icon, String title, String sub) {
        // Every extra is a string, including the channel id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class);
        intent.putExtra("channelId", id);
        intent.putExtra("channelIcon", icon);
        intent.putExtra("channelTitle", title);
        intent.putExtra("channelSub", sub);
        return intent;
    }

    static Map<?, ?> data(String json) {
        // Gson reads the response into plain maps and lists, with JSON numbers as Double, which is
        // why callers cast values to Number.
        return (Map<?, ?>) new Gson().fromJson(json, Map.class).get("data");
    }

    /** The post as the server gives it to this user (up: liked, follow: follows its author). */
    static Map<String, Object> postOf(UserInfo u, int aid) {
        // The detail request returns a list under post; the first entry is the asked-for post as
        // this user sees it.
        Map<?, ?> row = (Map<?, ?>) ((List<?>) data(post("qidian/tie", credentials(u) + "&id=" + aid)).get("post")).get(0);
        Map<String, Object> out = new java.util.HashMap<>();
        // up is turned into an int so tests can compare it with 0 and 1; follow is kept as the
        // server sent it.
        out.put("up", ((Number) row.get("up")).intValue());
        out.put("follow", row.get("follow"));
        return out;
    }

    /** The id of the channel's newest post, the first row of its page. */
    static int newestPost(UserInfo u, int channelId) {
        // The first row of the channel's first page is its newest post, the same one the page
        // shows at the top.
        List<?> rows = (List<?>) data(post("qidian/Phototypelist", credentials(u) + "&id=" + channelId)).get("list");
        return ((Number) ((Map<?, ?>) rows.get(0)).get("aid")).intValue();
    }

    /** Whether the server has the user following the channel. */
    static boolean follows(UserInfo u, int channelId) {
        Map<?, ?> res = new Gson().fromJson(post("qidian/Isfollow", credentials(u) + "&id=" + channelId), Map.class);
        // The follow flag is read as a number; only 1 counts as following.
        return ((Number) res.get("follow")).intValue() == 1;
    }

    /** What a follow icon shows: "已关注" (the grey ring, have_concern), "关注" (the red plus), or "". */
    static String icon(ImageView v) {
        // A missing or non-bitmap drawable yields "", so a waitFor on the icon keeps polling.
        if (!(v.getDrawable() instanceof BitmapDrawable)) return "";
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // The scan goes column by column; the first opaque pixel that is grey or clearly red
        // decides the result, and other pixels are skipped.
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                int c = b.getPixel(x, y);
                // Pixels with alpha under 200 (transparent or anti-aliased edges) say nothing
                // about the colour and are skipped.
                if (Color.alpha(c) < 200) continue;
                // Grey: red and green within 10 of each other and red above 150, e.g. (200, 198,
                // 197); a red pixel such as (230, 60, 60) fails this test and matches the next one
                // instead.
                if (Math.abs(Color.red(c) - Color.green(c)) < 10 && Color.red(c) > 150) return "已关注";
                if (Color.red(c) - Color.green(c) > 30) return "关注";
            }
        }
        // No deciding pixel in the whole bitmap gives "".
        return "";
    }

    /** What the follow icon of a channel list's row shows. */
    static String icon(RecyclerView list, int row) {
        View v = list.getChildAt(row);
        // A row that is not laid out yet gives "" rather than failing, so waitFor keeps polling.
        return v == null ? "" : icon(v.findViewById(R.id.item_channel_list_view_concern));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        // A missing row gives null instead of throwing, so comparisons such as "1".equals(...)
        // stay false while waitFor polls.
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The channel titles a list shows, in order. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.item_channel_list_view_title);
            // Rows without a title view, such as the category strip, are skipped.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    static List<String> channelRows(Activity all) {
        return titles(all.findViewById(R.id.fragment_all_channel_recycler));
    }

    static RecyclerView channelList(PersonalActivity person) {
        // The first ChannelListFragment that has a view wins; a tab that has not been created
        // makes the helper fail.
        for (Fragment f : person.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelListFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.act_fragment_channel_list_recycler);
            }
        }
        throw new AssertionError("no channel tab");
    }

    /** Pulls the list up past its end, as a finger would, to load the next page. */
    static void pullUp(View layout) {
        // All four events share one down time; x is the centre, and the finger starts 20 px above
        // the bottom edge.
        long t = SystemClock.uptimeMillis();
        int x = layout.getWidth() / 2, y = layout.getHeight() - 20;
        // The finger moves up 30 px and then 300 px before lifting; for a layout 640 px tall that
        // is y 620, 590, 320 and 320.
        int[][] moves = {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 30}, {MotionEvent.ACTION_MOVE, y - 300}, {MotionEvent.ACTION_UP, y - 300}};
        for (int[] m : moves) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], x, m[1], 0));
        // Idling lets the load started by the release run.
        idle();
    }
}
