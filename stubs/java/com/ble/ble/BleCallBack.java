// Stand-in for the BLE vendor SDK's com.ble.ble.BleCallBack: what the BleService reports about a device.
package com.ble.ble;

public abstract class BleCallBack {
    public void onConnected(String address) {
    }

    public void onConnectTimeout(String address) {
    }

    public void onConnectionError(String address, int error, int newState) {
    }

    public void onDisconnected(String address) {
    }

    public void onServicesDiscovered(String address) {
    }

    public void onCharacteristicChanged(String address, byte[] data) {
    }
}
