/*
 * Serializable map point with latitude, longitude and direction, all kept as strings.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class PointData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String latitude;
    private String longitude;
    /**
     * Direction is text too, so turning it into a rotation angle needs a parse; a null value stays
     * null through the getter.
     */
    private String direction;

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

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
