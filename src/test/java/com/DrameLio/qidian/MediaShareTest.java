/*
 * Drives the picture-and-video viewer and the share flows end to end under Robolectric, against a
 * server reached through helpers inherited from AppScenario. Each test logs a user in and makes
 * posts at the server through HomeTest.upload. It then taps from the main page to the screen under
 * test and checks three things: what that screen shows, the last share that Tencent and
 * WbShareHandler report, and what the server now records. Every share goes through shareTo or
 * tapTo, which tap a target and pass the sender screen to send. send waits for that screen to
 * finish, except the WeChat screen, which it only settles.
 */
package com.DrameLio.qidian;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DrameLio.qidian.activity.ImgAndVideoActivity;
import com.DrameLio.qidian.activity.MainPageActivity;
import com.DrameLio.qidian.activity.PostDetailActivity;
import com.DrameLio.qidian.activity.QQActivity;
import com.DrameLio.qidian.activity.ShareActivity;
import com.DrameLio.qidian.activity.WeiBoActivity;
import com.DrameLio.qidian.bean.Share;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.config.AppConfigs;
import com.DrameLio.qidian.http.ImgProgressInterceptor;
import com.DrameLio.qidian.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 the media viewer (ImgAndVideoActivity); J5 sharing a post (SharePopup) and the app (ShareActivity). */
public class MediaShareTest extends AppScenario {

    /**
     * The four files go up as video, picture, video, picture, so pages 0 and 2 are videos and 1
     * and 3 are pictures. Tapping the third cell opens the viewer on page 2, shown as "3/4".
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // saving decodes the picture for the gallery (ImageDecoder), as a device does
    public void viewerSwipesPicturesAndVideosPlaysTheShownVideoAndSavesAPicture() throws Exception {
        UserInfo author = login("13900060401");
        // The server answers with the stored urls as a JSON array string under "photo". It is
        // parsed next so each page can be matched to its url by index.
        Map<?, ?> made = HomeTest.upload(author, "六号的视频", "clip.mp4", "red.png", "clip.mp4", "blue.png");
        List<?> urls = new Gson().fromJson((String) made.get("photo"), List.class);
        MainPageActivity main = start(MainPageActivity.class);
        RecyclerView feed = newestRow(main, "六号的视频");
        ViewGroup cells = HomeTest.row(feed, 0).findViewById(R.id.view_post_pic_show_wrap);
        // One cell per uploaded file, in upload order.
        assertEquals(4, cells.getChildCount());
        cells.getChildAt(2).performClick();
        idle();
        ImgAndVideoActivity viewer = next(main, ImgAndVideoActivity.class);
        ViewPager pager = viewer.findViewById(R.id.act_img_and_video_viewpager);
        assertEquals("3/4", indicator(viewer));
        // The viewer opened on a video page, so that page's video must be the one just started.
        assertPlaying(urls.get(2));

        // Page 1 is a picture. The indicator must follow the pager once settle lets the page
        // change run.
        pager.setCurrentItem(1);
        settle();
        assertEquals("2/4", indicator(viewer));
        pager.setCurrentItem(0);
        settle();
        assertEquals("1/4", indicator(viewer));
        // Coming back to page 0, another video, makes that video the current player, so the player
        // follows the shown page.
        assertPlaying(urls.get(0));

        pager.setCurrentItem(1);
        settle();
        // Saving writes to shared storage, so both storage permissions are granted before the save
        // is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File gallery = new File(AppConfigs.getPathSdImg());
        // Listing the gallery before and after the save lets the set difference name exactly the
        // files this save added, whatever the folder already held.
        Set<String> before = new HashSet<>(Arrays.asList(gallery.list()));
        // Pages carry their position as tag. A long press on page 1's photo, a picture, opens the
        // "download" dialog.
        pager.findViewWithTag(1).findViewById(R.id.item_img_show_photo).performLongClick();
        idle();
        DialogFragment save = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("download");
        assertNotNull(save);
        save.getView().findViewById(R.id.popup_download_img_save).performClick();
        // The save completes later, so the test polls for the success toast rather than asserting
        // at once.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Set<String> added = new HashSet<>(Arrays.asList(gallery.list()));
        added.removeAll(before);
        assertEquals(1, added.size());
        // Byte equality with the served file shows the gallery copy is the picture as downloaded,
        // not a re-encoded one.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/img/red.png").toPath()),
                Files.readAllBytes(new File(gallery, added.iterator().next()).toPath()));
    }

    /**
     * The viewer is started directly with one url the server no longer has. The save must fail
     * with a toast and must not leave the progress view showing.
     */
    @Test
    public void aPictureThatFailsToSaveSaysSoAndHidesTheProgress() {
        ArrayList<String> gone = new ArrayList<>(Arrays.asList(baseUrl + "upload/gone.png")); // no longer on the server
        ImgAndVideoActivity viewer = start(ImgAndVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImgAndVideoActivity.class).putStringArrayListExtra("img_list", gone).putExtra("postId", "1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((ViewPager) viewer.findViewById(R.id.act_img_and_video_viewpager)).findViewWithTag(0).findViewById(R.id.item_img_show_photo).performLongClick();
        idle();
        ((DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("download")).getView().findViewById(R.id.popup_download_img_save).performClick();
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure path must hide the progress view as well as report the failure.
        assertEquals(View.GONE, viewer.findViewById(R.id.act_img_and_video_progress).getVisibility());
    }

    /**
     * Urls marked imagelp take the long-picture view. The third one points at a video file, so
     * decoding it as a picture fails.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the long view reads the picture's size from its file, as a device does
    public void viewerShowsLongPicturesEvenDamagedOnesAndKeepsNoProgressListener() throws Exception {
        // a long picture's url names imagelp; clip.mp4 stands for a damaged one
        List<String> urls = Arrays.asList(baseUrl + "img/red.png", baseUrl + "img/blue.png?/imagelp/", baseUrl + "img/clip.mp4?/imagelp/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgAndVideoActivity.class);
        intent.putStringArrayListExtra("img_list", new ArrayList<>(urls));
        ViewPager pager = start(ImgAndVideoActivity.class, intent).findViewById(R.id.act_img_and_video_viewpager);
        // Every page, the damaged one included, must finish loading far enough to hide its
        // thumbnail. Otherwise a failed long picture would leave the thumbnail up.
        for (int i = 0; i < urls.size(); i++) {
            View page = pager.findViewWithTag(i);
            waitFor(() -> page.findViewById(R.id.item_img_show_photo_below).getVisibility() == View.GONE); // the thumbnail gives way
        }
        // Page 1 is a readable long picture, so its long view is shown.
        assertEquals(View.VISIBLE, pager.findViewWithTag(1).findViewById(R.id.item_img_show_long_img).getVisibility());
        // LISTENER_MAP is private and static, so it is read by reflection, with get(null) because
        // there is no instance.
        Field listeners = ImgProgressInterceptor.class.getDeclaredField("LISTENER_MAP");
        listeners.setAccessible(true);
        // No url remains a key once its load has ended, whether it succeeded or failed, so
        // progress listeners do not pile up.
        assertTrue(Collections.disjoint(((Map<?, ?>) listeners.get(null)).keySet(), urls));
    }

    /**
     * Four shares are made: QQ and QZone from the feed row, then Weibo and WeChat from the post's
     * page. The server must count each one, four points in all.
     */
    @Test
    public void sharingAPostFromItsRowAndItsPageSendsItAndCountsEachShare() throws Exception {
        UserInfo author = login("13900060501");
        Map<?, ?> made = HomeTest.upload(author, "六号的分享", "yellow.png");
        int aid = num(made.get("aid"));
        String img = (String) new Gson().fromJson((String) made.get("photo"), List.class).get(0);
        // The expected share link is built from the post's aid as returned by the upload.
        String link = "http://share.example/qidian/share.html?id=" + aid;
        UserInfo me = login("13900060502");
        MainPageActivity main = start(MainPageActivity.class);
        RecyclerView feed = newestRow(main, "六号的分享");
        // Points are read before any share, so the final check is an increase and not an absolute
        // value.
        int points = integral(me);

        // The row's share button opens the "share" popup that shareTo expects.
        HomeTest.tapRow(feed, R.id.item_post_view_share);
        shareTo(main, R.id.popup_share_qq, QQActivity.class);
        assertEquals("qq", Tencent.getLastShareTarget());
        Bundle qq = Tencent.getLastShareParams();
        assertEquals("六号的分享", qq.getString("title"));
        assertEquals(link, qq.getString("targetUrl"));
        assertEquals(img, qq.getString("imageUrl"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        HomeTest.tapRow(feed, R.id.item_post_view_share);
        shareTo(main, R.id.popup_share_qq_zone, QQActivity.class);
        assertEquals("qzone", Tencent.getLastShareTarget());
        // QZone takes its pictures as a list under "imageUrl", while QQ takes one string.
        assertEquals(Arrays.asList(img), Tencent.getLastShareParams().getStringArrayList("imageUrl"));

        HomeTest.tapRow(feed, R.id.item_post_view_content);
        PostDetailActivity detail = next(main, PostDetailActivity.class);
        waitFor(() -> screen(detail).contains("六号的分享"));
        // The title bar button on the post page opens the same share popup.
        detail.findViewById(R.id.title_right_img1_container).performClick();
        idle();
        shareTo(detail, R.id.popup_share_weibo, WeiBoActivity.class);
        assertEquals(link, WbShareHandler.getLastMessage().mediaObject.actionUrl);
        assertEquals("六号的分享", WbShareHandler.getLastMessage().mediaObject.title);
        assertNotNull(WbShareHandler.getLastMessage().imageObject);
        assertEquals("分享微博成功", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.title_right_img1_container).performClick();
        idle();
        Activity wx = shareTo(detail, R.id.popup_share_wx, WXEntryActivity.class);
        // Platform 0 is the WeChat friend target. ShareActivity's friend button sends the same
        // code.
        assertEquals(0, sent(wx).getPlatfom());
        assertEquals(link, sent(wx).getUrl());
        assertFalse(MyApplication.instance().getIWXAPI().isWXAppInstalled());
        // With WeChat absent nothing closes the WeChat screen, which is why send only settles it.
        assertFalse(wx.isFinishing()); // no WeChat here to answer

        // The share counts reach the server after the screens close, so the test polls until all
        // four have landed.
        waitFor(() -> integral(me) == points + 4);
    }

    /**
     * A post with no pictures still sends Weibo an image: the logo, recognised by its 96 x 48
     * size.
     */
    @Test
    public void aPostWithoutPicturesSharesTheLogoToWeibo() throws Exception {
        HomeTest.upload(login("13900060503"), "六号的文字");
        MainPageActivity main = start(MainPageActivity.class);
        RecyclerView feed = newestRow(main, "六号的文字");
        HomeTest.tapRow(feed, R.id.item_post_view_share);
        shareTo(main, R.id.popup_share_weibo, WeiBoActivity.class);
        Bitmap logo = WbShareHandler.getLastMessage().imageObject.image; // stubs/server/img/share_logo.png
        assertEquals(96, logo.getWidth());
        assertEquals(48, logo.getHeight());
        assertEquals("分享微博成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * ShareActivity shares the app itself. Its texts and link are fixed, not taken from a post.
     */
    @Test
    public void shareActivityFromTheMeTabSharesTheApp() {
        MainPageActivity main = start(MainPageActivity.class);
        main.findViewById(R.id.view_home_nav_mine).performClick();
        settle();
        main.findViewById(R.id.mine_setting_share).performClick();
        idle();
        ShareActivity share = next(main, ShareActivity.class);
        assertTrue(screen(share).contains("分享"));

        tapTo(share, R.id.act_share_app_qq, QQActivity.class);
        assertEquals("qq", Tencent.getLastShareTarget());
        assertEquals("七点兴趣社区——让生活有趣起来。", Tencent.getLastShareParams().getString("title"));
        assertEquals("http://app.example/share/app", Tencent.getLastShareParams().getString("targetUrl"));
        tapTo(share, R.id.act_share_app_qq_zone, QQActivity.class);
        assertEquals("qzone", Tencent.getLastShareTarget());
        assertEquals("和有趣的人做有趣的事情吧！你！还在等什么！快来吧！", Tencent.getLastShareParams().getString("summary"));
        // Platform codes as sent: 4 for Weibo, 0 for WeChat friends, 1 for WeChat moments.
        assertEquals(4, sent(tapTo(share, R.id.act_share_app_weibo, WeiBoActivity.class)).getPlatfom());
        // The WeChat buttons are chained through tap and next instead of tapTo, because their
        // screens stay open and there is nothing to wait for.
        assertEquals(0, sent(next(tap(share, R.id.act_share_app_wx_friend), WXEntryActivity.class)).getPlatfom());
        Share zone = sent(next(tap(share, R.id.act_share_app_wx_zone), WXEntryActivity.class));
        assertEquals(1, zone.getPlatfom());
        assertEquals("七点兴趣社区——让生活有趣起来。", zone.getTitle());
    }

    // ---- helpers

    /** The recommended feed of the main page, once its first row is the given post. */
    private static RecyclerView newestRow(MainPageActivity main, String text) {
        // The row is looked for in the recommended tab, which is opened first.
        HomeTest.clickTab(main, "推荐");
        RecyclerView feed = HomeTest.list(main, 1);
        // The count is checked first, so the first row is read only once the adapter has one. The
        // loop ends only when the newest post is on top.
        waitFor(() -> feed.getAdapter().getItemCount() > 0 && text.equals(HomeTest.rowText(feed, 0)));
        return feed;
    }

    private static String indicator(ImgAndVideoActivity viewer) {
        // The indicator reads current page over page count, 1-based, such as "3/4" on page index
        // 2.
        return ((TextView) viewer.findViewById(R.id.act_img_and_video_indicator)).getText().toString();
    }

    /** The player started last is preparing the given video. */
    private static void assertPlaying(Object url) {
        // The current player is the one started last, so after a page change it is the shown
        // page's video.
        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        assertNotNull(player);
        assertEquals(url, player.getCurrentUrl());
        // Preparing is the state checked, so the test proves the shown video was started without
        // needing it to play.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }

    /** Taps a share target of the open SharePopup and runs the sender it starts until it closes. */
    private static Activity shareTo(AppCompatActivity from, int target, Class<? extends Activity> sender) {
        // assertNotNull fails early when the earlier tap did not open the popup, instead of
        // failing later on a null view.
        DialogFragment popup = (DialogFragment) from.getSupportFragmentManager().findFragmentByTag("share");
        assertNotNull(popup);
        popup.getView().findViewById(target).performClick();
        idle();
        return send(from, sender);
    }

    private static Activity tapTo(Activity from, int id, Class<? extends Activity> sender) {
        // Used for ShareActivity's buttons, which start the sender screen directly with no popup
        // in between.
        return send(tap(from, id), sender);
    }

    private static Activity tap(Activity from, int id) {
        from.findViewById(id).performClick();
        idle();
        // Returns the same activity so a tap can be chained into next or send.
        return from;
    }

    /** The share the sender screen was given. */
    private static Share sent(Activity sender) {
        // The sender screen receives the Share parcel under "share_flag", so its platform, title
        // and url can be checked.
        return sender.getIntent().getParcelableExtra("share_flag");
    }

    private static Activity send(Activity from, Class<? extends Activity> sender) {
        Activity activity = next(from, sender);
        // Nothing answers the WeChat screen here and it stays open, so waiting for it to finish
        // would time out. It is only settled.
        if (activity instanceof WXEntryActivity) {
            settle();
            return activity;
        }
        // Other sender screens finish on their own once the share is sent. Waiting for that keeps
        // later asserts after the share.
        waitFor(activity::isFinishing);
        return activity;
    }

    /** The user's points at the server. */
    private static int integral(UserInfo user) {
        // The server's answer holds a "user" array. Its first element carries the points under
        // "integral".
        Map<?, ?> u = (Map<?, ?>) ((List<?>) json(post("qidian/Users", credentials(user))).get("user")).get(0);
        return num(u.get("integral"));
    }
}
