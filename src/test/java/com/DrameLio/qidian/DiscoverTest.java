/*
 * Drives the main page's discover tab in Robolectric against the stub server. It checks the five
 * rows, the banner's two click targets, and that a follow made in one place shows in the rows, in
 * my channels and on the server. Each step clicks a view, runs the looper with idle, then polls
 * with waitFor, because rows and icons fill in only after server replies. The second test holds
 * the findhot request so that the four category rows show first and the hot row arrives last.
 */
package com.DrameLio.qidian;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.DrameLio.qidian.activity.AdvertActivity;
import com.DrameLio.qidian.activity.ChannelDetailActivity;
import com.DrameLio.qidian.activity.ChannelTypesActivity;
import com.DrameLio.qidian.activity.MainPageActivity;
import com.DrameLio.qidian.adapter.FindAdapter;
import com.DrameLio.qidian.bean.UserInfo;

import stubserver.StubServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.DrameLio.qidian.ChannelTest.follows;
import static com.DrameLio.qidian.ChannelTest.icon;
import static com.DrameLio.qidian.ChannelTest.text;
import static com.DrameLio.qidian.ChannelTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 the discover tab: banner, my channels, the hot and category rows, follow across screens. */
public class DiscoverTest extends AppScenario {
    @Test
    public void discoverTabShowsRowsBannerAndKeepsFollowsAcrossScreens() {
        UserInfo me = login("13900000801");
        MainPageActivity main = start(MainPageActivity.class);
        main.findViewById(R.id.view_home_nav_find).performClick();
        idle();
        RecyclerView rows = main.findViewById(R.id.fragment_find_recycler);
        // Waits for all five rows, because row(rows, i) below takes children by index and would
        // miss rows that are not yet laid out.
        waitFor(() -> rowTitles(rows).size() == 5);
        assertEquals(Arrays.asList("热门", "生活", "科技", "娱乐", "综合"), rowTitles(rows));
        // Row 0 is 热门 and row 1 is 生活, and both start with 摄影 and 美食, so one channel can sit in
        // two rows at once.
        assertEquals(Arrays.asList("摄影", "美食", "数码"), titles(row(rows, 0)));
        assertEquals(Arrays.asList("摄影", "美食", "旅行"), titles(row(rows, 1)));
        // My channels stay hidden while this user follows nothing; the first follow below makes
        // them shown.
        assertEquals(View.GONE, main.findViewById(R.id.fragment_find_my_concern).getVisibility());
        FindAdapter rowAdapter = (FindAdapter) rows.getAdapter(); // a holder of the hot row, reused for another
        // Binding position 0 and then 1 into one holder acts like recycling, and the hot image
        // must end GONE after the second bind, whatever the first bind set.
        FindAdapter.MyViewHolder reused = rowAdapter.createViewHolder(rows, 0);
        rowAdapter.onBindViewHolder(reused, 0);
        rowAdapter.onBindViewHolder(reused, 1);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.item_find_view_hot_img).getVisibility());

        // banner: the first opens its channel (type 1), the next its web page (type 3)
        ViewPager banner = main.findViewById(R.id.banner_view_pager);
        // shownPage is needed because the pager keeps neighbouring pages as children too, so the
        // first child is not always the one in view.
        shownPage(banner).performClick();
        ChannelDetailActivity channel = next(main, ChannelDetailActivity.class);
        // The head title fills in only after the channel's details load, hence the poll instead of
        // a direct assert.
        waitFor(() -> "其他".equals(text(channel, R.id.act_channel_detail_head_title)));
        assertEquals("找不到合适的话题就发在这里", text(channel, R.id.act_channel_detail_head_sub));
        // Moves one page on with no animation (false), so after idle the next page's left edge
        // equals the scroll offset that shownPage looks for.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        idle();
        shownPage(banner).performClick();
        AdvertActivity advert = next(main, AdvertActivity.class);
        // The WebView shadow's last loaded URL shows which page the type-3 banner opened.
        assertEquals("https://www.example.com/", shadowOf((WebView) advert.findViewById(R.id.act_advert_page_web)).getLastLoadedUrl());

        // follow 旅行 in the 生活 row: it joins my channels and the server keeps it
        row(rows, 1).getChildAt(2).findViewById(R.id.item_channel_list_view_concern_container).performClick();
        idle();
        // icon reads the follow label at slot 2 of the 生活 row, and 已关注 appears only once the
        // server has answered.
        waitFor(() -> "已关注".equals(icon(row(rows, 1), 2)));
        RecyclerView mine = main.findViewById(R.id.fragment_find_my_concern_recycler);
        // One child in my channels: the single channel just followed.
        waitFor(() -> mine.isShown() && mine.getChildCount() == 1);
        // follows asks the server, so this checks that the follow was stored, not only drawn.
        assertTrue(follows(me, 73));

        // the row's arrow: its channels show the follow; unfollowing there shows on the tab
        rows.getChildAt(1).findViewById(R.id.item_find_view_enter).performClick();
        idle();
        ChannelTypesActivity types = next(main, ChannelTypesActivity.class);
        RecyclerView typeList = types.findViewById(R.id.act_channel_types_recycler);
        waitFor(() -> titles(typeList).equals(Arrays.asList("摄影", "美食", "旅行")));
        assertTrue(screen(types).startsWith("生活"));
        waitFor(() -> "已关注".equals(icon(typeList, 2)));
        // In this list the click target is item_channel_list_view_concern itself, while on the tab
        // the test clicks its _container.
        typeList.getChildAt(2).findViewById(R.id.item_channel_list_view_concern).performClick();
        idle();
        waitFor(() -> "关注".equals(icon(typeList, 2)));
        assertFalse(follows(me, 73));
        // Back on the tab, the 生活 row shows 关注 again and my channels hide, now empty, so the
        // unfollow made on the other screen reached this one.
        waitFor(() -> "关注".equals(icon(row(rows, 1), 2)) && !mine.isShown());

        // the hot row's arrow: all hot channels; following 音乐 there shows in the 娱乐 row
        rows.getChildAt(0).findViewById(R.id.item_find_view_enter).performClick();
        idle();
        ChannelTypesActivity hot = next(main, ChannelTypesActivity.class);
        RecyclerView hotList = hot.findViewById(R.id.act_channel_types_recycler);
        // The full hot list has five channels, two more than the three the hot row shows on the
        // tab.
        waitFor(() -> titles(hotList).equals(Arrays.asList("摄影", "美食", "数码", "编程", "音乐")));
        waitFor(() -> "关注".equals(icon(hotList, 4)));
        hotList.getChildAt(4).findViewById(R.id.item_channel_list_view_concern).performClick();
        idle();
        waitFor(() -> "已关注".equals(icon(hotList, 4)));
        assertTrue(follows(me, 78));
        // Row 3 is 娱乐 and its slot 1 must now show 已关注, with my channels shown again.
        waitFor(() -> "已关注".equals(icon(row(rows, 3), 1)) && mine.isShown());
    }

    @Test
    public void aFollowInACategoryRowMarksItsOwnChannelWhenTheHotRowComesLast() {
        UserInfo me = login("13900000802");
        // Holding findhot keeps the hot row from loading, so only the four category rows show at
        // first.
        StubServer.hold("findhot");
        MainPageActivity main = start(MainPageActivity.class);
        main.findViewById(R.id.view_home_nav_find).performClick();
        idle();
        RecyclerView rows = main.findViewById(R.id.fragment_find_recycler);
        try {
            // The finally releases the hold even if this wait fails, so the held request is not
            // left blocked.
            waitFor(() -> rowTitles(rows).size() == 4);
        } finally {
            StubServer.release();
        }
        waitFor(() -> rowTitles(rows).equals(Arrays.asList("热门", "生活", "科技", "娱乐", "综合")));
        // The slot is found by title instead of being fixed, since this test does not assert the
        // 科技 row's order.
        int slot = titles(row(rows, 2)).indexOf("编程");
        row(rows, 2).getChildAt(slot).findViewById(R.id.item_channel_list_view_concern_container).performClick();
        idle();
        // Both the server record and the icon in that same slot must change once the late hot row
        // has been inserted above it.
        waitFor(() -> follows(me, 76) && "已关注".equals(icon(row(rows, 2), slot)));
        assertEquals("关注", icon(row(rows, 0), 1)); // 美食 stays unfollowed
        // Slot 1 of the 生活 row also stays 关注, so the follow marked no other row's channel by
        // position.
        assertEquals("关注", icon(row(rows, 1), 1));
    }

    /**
     * Reads the title of each attached row view, so it counts only rows already laid out, which is
     * what the size waits rely on.
     */
    private static List<String> rowTitles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_find_view_title)).getText().toString());
        }
        return out;
    }

    /** The channel list inside a row of the tab. */
    private static RecyclerView row(RecyclerView rows, int index) {
        // A child index matches the row position only while no row has scrolled off, which holds
        // for the short lists here.
        return rows.getChildAt(index).findViewById(R.id.item_find_view_recycler);
    }

    /** The banner picture in view. */
    private static ImageView shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the scroll offset is the one filling the viewport.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.layout_banner_item_img);
            }
        }
        // Reached when no child lines up, for example if the pager has not settled yet.
        throw new AssertionError("no banner in view");
    }
}
