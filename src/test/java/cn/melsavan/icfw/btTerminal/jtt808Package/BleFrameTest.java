/*
 * Tests how BleMasterManager packs and unpacks 808 frames. A lock command is packed and read back,
 * a hand-built frame with no extend head is unpacked, a frame with one flipped bit is rejected,
 * and a state report body is decoded. Packed frames come out as signed bytes, while aubUnPack
 * takes chars, so chars converts between the two.
 */
package cn.melsavan.icfw.btTerminal.jtt808Package;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The 808 frames exchanged with the car over BLE (Jtt808Contract through BleMasterManager):
 * control commands packed with the SN extend head and XOR check code, and state reports unpacked.
 */
public class BleFrameTest {

    private static char[] chars(byte[] b) {
        char[] c = new char[b.length];
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF keeps each byte in the range 0 to 255; without it a negative byte
            // such as 0x80 would widen to a char above 0xFF.
            c[i] = (char) (b[i] & 0xFF);
        }
        return c;
    }

    @Test
    public void controlCommandRoundTrips() {
        BleMasterManager m = new BleMasterManager();
        // '~' is 0x7E in ASCII, so this SN puts a flag byte into the frame body.
        m.setDeviceSN("SN~1");   // 0x7E inside the frame is escaped
        byte[] frame = m.lockCar();
        assertEquals(0x7E, frame[0]);
        assertEquals(0x7E, frame[frame.length - 1]);
        for (int i = 1; i < frame.length - 1; i++) {
            assertTrue("unescaped flag at " + i, frame[i] != 0x7E);
        }
        Jtt808EntityInterface.JTT808CommRecvPackage p = m.aubUnPack(chars(frame));
        assertNotNull(p);
        assertEquals(0x8500, p.stHead.uhMsgID & 0xFFFF);
        assertEquals(2, p.stBody.uhMsgBodySize);
        assertEquals(Jtt808CarEntityInterface.CONTROL_CENTRAL_LOCK, p.stBody.ubMsgBodyBuf[0]);
        assertEquals(1, p.stBody.ubMsgBodyBuf[1]);
    }

    @Test
    public void frameWithoutExtendHeadIsUnpacked() {
        // state report 0x0200, body option 3 (bit 14 clear: no extend head), phone 0, serial 1
        char[] frame = {0x7E, 0x02, 0x00, 0x00, 0x03, 0, 0, 0, 0, 0, 0, 0x00, 0x01, 0x80, 0x17, 0x01, 0, 0x7E};
        // XORs every byte from after the start flag up to the byte before the check code into the
        // check code slot, which starts at 0.
        for (int i = 1; i < frame.length - 2; i++) {
            frame[frame.length - 2] ^= frame[i];
        }
        Jtt808EntityInterface.JTT808CommRecvPackage p = new BleMasterManager().aubUnPack(frame);
        assertNotNull(p);
        assertEquals(0x0200, p.stHead.uhMsgID & 0xFFFF);
        assertEquals(3, p.stBody.uhMsgBodySize);
        assertEquals(0x80, p.stBody.ubMsgBodyBuf[0]);
        assertEquals(0x17, p.stBody.ubMsgBodyBuf[1]);
    }

    @Test
    public void corruptedFrameIsRejected() {
        BleMasterManager m = new BleMasterManager();
        byte[] frame = m.fireCar();
        // A bit is flipped inside the frame, between the start flag and the end, so aubUnPack must
        // return null rather than a package.
        frame[frame.length - 3] ^= 0x01;
        assertNull(m.aubUnPack(chars(frame)));
    }

    @Test
    public void stateReportGivesFireLockAndWindows() {
        BleMasterManager m = new BleMasterManager();
        // common state 0x80 (ignition), valid: fire, lock, window 1 and 3; lock 1; windows 1,0,0,0
        char[] body = {0x80, 0x17, 1, 1, 0, 0, 0};
        Jtt808CarEntityInterface.CarMessageData d = m.unPackCarMessageData((short) 0x0200, body);
        assertTrue(d.driveMessageData.fireState.valid);
        assertEquals(2, d.driveMessageData.fireState.state);
        assertTrue(d.driveMessageData.motorCentralLock.valid);
        assertEquals(1, d.driveMessageData.motorCentralLock.state);
        // The window list is zero-based, so windows 1 and 3 from the report body are indices 0 and
        // 2.
        assertEquals(4, d.driveMessageData.windows.size());
        assertTrue(d.driveMessageData.windows.get(0).valid);
        assertEquals(1, d.driveMessageData.windows.get(0).state);
        assertTrue(!d.driveMessageData.windows.get(1).valid);
        assertTrue(d.driveMessageData.windows.get(2).valid);
    }
}
