/*
 * One data-flow item of TBox data. It is a TBoxCommonData subtype whose constructor stamps
 * msgeType as TBoxDataFlow, so code that holds the common type can tell this kind apart. Its
 * fields hold an id, a parent id, a unit, a description, a type, a flow type, a value and two
 * string flags, all kept as given.
 */
package cn.melsavan.icfw.domain.tboxdata;

import java.io.Serializable;

/**
 * TBox 数据流项 (msgeType 为 TBoxDataFlow).
 */
public class TBoxDataFlow extends TBoxCommonData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String unit;
    private String description_China;
    private String parentId;
    private String type;
    private String flowType;
    /**
     * Both flags are strings, not booleans, and whoever reads them compares them as text.
     */
    private String isCommonlyUsed;
    private String isDefaultSelected;
    /**
     * The reading itself, as a string; it is read together with unit.
     */
    private String value;

    /**
     * Setting msgeType in the no-argument constructor means every instance built through it
     * carries this type. Code that branches on msgeType would otherwise treat the item as another
     * kind.
     */
    public TBoxDataFlow() {
        msgeType = TBoxDataDefine.TBoxDataType.TBoxDataFlow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDescription_China() {
        return description_China;
    }

    public void setDescription_China(String description_China) {
        this.description_China = description_China;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getIsCommonlyUsed() {
        return isCommonlyUsed;
    }

    public void setIsCommonlyUsed(String isCommonlyUsed) {
        this.isCommonlyUsed = isCommonlyUsed;
    }

    public String getIsDefaultSelected() {
        return isDefaultSelected;
    }

    public void setIsDefaultSelected(String isDefaultSelected) {
        this.isDefaultSelected = isDefaultSelected;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
