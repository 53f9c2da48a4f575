/*
 * Holds one fence point as longitude and latitude strings, stored exactly as given with no parsing
 * or range check. The fields are public, so the getters and setters are not the only way in.
 */
package cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData;

import java.io.Serializable;

/**
 * 围栏上的一个点: 经度在前, 纬度在后, 都以字符串保存(与 FenceData 的字段一致)
 */
public class PositionInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String lon;
    public String lat;

    public PositionInfo(String lon, String lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
