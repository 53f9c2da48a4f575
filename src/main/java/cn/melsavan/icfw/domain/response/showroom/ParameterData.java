/*
 * One parameter: a name and value pair with a type string, kept serializable. ParameterGroupData
 * gathers these into named groups, and ProductData holds the groups.
 */
package cn.melsavan.icfw.domain.response.showroom;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class ParameterData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The type string is stored as given; nothing in this class interprets it.
     */
    private String type;
    private String value;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
