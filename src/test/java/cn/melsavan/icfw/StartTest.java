/*
 * Tests the two ways the launcher splash continues, against a local backend server. The server is
 * started once for the class from the stubs/server directory and stopped after all tests; before
 * each test AppSingletons.reset clears the statics left by the previous test. The first-run test
 * needs no server: the splash opens the guide, whose last page reveals the enter button leading to
 * MainActivity. The later-run test stores the server's domain and isFirstIn, then polls the looper
 * until the splash starts the main screen and checks that the server recorded a visitor.
 */
package cn.melsavan.icfw;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.melsavan.commonres.banner.BGABanner;
import com.melsavan.commonservice.login.bean.server.CloudData;
import com.melsavan.frame.utils.DataHelper;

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

import cn.melsavan.icfw.activity.MainActivity;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.ui.activity.GuideActivity;
import cn.melsavan.module_login.mvp.ui.activity.LogoSplashActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher splash opens the guide on a first run; with isFirstIn set it goes on
 * into AppInitPresenter.appStart (QueryStore, then the device login QueryHomePage) and opens
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartTest {

    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 is passed and the actual address is read back through server.domain(), so the
        // tests depend on no fixed port.
        server = new StandInServer(0, Paths.get("stubs/server"));
        server.start();
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    /**
     * Runs before every test, so singletons created during one test are not reused with the next
     * test's Application.
     */
    @Before
    public void freshProcess() {
        AppSingletons.reset();
    }

    @Test
    public void firstRunOpensTheGuide() {
        LogoSplashActivity splash = Robolectric.buildActivity(LogoSplashActivity.class, LAUNCHER).setup().get();
        // On a first run the guide is started during setup() itself, so it can be read without
        // idling the looper.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertTrue(DataHelper.getBooleanSF(guide, "isFirstIn"));
        ViewPager pages = ((BGABanner) guide.findViewById(R.id.banner_guide)).getViewPager();
        // The guide has four pages, so index 3 is the last one; the enter button stays GONE on
        // earlier pages and only turns VISIBLE once the pager reaches that page.
        assertEquals(4, pages.getAdapter().getCount());
        View enter = guide.findViewById(R.id.btn_Immediate);
        assertEquals(View.GONE, enter.getVisibility());
        pages.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunLogsInTheDeviceAndOpensTheMainScreen() throws InterruptedException {
        // Storing the server's domain as the cloud data makes the app's start requests go to this
        // test's server.
        LoginDataManager.getInstance().saveCloudData(new Gson().fromJson("{\"domainName\":\"" + server.domain() + "\"}", CloudData.class));
        DataHelper.setBooleanSF(RuntimeEnvironment.getApplication(), "isFirstIn", true);
        // Checked before the launch so the non-empty visitor list at the end can only come from
        // this start.
        assertTrue(server.store().visitors.isEmpty());

        LogoSplashActivity splash = Robolectric.buildActivity(LogoSplashActivity.class, LAUNCHER).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Polls for up to 20 seconds: each round idles the main looper to run callbacks posted
        // from network threads, waits 20 ms, then checks again for a started activity.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty visitor list shows that the device login request reached the server during
        // this launch.
        assertFalse("the device login reached the stand-in", server.store().visitors.isEmpty());
    }
}
