/*
 * Each test clears AppSingletons and the router, binds the BLE service, and starts
 * CommunityStandIn. It adds shop 1003 to the store and logs in a new account. The test opens
 * MainActivity's home tab, has HomeFragment start the scanner, and types a shop link into
 * CaptureActivity. It hands the scanner's result back to MainActivity, confirms the dialog, and
 * waits until the app's shop id and the account's record both hold the new shop.
 */
package cn.melsavan.icfw.services;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.MainActivity;
import cn.melsavan.icfw.home.mvp.ui.HomeFragment;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the home tab the scan entry opens the scanner; a shop link typed into it comes back to
 * HomeFragment, and after the user agrees the shop is changed on the backend and in the app.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScanShopTest {

    private CommunityStandIn standIn;
    /**
     * The store's account for the logged-in user; its shopId is read after the change to see the
     * backend side.
     */
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
        AppSingletons.resetRouter();
        AppSingletons.bindBleService();
        standIn = new CommunityStandIn();
        // Added before log-in, so the id in the typed link names a shop the store knows.
        standIn.store().shops.put("1003", Json.obj("id", "1003", "name", "城东店", "path", "",
                "mobile", "4000000003", "address", "", "qrCodePath", "", "subscribes", new JsonArray(),
                "im", Json.obj("imServer", "")));
        me = standIn.account("13800000061", "扫码");
        standIn.logIn(me);
    }


    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void scannedShopLinkChangesTheShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_home).performClick();
        // Idling lets the tab's fragment transaction commit; without it findFragmentByTag could
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("TAB_HOME");

        home.onQrItemClick();
        // Gives both the intent and the request code, so the check below can tie the scan to
        // HomeFragment.CAPTURE.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(HomeFragment.CAPTURE, scan.requestCode);

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ((EditText) capture.findViewById(R.id.capture_input)).setText("https://shop.example/s?type=3&id=1003");
        // The ok button sets the scanner's result, which its shadow then reports as code and
        // intent.
        capture.findViewById(R.id.capture_ok).performClick();
        // receiveResult matches the earlier request by its intent and delivers the code and data,
        // as Android does when the scanner returns.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        // The latest dialog is the confirmation shown after the result arrived.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.alert_ok).performClick();
        // Waits on the app's shop id; me is read after it, so the store must have changed that
        // same Account object by then.
        CommunityStandIn.waitFor(() -> "1003".equals(LoginDataManager.getInstance().getShopId()));
        assertEquals("1003", me.shopId);
        assertEquals("1003", LoginDataManager.getInstance().getShopId());
    }
}
