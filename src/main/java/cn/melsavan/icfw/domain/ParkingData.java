/*
 * Serializable bean for one parking record: coordinates, begin, end and total time, address and
 * type, all strings.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class ParkingData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Coordinates are text; nothing here checks that they parse or fall within range.
     */
    private String latitude;
    private String longitude;
    private String beginTime;
    private String endTime;
    /**
     * Total time is stored on its own; nothing here derives it from beginTime and endTime or keeps
     * the three consistent.
     */
    private String totalTime;
    /**
     * The address is stored as given and is not checked against the coordinates.
     */
    private String address;
    private String type;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
