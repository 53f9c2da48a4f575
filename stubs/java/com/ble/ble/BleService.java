// Stand-in for the BLE vendor SDK's com.ble.ble.BleService: a device stand-in service that the app binds to
// (MainActivity binds it and hands the binder to LeProxy). No radio is used. It knows one device only when
// the system property "ble.device.address" gives its Bluetooth address (optionally "ble.device.name" its
// name); with none set it reports no device: connect fails with a time-out and no device is connected.
// Data sent to a connected device is kept (getSentData); the device speaks only when the host makes it report
// something (receive).
package com.ble.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class BleService extends Service {
    public static final String PROPERTY_DEVICE_ADDRESS = "ble.device.address";
    public static final String PROPERTY_DEVICE_NAME = "ble.device.name";

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final List<String> connected = new ArrayList<>();
    private final List<byte[]> sentData = new ArrayList<>();
    private BleCallBack callBack;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean initialize() {
        return getAdapter() != null;
    }

    public void setBleCallBack(BleCallBack callBack) {
        this.callBack = callBack;
    }

    private BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * The address of the device the setting gives, or null when there is none.
     */
    public static String getDeviceAddress() {
        String address = System.getProperty(PROPERTY_DEVICE_ADDRESS);
        return address == null || address.isEmpty() ? null : address.toUpperCase();
    }

    public String getDeviceName(String address) {
        return address != null && address.equalsIgnoreCase(getDeviceAddress()) ? System.getProperty(PROPERTY_DEVICE_NAME) : null;
    }

    public synchronized boolean connect(String address, boolean autoConnect) {
        String device = getDeviceAddress();
        if (address == null || device == null || !device.equalsIgnoreCase(address)) {
            if (callBack != null) {
                callBack.onConnectTimeout(address);
            }
            return false;
        }
        if (!connected.contains(device)) {
            connected.add(device);
        }
        if (callBack != null) {
            callBack.onConnected(device);
            callBack.onServicesDiscovered(device);
        }
        return true;
    }

    public synchronized void disconnect(String address) {
        if (address != null && connected.remove(address.toUpperCase()) && callBack != null) {
            callBack.onDisconnected(address);
        }
    }

    public synchronized List<BluetoothDevice> getConnectedDevices() {
        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothAdapter adapter = getAdapter();
        if (adapter != null) {
            for (String address : connected) {
                devices.add(adapter.getRemoteDevice(address));
            }
        }
        return devices;
    }

    public synchronized boolean isConnected(String address) {
        return address != null && connected.contains(address.toUpperCase());
    }

    public synchronized boolean send(String address, byte[] data, boolean encode) {
        if (!isConnected(address) || data == null) {
            return false;
        }
        sentData.add(data.clone());
        return true;
    }

    public synchronized List<byte[]> getSentData() {
        return new ArrayList<>(sentData);
    }

    /**
     * The connected device reports data (a notification, such as its state report): handed to
     * the callback as the radio would.
     */
    public synchronized void receive(String address, byte[] data) {
        if (isConnected(address) && callBack != null) {
            callBack.onCharacteristicChanged(address.toUpperCase(), data);
        }
    }
}
