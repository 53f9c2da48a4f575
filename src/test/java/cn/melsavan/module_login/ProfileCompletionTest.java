/*
 * Registers a fresh phone number by SMS code through LoginModel against an in-process
 * StandInServer, then drives PersonalSettingActivity under Robolectric to set the nickname and
 * password. One server serves the whole class, and singletons are reset before each test. Each
 * asynchronous wait idles the main looper in 20 ms steps for up to 20 seconds, so work posted to
 * the main thread can run. Each test checks both what the activity does and what the server has
 * stored.
 */
package cn.melsavan.module_login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.PersonalSettingActivity;
import cn.melsavan.module_login.mvp.model.LoginModel;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.model.response.LoginResponse;

import com.google.gson.Gson;
import com.melsavan.commonservice.login.bean.server.CloudData;
import com.melsavan.frame.utils.ArmsUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The end of a registration: a new number is answered 278 by QuickLoginEx, and
 * PersonalSettingActivity (/app/PersonalSettingActivity) sets its nickname and password with
 * UpdateUser, through the real EasyHttp against the backend stand-in in-process.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProfileCompletionTest {

    /**
     * Compared with the component of the next started activity, which must be this class after a
     * successful save.
     */
    private static final String MAIN = "cn.melsavan.icfw.activity.MainActivity";

    /**
     * Shared by both tests, and accounts persist between them, so each test registers its own
     * phone number.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 lets the system pick a free port; domain() later hands that address to the app
        // through CloudData.
        server = new StandInServer(0, Paths.get("stubs/server"));
        server.start();
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    /** Each test has a new Application: the singletons must not keep the previous one. */
    @Before
    public void freshSingletons() {
        AppSingletons.reset();
        AppSingletons.resetRouter();
    }

    @Test
    public void newNumberSetsNicknameAndPassword() throws Exception {
        // The same model is kept so the final login goes through the repository already pointed at
        // this server.
        LoginModel model = registered("13500000006");
        Activity activity = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();

        fill(activity, "阿明", "abc123", "abc123");
        activity.findViewById(R.id.LoginBtn).performClick();
        // Polls until an activity start is recorded or 20 s pass; peek leaves the intent in place
        // for getNextStartedActivity below, which returns null on timeout and makes the next line
        // throw.
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
        // The values must reach the server's stored account, not just the screen.
        Store.Account account = server.store().accountByLogin("13500000006");
        assertEquals("阿明", account.nickname);
        assertEquals("abc123", account.password);
        // Logging in with the new password answers 100, not the 278 that registration gave.
        Object again = await(model.login("13500000006", "abc123"));
        assertTrue(String.valueOf(again), again instanceof LoginResponse);
        assertEquals("100", ((LoginResponse) again).getResultCode());
    }

    /** A confirmation that differs is refused on the phone: nothing reaches the server. */
    @Test
    public void differentConfirmationIsRefused() throws Exception {
        registered("13500000007");
        Activity activity = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();

        fill(activity, "阿亮", "abc123", "abc124");
        activity.findViewById(R.id.LoginBtn).performClick();
        // One idle with no polling, as the refusal is made without any network call.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.password_input_different_warning)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The stored password keeps the value registration left, so UpdateUser never arrived.
        assertEquals("", server.store().accountByLogin("13500000007").password);
    }

    /** Registers the number by SMS code as ShortcutLoginActivity does: answered 278. */
    private static LoginModel registered(String phone) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A CloudData with only domainName set points the app's requests at this server; it must
        // be saved before the model makes a call.
        CloudData cloud = new Gson().fromJson("{\"domainName\":\"" + server.domain() + "\"}", CloudData.class);
        LoginDataManager.getInstance().saveCloudData(cloud);
        LoginModel model = new LoginModel(ArmsUtils.obtainAppComponentFromContext(app).repositoryManager());
        // Seeds captcha 1234 so querySmsCheckcode is accepted; the server then holds an SMS code
        // in smsCodes, which quickLogin reads back.
        server.store().captchas.put(phone, "1234");
        await(model.querySmsCheckcode(phone, "1234", phone, "4", null));
        Object login = await(model.quickLogin(phone, server.store().smsCodes.get(phone)));
        // The cast throws if await returned an error or null after its timeout.
        assertEquals("278", ((LoginResponse) login).getResultCode());
        return model;
    }

    private static void fill(Activity activity, String nickname, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.et_login_userName)).setText(nickname);
        ((EditText) activity.findViewById(R.id.et_login_userPwd)).setText(password);
        ((EditText) activity.findViewById(R.id.et_login_confirmPassword)).setText(confirm);
    }

    /** The item or the error of the first emission, running the main looper meanwhile. */
    private static Object await(Observable<?> observable) throws InterruptedException {
        // Item and error go into the same reference, so the loop ends on whichever comes first;
        // the result is null if neither comes within 20 s.
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }
}
