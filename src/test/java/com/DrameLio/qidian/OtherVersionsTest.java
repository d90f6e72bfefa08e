/*
 * Tests screens and fragments that no route of the app opens, by starting them directly or placing
 * them in a host activity. The first test opens four screens with no extras and the picture screen
 * with a list and an index. It then swaps Find2Fragment and two search results into
 * AboutUsActivity's content, checking that a new search does not leave the old result's pages
 * behind. The second pages Find2Fragment's posts and unfollows the channel while its posts request
 * is held. The held reply must arrive without a crash.
 */
package com.DrameLio.qidian;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.DrameLio.qidian.activity.AboutUsActivity;
import com.DrameLio.qidian.activity.ImgShowActivity;
import com.DrameLio.qidian.activity.SearchDefaultActivity;
import com.DrameLio.qidian.activity.SettingActivity;
import com.DrameLio.qidian.activity.TestActivity;
import com.DrameLio.qidian.activity.VideosActivity;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.fragment.Find2Fragment;
import com.DrameLio.qidian.fragment.SearchResultFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Screens from other versions: no route leads to them, and each opens when started directly. */
public class OtherVersionsTest extends AppScenario {
    @Test
    public void eachOpensWhenStartedDirectly() {
        // These four need no extras and must not finish as soon as they are started.
        for (Class<? extends android.app.Activity> cls : Arrays.asList(SettingActivity.class,
                VideosActivity.class, SearchDefaultActivity.class, TestActivity.class)) {
            assertFalse(cls.getSimpleName(), start(cls).isFinishing());
        }
        // The picture screen needs a url list and a start index, here the second picture.
        Intent pictures = new Intent(RuntimeEnvironment.getApplication(), ImgShowActivity.class)
                .putStringArrayListExtra("img_list", new ArrayList<>(Arrays.asList(baseUrl + "img/red.png", baseUrl + "img/blue.png")))
                .putExtra("index", 1);
        assertFalse(start(ImgShowActivity.class, pictures).isFinishing());

        login("13800000001");
        // AboutUsActivity serves only as a host. Each fragment replaces its content view.
        AboutUsActivity host = start(AboutUsActivity.class);
        Fragment find2 = new Find2Fragment();
        // commitNow runs the transaction at once, so the fragment's view exists when it is read.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, find2).commitNow();
        waitFor(() -> texts(find2.getView()).contains("我的关注")); // my channels, from the server
        Fragment results = SearchResultFragment.instance(0, "美食");
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, results).commitNow();
        waitFor(() -> texts(results.getView()).contains("好吃的都在这里")); // the channel found
        // The fragment count after the first search is the baseline. Replacing the results must
        // leave that same count.
        int shown = host.getSupportFragmentManager().getFragments().size();
        Fragment again = SearchResultFragment.instance(1, "摄影"); // a new search: the old pages go with the old results
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, again).commitNow();
        waitFor(() -> texts(again.getView()).contains("分享你拍的照片"));
        assertEquals(shown, host.getSupportFragmentManager().getFragments().size());
    }

    /** Find2Fragment: the posts of my channels page by page; a post reply that outlives my channels is dropped. */
    @Test
    public void find2ShowsThePostsOfMyChannelsPageByPage() {
        // Crashes are recorded from here on, and the list must be empty at the end.
        watchCrashes();
        UserInfo me = login("13800002201");
        post("qidian/Followtype", credentials(me) + "&typeid=75");
        for (int i = 1; i <= 16; i++) post("qidian/Tiepost", credentials(me) + "&type_id=75&text=找帖" + i);
        ActivityController<AboutUsActivity> host = Robolectric.buildActivity(AboutUsActivity.class).setup();
        Fragment find2 = new Find2Fragment();
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, find2).commitNow();
        RecyclerView list = find2.getView().findViewById(R.id.fragment_find_recyclerview);
        // One blank row, one row of my channels, then a page of fifteen posts.
        waitFor(() -> list.getAdapter().getItemCount() == 2 + 15); // a blank row, my channels, a page
        // The list is scrolled to its end before the pull-up, so the pull asks for the next page.
        list.scrollToPosition(16);
        idleFor(100);
        PeopleTest.pullUp(find2.getView().findViewById(R.id.fragment_find_refresh_layout));
        waitFor(() -> list.getAdapter().getItemCount() == 2 + 16);

        // Replies for the posts of my channels are held, so the reply asked on resume arrives only
        // after the channel is unfollowed.
        StubServer.hold("Phototypemypost");
        try {
            host.pause().resume(); // back on the screen: channels, then its posts (held)
            settle();
            post("qidian/followtypeno", credentials(me) + "&typeid=75");
            host.pause().resume(); // again: no channels now
            // With no channels only the blank row remains. The held posts reply must then be
            // dropped without a crash.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
        } finally {
            // release runs in finally so held replies are not left pending for later tests.
            StubServer.release();
        }
        settle();
        // Any crash recorded while the held reply landed fails the test here.
        assertEquals(new ArrayList<>(), crashes);
    }
}
