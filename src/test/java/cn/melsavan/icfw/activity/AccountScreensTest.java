package cn.melsavan.icfw.activity;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.LoginResponse;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SecurityActivity;
import cn.melsavan.icfw.user_module.mvp.ui.fragment.MineFragment;
import cn.melsavan.icfw.userSetting.dataSource.localData.UserSettingLocalDataSource;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account screens on the 320x470 dp window against the backend stand-in: the privacy
 * list, the security screen and its rows after a password change, the Mine tab's sign-in mark.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private CommunityStandIn standIn;
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
        AppSingletons.resetRouter();
        AppSingletons.bindBleService();
        standIn = new CommunityStandIn();
        me = standIn.account("13800000031", "车主");
        standIn.logIn(me);
    }

    @After
    public void tearDown() {
        standIn.stopAfterTest();
    }

    // Both applicants of my car show in full under the switches; agreeing one that was
    // withdrawn meanwhile says the application is gone
    @Test
    public void privacyListShowsApplicantsAndWithdrawnOneIsGone() {
        JsonObject car = Json.obj("id", standIn.store().nextId(), "userId", me.id, "creatorId", me.id, "plateNumber", "京A00310");
        standIn.table("cars").add(car);
        String[] names = {"朋友", "同事"};
        for (int i = 0; i < names.length; i++) {
            Store.Account who = standIn.account("1380000004" + i, names[i]);
            standIn.table("carApplies").add(Json.obj("id", "a" + i, "carId", Json.str(car, "id"), "userId", who.id, "type", "0", "state", "0"));
        }
        PrivacySettingListActivity screen = Robolectric.buildActivity(PrivacySettingListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        CommunityStandIn.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        CommunityStandIn.waitFor(() -> list.getChildCount() == 3);
        assertEquals(3, list.getChildCount());
        View second = list.getChildAt(2);
        assertTrue(second.getHeight() > 0 && second.getBottom() <= list.getHeight());
        assertEquals("同事", ((TextView) second.findViewById(R.id.privacy_name)).getText().toString());

        standIn.table("carApplies").removeIf(a -> "a1".equals(Json.str(a, "id"))); // 同事 withdraws it
        second.findViewById(R.id.privacy_agree).performClick();
        CommunityStandIn.waitForToast("车辆申请不存在");
    }

    // With the own profile not loaded (the request failed), tapping the certification switch leaves the screen up
    @Test
    public void privacyCertificationTappedWithoutProfile() {
        standIn.server.methods().put("QueryFriendMemberInfo", (req, call) -> { throw new IllegalStateException("down"); });
        PrivacySettingListActivity screen = Robolectric.buildActivity(PrivacySettingListActivity.class).setup().get();
        CommunityStandIn.settle();
        cn.melsavan.icfw.ui.SlideSwitch certification = screen.findViewById(R.id.certification_ss);
        certification.setState(!certification.isOpen());
        CommunityStandIn.settle();
        assertTrue(!screen.isFinishing());
    }

    // Logging in keeps the password for this run only: the account has it, no preferences file does
    @Test
    public void loginPasswordStaysOutOfPreferences() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_userName)).setText(me.mobile);
        ((EditText) login.findViewById(R.id.et_login_userPwd)).setText("abc123");
        login.onLoginSuccess();
        LoginResponse answer = new LoginResponse();
        answer.setShop(null);
        UserSettingLocalDataSource.getInstance().saveUserInfo(answer, "abc123", null);

        assertEquals("abc123", ProjectionApplication.getInstance().getAccountData().getUserPwd());
        for (String file : new String[] {"RainbowDriver", "currentUserData"}) {
            assertFalse(file, RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getAll().containsValue("abc123"));
        }
    }

    // The older quick-login screen sends the SMS code typed in, for the server to check
    @Test
    public void olderQuickLoginSendsTypedCode() {
        ShortcutLoginActivity screen = Robolectric.buildActivity(ShortcutLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_login_userName)).setText(me.mobile);
        TextView send = screen.findViewById(R.id.Verification_code);
        send.performClick();
        CommunityStandIn.waitFor(() -> screen.getFragmentManager().findFragmentByTag("captchaDialog") != null);
        android.app.Dialog captcha = ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("captchaDialog")).getDialog();
        android.widget.ImageView picture = captcha.findViewById(R.id.captchaImage);
        // the square placeholder gives way to the code's picture, wider than high
        CommunityStandIn.waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > picture.getDrawable().getIntrinsicHeight());
        ((EditText) captcha.findViewById(R.id.captchaCode)).setText(standIn.store().captchas.get(me.mobile));
        captcha.findViewById(R.id.alert_ok).performClick();
        assertTrue(CommunityStandIn.waitFor(() -> send.getText().toString().endsWith("秒后重发")));

        ((EditText) screen.findViewById(R.id.et_login_userPwd)).setText(standIn.store().smsCodes.get(me.mobile));
        screen.findViewById(R.id.LoginBtn).performClick();
        assertTrue(CommunityStandIn.waitFor(() -> me.mobile.equals(ProjectionApplication.getInstance().getDataPreferences().getUserAccount())));
    }

    // A changed login password masks the login-password row; the pay password stays unset
    @Test
    public void loginPasswordChangeLeavesPayPasswordUnset() {
        SecurityActivity screen = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        CommunityStandIn.waitFor(() -> rows.getChildCount() > 0 && ((TextView) rows.getChildAt(0).findViewById(R.id.content)).length() > 0);
        rows.getChildAt(0).performClick();
        CommunityStandIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("changePasswordDialog") != null);
        android.app.Dialog shown = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("changePasswordDialog")).getDialog();
        ((TextView) shown.findViewById(R.id.old_account_passwordET)).setText("abc123");
        ((TextView) shown.findViewById(R.id.new_account_pwdET)).setText("xyz789");
        ((TextView) shown.findViewById(R.id.new_account_besurepwdET)).setText("xyz789");
        shown.findViewById(R.id.alert_ok).performClick();
        CommunityStandIn.waitForToast("密码修改成功");

        rows.scrollToPosition(2);
        CommunityStandIn.waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        assertEquals("去设置", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.content)).getText().toString());
    }

    // The security screen's bar reads 返回 and its title, each row shows once, the pay row within the window
    @Test
    public void securityRowsShowOnceUnderTitle() {
        SecurityActivity screen = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        CommunityStandIn.waitFor(() -> rows.getChildCount() == 3 && ((TextView) rows.getChildAt(2).findViewById(R.id.content)).length() > 0);
        assertEquals("账号安全", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertTrue(!screen.findViewById(R.id.rl_pwd).isShown() && !screen.findViewById(R.id.rl_paypwd).isShown());
        assertTrue(rows.getChildAt(2).getBottom() <= rows.getHeight());
    }

    // A loading dialog still up when the security screen is recreated comes back with its layout
    @Test
    public void loadingDialogSurvivesRecreate() {
        org.robolectric.android.controller.ActivityController<SecurityActivity> controller = Robolectric.buildActivity(SecurityActivity.class).setup();
        // the screen's own load hides its loading dialog when both its answers are in; the test's comes after that
        CommunityStandIn.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("TDialog") == null);
        controller.get().showLoading("loading");
        CommunityStandIn.settle();
        controller.recreate();
        CommunityStandIn.settle();
        DialogFragment restored = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("TDialog");
        assertTrue(restored != null && restored.getView().findViewById(R.id.tv) != null);
    }

    // Signing in on the Mine tab flashes its "+1" beside the run of days
    @Test
    public void signInShowsPlusOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        CommunityStandIn.settle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("TAB_MINE");
        TextView addOne = mine.getView().findViewById(R.id.addOne);
        mine.getView().findViewById(R.id.signLayout).performClick();
        CommunityStandIn.waitFor(() -> addOne.getVisibility() == View.VISIBLE);
        assertEquals("+1", addOne.getText().toString());
        assertTrue(addOne.getWidth() > 0);
    }

    // After logging out, the Mine tab's sign button no longer reads as signed in
    @Test
    public void signedMarkGoesOnLogout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        CommunityStandIn.settle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("TAB_MINE");
        TextView sign = mine.getView().findViewById(R.id.tv_signtext);
        mine.getView().findViewById(R.id.signLayout).performClick();
        assertTrue(CommunityStandIn.waitFor(() -> main.getString(R.string.assignmented).contentEquals(sign.getText())));
        LoginDataManager.getInstance().logout();
        mine.refresh();
        assertEquals(main.getString(R.string.assignment), sign.getText().toString());
    }
}
