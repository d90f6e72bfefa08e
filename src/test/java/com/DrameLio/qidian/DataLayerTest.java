/*
 * Checks the rules the presenters and models rest on, against the StubServer and without any
 * screen. Model calls are subscribed with a BaseObserver whose single outcome is caught in an
 * Outcome, while presenters are attached to a Recorder, a proxy of their view interface that logs
 * every callback so tests can wait for it by name. StubServer.setFault makes the server answer
 * with an HTTP status or fail outright, and the After method turns that off again so one test's
 * fault does not reach the next. The upload test then reads the post back through a second
 * presenter and downloads its pictures to compare bytes.
 */
package com.DrameLio.qidian;

import com.DrameLio.qidian.bean.Post;
import com.DrameLio.qidian.bean.SignBean;
import com.DrameLio.qidian.bean.UserInfo;
import com.DrameLio.qidian.bean.res.LoginRes;
import com.DrameLio.qidian.bean.res.RegistCodeRes;
import com.DrameLio.qidian.http.HttpExceptionRes;
import com.DrameLio.qidian.mvp.BasePresenter;
import com.DrameLio.qidian.mvp.IBaseView;
import com.DrameLio.qidian.mvp.model.BaseObserver;
import com.DrameLio.qidian.mvp.model.SignModel;
import com.DrameLio.qidian.mvp.presenter.LoginPresenter;
import com.DrameLio.qidian.mvp.presenter.PostShowPresenter;
import com.DrameLio.qidian.mvp.presenter.ReleasePostPresenter;
import com.DrameLio.qidian.mvp.view.ILoginView;
import com.DrameLio.qidian.mvp.view.IPostShowView;
import com.DrameLio.qidian.mvp.view.IReleaseView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 3: the rules the data layer rests on, against the stand-in server. BaseObserver's five
 * outcomes (the presenters hand their views only the message, so the code is read from a
 * BaseObserver on the model call that SignPresenter.getSigns makes); LoginPresenter's code==1
 * rule; a two-picture upload through ReleasePostPresenter that the server then lists.
 */
public class DataLayerTest extends AppScenario {

    @After
    public void serverBackToNormal() {
        // Fault 0 is the server's normal mode.
        StubServer.setFault(0);
    }

    // ---- BaseObserver

    @Test
    public void baseObserverHandsOverTheData() {
        UserInfo me = login("13930000101");
        // Logging in by password records today's sign-in, so the sign list then has one entry
        // whose date is today's day of the month.
        post("qidian/Landtime", "telephone=" + me.telephone + "&password=" + me.password);
        Outcome<List<SignBean>> out = signs(me, me.password);
        assertNull(out.error);
        assertEquals(1, out.data.size());
        assertEquals(java.time.LocalDate.now().getDayOfMonth(), out.data.get(0).date);
    }

    @Test
    public void baseObserverCountsNothingToShowAsSuccess() {
        UserInfo me = login("13930000102");
        // Without a sign-in the server sends an empty list, and BaseObserver still reports success
        // with that empty list.
        Outcome<List<SignBean>> out = signs(me, me.password);
        assertNull(out.error);
        assertEquals(Collections.emptyList(), out.data);
    }

    @Test
    public void baseObserverGivesStateFalseAsServersCodeAndMessage() {
        UserInfo me = login("13930000103");
        // A wrong password makes the server answer state false; BaseObserver passes on its code 3
        // and message.
        Outcome<List<SignBean>> out = signs(me, "stale");
        assertEquals(3, out.error.getCode());
        assertEquals("请重新登陆", out.error.getMessage());
    }

    @Test
    public void baseObserverGivesAnHttpErrorItsStatus() {
        UserInfo me = login("13930000104");
        // An HTTP 503 reaches onFailure with the status as its code and a fixed message.
        StubServer.setFault(503);
        Outcome<List<SignBean>> out = signs(me, me.password);
        assertEquals(503, out.error.getCode());
        assertEquals("网络请求出错", out.error.getMessage());
    }

    @Test
    public void baseObserverGivesATransportErrorMinus1024() {
        UserInfo me = login("13930000105");
        // Fault -1 makes the request fail before any HTTP answer; BaseObserver reports that as
        // code -1024.
        StubServer.setFault(-1);
        Outcome<List<SignBean>> out = signs(me, me.password);
        assertEquals(-1024, out.error.getCode());
        assertEquals("请稍后重试", out.error.getMessage());
    }

    // ---- LoginPresenter: only code 1 logs in

    @Test
    public void loginWithTheRightCodeSucceeds() {
        Recorder<ILoginView> view = new Recorder<>(ILoginView.class);
        LoginPresenter presenter = attach(new LoginPresenter(), view);
        // The code is asked for first, and the number the server hands back is then used to log
        // in.
        presenter.registCode("13930000111");
        RegistCodeRes code = (RegistCodeRes) view.await("getRegistCodeSuccess")[0];
        presenter.login("13930000111", code.num);
        LoginRes res = (LoginRes) view.await("loginSuccess")[0];
        assertEquals(1, res.code);
        assertEquals("13930000111", res.data.telephone);
        // A successful login carries a non-empty password and a positive numeric user id.
        assertTrue(res.data.password.length() > 0 && Integer.parseInt(res.userid) > 0);
    }

    @Test
    public void loginWithAWrongCodeGivesTheServersMessage() {
        Recorder<ILoginView> view = new Recorder<>(ILoginView.class);
        LoginPresenter presenter = attach(new LoginPresenter(), view);
        presenter.registCode("13930000112");
        RegistCodeRes code = (RegistCodeRes) view.await("getRegistCodeSuccess")[0];
        // Picks a code sure to differ from the real one: "1001" if the real one is "1000", else
        // "1000".
        presenter.login("13930000112", code.num.equals("1000") ? "1001" : "1000");
        assertEquals("验证码错误", view.await("loginFail")[0]);
    }

    @Test
    public void loginWithTheServerDownSaysSo() {
        Recorder<ILoginView> view = new Recorder<>(ILoginView.class);
        LoginPresenter presenter = attach(new LoginPresenter(), view);
        // With the request failing, the view gets LoginPresenter's own message rather than
        // BaseObserver's.
        StubServer.setFault(-1);
        presenter.login("13930000113", "1234");
        assertEquals("服务器异常", view.await("loginFail")[0]);
    }

    // ---- ReleasePostPresenter: two pictures, then the server lists the post

    @Test
    public void uploadOfTwoPicturesIsListedWithThem() throws Exception {
        UserInfo me = login("13930000121");
        File dir = Files.createTempDirectory("pics").toFile();
        // Two pictures of different colours, so each downloaded picture can be matched to the one
        // uploaded in the same position.
        byte[][] pictures = {jpeg(0xCC3300), jpeg(0x0066CC)};
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = new File(dir, "pic" + i + ".jpg");
            Files.write(f.toPath(), pictures[i]);
            paths.add(f.getPath());
        }
        Recorder<IReleaseView> view = new Recorder<>(IReleaseView.class);
        // The channel id goes up as the string "74" and is listed back as the number 74.
        attach(new ReleasePostPresenter(), view).uploadPost(paths, "两张图的帖子", "74");
        view.await("uploadSuccess");
        for (int i = 0; i < 2; i++) {
            // A copy of i that the lambda below can capture.
            int index = i;
            // the last progress call of picture i carries its index and all of its bytes
            assertTrue(view.all("onUploadProgress").stream().anyMatch(a -> (int) a[0] == index
                    && (long) a[1] == pictures[index].length && (long) a[2] == pictures[index].length));
        }

        Recorder<IPostShowView> list = new Recorder<>(IPostShowView.class);
        // Page 1 of the user's posts starts with the newest, so its first entry is the upload.
        attach(new PostShowPresenter(), list).getPresonPost(me.userId, 1);
        @SuppressWarnings("unchecked")
        Post mine = ((List<Post>) list.await("showPostList")[0]).get(0);
        assertEquals("两张图的帖子", mine.text);
        assertEquals(74, mine.type_id);
        // photo holds a JSON array of picture URLs, in upload order.
        String[] urls = new Gson().fromJson(mine.photo, String[].class);
        assertEquals(2, urls.length);
        // The server returns each picture byte for byte as it was sent.
        for (int i = 0; i < 2; i++) assertArrayEquals(pictures[i], read(urls[i]));
    }

    // ---- helpers

    /** What a BaseObserver was handed. */
    static class Outcome<T> {
        /**
         * volatile because the observer may run on another thread: data or error is written before
         * done, so a poll that sees done also sees them.
         */
        volatile boolean done;
        T data;
        HttpExceptionRes error;
    }

    /** A user's sign-in days, through SignModel.getSigns (as SignPresenter calls it) and a BaseObserver. */
    private static Outcome<List<SignBean>> signs(UserInfo me, String password) {
        return observe(new SignModel().getSigns(me.telephone, password, me.userId));
    }

    private static <T> Outcome<T> observe(Observable<com.DrameLio.qidian.bean.res.HttpRes<T>> call) {
        Outcome<T> out = new Outcome<>();
        // onPre does nothing and the subscription is never disposed; the call runs until one of
        // the two outcomes.
        call.subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                out.data = t;
                out.done = true;
            }

            @Override
            public void onFailure(HttpExceptionRes e) {
                out.error = e;
                out.done = true;
            }

            @Override
            public void onPre(Disposable d) {
            }
        });
        // Blocks until either outcome arrives, or waitFor gives up.
        waitFor(() -> out.done);
        return out;
    }

    /** A view of the given interface that records every callback (they may come from any thread). */
    static class Recorder<V extends IBaseView> {
        /**
         * Synchronized because callbacks come from any thread; reads iterate under the list's own
         * lock, as a synchronized list needs.
         */
        final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());
        final V view;

        @SuppressWarnings("unchecked")
        Recorder(Class<V> type) {
            view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                // Object methods are answered without recording: equals by identity, hashCode by
                // identity hash, toString by the interface's simple name.
                if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
                // Each call is stored as its method name followed by its arguments; a call without
                // arguments has null args and gives a one-element array.
                Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                call[0] = method.getName();
                if (args != null) System.arraycopy(args, 0, call, 1, args.length);
                calls.add(call);
                // Returning null fits the void callbacks the views declare.
                return null;
            });
        }

        /** The arguments of every call of the named callback so far. */
        List<Object[]> all(String name) {
            List<Object[]> out = new ArrayList<>();
            synchronized (calls) {
                // The copy drops the leading method name.
                for (Object[] c : calls) if (c[0].equals(name)) out.add(Arrays.copyOfRange(c, 1, c.length));
            }
            return out;
        }

        /** Waits for the named callback and returns its arguments. */
        Object[] await(String name) {
            try {
                waitFor(() -> !all(name).isEmpty());
            } catch (AssertionError e) {
                StringBuilder seen = new StringBuilder();
                synchronized (calls) {
                    for (Object[] c : calls) seen.append(' ').append(Arrays.toString(c));
                }
                throw new AssertionError(name + " not called; called:" + seen);
            }
            // Only the first call of that name is returned.
            return all(name).get(0);
        }
    }

    private static <P extends BasePresenter<?>> P attach(P presenter, Recorder<?> view) {
        // The view is attached before any request, so no callback is lost.
        presenter.attachView(view.view);
        return presenter;
    }

    private static byte[] jpeg(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // Each column adds x*2 to the colour, so the picture is not flat: for 0xCC3300 column 63
        // is 0xCC337E, and for 0x0066CC it is 0x00674A.
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb + x * 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1 at the end of the stream, appending each chunk as it
            // comes.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
