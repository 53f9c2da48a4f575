/*
 * Turns car control requests into 808 frames and reads car state and control replies back out of
 * received message bodies. A Jtt808Contract does the framing and calls back into this class, as
 * its delegate, for the device serial, phone number and a running sequence number. The lock,
 * engine and window methods each pass a control item with 1 or 0 to controlCar, which returns the
 * packed frame as a byte array.
 */
package cn.melsavan.icfw.btTerminal.jtt808Package;

import cn.melsavan.icfw.btTerminal.jtt808Package.Jtt808EntityInterface.JTT808CommRecvPackage;
import cn.melsavan.icfw.btTerminal.jtt808Package.Jtt808EntityInterface.JTT808DataPakage;

/**
 * 手机作为 BLE 主机与车载终端之间的 808 帧: 打包车辆控制命令, 解包终端上报的车辆状态与控制应答
 * (消息体格式见 Jtt808CarEntityInterface).
 */
public class BleMasterManager implements Jtt808Contract.jtt808_contract_delegate {
    /**
     * Static, so every instance draws from one shared sequence.
     */
    private static int sendNum = 0;
    private final Jtt808Contract contract;
    private String deviceSN = "";
    private String phoneNum = "000000000000";

    public BleMasterManager() {
        contract = new Jtt808Contract(this);
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN == null ? "" : deviceSN;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public String getjtt808DeviceSN() {
        return deviceSN;
    }

    @Override
    public String getjtt808PhoneNum() {
        return phoneNum;
    }

    @Override
    public int getjtt808SendNum() {
        synchronized (BleMasterManager.class) {
            // The mask keeps results in 0 to 65535: after 65535 the next call returns 0 (65536 &
            // 0xFFFF), and the wrap stays continuous even when the int itself overflows.
            return sendNum++ & 0xFFFF;
        }
    }

    public JTT808CommRecvPackage aubUnPack(char[] recvFrame) {
        return contract.aubUnPack(recvFrame);
    }

    public byte[] lockCar() {
        return controlCar(Jtt808CarEntityInterface.CONTROL_CENTRAL_LOCK, 1);
    }

    public byte[] unLockCar() {
        return controlCar(Jtt808CarEntityInterface.CONTROL_CENTRAL_LOCK, 0);
    }

    public byte[] fireCar() {
        return controlCar(Jtt808CarEntityInterface.CONTROL_ENGINE, 1);
    }

    public byte[] unFireCar() {
        return controlCar(Jtt808CarEntityInterface.CONTROL_ENGINE, 0);
    }

    public byte[] openWindow() {
        return controlCar(Jtt808CarEntityInterface.CONTROL_WINDOW, 1);
    }

    public byte[] closeWindow() {
        return controlCar(Jtt808CarEntityInterface.CONTROL_WINDOW, 0);
    }

    private byte[] controlCar(char item, int value) {
        // The body is two chars: the control item, then the low byte of the value.
        char[] body = new char[]{item, (char) (value & 0xFF)};
        JTT808DataPakage pkg = contract.createJTT808Pakage(Jtt808CarEntityInterface.MSG_ID_CAR_CONTROL, 1, 1, body);
        byte[] out = new byte[pkg.uwSize];
        // Only the first uwSize chars of the buffer are frame data, and each one is cut to its low
        // 8 bits.
        for (int i = 0; i < pkg.uwSize; i++) {
            out[i] = (byte) pkg.ubBuff[i];
        }
        return out;
    }

    /** 车辆状态 (0x0200); 消息 ID 不符或数据不足时各项无效 */
    public Jtt808CarEntityInterface.CarMessageData unPackCarMessageData(short msgId, char[] body) {
        Jtt808CarEntityInterface.CarMessageData data = new Jtt808CarEntityInterface.CarMessageData();
        // msgId is masked to 16 bits so that a short with its top bit set still compares as an
        // unsigned id.
        if ((msgId & 0xFFFF) != Jtt808CarEntityInterface.MSG_ID_CAR_STATE || body == null || body.length < 2) {
            return data;
        }
        data.carCommonData.state = (char) (body[0] & 0xFF);
        int valid = body[1] & 0xFF;
        data.driveMessageData.fireState.valid = (valid & 0x01) != 0;
        // The engine state is the top two bits of the state byte; 0xC5 gives (0xC5 & 0xC0) >> 6 =
        // 3.
        data.driveMessageData.fireState.state = (body[0] & 0xC0) >> 6;
        data.driveMessageData.motorCentralLock.valid = (valid & 0x02) != 0 && body.length > 2;
        if (body.length > 2) {
            data.driveMessageData.motorCentralLock.state = body[2] & 0xFF;
        }
        for (int i = 0; i < Jtt808CarEntityInterface.WINDOW_COUNT; i++) {
            Jtt808CarEntityInterface.ItemState window = new Jtt808CarEntityInterface.ItemState();
            // Validity bit 2+i belongs to window i, whose state byte is body[3+i]. With validity
            // 0x0D, the engine, window 0 and window 1 are valid, but the lock is not.
            window.valid = (valid & (0x04 << i)) != 0 && body.length > 3 + i;
            if (body.length > 3 + i) {
                window.state = body[3 + i] & 0xFF;
            }
            data.driveMessageData.windows.add(window);
        }
        return data;
    }

    /** 车辆控制应答 (0x0500): [控制项, 结果]; 其他消息返回 null */
    public Jtt808CarEntityInterface.CarControlResult unPackCarControllMessageData(short msgId, char[] body) {
        if ((msgId & 0xFFFF) != Jtt808CarEntityInterface.MSG_ID_CAR_CONTROL_RESPONSE || body == null || body.length < 2) {
            return null;
        }
        Jtt808CarEntityInterface.CarControlResult result = new Jtt808CarEntityInterface.CarControlResult();
        // The two body chars are copied as they are, without masking.
        result.controlItem = body[0];
        result.result = body[1];
        return result;
    }
}
