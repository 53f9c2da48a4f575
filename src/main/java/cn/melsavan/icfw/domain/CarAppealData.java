/*
 * Serializable bean of vehicle details held as strings, plus a list of paths and a state string.
 * Setters store what they are given without checks or copies.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class CarAppealData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Plate, plate type, engine number and VIN are kept as raw text, and no format or length is
     * checked here.
     */
    private String plateNumber;
    private String plateNumberType;
    private String engineNumber;
    private String vin;
    /**
     * setPaths keeps the caller's list itself, so later changes to that list show through
     * getPaths; it may also be null.
     */
    private List<String> paths;
    private String state;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getPlateNumberType() {
        return plateNumberType;
    }

    public void setPlateNumberType(String plateNumberType) {
        this.plateNumberType = plateNumberType;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
