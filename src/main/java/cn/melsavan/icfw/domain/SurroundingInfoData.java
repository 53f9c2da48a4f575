/*
 * Serializable record of one place, with a name, contact details, a logo, a distance and a
 * position. All of these are kept as text behind plain getters and setters, with no checks.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class SurroundingInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String logo;
    private String name;
    private String address;
    private String telephone;
    /**
     * Distance is a string, so no unit or numeric form is enforced here. A caller comparing
     * distances must parse it first, and parsing fails on null or non-numeric text.
     */
    private String distance;
    /**
     * Latitude and longitude are separate strings set independently, so one can be present while
     * the other is null. Code that builds a position needs both and should check each.
     */
    private String latitude;
    private String longitude;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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
