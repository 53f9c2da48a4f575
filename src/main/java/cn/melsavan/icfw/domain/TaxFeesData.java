/*
 * Serializable tree node: each entry holds a name, a value and a detail as text, plus an optional
 * list of child entries of the same type, so the data can nest to any depth.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class TaxFeesData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Children are of this same type. The setter stores the list reference as given, so later
     * changes to that list show through this node.
     */
    private List<TaxFeesData> datas;
    private String value;
    private String name;
    private String detail;

    public List<TaxFeesData> getDatas() {
        return datas;
    }

    public void setDatas(List<TaxFeesData> datas) {
        this.datas = datas;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
