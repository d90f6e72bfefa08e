/*
 * Checks the launcher's delay under Robolectric's clock. The first test finds no started activity
 * at 2.9 s, then at 3.1 s finds the main page started, the launcher finishing and the feed showing
 * the server's posts. The second test leaves at 1 s, destroys the launcher, and finds nothing
 * started by 4 s.
 */
package com.DrameLio.qidian;

import android.support.v7.widget.RecyclerView;

import com.DrameLio.qidian.activity.LauncherActivity;
import com.DrameLio.qidian.activity.MainPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 start: the splash opens the main page after 3 s, whose home feed shows the server's posts. */
public class StartTest extends AppScenario {
    @Test
    public void launcherOpensMainPageWithServersPosts() {
        LauncherActivity launcher = start(LauncherActivity.class);
        // 2900 ms followed by 200 ms more brackets the 3 s delay.
        idleFor(2900);
        assertNull(shadowOf(launcher).peekNextStartedActivity());
        idleFor(200);
        MainPageActivity main = next(launcher, MainPageActivity.class);
        assertTrue(launcher.isFinishing());
        waitFor(() -> screen(main).contains("小明"));
        RecyclerView feed = main.findViewById(R.id.fragment_posts_recycler);
        assertTrue(feed.getAdapter().getItemCount() > 0);
    }

    @Test
    public void leavingTheSplashEarlyOpensNoMainPage() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        idleFor(1000);
        launcher.get().onBackPressed();
        launcher.pause().stop().destroy();
        idleFor(3000);
        assertNull(shadowOf(launcher.get()).peekNextStartedActivity());
    }
}
