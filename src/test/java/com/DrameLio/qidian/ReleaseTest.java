/*
 * Runs the posting and draft journeys end to end under Robolectric. Pictures are written as PNG
 * files and registered in the nested Gallery provider, an in-memory SQLite images table. Each
 * screen is reached by reading the intent the previous one started and building the target
 * activity from it. Uploads go to StubServer, whose answers are then read back to check what it
 * stored. Failures come either from a channel result the server refuses or from
 * StubServer.setFault(500), which is always reset in a finally block so later requests succeed.
 */
package com.DrameLio.qidian;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.DrameLio.qidian.activity.AllChannelActivity;
import com.DrameLio.qidian.activity.DraftActivity;
import com.DrameLio.qidian.activity.MainPageActivity;
import com.DrameLio.qidian.activity.MyPostActivity;
import com.DrameLio.qidian.activity.PickPicsActivity;
import com.DrameLio.qidian.activity.ReleasePicsActivity;
import com.DrameLio.qidian.activity.ReleaseResultActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.net.URL;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 a new post with pictures (and its checked mistakes), J13 drafts. */
public class ReleaseTest extends AppScenario {

    /** J12: centre button -> pick 2 of the device's pictures, add a third, remove one, pick a channel, upload; the post shows in the feeds and my posts. */
    @Test
    public void newPostWithPicturesShowsInFeedsAndMyPosts() throws Exception {
        // Three pictures, so the picker lists three rows; the first is removed later, leaving
        // indices 1 and 2 as the ones the server must keep.
        List<String> pictures = putPictures(3);
        login("13900091201");
        MainPageActivity main = start(MainPageActivity.class);
        tap(main.findViewById(R.id.view_home_nav_release));
        PickPicsActivity pick = next(main, PickPicsActivity.class);
        RecyclerView gallery = pick.findViewById(R.id.act_pick_pics_recycler);
        assertEquals(3, gallery.getAdapter().getItemCount());
        // The picker must close every cursor it took from the gallery; handedOut is static and is
        // not cleared in the code shown, so it also holds cursors from earlier gallery queries in
        // the same run.
        assertTrue(Gallery.handedOut.stream().allMatch(Cursor::isClosed));
        tap(row(gallery, 0).findViewById(R.id.item_local_pic_sel));
        tap(row(gallery, 1).findViewById(R.id.item_local_pic_sel));
        // The counter reads the number selected over the cap of 9 pictures.
        assertEquals("2/9", ((TextView) pick.findViewById(R.id.act_pick_pics_count)).getText().toString());
        tap(pick.findViewById(R.id.act_pick_pics_next));
        // Built with a kept controller rather than start, so the same editor can later receive
        // newIntent when the picker returns to it.
        ActivityController<ReleasePicsActivity> editor = Robolectric.buildActivity(ReleasePicsActivity.class, started(pick, ReleasePicsActivity.class)).setup();
        ReleasePicsActivity release = editor.get();
        RecyclerView grid = release.findViewById(R.id.act_release_pics_recycler);
        assertEquals(3, grid.getAdapter().getItemCount()); // 2 pictures + the add tile

        tap(row(grid, 2).findViewById(R.id.item_release_pics_img)); // add more
        PickPicsActivity more = next(release, PickPicsActivity.class);
        // Two pictures are already chosen, so the reopened picker allows 9 - 2 = 7 more and starts
        // at 0 of them.
        assertEquals("0/7", ((TextView) more.findViewById(R.id.act_pick_pics_count)).getText().toString());
        // Row 2 is the third file from putPictures, since the gallery lists rows in insertion
        // order.
        tap(row(more.findViewById(R.id.act_pick_pics_recycler), 2).findViewById(R.id.item_local_pic_sel));
        tap(more.findViewById(R.id.act_pick_pics_next));
        // The newIntent below mirrors the system only because the editor is singleTask; with a
        // standard launch mode a second editor would be created instead.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, release.getPackageManager().getActivityInfo(release.getComponentName(), 0).launchMode);
        editor.newIntent(started(more, ReleasePicsActivity.class)); // singleTask: back to the same editor
        idle();
        // Three pictures plus the add tile.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Deleting row 0 drops pictures.get(0): 4 - 1 = 3 items, pictures 1 and 2 plus the tile.
        tap(row(grid, 0).findViewById(R.id.item_release_pics_del)); // remove the first
        assertEquals(3, grid.getAdapter().getItemCount());

        tap(release.findViewById(R.id.act_release_pics_select));
        // The channel list is started for a result; its intent is kept so that result can be
        // handed back with receiveResult.
        Intent pickChannel = started(release, AllChannelActivity.class);
        AllChannelActivity channels = start(AllChannelActivity.class, pickChannel);
        RecyclerView channelList = channels.findViewById(R.id.fragment_all_channel_recycler);
        // Channels load from the server after the screen opens; row 1 is taken as the first
        // channel, so at least two rows must exist.
        waitFor(() -> channelList.getAdapter().getItemCount() > 1);
        View firstChannel = row(channelList, 1);
        String channelName = ((TextView) firstChannel.findViewById(R.id.item_channel_list_view_title)).getText().toString();
        tap(firstChannel.findViewById(R.id.item_channel_list_view_container));
        assertTrue(channels.isFinishing());
        // Robolectric does not deliver a finished activity's result by itself, so its code and
        // intent are passed to the editor here.
        shadowOf(release).receiveResult(pickChannel, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        assertEquals("#" + channelName + "#", ((TextView) release.findViewById(R.id.act_release_pics_channel)).getText().toString());

        // nanoTime makes the text unique, so the feeds and newestPost match this post and no older
        // one.
        String text = "t9 new post " + System.nanoTime();
        ((EditText) release.findViewById(R.id.act_release_pics_feel)).setText(text);
        tap(release.findViewById(R.id.act_release_pics_release));
        // upload builds the result screen itself so it can swap the progress drawable before the
        // upload begins.
        ReleaseResultActivity result = upload(release);
        assertTrue(screen(result).contains(text));
        assertTrue(screen(result).contains("#" + channelName + "#"));
        assertTrue(screen(result).contains("已成功发布，将在频道和个人中心展示。"));
        // Lets 3000 ms pass, then checks that the result screen has closed on its own.
        idleFor(3000);
        assertTrue(result.isFinishing());

        MainPageActivity again = start(MainPageActivity.class);
        waitFor(() -> screen(again).contains(text));
        MyPostActivity mine = start(MyPostActivity.class);
        waitFor(() -> screen(mine).contains(text));
        Map<?, ?> kept = newestPost(text); // the server kept the second and third pictures, in the channel chosen
        // The photo field is a JSON string inside the JSON reply, so it is parsed a second time
        // into a list of picture locations.
        List<?> photos = new Gson().fromJson((String) kept.get("photo"), List.class);
        assertEquals(2, photos.size());
        // Order matters: the server's first photo must be the second local picture, byte for byte.
        assertArrayEquals(bytes(pictures.get(1)), bytes((String) photos.get(0)));
        assertArrayEquals(bytes(pictures.get(2)), bytes((String) photos.get(1)));
        // type_id is turned back into a channel name through the server's channel lookup.
        assertEquals(channelName, channelOf(kept));
    }

    /** Checked mistake: the channel picker comes back without a channel: the release is blocked. */
    @Test
    public void channelPickerWithoutChannelBlocksRelease() {
        login("13900091202");
        // Opens the editor directly with the extras the picker would give, skipping the gallery
        // and picker screens.
        ReleasePicsActivity release = start(ReleasePicsActivity.class, editor(putPictures(1)));
        tap(release.findViewById(R.id.act_release_pics_select));
        Intent pickChannel = started(release, AllChannelActivity.class);
        // The editor asks the channel list with page_type 1.
        assertEquals(1, pickChannel.getIntExtra("page_type", 0));
        // An OK result whose intent carries no channelId, so the editor still has no channel.
        shadowOf(release).receiveResult(pickChannel, Activity.RESULT_OK, new Intent());
        tap(release.findViewById(R.id.act_release_pics_release));
        assertEquals("请选择频道", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so no upload screen opened.
        assertNull(shadowOf(release).getNextStartedActivity());
        assertFalse(release.isFinishing());
    }

    /** Checked mistake: the server refuses the upload (a channel it does not know): the failure shows. */
    @Test
    public void refusedUploadShowsFailure() {
        login("13900091203");
        ReleasePicsActivity release = start(ReleasePicsActivity.class, editor(putPictures(1)));
        tap(release.findViewById(R.id.act_release_pics_select));
        Intent pickChannel = started(release, AllChannelActivity.class);
        // Channel id 9999 is unknown to the server, so the editor sends it and the server refuses
        // the post.
        shadowOf(release).receiveResult(pickChannel, Activity.RESULT_OK,
                new Intent().putExtra("channelId", 9999).putExtra("channelTitle", "已删除的频道"));
        tap(release.findViewById(R.id.act_release_pics_release));
        // Built through next rather than upload, because upload's checks assume a successful send.
        ReleaseResultActivity result = next(release, ReleaseResultActivity.class);
        waitFor(() -> screen(result).contains("发布失败"));
        assertTrue(screen(result).contains("当前操作失败，已存至您的草稿箱，请您检查设备重新发布."));
        // Unlike the success screen, the failure screen stays open.
        assertFalse(result.isFinishing());
    }

    /** J13: a post that fails to upload is kept as a draft; the Me tab's drafts list it; send uploads it and it leaves the list. */
    @Test
    public void draftIsListedSentAndLeavesTheList() {
        login("13900091301");
        ReleasePicsActivity release = start(ReleasePicsActivity.class, editor(putPictures(1)));
        String text = "t9 draft " + System.nanoTime();
        ((EditText) release.findViewById(R.id.act_release_pics_feel)).setText(text);
        tap(release.findViewById(R.id.act_release_pics_release));
        // The fault is switched on after the tap and before the result screen is created; finally
        // clears it so the later draft send and other tests reach a working server.
        StubServer.setFault(500);
        try {
            ReleaseResultActivity failed = next(release, ReleaseResultActivity.class);
            waitFor(() -> screen(failed).contains("发布失败"));
        } finally {
            StubServer.setFault(0);
        }

        MainPageActivity main = start(MainPageActivity.class);
        tap(main.findViewById(R.id.view_home_nav_mine));
        // Lets the Me tab finish switching in before its draft entry is looked up.
        settle();
        tap(main.findViewById(R.id.mine_setting_draft));
        DraftActivity drafts = next(main, DraftActivity.class);
        RecyclerView list = drafts.findViewById(R.id.act_draft_recycler);
        // Exactly one draft is listed: the post that just failed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(screen(drafts).contains(text));
        // No channel was picked in the editor, so the draft shows the channel name asserted here.
        assertTrue(screen(drafts).contains("#其他#"));
        tap(row(list, 0).findViewById(R.id.item_draft_view_send));
        ReleaseResultActivity sent = next(drafts, ReleaseResultActivity.class);
        waitFor(() -> screen(sent).contains("发布成功"));

        // A fresh drafts screen reads the list again; the sent draft must be gone.
        DraftActivity after = start(DraftActivity.class);
        assertEquals(0, ((RecyclerView) after.findViewById(R.id.act_draft_recycler)).getAdapter().getItemCount());
        // The sent draft kept its single picture on the server.
        assertEquals(1, new Gson().fromJson((String) newestPost(text).get("photo"), List.class).size());
    }

    /** The extras PickPicsActivity gives the editor. */
    private static Intent editor(List<String> pics) {
        // Keys and values as the picker passes them: isAdd 0, a cap of 9 pictures, and the chosen
        // file paths.
        Bundle bundle = new Bundle();
        bundle.putInt("isAdd", 0);
        bundle.putInt("maxCount", 9);
        bundle.putStringArrayList("pics", new ArrayList<>(pics));
        return new Intent(RuntimeEnvironment.getApplication(), ReleasePicsActivity.class).putExtras(bundle);
    }

    /** Starts the upload screen the editor asked for, with a bar that records each level it shows; asserts the bar was not full at the first picture and waits for success. */
    private static ReleaseResultActivity upload(Activity from) {
        List<Integer> levels = new ArrayList<>();
        // Only create() runs here, so the bar exists but no upload progress has been drawn yet.
        ActivityController<ReleaseResultActivity> c = Robolectric.buildActivity(ReleaseResultActivity.class, started(from, ReleaseResultActivity.class)).create();
        ProgressBar bar = c.get().findViewById(R.id.act_release_result_progress);
        // ProgressBar shows progress by setting its drawable's level (0 to 10000), so this
        // ColorDrawable records every level it is given.
        bar.setProgressDrawable(new ColorDrawable(Color.GREEN) {
            @Override
            protected boolean onLevelChange(int level) {
                levels.add(level);
                return super.onLevelChange(level);
            }
        });
        // The rest of the lifecycle runs only after the recording drawable is in place, so no
        // level is missed.
        c.start().postCreate(null).resume().visible();
        ReleaseResultActivity result = c.get();
        waitFor(() -> screen(result).contains("发布成功"));
        // A level strictly between 0 and 10000 proves a partial step was shown; a bar that jumped
        // from empty straight to full would fail.
        assertTrue("levels " + levels, levels.stream().anyMatch(l -> l > 0 && l < 10000)); // not full from the first byte
        return result;
    }

    /** The post with this text among the server's newest. */
    private static Map<?, ?> newestPost(String text) {
        // Reads the newest-post listing and looks through data.list for an exact text match; the
        // AssertionError makes a missing post fail the test.
        Map<?, ?> res = new Gson().fromJson(post("qidian/Lookindeximagenew", ""), Map.class);
        for (Object p : (List<?>) ((Map<?, ?>) res.get("data")).get("list")) {
            if (text.equals(((Map<?, ?>) p).get("text"))) return (Map<?, ?>) p;
        }
        throw new AssertionError("no post " + text);
    }

    private static String channelOf(Map<?, ?> post) {
        // Gson reads untyped JSON numbers as Double, so a type_id of 12 arrives as 12.0 and is cut
        // back to id=12 for the request.
        String id = String.valueOf(post.get("type_id")).replace(".0", "");
        Map<?, ?> res = new Gson().fromJson(post("qidian/type", "id=" + id), Map.class);
        // Takes the type field of the first row of data.list.
        return (String) ((Map<?, ?>) ((List<?>) ((Map<?, ?>) res.get("data")).get("list")).get(0)).get("type");
    }

    /** A local file's bytes, or an uploaded file's (fetched from the server). */
    private static byte[] bytes(String path) {
        // Locations starting with http are fetched from the server; anything else is read from
        // disk.
        try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Intent started(Activity from, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so each started intent can be read only
        // once; the class check fails early when a different screen was opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tap(View view) {
        view.performClick();
        // Idling runs the work the click posted before the caller asserts on it.
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out at a fixed 1080 by 4000 so holders exist for its positions; without a
        // layout findViewHolderForAdapterPosition returns null, and it still does for rows beyond
        // 4000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Puts n small pictures in the device's gallery: PNG files in DCIM, added with addToGallery.
     * Returns the files' paths in the gallery's order.
     */
    static List<String> putPictures(int n) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The DCIM directory may not exist yet, so it is created first.
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA};
        for (int i = 0; i < n; i++) {
            // nanoTime plus the index keeps file names unique within and across calls.
            File file = new File(dir, "IMG_" + System.nanoTime() + "_" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            // Colours repeat every six pictures, so up to six pictures from one call have
            // different bytes and can be told apart by the byte comparisons.
            bitmap.eraseColor(colors[i % colors.length]);
            try (OutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            addToGallery(file);
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Adds a picture file to the device's gallery, as a device has it: a MediaStore.Images row whose
     * DATA points at it, in the Gallery stand-in (this sandbox's "media" provider, set up by the
     * test's first call); the app may read it. Returns the row's uri.
     */
    static Uri addToGallery(File file) {
        // Storage read and write permissions are granted so the app may read the pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The provider is installed only when it is not already a Gallery, so rows added earlier
        // in the same test stay in the same database rather than a new empty one.
        if (!(ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) instanceof Gallery)) {
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The MIME type follows the file extension: .png gives image/png and anything else
        // image/jpeg.
        row.put(MediaStore.Images.Media.MIME_TYPE, file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The device's MediaStore images table (stand-in): rows kept in SQLite, as the device keeps them. */
    public static class Gallery extends ContentProvider {
        /** Every cursor the gallery handed out: an app that is done with one closes it. */
        static final List<Cursor> handedOut = new ArrayList<>();
        /**
         * In-memory table that lives as long as this provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names match the MediaStore constants used in addToGallery, so its
            // ContentValues insert as they are.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, mime_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A uri ending in digits, as insert returns, selects that single row by _id and
            // replaces any selection the caller passed.
            if (uri.getLastPathSegment().matches("\\d+")) { // one picture's uri
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
            }
            Cursor cursor = db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
            // Recorded so tests can check that the app closed what it received.
            handedOut.add(cursor);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // openFile's own cursor goes into handedOut too, and try-with-resources closes it
            // here.
            try (Cursor row = query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                // A uri with no matching row fails as a missing file.
                if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        /**
         * Pictures are served as streams only: ImageDecoder (the picker tile's setImageURI) then
         * reads them through openInputStream, which Robolectric's legacy graphics can decode; its
         * decoding from a file descriptor is missing for SDK 35.
         */
        @Override
        public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
            throw new FileNotFoundException("stream only: " + uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // db.insert returns the new row id (or -1 on failure), which is appended to the table
            // uri so it can later select that row in query.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the same wildcard image type.
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // The uri is ignored; the selection applies to the whole table.
            return db.delete("images", selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update("images", values, selection, selectionArgs);
        }
    }
}
