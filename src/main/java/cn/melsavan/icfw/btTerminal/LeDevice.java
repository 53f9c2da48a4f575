/*
 * Holds one scanned BLE device. Name and address are fixed at construction, while signal strength
 * and advertisement bytes can be updated. Equality and hashing use only the address, so a list or
 * set keeps one entry per device.
 */
package cn.melsavan.icfw.btTerminal;

import java.util.Arrays;

/**
 * 扫描到的 BLE 设备: 名称, 地址, 信号强度与广播数据. 以地址判断是否同一设备.
 */
public class LeDevice {
    private final String name;
    private final String address;
    private int rssi;
    private byte[] scanRecord;

    public LeDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public LeDevice(String name, String address, int rssi, byte[] scanRecord) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LeDevice)) {
            return false;
        }
        // Two scans of the same address are equal even with different rssi, and a device with a
        // null address equals only itself.
        return address != null && address.equals(((LeDevice) o).address);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal addresses give equal hashes, and a null address maps to 0.
        return address == null ? 0 : address.hashCode();
    }

    @Override
    public String toString() {
        return "LeDevice{" + name + ", " + address + ", rssi=" + rssi + ", scanRecord=" + Arrays.toString(scanRecord) + "}";
    }
}
