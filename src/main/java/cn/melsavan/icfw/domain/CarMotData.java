/*
 * Serializable bean of one car's details (id, brand, brand logo, series, type, plate number)
 * together with a state, an ontime and a motScope string. Every field is a String with a plain
 * getter and setter, and no value is validated, so any may be null.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class CarMotData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * State is free text here; no set of allowed values is enforced.
     */
    private String state;
    private String carId;
    private String brandLogo;
    private String brand;
    private String series;
    private String type;
    private String plateNumber;
    /**
     * Stored as text with no date parsing, and the setter for it is setOnTime.
     */
    private String ontime;
    /**
     * Kept as an unparsed string, with no range or unit checks.
     */
    private String motScope;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getOntime() {
        return ontime;
    }

    public void setOnTime(String ontime) {
        this.ontime = ontime;
    }

    public String getMotScope() {
        return motScope;
    }

    public void setMotScope(String motScope) {
        this.motScope = motScope;
    }
}
