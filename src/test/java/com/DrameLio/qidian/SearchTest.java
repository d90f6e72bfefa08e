/*
 * Drives the search journey against the server the app talks to: it first creates sixteen users
 * and a post through the server's endpoints, then logs in as a separate user and opens search from
 * the main page. The first test walks through the landing tags, the live suggestions for 的, the
 * submitted results, follow and like, the paged lists of more users and channels, and the history.
 * The second test searches from an empty box. Expected lists are built from the server's own JSON,
 * parsed with Gson, so the screen is compared with what the server returns for the same query
 * rather than with fixed copies.
 */
package com.DrameLio.qidian;

import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.DrameLio.qidian.activity.MainPageActivity;
import com.DrameLio.qidian.activity.SearchActivity;
import com.DrameLio.qidian.activity.SearchChannelActivity;
import com.DrameLio.qidian.activity.SearchUserActivity;
import com.DrameLio.qidian.adapter.SearchResultAdapter;
import com.DrameLio.qidian.bean.Channel;
import com.DrameLio.qidian.bean.User;
import com.DrameLio.qidian.bean.UserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25 search: landing, live suggestions, results with follow and like, history, "more" lists; empty box. */
@Config(qualifiers = "h1400dp") // tall enough that every suggestion and a page of users is laid out
public class SearchTest extends AppScenario {

    /**
     * Setup must come before any search, because the suggestions and results read back these users
     * and this post. Every later step reuses the word 的 and the same search screen.
     */
    @Test
    public void typeSubmitFollowLikeAndMoreLists() {
        List<String> friends = new ArrayList<>();
        // Names run from 拾贰的友01 to 拾贰的友16, and each holds 的, so every friend matches the search
        // word.
        for (int i = 1; i <= 16; i++) friends.add(String.format("拾贰的友%02d", i));
        String[] author = member("13912120101", friends.get(0));
        // For i = 2 the phone is 139121201 followed by 02, so the friends' phones run from
        // 13912120102 to 13912120116, right after the author's 13912120101.
        for (int i = 2; i <= 16; i++) member(String.format("139121201%02d", i), friends.get(i - 1));
        // The suffix below 1000 makes the post text differ between runs, and the text contains 的
        // so the search finds it.
        String text = "拾贰的帖子" + System.nanoTime() % 1000;
        // The reply's data.aid is the id of the new post, which is compared later with what the
        // server returns to the liker.
        int postId = jsonTree(post("qidian/Tiepost", "telephone=" + author[0] + "&password=" + author[1]
                + "&type_id=71&text=" + text)).getAsJsonObject("data").get("aid").getAsInt();
        // This phone is outside the friends' range, so the logged-in user is not the post's author
        // and can follow them.
        UserInfo me = login("13912120000");

        SearchActivity search = openSearch();
        // Nothing after 历史搜索 means the history starts empty.
        assertTrue(screen(search).endsWith("热门搜索\n摄影\n美食\n电影\n历史搜索"));
        ViewGroup tags = search.findViewById(R.id.act_search_main_wraplayout);
        List<Integer> tints = new ArrayList<>(); // each hot word keeps its own colour
        // Each tag's background is read as a GradientDrawable, and its colour list gives the tint
        // in the default state.
        for (int i = 0; i < 3; i++) tints.add(((GradientDrawable) tags.getChildAt(i).getBackground()).getColor().getDefaultColor());
        assertEquals(Arrays.asList(0xFFFFF6F6, 0xFFF3FCFF, 0xFFFDF3FF), tints);
        EditText box = search.findViewById(R.id.act_search_editview);

        // Typing: suggestions from posts, channels, users, as the server sends them.
        box.setText("的");
        // The same suggestion query goes straight to the server, so the expected list is the
        // server's reply.
        JsonObject ajax = jsonTree(post("qidian/Ajax1", "text=的")).getAsJsonObject("list");
        // Posts come first, then channels, then users. The recycler must show them in that order,
        // each item taken from the field named here.
        List<String> expected = new ArrayList<>();
        for (JsonElement e : ajax.getAsJsonArray("tie")) expected.add(e.getAsJsonObject().get("text").getAsString());
        for (JsonElement e : ajax.getAsJsonArray("type")) expected.add(e.getAsJsonObject().get("type").getAsString());
        for (JsonElement e : ajax.getAsJsonArray("users")) expected.add(e.getAsJsonObject().get("names").getAsString());
        // This guards against missing fixture data, since two empty lists would also compare equal
        // below.
        assertTrue(expected.contains(text) && expected.contains("摄影") && expected.contains("拾贰的友01"));
        waitFor(() -> texts(search.findViewById(R.id.fragment_search_list_recycler)).equals(expected));

        // Submitting: users, channels and posts for the word.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView results = search.findViewById(R.id.fragment_search_result_v2_recycler);
        // Waits until all three groups are on screen: the post, a user and the channel 编程.
        waitFor(() -> screen(search).contains(text) && screen(search).contains("拾贰的友01") && screen(search).contains("编程"));
        String s = screen(search);
        assertTrue(s, s.contains("用户\n拾贰的友01\n拾贰的友02"));
        // The channel group lists five channels and ends with the link to more channels.
        assertTrue(s, s.contains("频道\n摄影\n美食\n旅行\n其他\n编程\n查看更多频道"));
        SearchResultAdapter adapter = (SearchResultAdapter) results.getAdapter(); // rows reused from a short list
        // A fresh user row is first bound with a one-element list and then rebound at position 0.
        // Its link to more users must be visible after the second bind.
        RecyclerView.ViewHolder userRow = adapter.createViewHolder(results, 0);
        ((SearchResultAdapter.UserViewHolder) userRow).bindData(Collections.singletonList(new User()), true);
        adapter.onBindViewHolder(userRow, 0);
        assertEquals(View.VISIBLE, userRow.itemView.findViewById(R.id.item_search_result_user_enter).getVisibility());
        // The same check runs for a channel row at position 1.
        RecyclerView.ViewHolder channelRow = adapter.createViewHolder(results, 1);
        ((SearchResultAdapter.ChannelViewHolder) channelRow).bindData(Collections.singletonList(new Channel()), true);
        adapter.onBindViewHolder(channelRow, 1);
        assertEquals(View.VISIBLE, channelRow.itemView.findViewById(R.id.item_search_result_channel_enter).getVisibility());
        // Position 2 is the first post row, after the user and channel groups.
        View row = results.findViewHolderForAdapterPosition(2).itemView;
        // The second text is taken from the row itself because it is not fixed. The last two
        // counters start at 0, and the last one is the like count checked below.
        assertEquals(Arrays.asList("拾贰的友01", texts(row).get(1), text, "分享", "0", "0"), texts(row));

        // Follow the author and like the post.
        row.findViewById(R.id.item_post_view_concern).performClick();
        idle();
        row.findViewById(R.id.item_post_view_like_img).performClick();
        idle();
        // The like count at index 5 goes from 0 to 1.
        waitFor(() -> texts(results.findViewHolderForAdapterPosition(2).itemView).get(5).equals("1"));
        // Reads the first result back from the server as the logged-in user. It must be the new
        // post, with up = 1 and follow = "1".
        JsonObject kept = jsonTree(post("qidian/Tieback?page=1", "telephone=" + me.telephone + "&password=" + me.password
                + "&text=的")).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(postId, kept.get("aid").getAsInt());
        assertEquals(1, kept.get("up").getAsInt());
        assertEquals("1", kept.get("follow").getAsString());

        // "More" users: 15 a page, the next page on a pull up.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_search_result_user_enter).performClick();
        idle();
        SearchUserActivity users = next(search, SearchUserActivity.class);
        // With 16 friends, the first page holds 15, and the pull up must bring in the 16th.
        waitFor(() -> texts(users.findViewById(R.id.act_fragment_user_list_recycler)).size() == 15);
        pullUp(users.findViewById(R.id.act_fragment_user_list_refresh));
        waitFor(() -> texts(users.findViewById(R.id.act_fragment_user_list_recycler)).containsAll(friends));

        // "More" channels.
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_search_result_channel_enter).performClick();
        idle();
        SearchChannelActivity channels = next(search, SearchChannelActivity.class);
        waitFor(() -> screen(channels).contains("电影"));
        // Each channel is followed by its description, and the list ends with 电影.
        assertTrue(screen(channels).endsWith("频道\n摄影\n分享你拍的照片\n美食\n好吃的都在这里\n旅行\n路上的风景\n"
                + "其他\n找不到合适的话题就发在这里\n编程\n写代码的日常\n电影\n看过的好电影"));

        // Emptying the box goes back to the landing, where the word is in the history.
        box.setText("");
        idle();
        waitFor(() -> screen(search).endsWith("历史搜索\n的"));
    }

    @Test
    public void emptyBoxSearchesWithTheHint() {
        UserInfo me = login("13912120200");
        // The text holds 搜索, the box's hint, so a search with the hint finds this post. The suffix
        // keeps the post distinct between runs.
        String text = "搜索拾贰" + System.nanoTime() % 1000; // a post that the hint finds
        post("qidian/Tiepost", "telephone=" + me.telephone + "&password=" + me.password + "&type_id=74&text=" + text);
        SearchActivity search = openSearch();
        EditText box = search.findViewById(R.id.act_search_editview);
        assertEquals("", box.getText().toString());
        assertEquals("搜索", box.getHint().toString());
        box.requestFocus(); // the box gains focus as usual, which hides the hint
        assertEquals(null, box.getHint());

        // With the box empty and its hint cleared by focus, clicking the search icon still
        // searches for 搜索.
        search.findViewById(R.id.act_search_img_search).performClick();
        idle();
        waitFor(() -> screen(search).contains(text));
    }

    /**
     * Waits for 电影, the last hot word, so the landing has loaded before the activity is returned.
     */
    private static SearchActivity openSearch() {
        MainPageActivity main = start(MainPageActivity.class);
        main.findViewById(R.id.fragment_main_search).performClick();
        idle();
        SearchActivity search = next(main, SearchActivity.class);
        waitFor(() -> screen(search).contains("电影"));
        return search;
    }

    /** Makes a user at the server with the given name; returns their telephone and password. */
    private static String[] member(String phone, String name) {
        // The num from qidian/Code is sent back to qidian/Codeland, whose reply gives the
        // password. The name is then set using both the phone and the password.
        String num = jsonTree(post("qidian/Code", "telephone=" + phone)).getAsJsonObject("data").get("num").getAsString();
        String password = jsonTree(post("qidian/Codeland", "telephone=" + phone + "&num=" + num)).getAsJsonObject("data").get("password").getAsString();
        post("qidian/Userschange", "telephone=" + phone + "&password=" + password + "&names=" + name);
        return new String[]{phone, password};
    }

    /**
     * getAsJsonObject throws IllegalStateException when the reply is valid JSON but not an object,
     * so a failed request fails the test here.
     */
    private static JsonObject jsonTree(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject();
    }

    /** Drags the list up past its end and lets go, as a finger would. */
    private static void pullUp(View layout) {
        // All four events share the down time t and are 10 ms apart. For a 1000 px tall layout,
        // the finger goes from y = 980 to 920, then to 580, and lifts there.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 20;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 60, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 400, 0));
        idle();
    }
}
