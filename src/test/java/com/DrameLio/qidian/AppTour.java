package com.DrameLio.qidian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README: mvn -Pstart test): starts the app from its launcher against the
 * stand-in server, as a user would, and writes what each screen shows (a PNG and its visible
 * texts) to the folder in -Dscreenshots.dir (target/tour). Not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTour extends AppScenario {
    private final File dir = new File(System.getProperty("screenshots.dir", "target/tour"));
    private int shot;

    @Test
    public void tour() throws Exception {
        dir.mkdirs();
        // the device's gallery: a few pictures (files and MediaStore rows) for a new post
        ReleaseTest.putPictures(3);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        settle();
        write(launcher, "launcher");
        for (int i = 0; i < 31; i++) idleFor(100);
        Intent main = shadowOf(launcher).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName())
                .asSubclass(Activity.class), main).setup().get();
        settle();
        settle();
        write(page, "main-page");
        // the bottom bar's four tabs, as a user taps them
        int[] tabs = {R.id.view_home_nav_find, R.id.view_home_nav_msg, R.id.view_home_nav_mine, R.id.view_home_nav_home};
        String[] names = {"tab-discover", "tab-messages", "tab-me", "tab-home"};
        for (int i = 0; i < tabs.length; i++) {
            page.findViewById(tabs[i]).performClick();
            settle();
            write(page, names[i]);
        }
        System.out.println("screens written to " + dir.getAbsolutePath());
    }

    private void write(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        String base = (++shot) + "-" + name;
        try (OutputStream os = new FileOutputStream(new File(dir, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        Files.write(new File(dir, base + ".txt").toPath(), screen(activity).getBytes(StandardCharsets.UTF_8));
        System.out.println("== " + base + " (" + activity.getClass().getSimpleName() + ")\n" + screen(activity));
    }
}
