/*
 * Serializable record of one driving action: a type plus a latitude and longitude.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class DrivingActionData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    /**
     * Coordinates are strings, so callers must parse them before any arithmetic; a null or
     * non-numeric value fails at that parse, not here.
     */
    private String latitude;
    private String longitude;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
}
