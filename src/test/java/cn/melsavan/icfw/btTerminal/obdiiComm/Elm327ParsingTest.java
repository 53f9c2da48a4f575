/*
 * Feeds canned ELM327 reply text to OBD command objects through in-memory streams, then checks
 * both the request each command writes and the values it parses from the reply. The run helper
 * wraps the reply as the input stream and captures the written bytes as a string, so a test can
 * assert on what was sent and then on the command's getters. The cases cover one- and two-byte
 * formulas, trouble-code decoding in CAN and non-CAN framing, and the exceptions for NO DATA,
 * UNABLE TO CONNECT and a 7F reply.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.DistanceSinceDtcClrCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.ModuleVoltageCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.SpeedCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.TroubleCodesCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.LoadCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.MassAirFlowCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.RPMCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.RuntimeCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel.FuelConsumptionRateCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel.FuelTrimCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure.IntakeManifoldPressureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.protocol.AvailablePidsCommand_01_20;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature.EngineCoolantTemperatureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.AvailableCommandNames;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.FuelTrim;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.NoDataException;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.UnableToConnectException;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.UnsupportedCommandException;

import com.obnoria.tool.ObdCommondTool;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * ELM327 answers fed through the command classes, as ObdiiTerminal runs them on the dongle's
 * streams.
 */
public class Elm327ParsingTest {

    /**
     * Each call makes fresh streams, so one command object can be run again on a new reply, as the
     * six-code test does; the returned string is the exact request the command wrote.
     */
    private static String run(ObdCommand cmd, String answer) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cmd.run(new ByteArrayInputStream(answer.getBytes()), out);
        return out.toString();
    }

    @Test
    public void rpmSpeedAndCoolantFromRawAnswers() throws Exception {
        RPMCommand rpm = new RPMCommand();
        // The expected request is mode and PID followed by a carriage return; the reply bytes 1A
        // F8 give (26*256 + 248) / 4 = 6904 / 4 = 1726.
        assertEquals("01 0C\r", run(rpm, "41 0C 1A F8\r\r>"));
        assertEquals(1726, rpm.getRPM());            // (0x1A*256 + 0xF8) / 4
        assertEquals("1726", rpm.getCalculatedResult());

        SpeedCommand speed = new SpeedCommand();
        // The SEARCHING... line before the data frame has to be passed over; 0x3C is 60.
        run(speed, "SEARCHING...\r41 0D 3C\r\r>");
        assertEquals(60, speed.getMetricSpeed());

        EngineCoolantTemperatureCommand ect = new EngineCoolantTemperatureCommand();
        // 0x7B is 123, and 123 - 40 = 83.
        run(ect, "41 05 7B\r>");
        assertEquals(83f, ect.getTemperature(), 0.001);   // 0x7B - 40
    }

    @Test
    public void twoByteAndPercentageFormulas() throws Exception {
        MassAirFlowCommand maf = new MassAirFlowCommand();
        // These replies end at '>' with no carriage return, so they check that parsing does not
        // need a trailing line break.
        run(maf, "41 10 01 F4>");
        assertEquals(5.0, maf.getMAF(), 1e-9);               // 500 / 100 g/s

        ModuleVoltageCommand volt = new ModuleVoltageCommand();
        // 0x312E is 12590, read as millivolts: 12590 / 1000 = 12.59.
        run(volt, "41 42 31 2E>");
        assertEquals(12.59f, volt.getVoltage(), 0.001);     // 12590 mV

        FuelConsumptionRateCommand rate = new FuelConsumptionRateCommand();
        // 0x00C8 is 200.
        run(rate, "41 5E 00 C8>");
        assertEquals(10.0f, rate.getLitersPerHour(), 0.001); // 200 * 0.05 L/h

        LoadCommand load = new LoadCommand();
        // 0xFF is 255, the top of the byte range: 255 * 100 / 255 = 100.
        run(load, "41 04 FF>");
        assertEquals(100f, load.getPercentage(), 0.001);

        FuelTrimCommand trim = new FuelTrimCommand(FuelTrim.LONG_TERM_BANK_1);
        // The bank passed to the constructor picks PID 07, which the written request shows.
        assertEquals("01 07\r", run(trim, "41 07 90>"));
        // 0x90 is 144, so (144 - 128) * 100 / 128 = 12.5.
        assertEquals(12.5f, trim.getPercentage(), 0.001);   // (0x90 - 128) * 100 / 128
        // ObdCommondTool.LookUpCommand is expected to turn the command's name into the enum
        // constant's name.
        assertEquals("LONG_TERM_BANK_1", ObdCommondTool.LookUpCommand(trim.getName()));

        IntakeManifoldPressureCommand map = new IntakeManifoldPressureCommand();
        run(map, "41 0B 65>");
        // 0x65 is 101, returned unchanged.
        assertEquals(101, map.getMetricUnit());

        DistanceSinceDtcClrCommand dist = new DistanceSinceDtcClrCommand();
        run(dist, "41 31 01 00>");
        // 0x0100 is 256.
        assertEquals(256, dist.getKm());

        RuntimeCommand runtime = new RuntimeCommand();
        run(runtime, "41 1F 0E 11>");
        // 0x0E11 is 3601 seconds, one hour and one second, shown as HH:MM:SS.
        assertEquals("01:00:01", runtime.getFormattedResult()); // 3601 s
        assertEquals(AvailableCommandNames.ENGINE_RUNTIME.name(), ObdCommondTool.LookUpCommand(runtime.getName()));

        AvailablePidsCommand_01_20 pids = new AvailablePidsCommand_01_20();
        // The four bitmap bytes come back as hex text with the spaces removed.
        run(pids, "41 00 BE 3E B8 11>");
        assertEquals("BE3EB811", pids.getFormattedResult());
    }

    @Test
    public void troubleCodesAreDecoded() throws Exception {
        TroubleCodesCommand dtc = new TroubleCodesCommand();
        // Non-CAN frame: after the mode byte 43 come three two-byte codes, 0133, C123 and 0000;
        // the zero pair is dropped, leaving two.
        run(dtc, "43 01 33 C1 23 00 00\r>");
        assertEquals(2, dtc.getDtcCodesArray().size());
        // The top two bits of the first byte pick the letter: 0x01 starts with 00 for P, giving
        // P0133; 0xC1 starts with 11 for U, giving U0123.
        assertEquals("P0133\nU0123", dtc.getFormattedResult());
    }

    @Test
    public void sixCanTroubleCodesAreDecoded() throws Exception {
        TroubleCodesCommand dtc = new TroubleCodesCommand();
        // CAN form: the byte after 43 is the count, 6, then six codes 0133, C123, 0300, 0171, 0420
        // and 0455.
        run(dtc, "43 06 01 33 C1 23 03 00 01 71 04 20 04 55\r>");   // CAN: 43, count 6, six codes
        assertEquals("P0133\nU0123\nP0300\nP0171\nP0420\nP0455", dtc.getFormattedResult());
        // The same object is run again, so the earlier six codes must be replaced, not appended;
        // the two frames yield 0606, 0300 and 0133, and their zero pairs are dropped.
        run(dtc, "43 06 06 03 00 00 00\r43 01 33 00 00 00 00\r>"); // two non-CAN frames
        assertEquals("P0606\nP0300\nP0133", dtc.getFormattedResult());
    }

    @Test(expected = NoDataException.class)
    public void noDataAnswerThrows() throws Exception {
        // The test passes only if run throws NoDataException on this reply.
        run(new RPMCommand(), "NO DATA\r>");
    }

    @Test(expected = UnableToConnectException.class)
    public void unableToConnectThrows() throws Exception {
        // The SEARCHING... line comes first, so the error line after it must still be recognised.
        run(new SpeedCommand(), "SEARCHING...\rUNABLE TO CONNECT\r>");
    }

    @Test(expected = UnsupportedCommandException.class)
    public void negativeAnswerIsUnsupported() throws Exception {
        // A reply starting with 7F is a negative answer, expected to surface as
        // UnsupportedCommandException.
        run(new SpeedCommand(), "7F 01 12\r>");
    }
}
