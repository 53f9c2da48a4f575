/*
 * Starts a StandInServer serving stubs/server and points LoginDataManager's cloud data at its
 * domain. open() builds NearbyServiceListActivity with a keyword and type 2, then waits until the
 * list has rows or the no-data view shows. A keyword matching one place lists exactly that place;
 * one matching nothing leaves the list empty with the no-data text visible.
 */
package cn.melsavan.icfw.services;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melsavan.commonservice.login.bean.server.CloudData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.nio.file.Paths;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.NearbyServiceListActivity;
import cn.melsavan.icfw.domain.NearbyServiceData;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insurance grid item opens the nearby list with the keyword "保险公司": the backend's
 * nearby places that match are listed; a keyword nothing matches shows the no-data text.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NearbyInsuranceTest {

    /**
     * Static: one server serves every test and stops after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 with domain() read later keeps the port out of the test.
        server = new StandInServer(0, Paths.get("stubs/server"));
        server.start();
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    @Test
    public void insurersNearby() throws Exception {
        // The cloud data carries only domainName, so the screens' requests go to this server; Gson
        // leaves every other field at its default.
        LoginDataManager.getInstance().saveCloudData(new Gson().fromJson("{\"domainName\":\"" + server.domain() + "\"}", CloudData.class));
        ListView list = open("保险公司");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("人保财险营业厅", ((NearbyServiceData) list.getAdapter().getItem(0)).name);
        assertEquals("95518", ((NearbyServiceData) list.getAdapter().getItem(0)).phone);

        ListView none = open("不存在的服务");
        assertEquals(0, none.getAdapter().getCount());
        // The no-data view is found through the list's parent, the same id open() waits on.
        assertEquals(View.VISIBLE, ((View) none.getParent()).findViewById(R.id.tv_noData).getVisibility());
    }

    private static ListView open(String keyword) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyServiceListActivity.class)
                .putExtra("keyword", keyword).putExtra("type", 2);
        NearbyServiceListActivity screen = Robolectric.buildActivity(NearbyServiceListActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_nearbys);
        View noData = screen.findViewById(R.id.tv_noData);
        // The loop ends at the first of: rows present, no-data view visible, or 20 seconds gone.
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter().getCount() == 0 && noData.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            // Idling runs UI updates posted to the main looper, and the 20 ms sleep gives
            // background work time to answer between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails here when the 20 seconds ran out with neither outcome shown.
        assertTrue(list.getAdapter().getCount() > 0 || noData.getVisibility() == View.VISIBLE);
        return list;
    }
}
