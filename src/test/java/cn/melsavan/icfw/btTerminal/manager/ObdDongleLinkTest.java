/*
 * Drives a simulated ELM327 OBD-II dongle through Robolectric's Bluetooth shadows.
 * BtTerminalManager connects, and the test then attaches a dongle thread to the terminal's socket.
 * That thread answers each command the phone writes, and the decoded values reach the test as
 * EventBus events, which it records. A separate test checks that converting a finished trip keeps
 * top speed and top rpm apart.
 */
package cn.melsavan.icfw.btTerminal.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import cn.melsavan.icfw.btTerminal.obdiiComm.trips.TripRecord;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleData;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataTripFinish;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataSpeed;
import cn.melsavan.icfw.btTerminal.terminal.BtTerminal;
import cn.melsavan.icfw.btTerminal.terminal.ObdiiTerminal;

import com.obnoria.lmkj_808x.model.TravelData;
import com.obnoria.servicemanager.DataConvertUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.UnaryOperator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An OBD-II dongle over the platform's Bluetooth shadows. BtTerminalManager connects the
 * RFCOMM socket, ObdiiTerminal sends the ELM327 set-up and the monitor commands, and the answers
 * the dongle gives come out as engine speed, vehicle speed and the speed event the service uses.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdDongleLinkTest {

    /**
     * Thread-safe lists are used because events and commands are added from the dongle and event
     * threads while the test thread reads them.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private final List<String> commands = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onState(BtTerminalManager.ManagerStateCode code) {
        events.add(code);
    }

    @Subscribe
    public void onData(VehicleData data) {
        events.add(data);
    }

    /** A dongle: answers each ELM327 command from the phone as answers gives it, until the link closes. */
    public static Thread dongle(ShadowBluetoothSocket socket, UnaryOperator<String> answers) {
        Thread t = new Thread(() -> {
            try {
                // The shadow socket is wired crosswise: the sink yields what the phone wrote, and
                // the feeder supplies what the phone will read.
                InputStream fromPhone = socket.getOutputStreamSink();
                OutputStream toPhone = socket.getInputStreamFeeder();
                StringBuilder cmd = new StringBuilder();
                int c;
                while ((c = fromPhone.read()) != -1) {
                    // Characters are collected up to the carriage return that ends each ELM327
                    // command.
                    if (c != '\r') {
                        cmd.append((char) c);
                        continue;
                    }
                    String answer = answers.apply(cmd.toString());
                    cmd.setLength(0);
                    // Each answer ends with the ELM327 '>' prompt, the sign that a reply is
                    // complete.
                    toPhone.write((answer + "\r\r>").getBytes());
                    toPhone.flush();
                }
            } catch (Exception e) {
                // link closed
            }
        }, "obd-dongle");
        // Making the thread a daemon means a dongle still blocked on read cannot keep the JVM
        // running after the test.
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** This test's dongle: 1726 rpm, 60 km/h, coolant 83 °C; the commands it got are kept. */
    private String answer(String command) {
        commands.add(command);
        if (command.equals("AT Z")) {
            return "ELM327 v1.5";
        } else if (command.startsWith("AT")) {
            return "OK";
        } else if (command.equals("01 0C")) {
            return "41 0C 1A F8";
        } else if (command.equals("01 0D")) {
            return "41 0D 3C";
        } else if (command.equals("01 05")) {
            return "41 05 7B";
        }
        return "NO DATA";
    }

    /**
     * Polls every 20 ms until done holds or ms run out; it never fails on its own, so an assertion
     * must follow it.
     */
    private void waitFor(java.util.function.BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void dongleAnswersBecomeSpeedAndRpm() throws Exception {
        // The test registers on EventBus before connecting, so the CNT_CONNECTED state event
        // cannot be missed.
        EventBus.getDefault().register(this);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BtTerminalManager manager = BtTerminalManager.getInstance();
        try {
            manager.register(BtTerminal.TerminalType.OBDII, "SN-OBD-1", "00:11:22:33:44:55");
            waitFor(() -> events.contains(BtTerminalManager.ManagerStateCode.CNT_CONNECTED), 5000);
            assertTrue(events.toString(), events.contains(BtTerminalManager.ManagerStateCode.CNT_CONNECTED));

            ObdiiTerminal terminal = (ObdiiTerminal) manager.getCurrentTerminal();
            BluetoothSocket socket = terminal.mSocket;
            // The dongle is attached only after the connection exists, because the socket is taken
            // from the connected terminal.
            dongle(shadowOf(socket), this::answer);

            waitFor(() -> events.stream().anyMatch(e -> e instanceof VehicleDataSpeed), 20000);
            VehicleDataSpeed speed = (VehicleDataSpeed) events.stream().filter(e -> e instanceof VehicleDataSpeed).findFirst().get();
            assertEquals(60, speed.getSpeed());
            assertEquals(60, terminal.getCurrentSpeed());
            // The reset command AT Z must come first, before any set-up or monitor command.
            assertEquals("AT Z", commands.get(0));
            assertTrue(commands.toString(), commands.containsAll(java.util.Arrays.asList("AT E0", "AT L0", "AT SP 0", "01 00", "01 0C", "01 0D")));
            assertEquals(BtTerminal.TerminalState.STATE_CONNECTED, terminal.getTerminalState());
        } finally {
            // The manager singleton and the default EventBus outlive the test, so both are
            // released even when an assertion fails.
            manager.unregister();
            EventBus.getDefault().unregister(this);
        }
    }

    // a finished trip goes to the service as travel data with its own top speed, not its top rpm
    @Test
    public void finishedTripCarriesItsTopSpeed() {
        TripRecord trip = new TripRecord();
        // Speed and rpm are set to different values, so a mix-up between them in the conversion
        // would fail the assertions.
        trip.setSpeedMax(900);
        trip.setEngineRpmMax(3200);
        TravelData travel = (TravelData) DataConvertUtil.convertFromVehicleData(new VehicleDataTripFinish(trip), null).getData();
        assertEquals(900, travel.getMaxSpeed());
        assertEquals(3200, travel.getMaxRPM());
    }
}
