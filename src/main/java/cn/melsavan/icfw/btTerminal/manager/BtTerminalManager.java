/*
 * Keeps at most one registered Bluetooth terminal and drives its connection over an RFCOMM serial
 * socket. register() checks its input, builds an ObdiiTerminal or TboxTerminal and calls
 * connectToTerminal(), which starts a ConnectThread. When that thread succeeds, connected() hands
 * the socket streams to the terminal and starts a WorkThread that calls terminal.run() until it
 * throws or is cancelled. mCurrentTerminal and mConnectThread serve as identity tokens, so
 * callbacks from a terminal or thread that is no longer current are dropped. Each state change is
 * posted as a ManagerStateCode on the default EventBus.
 */
package cn.melsavan.icfw.btTerminal.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;

import cn.melsavan.icfw.btTerminal.terminal.BtTerminal;
import cn.melsavan.icfw.btTerminal.terminal.ObdiiTerminal;
import cn.melsavan.icfw.btTerminal.terminal.TboxTerminal;

import com.melsavan.frame.utils.ContextHolder;
import com.obnoria.servicemanager.DatabaseManager;
import com.obnoria.servicemanager.DbOpenHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import utils.LogUtils;

/**
 * 蓝牙终端管理: 同一时刻只注册一个终端 (OBD 盒或 T-box), 经经典蓝牙串口 (SPP) 连接它,
 * 连上后在工作线程里反复调用终端的 run() 收发数据. 状态变化以 ManagerStateCode 发到 EventBus.
 */
public class BtTerminalManager {
    private static final String TAG = "BtTerminalManager";
    /** 串口服务 UUID */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Posted on the default EventBus by post(); connectToTerminal() also posts REG_PARAMS_ERROR
     * when no terminal is registered.
     */
    public enum ManagerStateCode {
        BT_DISABLE,         // 蓝牙未打开
        REG_PARAMS_ERROR,   // 注册参数错误
        REG_REGISTERED,     // 已有终端注册
        REG_SUCCESS,        // 注册成功
        UNREG_SUCCESS,      // 已注销
        CNT_CONNECTING,     // 连接中
        CNT_CONNECTED,      // 已连接
        CNT_FAILED,         // 连接失败
        CNT_LOST            // 连接断开
    }

    private static BtTerminalManager mInstance;
    private final Context mContext;
    /**
     * Null when nothing is registered; register() refuses a second terminal until unregister()
     * clears this.
     */
    private BtTerminal mCurrentTerminal;
    /**
     * Set only while a connect attempt is pending; connected() and connectionFailed() compare the
     * calling thread against it to discard results of attempts that were cancelled or superseded.
     */
    private ConnectThread mConnectThread;
    private WorkThread mWorkThread;

    private BtTerminalManager(Context context) {
        mContext = context;
    }

    public static synchronized BtTerminalManager getInstance() {
        if (mInstance == null) {
            mInstance = new BtTerminalManager(ContextHolder.getContext());
        }
        return mInstance;
    }

    public BtTerminal getCurrentTerminal() {
        return mCurrentTerminal;
    }

    /**
     * 注册并连接一个终端. 已有终端注册时先要 unregister.
     */
    public synchronized void register(BtTerminal.TerminalType type, String terminalId, String macAddress) {
        // Checks run in a fixed order, so a disabled adapter is reported before bad parameters,
        // and bad parameters before an existing registration.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            post(ManagerStateCode.BT_DISABLE);
            return;
        }
        // checkBluetoothAddress accepts only the colon-separated upper-case form, such as
        // 00:11:22:AA:BB:CC.
        if (TextUtils.isEmpty(terminalId) || !BluetoothAdapter.checkBluetoothAddress(macAddress)
                || type == null || type == BtTerminal.TerminalType.UNKNOWN) {
            post(ManagerStateCode.REG_PARAMS_ERROR);
            return;
        }
        if (mCurrentTerminal != null) {
            post(ManagerStateCode.REG_REGISTERED);
            return;
        }
        // 终端把日志写到本地库, WorkService 未启动时 (安装后尚未重启) 在这里打开它
        if (DatabaseManager.getInstance() == null) {
            DatabaseManager.initializeInstance(DbOpenHelper.getInstance(mContext));
        }
        // Any accepted type other than OBDII gets a TboxTerminal, because UNKNOWN was rejected
        // above.
        if (type == BtTerminal.TerminalType.OBDII) {
            mCurrentTerminal = new ObdiiTerminal(mContext, terminalId, macAddress);
        } else {
            mCurrentTerminal = new TboxTerminal(mContext, terminalId, macAddress);
        }
        LogUtils.e(TAG, "register " + type + " " + terminalId + " " + macAddress);
        post(ManagerStateCode.REG_SUCCESS);
        // REG_SUCCESS is posted before the connection attempt, so listeners see it ahead of
        // CNT_CONNECTING.
        connectToTerminal();
    }

    /** 断开并注销当前终端 */
    public synchronized void unregister() {
        // Threads are stopped first, so the WorkThread's running flag is cleared before the
        // terminal is marked disconnected and it does not post CNT_LOST.
        stopThreads();
        if (mCurrentTerminal != null) {
            mCurrentTerminal.setTerminalState(BtTerminal.TerminalState.STATE_DISCONNECT);
            mCurrentTerminal = null;
            post(ManagerStateCode.UNREG_SUCCESS);
        }
    }

    /** (重新) 连接已注册的终端 */
    public synchronized void connectToTerminal() {
        if (mCurrentTerminal == null) {
            post(ManagerStateCode.REG_PARAMS_ERROR);
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            post(ManagerStateCode.BT_DISABLE);
            return;
        }
        // Cancelling the old threads closes their sockets, and their late callbacks are ignored
        // because mConnectThread is replaced below.
        stopThreads();
        mCurrentTerminal.setTerminalState(BtTerminal.TerminalState.STATE_CONNECTING);
        post(ManagerStateCode.CNT_CONNECTING);
        mConnectThread = new ConnectThread(mCurrentTerminal, adapter.getRemoteDevice(mCurrentTerminal.getTerminalAddr()));
        mConnectThread.start();
    }

    private void stopThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mWorkThread != null) {
            mWorkThread.cancel();
            mWorkThread = null;
        }
    }

    private synchronized void connected(BtTerminal terminal, BluetoothSocket socket) {
        // A connect that finished after unregister() or after a newer connectToTerminal() no
        // longer matches, so its socket is closed here.
        if (terminal != mCurrentTerminal || Thread.currentThread() != mConnectThread) {
            closeQuietly(socket);
            return;
        }
        InputStream in;
        OutputStream out;
        try {
            in = socket.getInputStream();
            out = socket.getOutputStream();
        } catch (IOException e) {
            connectionFailed(terminal);
            return;
        }
        // Cleared so that a later stopThreads() does not close, through ConnectThread.cancel(),
        // the socket now owned by the WorkThread.
        mConnectThread = null;
        // Must be CONNECTED before the WorkThread starts, because its loop exits at once in any
        // other state.
        terminal.setTerminalState(BtTerminal.TerminalState.STATE_CONNECTED);
        terminal.setCommPipe(socket, in, out);
        mWorkThread = new WorkThread(terminal, socket);
        mWorkThread.start();
        post(ManagerStateCode.CNT_CONNECTED);
    }

    private synchronized void connectionFailed(BtTerminal terminal) {
        // Failures of cancelled attempts are dropped here (cancel() closing the socket makes
        // connect() throw), so only the current attempt reports CNT_FAILED.
        if (terminal != mCurrentTerminal || Thread.currentThread() != mConnectThread) {
            return;
        }
        terminal.setTerminalState(BtTerminal.TerminalState.STATE_DISCONNECT);
        post(ManagerStateCode.CNT_FAILED);
    }

    private synchronized void connectionLost(BtTerminal terminal) {
        // Checks only the terminal; WorkThread itself skips this call once cancel() has cleared
        // its running flag.
        if (terminal != mCurrentTerminal) {
            return;
        }
        terminal.setTerminalState(BtTerminal.TerminalState.STATE_DISCONNECT);
        post(ManagerStateCode.CNT_LOST);
    }

    private void post(ManagerStateCode code) {
        LogUtils.e(TAG, "state -> " + code);
        EventBus.getDefault().post(code);
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** 建立 RFCOMM 连接 */
    private class ConnectThread extends Thread {
        private final BtTerminal terminal;
        private final BluetoothDevice device;
        /**
         * Volatile because cancel() runs on another thread and must see the socket created in
         * run(); if cancel() comes before creation, it closes nothing and connected() later
         * discards the socket.
         */
        private volatile BluetoothSocket socket;

        ConnectThread(BtTerminal terminal, BluetoothDevice device) {
            super("BtTerminalConnect");
            this.terminal = terminal;
            this.device = device;
        }

        @Override
        public void run() {
            // An ongoing device discovery slows the RFCOMM connect, so it is cancelled first.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            try {
                // connect() blocks until the link is up or fails; it runs outside the manager
                // lock, so register() and unregister() are not held up meanwhile.
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
            } catch (IOException e) {
                LogUtils.e(TAG, "connect failed: " + e.getMessage());
                closeQuietly(socket);
                connectionFailed(terminal);
                return;
            }
            connected(terminal, socket);
        }

        void cancel() {
            closeQuietly(socket);
        }
    }

    /** 连接期间反复调用终端的 run() */
    private class WorkThread extends Thread {
        private final BtTerminal terminal;
        private final BluetoothSocket socket;
        private volatile boolean running = true;

        WorkThread(BtTerminal terminal, BluetoothSocket socket) {
            super("BtTerminalWork");
            this.terminal = terminal;
            this.socket = socket;
        }

        @Override
        public void run() {
            // Keeps calling terminal.run() while not cancelled and while the terminal stays
            // CONNECTED; a state change made elsewhere ends the loop without posting any event.
            while (running && terminal.getTerminalState() == BtTerminal.TerminalState.STATE_CONNECTED) {
                try {
                    terminal.run();
                } catch (IOException e) {
                    LogUtils.e(TAG, "connection lost: " + e.getMessage());
                    // An IOException caused by cancel() closing the socket is not reported as
                    // CNT_LOST.
                    if (running) {
                        connectionLost(terminal);
                    }
                    break;
                }
            }
            closeQuietly(socket);
        }

        void cancel() {
            // The flag is set before the close, so an IOException that the close may provoke in
            // terminal.run() is treated as a cancel.
            running = false;
            closeQuietly(socket);
        }
    }
}
