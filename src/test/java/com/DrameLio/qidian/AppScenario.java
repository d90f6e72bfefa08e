package com.DrameLio.qidian;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.config.UserInfoConfig;
import com.bumptech.glide.Glide;

import io.reactivex.plugins.RxJavaPlugins;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared ground of the app's tests: the stand-in server on this machine (the app's base-URL
 * setting points at it), waiting for replies on the paused main looper, logging in, and
 * reading what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScenario {
    protected static String baseUrl;

    @BeforeClass
    public static void startServer() {
        baseUrl = StubServer.start();
    }

    /** What RxJava had nowhere to deliver since watchCrashes(): on a device each one ends the app. */
    protected static final List<Throwable> crashes = new ArrayList<>();

    protected static void watchCrashes() {
        crashes.clear();
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    /** Every screen the test opens, so that tearDownApp can end them. */
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { screens.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /**
     * Ends the screens the test left open (their EventBus subscribers would otherwise live on
     * into later tests of this JVM), logs out and tears Glide down.
     */
    @After
    public void tearDownApp() {
        idle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i);
            if (a.isDestroyed()) continue;
            try {
                instrumentation.callActivityOnPause(a);
                instrumentation.callActivityOnStop(a);
                instrumentation.callActivityOnDestroy(a);
            } catch (RuntimeException ignored) {
                // a screen that never got that far in its life
            }
        }
        idle();
        RxJavaPlugins.reset();
        Glide.tearDown();
        UserInfoConfig.quit(RuntimeEnvironment.getApplication());
    }

    /** Runs what is due on the main looper (also re-arms ButterKnife's click debounce). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper's clock. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds; replies come from background threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets background replies land: idles for a while in real time. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return start(expected, intent);
    }

    /** Calls the stand-in server as the app does (form body) and returns its JSON reply. */
    protected static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder sb = new StringBuilder();
            try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                char[] buf = new char[4096];
                for (int n; (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The user's credentials as a form body, as the app sends them. */
    protected static String credentials(UserInfo user) {
        return "telephone=" + user.telephone + "&password=" + user.password;
    }

    protected static Map<?, ?> json(String s) {
        return new com.google.gson.Gson().fromJson(s, Map.class);
    }

    /** A JSON number (Gson reads them as doubles) as an int. */
    protected static int num(Object o) {
        return (int) Double.parseDouble(String.valueOf(o));
    }

    /** Logs a user in at the server (code, then login) and keeps them as the app's user. */
    protected static UserInfo login(String phone) {
        Map<?, ?> code = new com.google.gson.Gson().fromJson(post("qidian/Code", "telephone=" + phone), Map.class);
        String num = String.valueOf(((Map<?, ?>) code.get("data")).get("num")).replace(".0", "");
        Map<?, ?> res = new com.google.gson.Gson().fromJson(post("qidian/Codeland", "telephone=" + phone + "&num=" + num), Map.class);
        Map<?, ?> data = (Map<?, ?>) res.get("data");
        UserInfo info = new UserInfo();
        info.userId = String.valueOf(res.get("userid"));
        info.telephone = String.valueOf(data.get("telephone"));
        info.password = String.valueOf(data.get("password"));
        UserInfoConfig.setUser(RuntimeEnvironment.getApplication(), info);
        return info;
    }

    /** Every visible text under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static String screen(Activity activity) {
        return String.join("\n", texts(activity.getWindow().getDecorView()));
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
