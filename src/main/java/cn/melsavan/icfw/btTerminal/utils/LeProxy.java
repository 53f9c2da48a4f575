/*
 * Keeps one process-wide handle on the bound BleService and relays calls to it. setBleService must
 * run first: it takes the service from the binder, registers mBleCallBack and initializes the
 * service. Until then, connect, send and isConnected return false, disconnect does nothing and
 * getConnectedDevices returns an empty list. Service callbacks become local broadcasts that carry
 * the device address and, for incoming data, the received bytes.
 */
package cn.melsavan.icfw.btTerminal.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.ble.ble.BleCallBack;
import com.ble.ble.BleService;

import java.util.ArrayList;
import java.util.List;

/**
 * BleService 的代理: 持有绑定得到的服务, 转发连接/发送请求, 并把服务的回调以本地广播
 * (.LeProxy.ACTION_*) 发给界面.
 */
public class LeProxy {
    public static final String ACTION_CONNECTED = ".LeProxy.ACTION_CONNECTED";
    public static final String ACTION_CONNECT_TIMEOUT = ".LeProxy.ACTION_CONNECT_TIMEOUT";
    public static final String ACTION_CONNECT_ERROR = ".LeProxy.ACTION_CONNECT_ERROR";
    public static final String ACTION_DISCONNECTED = ".LeProxy.ACTION_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = ".LeProxy.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = ".LeProxy.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_ADDRESS = ".LeProxy.EXTRA_ADDRESS";
    public static final String EXTRA_DATA = ".LeProxy.EXTRA_DATA";

    private static LeProxy mInstance;
    /**
     * Null until setBleService runs; it also serves as the Context for broadcasts.
     */
    private BleService mBleService;

    private LeProxy() {
    }

    /**
     * synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized LeProxy getInstance() {
        if (mInstance == null) {
            mInstance = new LeProxy();
        }
        return mInstance;
    }

    /** MainActivity 绑定 BleService 后调用 */
    public void setBleService(IBinder binder) {
        // The binder must be a BleService.LocalBinder, or the cast throws ClassCastException.
        mBleService = ((BleService.LocalBinder) binder).getService();
        mBleService.setBleCallBack(mBleCallBack);
        mBleService.initialize();
    }

    public boolean connect(String address, boolean autoConnect) {
        return mBleService != null && mBleService.connect(address, autoConnect);
    }

    public void disconnect(String address) {
        if (mBleService != null) {
            mBleService.disconnect(address);
        }
    }

    public boolean send(String address, byte[] data) {
        // A null payload is refused here and never passed to the service.
        return mBleService != null && data != null && mBleService.send(address, data, false);
    }

    public List<BluetoothDevice> getConnectedDevices() {
        if (mBleService == null) {
            return new ArrayList<BluetoothDevice>();
        }
        return mBleService.getConnectedDevices();
    }

    public boolean isConnected(String address) {
        return mBleService != null && mBleService.isConnected(address);
    }

    private void updateBroadcast(String address, String action) {
        updateBroadcast(address, action, null);
    }

    private void updateBroadcast(String address, String action, byte[] data) {
        // With no bound service there is no Context, so the event is dropped.
        Context context = mBleService;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_ADDRESS, address);
        if (data != null) {
            intent.putExtra(EXTRA_DATA, data);
        }
        // LocalBroadcastManager delivers only to receivers registered with it in this app process,
        // not to system-wide receivers.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private final BleCallBack mBleCallBack = new BleCallBack() {
        @Override
        public void onConnected(String address) {
            updateBroadcast(address, ACTION_CONNECTED);
        }

        @Override
        public void onConnectTimeout(String address) {
            updateBroadcast(address, ACTION_CONNECT_TIMEOUT);
        }

        @Override
        public void onConnectionError(String address, int error, int newState) {
            // The error code and the new state are not forwarded, so receivers learn only the
            // address.
            updateBroadcast(address, ACTION_CONNECT_ERROR);
        }

        @Override
        public void onDisconnected(String address) {
            updateBroadcast(address, ACTION_DISCONNECTED);
        }

        @Override
        public void onServicesDiscovered(String address) {
            updateBroadcast(address, ACTION_GATT_SERVICES_DISCOVERED);
        }

        @Override
        public void onCharacteristicChanged(String address, byte[] data) {
            // The only event that adds EXTRA_DATA.
            updateBroadcast(address, ACTION_DATA_AVAILABLE, data);
        }
    };
}
