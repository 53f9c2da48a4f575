/*
 * Plain serializable holder for one body control item: six string fields with paired getters and
 * setters, all null until set, with no validation, defaults or conversion, so any parsing of the
 * value or ability strings happens in the callers.
 */
package cn.melsavan.icfw.car_module.mvp.model.entity;

import java.io.Serializable;

/**
 * 车身状态(控制项): type 见状态机, value 为状态值, controlType/abilityId 为控制下发用的能力编号
 */
public class BodyState implements Serializable {

    /**
     * Fixed at 1 so Java serialization does not derive an identifier from the class shape, which
     * means incompatible field changes need this bumped by hand.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    private String value;
    private String controlType;
    private String id;
    private String position;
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
