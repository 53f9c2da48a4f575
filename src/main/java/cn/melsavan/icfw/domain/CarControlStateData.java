/*
 * Serializable bean of six strings describing one control state entry; HAllCarInfo holds a list of
 * these. Getters and setters pass values through unchanged, so any field may be null.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class CarControlStateData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    /**
     * Held as a String, so no numeric form or range is enforced here.
     */
    private String value;
    private String controlType;
    private String id;
    private String position;
    /**
     * Kept separate from id; the two are never related or checked against each other here.
     */
    private String abilityId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(String abilityId) {
        this.abilityId = abilityId;
    }
}
