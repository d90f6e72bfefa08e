/*
 * Robolectric scenarios for the Me tab's sign-in, level, feedback and about screens, driven by
 * real taps against StubServer and checked on screen text, toasts and what the server kept.
 * mainOnMeTab selects the tab, and open taps an entry and starts the activity that tap asked for.
 * Feedback tests compare StubServer.feedback() sizes before and after a commit.
 */
package com.DrameLio.qidian;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.DrameLio.qidian.activity.AboutUsActivity;
import com.DrameLio.qidian.activity.FeedbackActivity;
import com.DrameLio.qidian.activity.GradeActivity;
import com.DrameLio.qidian.activity.MainPageActivity;
import com.DrameLio.qidian.activity.SignActivity;
import com.DrameLio.qidian.view.MyRateView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 sign-in and level, J19 feedback (and its checked mistakes), J20 about us. */
public class AccountExtrasTest extends AppScenario {

    /**
     * Two copies of the sign screen check that a second sign-in on the same day is refused even by
     * a screen that still shows today as unsigned.
     */
    @Test
    public void signTodayOnceThenLevelShowsPointsAndRules() {
        login("13930018001");
        MainPageActivity main = mainOnMeTab();
        SignActivity sign = open(main, R.id.mine_setting_sign, SignActivity.class);
        SignActivity stale = start(SignActivity.class); // the same screen open elsewhere, still unsigned
        assertTrue(screen(sign).contains("当前已累计签到 0 天"));
        // The calendar cell for today's day of the month must start out unmarked.
        assertFalse(signed(sign, today()));

        sign.findViewById(R.id.act_sign_sign).performClick();
        idle();
        waitFor(() -> signed(sign, today()));
        // The stale screen was opened before the sign-in, so its tap can only be refused by the
        // server's answer.
        stale.findViewById(R.id.act_sign_sign).performClick();
        idle();
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));

        // A freshly opened screen reloads the count, which has gone from 0 to 1.
        SignActivity again = open(main, R.id.mine_setting_sign, SignActivity.class);
        assertTrue(screen(again).contains("当前已累计签到 1 天"));
        assertTrue(signed(again, today()));

        GradeActivity grade = open(main, R.id.fragment_mine_grade, GradeActivity.class);
        // The user name appearing marks the grade reply as applied to the screen.
        waitFor(() -> screen(grade).contains("用户8001"));
        String shown = screen(grade);
        assertTrue(shown, shown.contains("lv1\n5.0/50\nlv2")); // sign-in gave 5 points; level 2 needs 50
        // After this single sign-in the rate view holds exactly one child.
        assertEquals(1, ((MyRateView) grade.findViewById(R.id.act_grade_rate)).getChildCount());
        assertTrue(shown.contains("每日签到 +5 积分"));
        assertTrue(shown.contains("Lv2 50分"));
    }

    @Test
    public void feedbackWithPhoneAndFourPicturesIsKept() throws Exception {
        FeedbackActivity feedback = open(mainOnMeTab(), R.id.mine_setting_feedback, FeedbackActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each pick gets its own base colour, from 0x3366CC up to 0x93C72C, so the four files
        // differ.
        for (int i = 0; i < 4; i++) pickPicture(feedback, 0x3366CC + i * 0x202020);
        // 4/4 with the add container hidden shows that the picker stops at four pictures.
        assertTrue(screen(feedback).contains("4/4"));
        assertFalse(feedback.findViewById(R.id.view_img_picker_add_container).isShown());
        type(feedback, R.id.act_feedback_info, "签到页的日历可以显示上个月吗");
        type(feedback, R.id.act_feedback_phone, "13930019001");
        // Counting before the commit keeps the check below true however many entries earlier tests
        // left on the server.
        int before = StubServer.feedback().size();

        feedback.findViewById(R.id.act_feedback_commit).performClick();
        idle();
        // The screen finishes itself once the server accepts the feedback.
        waitFor(feedback::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> kept = StubServer.feedback();
        assertEquals(before + 1, kept.size());
        Map<String, Object> mine = kept.get(kept.size() - 1);
        assertEquals("签到页的日历可以显示上个月吗", mine.get("feedback"));
        assertEquals("13930019001", mine.get("telephone"));
        List<?> images = (List<?>) mine.get("images");
        assertEquals(4, images.size());
        for (Object path : images) {
            // Each stored path is relative to the server's base URL; fetching and decoding it
            // shows that the upload kept real image data.
            try (InputStream in = new URL(baseUrl + path).openStream()) {
                assertNotNull(ImageIO.read(in)); // a picture the server serves back
            }
        }
    }

    @Test
    public void feedbackTheServerFailsToTakeIsReportedAndKept() {
        FeedbackActivity feedback = open(mainOnMeTab(), R.id.mine_setting_feedback, FeedbackActivity.class);
        type(feedback, R.id.act_feedback_info, "服务器没收到");
        // setFault(500) makes the server fail; resetting it in finally keeps the fault out of
        // later tests even if the wait times out.
        StubServer.setFault(500);
        try {
            feedback.findViewById(R.id.act_feedback_commit).performClick();
            waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.setFault(0);
        }
        // A failed commit leaves the screen open with the typed text intact, so the user can send
        // again.
        assertFalse(feedback.isFinishing());
        assertEquals("服务器没收到", ((EditText) feedback.findViewById(R.id.act_feedback_info)).getText().toString());
    }

    @Test
    public void feedbackWithoutTextIsRefused() {
        FeedbackActivity feedback = open(mainOnMeTab(), R.id.mine_setting_feedback, FeedbackActivity.class);
        type(feedback, R.id.act_feedback_phone, "13930019002");
        assertRefused(feedback, "请先填写反馈信息");
    }

    @Test
    public void feedbackWithABadPhoneIsRefused() {
        FeedbackActivity feedback = open(mainOnMeTab(), R.id.mine_setting_feedback, FeedbackActivity.class);
        type(feedback, R.id.act_feedback_info, "手机号写错了");
        // Ten digits, one short of what the check needs.
        type(feedback, R.id.act_feedback_phone, "1393001900");
        assertRefused(feedback, "请正确填写手机号");
    }

    @Test
    public void aboutUsOpensFromMeTab() {
        AboutUsActivity about = open(mainOnMeTab(), R.id.mine_setting_about_us, AboutUsActivity.class);
        assertTrue(screen(about).startsWith("关于我们"));
        assertTrue(screen(about).contains("七点：分享图片与视频"));
        assertEquals(about.getString(R.string.ui_about_us_text), ((TextView) about.findViewById(R.id.act_text_page_text)).getText().toString());
    }

    // ---- helpers

    private static MainPageActivity mainOnMeTab() {
        MainPageActivity main = start(MainPageActivity.class);
        // Selecting the Me tab and then settling lets its page and any replies it asked for land
        // before an entry is tapped.
        main.findViewById(R.id.view_home_nav_mine).performClick();
        settle();
        return main;
    }

    /** Taps an entry of the Me tab and opens the screen it asks for. */
    private static <T extends Activity> T open(MainPageActivity main, int entry, Class<T> screen) {
        main.findViewById(entry).performClick();
        idle();
        // next fails the test if the tap started no activity or a different one.
        return next(main, screen);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static int today() {
        return LocalDate.now().getDayOfMonth();
    }

    /** Whether the day's cell of the calendar shows as signed. */
    private static boolean signed(SignActivity sign, int day) {
        RecyclerView calendar = sign.findViewById(R.id.act_sign_recycler);
        // Position day - 1 assumes the list starts at the 1st of the month; the text check just
        // below fails the test if it does not.
        TextView cell = calendar.findViewHolderForAdapterPosition(day - 1).itemView.findViewById(R.id.item_sign_date_view_tv);
        assertEquals("" + day, cell.getText().toString());
        return cell.getCurrentTextColor() == Color.parseColor("#FFE401");
    }

    private static void assertRefused(FeedbackActivity feedback, String tip) {
        int before = StubServer.feedback().size();
        feedback.findViewById(R.id.act_feedback_commit).performClick();
        idle();
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        // settle gives a request that should not have been sent time to reach the server before
        // the count is compared.
        settle();
        assertFalse(feedback.isFinishing());
        assertEquals(before, StubServer.feedback().size());
    }

    /**
     * The device's part of picking a picture: a JPEG in the camera folder with its MediaStore row,
     * and the gallery answering the screen's ACTION_GET_CONTENT with that row's uri.
     */
    private static void pickPicture(FeedbackActivity feedback, int rgb) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 90; y++) image.setRGB(x, y, rgb + y);
        ImageIO.write(image, "jpg", file);
        // The file gets a MediaStore row and so a content uri, as a real gallery would give.
        Uri uri = ReleaseTest.addToGallery(file);

        feedback.findViewById(R.id.view_img_picker_add).performClick();
        idle();
        ShadowActivity.IntentForResult asked = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        assertEquals("image/*", asked.intent.getType());
        // receiveResult delivers the reply to the same request the tap made, through the screen's
        // onActivityResult.
        shadowOf(feedback).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }
}
