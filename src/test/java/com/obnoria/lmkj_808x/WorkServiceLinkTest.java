package com.obnoria.lmkj_808x;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import cn.melsavan.icfw.btTerminal.manager.BtTerminalManager;
import cn.melsavan.icfw.btTerminal.manager.ObdDongleLinkTest;
import cn.melsavan.icfw.btTerminal.terminal.BtTerminal;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;

import com.google.gson.Gson;
import com.melsavan.commonservice.login.bean.server.CloudData;
import com.obnoria.handler.CacheRequestHelper;
import com.obnoria.handler.RequestHelper;
import com.obnoria.lmkj_808x.protocol.JTTX_8001;
import com.obnoria.lmkj_808x.protocol.L808xPackage;
import com.obnoria.lmkj_808x.protocol.MessageHeader;
import com.obnoria.servicemanager.BootBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.obnoria.servicemanager.DatabaseManager;

import standin.Json;
import standin.StandInServer;
import stubs.jt808.Jt808StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The boot broadcast starts WorkService; once the Bluetooth OBD dongle is connected (the
 * platform's Bluetooth shadows) the service logs in to the 808 stand-in at the app's default IP
 * (the host of the cloud-centre domain) and port 3522. The dongle's engine runs: the trip starts
 * with the fuel calibration the backend gives for the dongle's car, and the positions the timer
 * sends carry the speed the dongle reports while driving.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WorkServiceLinkTest {

    /**
     * The 808 stand-in on the app's fixed port. Another build on this machine may be running this
     * test and hold the port for a while: wait until it is free.
     */
    private static Jt808StandInServer jt808() throws Exception {
        for (long end = System.currentTimeMillis() + 180000; ; Thread.sleep(500)) {
            try {
                return new Jt808StandInServer(WorkService.getServicePort());
            } catch (java.net.BindException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
            }
        }
    }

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

    /** The dongle of a running car: 1726 rpm; 60 km/h for the first readings, then 90. */
    private static void runningEngine(ShadowBluetoothSocket socket) {
        int[] speeds = {0};
        ObdDongleLinkTest.dongle(socket, command -> command.equals("AT Z") ? "ELM327 v1.5" : command.startsWith("AT") ? "OK"
                : command.equals("01 0C") ? "41 0C 1A F8"
                : command.equals("01 0D") ? (++speeds[0] <= 2 ? "41 0D 3C" : "41 0D 5A") : "NO DATA");
    }

    @Test
    public void bootStartedServiceSendsTheRunningEnginesData() throws Exception {
        StandInServer backend = new StandInServer(0, Paths.get("stubs/server"));
        backend.start();
        try (Jt808StandInServer server = jt808()) {
            Application app = RuntimeEnvironment.getApplication();
            LoginDataManager.getInstance().saveCloudData(new Gson().fromJson("{\"domainName\":\"" + backend.domain() + "\"}", CloudData.class));
            // the dongle, bound at the backend to a car of a 1.5 L model
            backend.store().table("cars").add(Json.obj("id", "c808", "plateNumber", "京A80808", "type", "2019款 1.5L 自动舒适版"));
            backend.store().table("devices").add(Json.obj("id", "T808", "number", "SN808TEST", "carId", "c808"));

            shadowOf(app).clearStartedServices(); // the map SDK's service, started by the app
            new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(WorkService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(WorkService.class, started).create().startCommand(0, 1);

            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            BtTerminalManager.getInstance().register(BtTerminal.TerminalType.OBDII, "SN808TEST", "00:11:22:33:44:55");
            long connected = System.currentTimeMillis() + 20000;
            while (BtTerminalManager.getInstance().getCurrentTerminal().mSocket == null && System.currentTimeMillis() < connected) {
                Thread.sleep(20);
            }
            runningEngine(shadowOf(BtTerminalManager.getInstance().getCurrentTerminal().mSocket));

            Jt808StandInServer.Received auth = await(server, 0x0102, 20000);
            assertNotNull("no 0x0102 authentication reached the stand-in", auth);
            assertTrue(auth.checkCodeOk);
            assertEquals("LMKJ&OBD&SN808TEST", new String(auth.body));

            long deadline = System.currentTimeMillis() + 20000;
            while (!WorkService.isConnect() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue("the 0x8001 answer did not log the client in", WorkService.isConnect());

            // positions until one carries the later speed (the service sends km/h times 3.6, bytes 18-19)
            Jt808StandInServer.Received position = null;
            for (long end = System.currentTimeMillis() + 30000; position == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WorkService.timeInMillis + 1000));
                Thread.sleep(200);
                position = server.getReceived().stream().filter(r -> r.messageId == 0x0200 && r.body.length >= 28
                        && ((r.body[18] & 0xFF) << 8 | (r.body[19] & 0xFF)) == (short) (90 * 3.6)).findFirst().orElse(null);
            }
            assertNotNull("no position with the driving speed reached the stand-in: " + server.getReceived().size(), position);
            assertTrue(position.checkCodeOk);
            // the trip took the calibration of the car's 1.5 L engine (the app estimates the combined figure from it)
            boolean calibrated = false;
            for (long end = System.currentTimeMillis() + 20000; !calibrated && System.currentTimeMillis() < end; Thread.sleep(100)) {
                shadowOf(Looper.getMainLooper()).idle();
                calibrated = DatabaseManager.getInstance().getLogData().stream().anyMatch(l -> l.get("data").contains("EngineCapacity = 1500 <<<"));
            }
            assertTrue(calibrated);

            BtTerminalManager.getInstance().unregister();
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aReplySplitOverTwoReadsIsStillRead() {
        JTTX_8001 ack = new JTTX_8001();
        ack.setResponseMessageId((short) 0x0102);
        L808xPackage pkg = new L808xPackage();
        pkg.setHeader(new MessageHeader());
        pkg.getHeader().setMessageType(0x8001);
        pkg.getHeader().setSimId("1");
        pkg.setMessageContents(ack);
        byte[] frame = pkg.WriteToBytes();

        List<L808xPackage> read = new ArrayList<>();
        IcarServerClientConnection connection = new IcarServerClientConnection();
        connection.setIReader(read::add);
        connection.onReceive(Arrays.copyOfRange(frame, 0, 10));
        connection.onReceive(Arrays.copyOfRange(frame, 10, frame.length));
        assertEquals(1, read.size());
        assertEquals(0x8001, read.get(0).getHeader().getMessageType());
    }

    // a request unanswered past its response time is listed for a retry; one just sent is not
    @Test
    public void anOverdueRequestIsListedForRetry() {
        CacheRequestHelper requests = new CacheRequestHelper(null);
        RequestHelper overdue = new RequestHelper().setResponseLimit(3000);
        overdue.setRetryLimit(3);
        overdue.setTime(System.currentTimeMillis() - 4000);
        requests.add("overdue", overdue);
        RequestHelper fresh = new RequestHelper().setResponseLimit(3000);
        fresh.setRetryLimit(3);
        requests.add("fresh", fresh);
        assertEquals(Arrays.asList("overdue"), requests.getRetryKey());
    }
}
