package com.obnoria.lmkj_808x;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import cn.melsavan.icfw.btTerminal.manager.BtTerminalManager;
import cn.melsavan.icfw.btTerminal.terminal.BtTerminal;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;

import com.google.gson.Gson;
import com.melsavan.commonservice.login.bean.server.CloudData;
import com.obnoria.servicemanager.BootBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.jt808.Jt808StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J48: the boot broadcast starts WorkService; once the Bluetooth OBD dongle is connected (the
 * platform's Bluetooth shadows) the service logs in to the 808 stand-in at the app's default IP
 * (the host of the cloud-centre domain) and port 3522, and the next timer tick sends a position.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkServiceLinkTest {

    private static Jt808StandInServer.Received await(Jt808StandInServer server, int id, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Jt808StandInServer.Received r = server.awaitMessage(id, 50);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void bootStartedServiceLogsInAndSendsAPosition() throws Exception {
        try (Jt808StandInServer server = new Jt808StandInServer(WorkService.getServicePort())) {
            Application app = RuntimeEnvironment.getApplication();
            LoginDataManager.getInstance().saveCloudData(new Gson().fromJson("{\"domainName\":\"127.0.0.1:8443\"}", CloudData.class));

            shadowOf(app).clearStartedServices(); // the map SDK's service, started by the app
            new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(WorkService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(WorkService.class, started).create().startCommand(0, 1);

            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            BtTerminalManager.getInstance().register(BtTerminal.TerminalType.OBDII, "SN808TEST", "00:11:22:33:44:55");

            Jt808StandInServer.Received auth = await(server, 0x0102, 20000);
            assertNotNull("no 0x0102 authentication reached the stand-in", auth);
            assertTrue(auth.checkCodeOk);
            assertEquals("LMKJ&OBD&SN808TEST", new String(auth.body));

            long deadline = System.currentTimeMillis() + 10000;
            while (!WorkService.isConnect() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue("the 0x8001 answer did not log the client in", WorkService.isConnect());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WorkService.timeInMillis + 1000));
            Jt808StandInServer.Received position = await(server, 0x0200, 20000);
            assertNotNull("no 0x0200 position reached the stand-in", position);
            assertTrue(position.checkCodeOk);
            assertTrue(position.body.length >= 28);

            BtTerminalManager.getInstance().unregister();
        }
    }
}
