/*
 * Holds a plate number that subclasses reach directly through the protected field; it starts as an
 * empty string.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

public class CommonCarInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    protected String plateNumber;//车牌号

    public CommonCarInfo() {
        plateNumber = "";
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

}
