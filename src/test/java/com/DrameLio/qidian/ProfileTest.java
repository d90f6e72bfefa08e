/*
 * Covers the Me tab, editing the profile and changing the avatar. Tests set up a user's server
 * data with direct posts, drive MainPageActivity's Me tab, EditActivity and the
 * picker-to-ThumbActivity avatar flow, and then compare the screen with the server's qidian/Users
 * record. The shown avatar is checked through the address Glide was last asked to load. Failure
 * paths switch on a server fault or store a refused password, and reset them afterwards so later
 * steps are unaffected.
 */
package com.DrameLio.qidian;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.DrameLio.qidian.activity.AboutUsActivity;
import com.DrameLio.qidian.activity.CollectPostActivity;
import com.DrameLio.qidian.activity.DraftActivity;
import com.DrameLio.qidian.activity.EditActivity;
import com.DrameLio.qidian.activity.FeedbackActivity;
import com.DrameLio.qidian.activity.GradeActivity;
import com.DrameLio.qidian.activity.LoginActivity;
import com.DrameLio.qidian.activity.MainPageActivity;
import com.DrameLio.qidian.activity.MyBlacklistActivity;
import com.DrameLio.qidian.activity.MyChannelActivity;
import com.DrameLio.qidian.activity.MyConcernActivity;
import com.DrameLio.qidian.activity.MyFansActivity;
import com.DrameLio.qidian.activity.MyPostActivity;
import com.DrameLio.qidian.activity.PickSinglePicActivity;
import com.DrameLio.qidian.activity.ShareActivity;
import com.DrameLio.qidian.activity.SignActivity;
import com.DrameLio.qidian.activity.ThumbActivity;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.DrameLio.qidian.view.ItemCellView;
import com.DrameLio.qidian.view.MyRateView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15 Me tab, J16 edit profile, J17 change avatar. */
public class ProfileTest extends AppScenario {

    private static MainPageActivity mainOnMeTab() {
        MainPageActivity main = start(MainPageActivity.class);
        main.findViewById(R.id.view_home_nav_mine).performClick();
        // settle lets the Me fragment load after the nav tap.
        settle();
        return main;
    }

    /** Taps the view and returns the class name of the screen it started. */
    private static String tap(Activity from, int id) {
        from.findViewById(id).performClick();
        idle();
        // Consuming the next started intent means each tap sees only the screen it started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String form(UserInfo user, String more) {
        // Any extra fields passed in must start with "&".
        return "telephone=" + user.telephone + "&password=" + user.password + more;
    }

    /** The profile the server now keeps for the user (qidian/Users). */
    private static Map<?, ?> serverProfile(UserInfo user) {
        Map<?, ?> res = new Gson().fromJson(post("qidian/Users", form(user, "")), Map.class);
        // The Users reply holds the profile as the first element of its "user" list.
        return (Map<?, ?>) ((List<?>) res.get("user")).get(0);
    }

    /** The address Glide was last asked to load into the view. */
    private static String loaded(ImageView view) throws Exception {
        // Glide keeps its current request in the view's tag; reflection reads that request's
        // "model" field, the address it was asked to load.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    private static String cell(Activity activity, int id) {
        return ((ItemCellView) activity.findViewById(id)).getContent();
    }

    private static EditActivity openEdit() {
        MainPageActivity main = mainOnMeTab();
        main.findViewById(R.id.fragment_mine_setting).performClick();
        idle();
        return next(main, EditActivity.class);
    }

    /** Types into an edit popup (EditNamePopup / EditPopup) and taps its finish. */
    private static void editPopup(EditActivity edit, int cellId, int editId, int finishId, String text) {
        edit.findViewById(cellId).performClick();
        idle();
        // The popup is looked up under the tag "eidtpop" as the app spells it.
        View popup = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("eidtpop")).getView();
        ((EditText) popup.findViewById(editId)).setText(text);
        popup.findViewById(finishId).performClick();
        idle();
    }

    /** Turns the picker dialog's wheels as a finger would, then taps 确定. */
    private static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered in view-tree order, so values map to the wheels from the first to
        // the last.
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // setValue does not notify the change listener, so the test calls it with the old and
            // new values, as a user's scroll would.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, texts);
        // Taps every TextView reading "确定", which confirms and closes the dialog.
        for (TextView t : texts) if ("确定".contentEquals(t.getText())) t.performClick();
        idle();
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        // The search does not descend into a NumberPicker, so its inner EditText, which is also a
        // TextView, is not collected.
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    @Test
    public void meTabLoggedOutEntriesOpenLogin() {
        MainPageActivity main = mainOnMeTab();
        assertTrue(screen(main).contains("点击账号登陆"));
        for (int id : new int[]{R.id.fragment_mine_userid, R.id.fragment_mine_user_post, R.id.fragment_mine_user_concern,
                R.id.fragment_mine_user_channel, R.id.fragment_mine_user_fans}) {
            assertEquals(LoginActivity.class.getName(), tap(main, id));
        }
        // The settings entry is hidden while logged out.
        assertEquals(View.GONE, main.findViewById(R.id.fragment_mine_setting).getVisibility());
    }

    @Test
    public void meTabShowsServersProfileAndOpensEachEntry() throws Exception {
        UserInfo me = login("13910000151");
        // one post, one followed user, one followed channel, one fan
        post("qidian/Tiepost", form(me, "&type_id=74&text=" + enc("我的第一帖")));
        post("qidian/Follow", form(me, "&userid=1"));
        post("qidian/Followtype", form(me, "&typeid=71"));
        Map<?, ?> code = new Gson().fromJson(post("qidian/Code", "telephone=13910000152"), Map.class);
        String num = String.valueOf(((Map<?, ?>) code.get("data")).get("num"));
        Map<?, ?> fan = new Gson().fromJson(post("qidian/Codeland", "telephone=13910000152&num=" + num), Map.class);
        // The fan authenticates with phone and password only, so userid names me as the followed
        // user.
        post("qidian/Follow", "telephone=13910000152&password=" + ((Map<?, ?>) fan.get("data")).get("password") + "&userid=" + me.userId);
        Map<?, ?> server = serverProfile(me);
        // The level comes from the server so the expected number of marks can be computed from it.
        int level = ((Number) server.get("level")).intValue();

        MainPageActivity main = mainOnMeTab();
        waitFor(() -> screen(main).contains("用户0151"));
        assertEquals("1", ((TextView) main.findViewById(R.id.fragment_mine_user_post_tv)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.fragment_mine_user_concern_tv)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.fragment_mine_user_channel_tv)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.fragment_mine_user_fans_tv)).getText().toString());
        assertTrue(screen(main).contains("ID：" + server.get("qid")));
        // Marks are level/3 + level%3: level 5 gives 1 + 2 = 3, level 2 gives 0 + 2 = 2.
        assertEquals(level / 3 + level % 3, ((MyRateView) main.findViewById(R.id.fragment_mine_grade_rate)).getChildCount());
        assertEquals(baseUrl + server.get("headportrait"), loaded(main.findViewById(R.id.fragment_mine_icon)));

        Object[][] entries = {
                {R.id.fragment_mine_setting, EditActivity.class}, {R.id.fragment_mine_user_post, MyPostActivity.class},
                {R.id.fragment_mine_user_concern, MyConcernActivity.class}, {R.id.fragment_mine_user_fans, MyFansActivity.class},
                {R.id.fragment_mine_user_channel, MyChannelActivity.class}, {R.id.mine_setting_my_save, CollectPostActivity.class},
                {R.id.mine_setting_draft, DraftActivity.class}, {R.id.mine_setting_blacklist, MyBlacklistActivity.class},
                {R.id.mine_setting_sign, SignActivity.class}, {R.id.fragment_mine_grade, GradeActivity.class},
                {R.id.mine_setting_feedback, FeedbackActivity.class}, {R.id.mine_setting_share, ShareActivity.class},
                {R.id.mine_setting_about_us, AboutUsActivity.class}};
        // Every entry is tapped from the same activity; tap consumes each started intent, so
        // entries do not mask one another.
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), tap(main, (Integer) entry[0]));
        }
    }

    @Test
    public void editProfileFillsCellsSavesEachChangeAndReportsAFailedSave() {
        UserInfo me = login("13910000161");
        // a profile with sex 0: opening the screen must not save it back with empty cells
        post("qidian/Userschange", form(me, "&names=" + enc("小林") + "&sex=0&birthday=19950312&province=" + enc("北京市")
                + "&city=" + enc("北京市") + "&area=" + enc("海淀区") + "&introduce=" + enc("爱爬山")));
        EditActivity edit = openEdit();
        waitFor(() -> "小林".equals(cell(edit, R.id.act_edit_name)));
        // The stored "19950312" is shown as "1995-03-12".
        assertEquals("1995-03-12", cell(edit, R.id.act_edit_birthday));
        assertEquals("爱爬山", cell(edit, R.id.act_edit_introduce));
        // The area cell joins province, city and area with spaces.
        assertEquals("北京市 北京市 海淀区", cell(edit, R.id.act_edit_area));
        // After settling, the server still holds the set-up values, which shows that opening the
        // screen did not save anything back.
        settle();
        assertEquals("19950312", serverProfile(me).get("birthday"));
        assertEquals("爱爬山", serverProfile(me).get("introduce"));

        editPopup(edit, R.id.act_edit_name, R.id.popup_edit_name_edit, R.id.popup_edit_name_finish, "林小林");
        // Each popup change is saved immediately, so the server is polled rather than waiting for
        // a save button.
        waitFor(() -> "林小林".equals(serverProfile(me).get("names")));
        editPopup(edit, R.id.act_edit_introduce, R.id.popup_edit_edit, R.id.popup_edit_finish, "周末去爬山");
        waitFor(() -> "周末去爬山".equals(serverProfile(me).get("introduce")));
        edit.findViewById(R.id.act_edit_birthday).performClick();
        idle();
        // Year, month and day wheels: 1990, 5, 21 is stored as "19900521".
        pick(1990, 5, 21);
        waitFor(() -> "19900521".equals(serverProfile(me).get("birthday")));
        edit.findViewById(R.id.act_edit_area).performClick();
        idle();
        // The area wheels take positions in the picker's lists rather than names.
        pick(2, 1, 1); // 广东省 深圳市 南山区
        waitFor(() -> "南山区".equals(serverProfile(me).get("area")));
        edit.findViewById(R.id.act_edit_sex_male).performClick();
        idle();
        // Tapping male stores sex 1.
        waitFor(() -> ((Number) serverProfile(me).get("sex")).intValue() == 1);

        EditActivity reopened = openEdit();
        waitFor(() -> "林小林".equals(cell(reopened, R.id.act_edit_name)));
        assertEquals("周末去爬山", cell(reopened, R.id.act_edit_introduce));
        assertEquals("1990-05-21", cell(reopened, R.id.act_edit_birthday));
        assertEquals("广东省 深圳市 南山区", cell(reopened, R.id.act_edit_area));
        // After reloading, the male label carries the selected colour, which shows the saved sex
        // was read back.
        assertEquals(0xFF78D2FF, ((TextView) reopened.findViewById(R.id.act_edit_sex_male_tv)).getCurrentTextColor());

        // With the fault switched on the save fails; the finally block clears it so the rest of
        // the run is unaffected.
        StubServer.setFault(500);
        try {
            editPopup(reopened, R.id.act_edit_name, R.id.popup_edit_name_edit, R.id.popup_edit_name_finish, "林大林");
            waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.setFault(0);
        }
    }

    @Test
    public void newAvatarIsUploadedAndShown() throws Exception {
        UserInfo me = login("13910000171");
        String before = String.valueOf(serverProfile(me).get("headportrait"));
        // The picture goes under the app's external files directory and is registered with
        // addToGallery so the picker lists it.
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/head.jpg");
        picture.getParentFile().mkdirs();
        // A 400×300 RGB image with a filled rectangle, written as JPEG.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(50, 50, 200, 150);
        ImageIO.write(image, "jpg", picture);
        ReleaseTest.addToGallery(picture);

        EditActivity edit = openEdit();
        edit.findViewById(R.id.act_edit_head).performClick();
        idle();
        View popup = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("headicon")).getView();
        popup.findViewById(R.id.popup_thumb_view_pic).performClick();
        idle();
        PickSinglePicActivity pick = next(edit, PickSinglePicActivity.class);
        RecyclerView grid = pick.findViewById(R.id.act_pick_single_pic_recycler);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Every cursor the gallery stub handed out must be closed once the grid has loaded.
        assertTrue(ReleaseTest.Gallery.handedOut.stream().allMatch(Cursor::isClosed));
        grid.getChildAt(0).findViewById(R.id.item_local_pic_img).performClick();
        idle();
        // Picking a picture finishes the picker and opens ThumbActivity.
        assertTrue(pick.isFinishing());
        ThumbActivity thumb = next(pick, ThumbActivity.class);
        String token = me.password;
        me.password = "ended"; // a session ended elsewhere: the server refuses the upload
        // Storing the user makes the app send the refused password with the upload.
        UserInfoConfig.setUser(RuntimeEnvironment.getApplication(), me);
        thumb.findViewById(R.id.act_thumb_ensure).performClick();
        waitFor(() -> "修改头像失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload keeps the screen open so it can be retried.
        assertFalse(thumb.isFinishing());
        me.password = token;
        // The real password is restored and stored again before the retry.
        UserInfoConfig.setUser(RuntimeEnvironment.getApplication(), me);
        thumb.findViewById(R.id.act_thumb_ensure).performClick();
        waitFor(thumb::isFinishing);
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());

        String now = String.valueOf(serverProfile(me).get("headportrait"));
        // The server's avatar path has changed and is not empty.
        assertNotEquals(before, now);
        assertFalse(now.isEmpty());
        EditActivity reopened = openEdit();
        waitFor(() -> {
            // loaded throws a checked exception, so it is rethrown as an AssertionError inside the
            // polling lambda.
            try {
                return (baseUrl + now).equals(loaded(reopened.findViewById(R.id.act_edit_head_icon_img)));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The Me tab must show the same new avatar.
        MainPageActivity main = mainOnMeTab();
        waitFor(() -> screen(main).contains("用户0171"));
        assertEquals(baseUrl + now, loaded(main.findViewById(R.id.fragment_mine_icon)));
    }

    private static String enc(String s) {
        try {
            // The Java platform must support UTF-8, so this branch only turns the checked
            // exception into an unchecked one.
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
