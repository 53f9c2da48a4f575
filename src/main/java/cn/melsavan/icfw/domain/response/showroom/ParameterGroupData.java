/*
 * Named group of ParameterData entries, the layer between ProductData.parameterGroups and single
 * parameters. The list is held by reference, so edits made through the getter change this object.
 */
package cn.melsavan.icfw.domain.response.showroom;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class ParameterGroupData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ParameterData> parameters;
    private String name;

    public List<ParameterData> getParameters() {
        return parameters;
    }

    public void setParameters(List<ParameterData> parameters) {
        this.parameters = parameters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
