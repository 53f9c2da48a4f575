/*
 * Serializable bean of type, name and id strings for one product category, passed through
 * unchanged.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class ProductCategoryData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String name;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
