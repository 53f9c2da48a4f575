package icfw.melsavan.cn.communitylib;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melsavan.commonservice.login.bean.server.CloudData;
import com.melsavan.frame.utils.ArmsUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import cn.melsavan.module_login.mvp.model.LoginModel;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import io.reactivex.Observable;
import standin.Handler;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the community tests: started in-process, set as the app's cloud centre,
 * with helpers to add accounts, log one in through the app's own LoginModel (as the host screens
 * then put it into Constant), and wait for the looper.
 */
public final class CommunityStandIn {

    public final StandInServer server;

    /** The host the lib's fragments expect: it tells them the user, shop and download address. */
    public static class Host extends FragmentActivity implements Constant.CommonStatus {
        @Override
        public String getShopId() {
            return Constant.SHOP_ID;
        }

        @Override
        public String getUserId_2() {
            return Constant.USER_ID;
        }

        @Override
        public String getDOWNLOAD_URL() {
            return Constant.DOWNLOAD_URL;
        }

        @Override
        public String getAddress() {
            return "";
        }

        @Override
        public int getScreenWidth() {
            return 1080;
        }
    }


    public CommunityStandIn() throws Exception {
        server = new StandInServer(0, Paths.get("stubs/server"));
        server.start();
    }

    public void stop() {
        server.stop();
    }

    /** Stops it at a test's end: requests still out fail now, while this test's app is there to take their answers. */
    public void stopAfterTest() {
        stop();
        settle();
    }

    public Store store() {
        return server.store();
    }

    public Store.Account account(String mobile, String nickname) {
        Store.Account a = new Store.Account();
        a.id = store().nextId();
        a.uuid = "uuid-" + a.id;
        a.imid = "im" + a.id;
        a.mobile = mobile;
        a.password = "abc123";
        a.nickname = nickname;
        a.shopId = "1001";
        store().accounts.put(a.id, a);
        return a;
    }

    /** Points the app at the stand-in and logs the account in, as the login screen does. */
    public void logIn(Store.Account a) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        forgetEarlierApplication();
        LoginModel model = loginModel(server);
        AtomicReference<Object> result = new AtomicReference<>();
        Observable<?> o = model.login(a.mobile, a.password);
        o.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        Constant.USER_ID = ArmsUtils.obtainAppComponentFromContext(app).userService().getUserId();
        Constant.SHOP_ID = ArmsUtils.obtainAppComponentFromContext(app).userService().getShopId();
        Constant.DOWNLOAD_URL = ArmsUtils.obtainAppComponentFromContext(app).userService().getDownloadUrl();
        Constant.isVistor = false;
    }

    /** Points the app at the given stand-in; the app's own LoginModel, to log in with. */
    public static LoginModel loginModel(StandInServer server) {
        LoginDataManager.getInstance().saveCloudData(
                new Gson().fromJson("{\"domainName\":\"" + server.domain() + "\"}", CloudData.class));
        return new LoginModel(ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager());
    }

    /** The stand-in's account of this mobile, made on first use (password "pw1234"). */
    public static Store.Account account(Store store, String mobile) {
        Store.Account existing = store.accountByLogin(mobile);
        if (existing != null) {
            return existing;
        }
        Store.Account a = new Store.Account();
        a.id = store.nextId();
        a.uuid = "uuid-" + a.id;
        a.imid = "im" + a.id;
        a.mobile = mobile;
        a.password = "pw1234";
        a.nickname = "user" + a.id;
        a.shopId = "1001";
        store.accounts.put(a.id, a);
        return a;
    }

    /**
     * LoginDataManager keeps the context of the first Application it saw in a static field; each
     * Robolectric test has a new Application, so the singleton is dropped to be made again.
     */
    private static void forgetEarlierApplication() {
        try {
            java.lang.reflect.Field f = LoginDataManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A post as CreateSpace stores it (for data that another user wrote before). */
    public JsonObject post(Store.Account author, String content, String column) {
        JsonObject p = new JsonObject();
        p.addProperty("id", store().nextId());
        p.addProperty("authorId", author.id);
        p.addProperty("postType", "post");
        p.addProperty("content", content);
        p.addProperty("publishDate", "2026-12-01 10:00:00");
        JsonArray columns = new JsonArray();
        columns.add(column);
        p.add("columns", columns);
        store().table("post").add(p);
        return p;
    }

    /** A question as CreateTopic stores it: a topic and its own post of type "topic". */
    public JsonObject topic(Store.Account author, String title) {
        JsonObject p = post(author, title, "问答");
        p.addProperty("postType", "topic");
        p.addProperty("title", title);
        JsonObject t = new JsonObject();
        t.addProperty("id", p.get("id").getAsString());
        t.addProperty("title", title);
        t.addProperty("authorId", author.id);
        store().table("topic").add(t);
        return t;
    }

    public List<JsonObject> table(String name) {
        return store().table(name);
    }

    /**
     * Holds back the answer to the first request of this method that matches until the returned
     * latch is let go (asked counts down when it comes, answered once it is answered). The caller
     * puts the method's own handler back.
     */
    public CountDownLatch hold(String method, Predicate<JsonObject> which, CountDownLatch asked, CountDownLatch answered) {
        CountDownLatch hold = new CountDownLatch(1);
        Handler own = server.methods().get(method);
        server.methods().put(method, (req, call) -> {
            if (!which.test(req) || asked.getCount() == 0) {
                return own.handle(req, call);
            }
            asked.countDown();
            try {
                // handlers run holding the store: waiting on it lets the other requests be answered meanwhile
                long end = System.currentTimeMillis() + 20000;
                while (hold.getCount() > 0 && System.currentTimeMillis() < end) {
                    call.store.wait(20);
                }
                return own.handle(req, call);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            } finally {
                answered.countDown();
            }
        });
        return hold;
    }

    /** The host trusts the stand-in's certificate, as the start command's JVM does (Glide's downloads, web pages). */
    public static void trustStandIn() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/server/standin.p12")) {
            keys.load(in, "standin".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    /** Lets the app answer what it was sent (runs the main looper for about a second). */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds (at most 20 s); returns whether it holds. */
    public static boolean waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
            return condition.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the view, or a view inside it, is a text showing exactly this. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the main looper until a toast of this text has shown (at most 20 s). Not the latest
     * toast: a request left over from an earlier test may fail late, with a toast of its own.
     */
    public static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
        assertTrue("no toast " + text, ShadowToast.showedToast(text));
    }

    /** Runs the main looper until a dialog that shows this text is up (at most 20 s); that dialog. */
    public static Dialog waitForDialog(String text) {
        Dialog[] up = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) {
                    up[0] = d;
                }
            }
            return up[0] != null;
        });
        assertNotNull("no dialog shows " + text, up[0]);
        return up[0];
    }
}
