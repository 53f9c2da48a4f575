/*
 * Pairs one CarInfoDefine.CarInfoEnum type with its text value for display.
 */
package cn.melsavan.icfw.domain;

import cn.melsavan.icfw.constant.CarInfoDefine;

public class CarInfoDisplayData {

    private CarInfoDefine.CarInfoEnum type;
    private String value;

    /**
     * Leaves value null until setValue is called; the two-argument constructor sets both at once.
     */
    public CarInfoDisplayData(CarInfoDefine.CarInfoEnum type) {
        this.type = type;
    }

    public CarInfoDisplayData(CarInfoDefine.CarInfoEnum type, String value) {
        this.type = type;
        this.value = value;
    }

    public CarInfoDefine.CarInfoEnum getType() {
        return type;
    }

    public void setType(CarInfoDefine.CarInfoEnum type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
