package cn.melsavan.module_login;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ImageView;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.domain.AccountData;
import cn.melsavan.module_login.mvp.model.LoginModel;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.model.api.QueryCaptchaRequest;
import cn.melsavan.module_login.mvp.model.response.CheckUserNameOrTELResponse;
import cn.melsavan.module_login.mvp.model.response.LoginResponse;
import cn.melsavan.module_login.mvp.model.response.LogoutResponse;
import cn.melsavan.module_login.mvp.model.response.UpdatePwdResponse;
import cn.melsavan.module_login.mvp.model.response.QueryCaptchaResponse;
import cn.melsavan.module_login.mvp.model.response.SendValidateCodeResponse;
import cn.melsavan.module_login.mvp.ui.activity.ShortcutLoginActivity;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.melsavan.commonservice.login.bean.server.CloudData;
import com.melsavan.frame.http.exception.ApiException;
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

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import icfw.melsavan.cn.communitylib.CommunityStandIn;
import io.reactivex.Observable;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LoginModel's calls through the real EasyHttp against the backend stand-in, started in-process
 * and set as the app's cloud centre (the domain LoginDataManager reads). Conscrypt is off: as the
 * JVM's first provider it breaks the JDK's TLS server.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginStandInTest {

    /**
     * Shared by all tests; each test uses its own phone numbers in the one store.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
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
    }

    /** Points the app at the stand-in the way a cloud-centre answer does. */
    private static void useStandIn() {
        // Only domainName is set, and the JSON is parsed into CloudData the way a cloud-centre
        // answer would be.
        CloudData cloud = new Gson().fromJson("{\"domainName\":\"" + server.domain() + "\"}", CloudData.class);
        LoginDataManager.getInstance().saveCloudData(cloud);
        // The certificate path is checked right after saving, so a test fails here if the saved
        // cloud data does not lead to that file.
        assertEquals("android_zz_ssl.pem", LoginDataManager.getInstance().getCertificatesPath());
    }

    @Test
    public void loginWithPasswordThenWrongPassword() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        useStandIn();

        // The account is written into the store's accounts map by hand, so login finds it without
        // registering first.
        Store.Account account = new Store.Account();
        account.id = server.store().nextId();
        account.uuid = "uuid-" + account.id;
        account.imid = "im" + account.id;
        account.mobile = "13800000001";
        account.password = "abc123";
        account.nickname = "tester";
        account.shopId = "1001";
        server.store().accounts.put(account.id, account);

        // The model gets the repository manager from the app component of this test's own
        // Application.
        LoginModel model = new LoginModel(ArmsUtils.obtainAppComponentFromContext(app).repositoryManager());

        // Login with the right password answers a LoginResponse and saves the user and shop ids in
        // LoginDataManager.
        Object ok = await(model.login("13800000001", "abc123"));
        assertTrue(String.valueOf(ok), ok instanceof LoginResponse);
        assertEquals(account.id, ((LoginResponse) ok).getMember().getId());
        assertTrue(LoginDataManager.getInstance().isLogin());
        assertEquals(account.id, LoginDataManager.getInstance().getUserId());
        assertEquals("1001", LoginDataManager.getInstance().getShopId());

        // A wrong password ends in onError; await hands back the ApiException, expected with code
        // 114.
        Object wrong = await(model.login("13800000001", "abc999"));
        assertTrue(String.valueOf(wrong), wrong instanceof ApiException);
        assertEquals(114, ((ApiException) wrong).getCode());
    }

    /** Image code, SMS code, quick login of a new number: registered, answered 278. */
    @Test
    public void registerWithSmsCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        useStandIn();
        LoginModel model = new LoginModel(ArmsUtils.obtainAppComponentFromContext(app).repositoryManager());
        String phone = "13900000002";

        QueryCaptchaRequest captchaRequest = new QueryCaptchaRequest();
        captchaRequest.setUid(phone);
        Object image = await(ArmsUtils.obtainAppComponentFromContext(app).LmkjHttpUtil().post(captchaRequest, QueryCaptchaResponse.class));
        assertTrue(String.valueOf(image), image instanceof QueryCaptchaResponse);
        String captcha = server.store().captchas.get(phone);

        // The image code read from the store lets the SMS request pass; the SMS code it triggers
        // is again read from the store.
        Object sms = await(model.querySmsCheckcode(phone, captcha, phone, "4", null));
        assertTrue(String.valueOf(sms), sms instanceof SendValidateCodeResponse);
        String code = server.store().smsCodes.get(phone); // the SMS the phone receives

        Object login = await(model.quickLogin(phone, code));
        assertTrue(String.valueOf(login), login instanceof LoginResponse);
        assertEquals("278", ((LoginResponse) login).getResultCode());
        // The id in the answer must map to a store account with this phone, and LoginDataManager
        // must now hold it.
        String userId = ((LoginResponse) login).getMember().getId();
        assertEquals(phone, server.store().accounts.get(userId).mobile);
        assertEquals(userId, LoginDataManager.getInstance().getUserId());
    }

    /** Quick login on its screen: the SMS code typed in is the one the server checks. */
    @Test
    public void quickLoginScreenSendsTypedCode() {
        useStandIn();
        String phone = "13900000004";
        // setup() runs the screen to resumed, so the captcha dialog can be shown on its fragment
        // manager.
        ShortcutLoginActivity screen = Robolectric.buildActivity(ShortcutLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_login_userName)).setText(phone);
        screen.findViewById(R.id.Verification_code).performClick();
        assertTrue(CommunityStandIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("CaptchaDialog") != null));
        DialogFragment captcha = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CaptchaDialog");
        ImageView picture = captcha.getDialog().findViewById(R.id.captchaImage);
        // the square placeholder gives way to the code's picture, wider than high
        assertTrue(CommunityStandIn.waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > picture.getDrawable().getIntrinsicHeight()));
        ((EditText) captcha.getDialog().findViewById(R.id.captchaCode)).setText(server.store().captchas.get(phone));
        // OK submits the typed code; getDialog() turning null is the sign that the dialog was
        // dismissed.
        captcha.getDialog().findViewById(R.id.alert_ok).performClick();
        assertTrue(CommunityStandIn.waitFor(() -> captcha.getDialog() == null));

        ((EditText) screen.findViewById(R.id.et_login_userPwd)).setText(server.store().smsCodes.get(phone));
        // The SMS code was typed into the password field; login counts as done once
        // LoginDataManager reports it.
        screen.findViewById(R.id.LoginBtn).performClick();
        assertTrue(CommunityStandIn.waitFor(() -> LoginDataManager.getInstance().isLogin()));
    }

    /** Reset a forgotten password by SMS, log in with it (the legacy account data and IM too), log out. */
    @Test
    public void resetPasswordThenLogout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        useStandIn();
        Store.Account account = new Store.Account();
        account.id = server.store().nextId();
        account.mobile = "13700000003";
        account.password = "old123";
        account.nickname = "reset";
        account.imid = "im" + account.id;
        account.defaultCar = "car-" + account.id;
        account.shopId = "1001";
        server.store().accounts.put(account.id, account);
        LoginModel model = new LoginModel(ArmsUtils.obtainAppComponentFromContext(app).repositoryManager());

        // getValidCode looks the number up and answers with its user id.
        Object check = await(model.getValidCode(account.mobile));
        assertEquals(account.id, ((CheckUserNameOrTELResponse) check).getUserId());
        // The image code is set in the store directly, skipping the picture step, so "1234" is
        // accepted next.
        server.store().captchas.put(account.mobile, "1234");
        // Type "1" with the account id is the reset request here; its answer carries the same code
        // the store saved.
        Object sms = await(model.querySmsCheckcode(account.mobile, "1234", account.mobile, "1", account.id));
        assertEquals(server.store().smsCodes.get(account.mobile), ((SendValidateCodeResponse) sms).getValidateCode());
        // The new password is set by user id alone; no SMS code is passed to changePassWord.
        Object changed = await(model.changePassWord(account.id, "new456"));
        assertTrue(String.valueOf(changed), changed instanceof UpdatePwdResponse);

        Object login = await(model.login(account.mobile, "new456"));
        assertTrue(String.valueOf(login), login instanceof LoginResponse);
        assertTrue(LoginDataManager.getInstance().isLogin());
        // the legacy screens read the same user, and IM is logged in
        AccountData legacy = ProjectionApplication.getInstance().getAccountData();
        assertEquals(account.id, legacy.getUserId());
        assertEquals(account.defaultCar, legacy.getDefaultCarId());
        // IM login is checked through EMClient's current user, which must be the account's imid.
        assertEquals(account.imid, EMClient.getInstance().getCurrentUser());

        // Logout must clear all three: the login flag, the legacy account's user id and the IM
        // session.
        Object out = await(model.logout());
        assertTrue(String.valueOf(out), out instanceof LogoutResponse);
        assertFalse(LoginDataManager.getInstance().isLogin());
        assertEquals("", ProjectionApplication.getInstance().getAccountData().getUserId());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    /** The item or the error of the first emission, running the main looper meanwhile. */
    private static Object await(Observable<?> observable) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        // Polls every 20 ms for up to 20 seconds, idling the main looper so callbacks posted there
        // run.
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A timeout returns null instead of failing, so the callers' instanceof checks then fail
        // with the message "null".
        return result.get();
    }
}
