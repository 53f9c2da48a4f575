/*
 * Serializable bean of an isDefault flag and an area name, both strings.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class ReceiverData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The flag is text rather than a boolean, so it may be null or any value, not just true or
     * false.
     */
    private String isDefault;
    private String areaName;

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
