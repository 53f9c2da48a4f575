/*
 * Bundles one snapshot of latitude, longitude, altitude, a timestamp, the vehicle's vin and a map
 * of named values. There are getters only, so the fields are fixed after construction.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次上传的读数: 位置, 时间, 车辆标识与命令名到值的表.
 */
public class ObdReading {
    private double latitude, longitude, altitude;
    private long timestamp;
    private String vin;
    private Map<String, String> readings;

    /**
     * Leaves the numbers at 0, vin null and the map empty.
     */
    public ObdReading() {
        readings = new HashMap<String, String>();
    }

    public ObdReading(double latitude, double longitude, double altitude, long timestamp,
                      String vin, Map<String, String> readings) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.vin = vin;
        // The map is kept as passed, so later changes made by the caller show through getReadings.
        this.readings = readings;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public double getAltitude() { return altitude; }
    public long getTimestamp() { return timestamp; }
    public String getVin() { return vin; }
    public Map<String, String> getReadings() { return readings; }
}
