/*
 * Tests the JT/T 808 package codec by building packages through one helper and either comparing
 * WriteToBytes output with hand-built bytes or feeding it to a fresh L808xPackage through
 * ReadFromBytes. The round trips cover flag framing, escaping, the XOR check code, header fields
 * and the fixed-width, BCD and additional-item layouts of several message bodies. Each test builds
 * its own objects, so no state is shared between tests.
 */
package com.obnoria.lmkj_808x.protocol;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * JT/T 808 framing as the terminal link sends and reads it: 0x7E flags, 0x7D escaping, XOR check
 * code, BCD phone number, and bodies made by MessageFactory from the message id.
 */
public class L808xPackageTest {

    /**
     * Builds an unsplit package (isPackage false), so the header has no packet-count fields and
     * the body sets the length in the body attribute word.
     */
    private static L808xPackage pack(int type, String sim, short serial, IMessageBody body) {
        L808xPackage pkg = new L808xPackage();
        pkg.setHeader(new MessageHeader());
        pkg.getHeader().setMessageType(type);
        pkg.getHeader().setSimId(sim);
        pkg.getHeader().setMessageSerialNo(serial);
        pkg.getHeader().setIsPackage(false);
        pkg.setMessageContents(body);
        return pkg;
    }

    @Test
    public void authMessageIsFramedWithBcdPhoneAndXorCheckCode() {
        JTTX_0102 auth = new JTTX_0102();
        auth.setRegisterNo("AB");
        byte[] frame = pack(0x0102, "13800138000", (short) 5, auth).WriteToBytes();

        // Raw bytes between the flags: id 01 02, attribute 00 02 (body length 2), phone
        // "13800138000" padded to 12 BCD digits as 01 38 00 13 80 00, serial 00 05, body "AB", and
        // a last slot for the check code.
        byte[] expectedRaw = {0x01, 0x02, 0x00, 0x02, 0x01, 0x38, 0x00, 0x13, (byte) 0x80, 0x00, 0x00, 0x05, 'A', 'B', 0};
        // The check code is the XOR of every byte from the id to the body end: here it comes to
        // 0xAD, neither 0x7E nor 0x7D, so nothing in the frame needs escaping.
        byte cs = 0;
        for (int i = 0; i < expectedRaw.length - 1; i++) {
            cs ^= expectedRaw[i];
        }
        expectedRaw[expectedRaw.length - 1] = cs;
        assertEquals(0x7E, frame[0]);
        assertEquals(0x7E, frame[frame.length - 1]);
        assertArrayEquals(expectedRaw, Arrays.copyOfRange(frame, 1, frame.length - 1));
    }

    @Test
    public void flagAndEscapeBytesAreEscapedAndRestoredOnRead() {
        JTTX_0102 auth = new JTTX_0102();
        auth.setRegisterNo("x~}y");   // '~' = 0x7E, '}' = 0x7D
        // Serial 0x7E7D puts both special bytes into the header and the body puts them into the
        // content, so escaping is tested in both places.
        byte[] frame = pack(0x0102, "000000000001", (short) 0x7E7D, auth).WriteToBytes();

        // Skips the opening and closing flags, which are the only places 0x7E may appear.
        for (int i = 1; i < frame.length - 1; i++) {
            assertFalse("unescaped flag inside the frame at " + i, frame[i] == 0x7E);
        }
        String hex = com.obnoria.tool.Tools.ToHexFormatString(frame);
        // 0x7E is written as 7D 02 and 0x7D as 7D 01, so the serial's two bytes grow to four.
        assertTrue(hex, hex.contains("7D 02 7D 01"));   // serial 0x7E7D
        assertTrue(hex, hex.contains("78 7D 02 7D 01 79")); // body "x~}y"

        L808xPackage read = new L808xPackage();
        // Reading must undo the escaping before it checks the XOR and splits the header from the
        // body, or every field after the serial would shift.
        read.ReadFromBytes(frame);
        assertTrue(read.isCheckSumValid());
        assertEquals(0x0102, read.getHeader().getMessageType());
        assertEquals("000000000001", read.getHeader().getSimId());
        assertEquals((short) 0x7E7D, read.getHeader().getMessageSerialNo());
        assertEquals("x~}y", ((JTTX_0102) read.getMessageContents()).getRegisterNo());
    }

    @Test
    public void corruptedFrameFailsTheCheckCode() {
        JTTX_0102 auth = new JTTX_0102();
        auth.setRegisterNo("LMKJ&OBD&SN1");
        byte[] frame = pack(0x0102, "1", (short) 1, auth).WriteToBytes();
        // Index 14 is past the opening flag and the 12 header bytes, inside the body; BCD digits
        // and the small header values hold no byte to escape, so no offset shifts. Flipping one
        // bit changes the XOR, so the stored code no longer matches.
        frame[14] ^= 0x01;
        L808xPackage read = new L808xPackage();
        read.ReadFromBytes(frame);
        assertFalse(read.isCheckSumValid());
    }

    @Test
    public void platformRepliesDecodeIntoTheirBodies() {
        JTTX_8001 ack = new JTTX_8001();
        ack.setResponseMessageSerialNo((short) 7);
        ack.setResponseMessageId((short) 0x0200);
        ack.setResponseResult((byte) 0);
        L808xPackage read = new L808xPackage();
        // The body class is chosen on read from message id 0x8001, which the cast below depends
        // on.
        read.ReadFromBytes(pack(0x8001, "13800138000", (short) 1, ack).WriteToBytes());
        JTTX_8001 got = (JTTX_8001) read.getMessageContents();
        assertEquals(7, got.getResponseMessageSerialNo());
        // The mask reads the short message id as unsigned.
        assertEquals(0x0200, got.getResponseMessageId() & 0xFFFF);
        assertEquals(0, got.getResponseResult());

        JTTX_8100 reg = new JTTX_8100();
        reg.setResponseMessageSerialNo((short) 3);
        reg.setResponseResult((byte) 0);
        reg.setRegisterNo("AUTH123");
        read = new L808xPackage();
        read.ReadFromBytes(pack(0x8100, "13800138000", (short) 2, reg).WriteToBytes());
        assertEquals("AUTH123", ((JTTX_8100) read.getMessageContents()).getRegisterNo());
    }

    @Test
    public void registrationBodyHasFixedWidthFields() {
        JTTX_0100 r = new JTTX_0100();
        r.setProvinceId((short) 44);
        r.setCityId((short) 300);
        r.setManufactureId("LMKJ");
        r.setTerminalModelNo("OBD");
        r.setTerminalId("SN0001");
        r.setPlateColor((byte) 1);
        r.setPlateNo("粤B12345");
        byte[] body = r.WriteToBytes();
        // Width sum: province 2, city 2, manufacturer 5, model 20, terminal id 7, plate colour 1,
        // plate 8 (6 ASCII bytes plus 2 for the first character).
        assertEquals(2 + 2 + 5 + 20 + 7 + 1 + 8, body.length);   // GBK: 2 bytes for 粤

        JTTX_0100 back = new JTTX_0100();
        back.ReadFromBytes(body);
        assertEquals(300, back.getCityId());
        // The shorter text comes back without the padding that filled its fixed width.
        assertEquals("LMKJ", back.getManufactureId());
        assertEquals("SN0001", back.getTerminalId());
        assertEquals("粤B12345", back.getPlateNo());
    }

    @Test
    public void positionWithMileageAndOilAdditionals() {
        JTTX_0200 pos = new JTTX_0200();
        pos.setTime("2026-12-16 10:30:50");
        pos.setLatitude(22543096);
        pos.setLongitude(114057865);
        pos.setSpeed((short) 600);
        pos.setStatus(0x83);
        java.util.ArrayList<IPositionAdditionalItem> adds = new java.util.ArrayList<>();
        PositionAdditional_Mileage m = new PositionAdditional_Mileage();
        m.setMileage(1234);
        PositionAdditional_Oil o = new PositionAdditional_Oil();
        o.setOil((short) 450);
        adds.add(m);
        adds.add(o);
        pos.setAdditionals(adds);
        byte[] b = pos.WriteToBytes();
        // 28 fixed bytes, then mileage as id, length and 4 bytes (6), then oil as id, length and 2
        // bytes (4).
        assertEquals(28 + 6 + 4, b.length);
        // time in BCD: 26 12 16 10 30 50
        assertArrayEquals(new byte[]{0x26, 0x12, 0x16, 0x10, 0x30, 0x50}, Arrays.copyOfRange(b, 22, 28));
        // Items keep the order they were added in: 01 04 then 1234 = 0x000004D2, then 02 02 then
        // 450 = 0x01C2.
        assertArrayEquals(new byte[]{0x01, 0x04, 0, 0, 0x04, (byte) 0xD2, 0x02, 0x02, 0x01, (byte) 0xC2}, Arrays.copyOfRange(b, 28, 38));
    }

    @Test
    public void multimediaUploadReadsBackItsPositionAndData() {
        JTTX_0200 pos = new JTTX_0200();
        pos.setTime("2026-12-16 10:30:50");
        pos.setLatitude(22543096);
        pos.setLongitude(114057865);
        pos.setSpeed((short) 600);
        JTTX_0801 media = new JTTX_0801();
        media.setMultimediaType((byte) 0);
        media.setChannelId((byte) 1);
        media.setPosition(pos);
        media.setMultimediaData(new byte[]{1, 2, 3});
        L808xPackage read = new L808xPackage();
        read.ReadFromBytes(pack(0x0801, "13800138000", (short) 9, media).WriteToBytes());
        JTTX_0801 got = (JTTX_0801) read.getMessageContents();
        assertEquals(1, got.getChannelId());
        assertEquals(22543096, got.getPosition().getLatitude());
        assertEquals(114057865, got.getPosition().getLongitude());
        // The time comes back as the same string after the round trip through six BCD bytes.
        assertEquals("2026-12-16 10:30:50", got.getPosition().getTime());
        assertArrayEquals(new byte[]{1, 2, 3}, got.getMultimediaData());
    }

    @Test
    public void fuelCalibrationBodyIsWrittenHighByteFirst() {
        JTTX_8F13 calibration = new JTTX_8F13();
        calibration.setDisplacement((short) 1998);
        calibration.setEngineType((char) 1);
        calibration.setCommonConsumption((short) 90);
        calibration.setSuburbConsumption((short) 80);
        // Displacement 1998 = 0x07CE in two bytes, engine type in one byte, 90 = 0x005A in two
        // bytes, and 80 = 0x00000050 in four bytes.
        assertArrayEquals(new byte[]{0x07, (byte) 0xCE, 1, 0x00, 0x5A, 0x00, 0x00, 0x00, 0x50}, calibration.WriteToBytes());
    }
}
