package cn.melsavan.icfw.btTerminal.jtt808Package;

import java.util.ArrayList;
import java.util.List;

/**
 * 经 BLE 收发的车辆数据实体 (0x0200 车辆状态, 0x8500/0x0500 车辆控制).
 *
 * 车辆状态消息体:
 *   [0]   通用状态字节 (bit6-7 点火状态: 1 ACC, 2 点火, 0/3 熄火)
 *   [1]   有效位 (bit0 点火, bit1 中控锁, bit2-5 车窗 1-4)
 *   [2]   中控锁状态 (0 开, 1 锁)
 *   [3-6] 车窗 1-4 状态 (0 关, 1 开)
 * 车辆控制消息体: [控制项, 值], 控制项见 CONTROL_*.
 */
public interface Jtt808CarEntityInterface {
    int MSG_ID_CAR_STATE = 0x0200;
    int MSG_ID_CAR_CONTROL = 0x8500;
    int MSG_ID_CAR_CONTROL_RESPONSE = 0x0500;

    char CONTROL_CENTRAL_LOCK = 0x01;   // 值 1 上锁, 0 解锁
    char CONTROL_ENGINE = 0x02;         // 值 1 点火, 0 熄火
    char CONTROL_WINDOW = 0x03;         // 值 1 开窗, 0 关窗

    int WINDOW_COUNT = 4;

    /** 一项状态: 是否有效及其值 */
    class ItemState {
        public boolean valid = false;
        public int state = 0;
    }

    class CarCommonData {
        public char state;
    }

    class DriveMessageData {
        public ItemState fireState = new ItemState();
        public ItemState motorCentralLock = new ItemState();
        public List<ItemState> windows = new ArrayList<ItemState>();
    }

    class CarMessageData {
        public CarCommonData carCommonData = new CarCommonData();
        public DriveMessageData driveMessageData = new DriveMessageData();
    }

    /** 车辆控制应答: 控制项与结果 (0 成功) */
    class CarControlResult {
        public char controlItem;
        public char result;
    }
}
