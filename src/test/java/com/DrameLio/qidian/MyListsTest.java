/*
 * Tests the lists reached from the Me tab: my posts, follows, fans and collections. Each test
 * makes sixteen items at the server, one more than a first page of fifteen, then checks the first
 * page, a pull-up that brings the sixteenth, and row actions confirmed by asking the server.
 * fromMeTab opens each list the way a user does. shown scrolls a row into view before reading the
 * screen, since only bound rows have text. A failed first load and recreated list screens are
 * covered too.
 */
package com.DrameLio.qidian;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.DrameLio.qidian.activity.CollectPostActivity;
import com.DrameLio.qidian.activity.MainPageActivity;
import com.DrameLio.qidian.activity.MyChannelActivity;
import com.DrameLio.qidian.activity.MyConcernActivity;
import com.DrameLio.qidian.activity.MyFansActivity;
import com.DrameLio.qidian.activity.MyPostActivity;
import com.DrameLio.qidian.activity.SearchChannelActivity;
import com.DrameLio.qidian.activity.SearchUserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.DrameLio.qidian.PeopleTest.account;
import static com.DrameLio.qidian.PeopleTest.auth;
import static com.DrameLio.qidian.PeopleTest.creds;
import static com.DrameLio.qidian.PeopleTest.form;
import static com.DrameLio.qidian.PeopleTest.id;
import static com.DrameLio.qidian.PeopleTest.popup;
import static com.DrameLio.qidian.PeopleTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J22 my lists from the Me tab, each page by page: my posts, my follows, my fans, my collections. */
public class MyListsTest extends AppScenario {

    @Test
    public void myPostsPageByPage() {
        String me = creds(login("13911001000"));
        // Sixteen posts: fifteen on page 1 and one on page 2.
        for (int i = 0; i < 16; i++) post("qidian/Tiepost", me + form("text", "我的第" + i + "篇", "type_id", "73"));

        MyPostActivity page = fromMeTab(R.id.fragment_mine_user_post, MyPostActivity.class);
        RecyclerView rows = page.findViewById(R.id.fragment_posts_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 15);
        // Newest first, so post 15 is on page 1 and post 0 is the row at position 15 after the
        // pull.
        assertTrue(screen(page), screen(page).contains("我的第15篇"));
        pullUp(page.findViewById(R.id.fragment_posts_refresh_layout));
        waitFor(() -> rows.getAdapter().getItemCount() == 16);
        assertTrue(shown(page, rows, 15).contains("我的第0篇"));
    }

    @Test
    public void myFollowsPageByPageWithToggle() {
        // Phones 13911002010 to 13911002025, followed in that order.
        String[] ids = users("139110020", 16);
        String me = creds(login("13911002000"));
        for (String id : ids) post("qidian/Follow", auth(me) + "&userid=" + id);

        MyConcernActivity page = fromMeTab(R.id.fragment_mine_user_concern, MyConcernActivity.class);
        RecyclerView rows = page.findViewById(R.id.act_fragment_user_list_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 15);
        // Follows come in the order they were made, so row 0 is ids[0] and the row at position 15
        // is the last one.
        assertTrue(screen(page).contains("用户2010"));
        pullUp(page.findViewById(R.id.act_fragment_user_list_refresh));
        waitFor(() -> rows.getAdapter().getItemCount() == 16);
        assertTrue(shown(page, rows, 15).contains("用户2025"));

        rows.scrollToPosition(0);
        idle();
        // Row 0's follow button on a followed user unfollows, confirmed at the server.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_user_list_view_concern).performClick();
        waitFor(() -> !follows(me, ids[0]));
        // The second tap must follow again, which needs the row flipped by the app's reply first.
        settle(); // the app's reply lands and flips the row
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_user_list_view_concern).performClick();
        waitFor(() -> follows(me, ids[0]));
    }

    @Test
    public void myFansPageByPageWithFollowBack() {
        String me = creds(login("13911003000"));
        String[] fans = new String[16];
        for (int i = 0; i < 16; i++) {
            // Fans use phones 13911003010 to 13911003025 and follow me in that order.
            fans[i] = account("139110030" + (10 + i));
            post("qidian/Follow", auth(fans[i]) + "&userid=" + id(me));
        }

        MyFansActivity page = fromMeTab(R.id.fragment_mine_user_fans, MyFansActivity.class);
        RecyclerView rows = page.findViewById(R.id.act_fragment_user_list_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 15);
        assertTrue(screen(page).contains("用户3010"));
        pullUp(page.findViewById(R.id.act_fragment_user_list_refresh));
        waitFor(() -> rows.getAdapter().getItemCount() == 16);
        assertTrue(shown(page, rows, 15).contains("用户3025"));

        rows.scrollToPosition(0);
        idle();
        // Row 0 is the first fan, and its button follows that fan back.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_user_list_view_concern).performClick();
        waitFor(() -> follows(me, id(fans[0])));
    }

    /** The lead's mend: page 1 is asked once, so load-more shows page 2. */
    @Test
    public void myCollectionsPageByPageWithRowActions() {
        String author = account("13911004001");
        post("qidian/Userschange", author + form("names", "收藏作者"));
        String me = creds(login("13911004000"));
        // Each post is collected right after it is made, so lastPostOf names the post just made.
        for (int i = 0; i < 16; i++) {
            post("qidian/Tiepost", author + form("text", "被收藏" + i, "type_id", "73"));
            post("qidian/Collection", me + "&tie_id=" + PeopleTest.lastPostOf(author));
        }

        CollectPostActivity page = fromMeTab(R.id.mine_setting_my_save, CollectPostActivity.class);
        RecyclerView rows = page.findViewById(R.id.act_collect_post_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 15);
        // Newest collection first: 被收藏15 on page 1, 被收藏0 at position 15 after the pull.
        assertTrue(screen(page), screen(page).contains("被收藏15"));
        pullUp(page.findViewById(R.id.act_collect_post_refresh));
        waitFor(() -> rows.getAdapter().getItemCount() == 16);
        assertTrue(shown(page, rows, 15).contains("被收藏0"));

        rows.scrollToPosition(0);
        idle();
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The author's last post is 被收藏15, the post shown in row 0.
        String liked = PeopleTest.lastPostOf(author);
        row.findViewById(R.id.item_post_view_like).performClick();
        // The row's like count turns to 1, and the server then confirms the like.
        waitFor(() -> "1".equals(text(rows, 0, R.id.item_post_view_like_tv)));
        assertTrue(post("qidian/tie", auth(me) + "&id=" + liked).contains("\"up\":1"));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_post_view_concern).performClick();
        waitFor(() -> follows(me, id(author)));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_post_view_share).performClick();
        assertTrue(popup(page, "share").isAdded());
        // The share popup is dismissed so it does not cover the rows for the next tap.
        popup(page, "share").dismiss();
        idle();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_post_view_dislike).performClick();
        idle();
        // Dislike removes the row from the list: sixteen rows become fifteen and 被收藏15 is gone.
        assertEquals(15, rows.getAdapter().getItemCount());
        assertFalse(screen(page).contains("被收藏15"));
    }

    /** A failed load ends the pull, so the next pull loads the collections. */
    @Test
    public void collectionsLoadOnThePullAfterAFailedLoad() {
        String author = account("13911005001");
        String me = creds(login("13911005000"));
        post("qidian/Tiepost", author + form("text", "收藏一篇", "type_id", "73"));
        post("qidian/Collection", me + "&tie_id=" + PeopleTest.lastPostOf(author));
        // Every request fails with 500 while the screen starts, so its first load fails. finally
        // clears the fault even if start throws, keeping later requests and tests unaffected.
        StubServer.setFault(500);
        CollectPostActivity page;
        try {
            page = start(CollectPostActivity.class);
        } finally {
            StubServer.setFault(0);
        }
        RecyclerView rows = page.findViewById(R.id.act_collect_post_recycler);
        // This pull must load even though the first load failed, so the failure must have ended
        // the first pull.
        HomeTest.pullDown(page.findViewById(R.id.act_collect_post_refresh));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    /** Each screen that hosts one list fragment still shows one after it is recreated. */
    @Test
    public void listScreensShowOneListAfterRecreation() {
        login("13911006000");
        // Each screen is paired with the id of the container its list fragment goes into.
        Object[][] screens = {{MyChannelActivity.class, R.id.act_my_channel_container}, {MyConcernActivity.class, R.id.act_my_concern_container},
                {MyFansActivity.class, R.id.act_my_fans_container}, {MyPostActivity.class, R.id.act_my_post_container},
                {SearchUserActivity.class, R.id.act_search_user_container}, {SearchChannelActivity.class, R.id.act_search_channel_container}};
        for (Object[] s : screens) {
            Class<? extends FragmentActivity> cls = (Class<? extends FragmentActivity>) s[0];
            // searchInfo is given to every screen so the search screens have a term.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("searchInfo", "美食");
            // recreate rebuilds the activity as a configuration change does, with the fragment
            // manager restored.
            FragmentActivity screen = Robolectric.buildActivity(cls, intent).setup().recreate().get();
            settle();
            // Exactly one fragment in the container means recreation did not add a second list on
            // top of the restored one.
            long lists = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == (int) s[1]).count();
            assertEquals(cls.getSimpleName(), 1, lists);
        }
    }

    /** Opens the Me tab of the main page and, from it, the list behind the given row. */
    private static <T extends Activity> T fromMeTab(int rowId, Class<T> cls) {
        MainPageActivity main = start(MainPageActivity.class);
        main.findViewById(R.id.view_home_nav_mine).performClick();
        settle();
        main.findViewById(rowId).performClick();
        idle();
        // The list screen is started by tapping the row, and next returns it typed.
        return next(main, cls);
    }

    /** Makes n users at the server (phones prefix + 10.., e.g. 13911002010) and returns their ids. */
    private static String[] users(String prefix, int n) {
        String[] ids = new String[n];
        // Phones are the prefix plus 10 onward, such as 13911002010 to 13911002025 for sixteen
        // users.
        for (int i = 0; i < n; i++) ids[i] = id(account(prefix + (10 + i)));
        return ids;
    }

    /** The visible texts of the screen once the row at position is scrolled into view. */
    private static String shown(Activity page, RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        idle();
        return screen(page);
    }

    private static String text(RecyclerView rows, int position, int viewId) {
        // The row at position must be bound, so callers scroll or wait first.
        return ((android.widget.TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
    }

    private static boolean follows(String me, String otherId) {
        // The other-user lookup reports isfollow 1 when the asking user follows them.
        return post("qidian/Otheruser", auth(me) + "&userid=" + otherId).contains("\"isfollow\":1");
    }
}
