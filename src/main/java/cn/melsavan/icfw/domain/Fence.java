/*
 * Serializable bean for a named fence with an id and a list of car id strings.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class Fence implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * The list is stored as given, not copied; duplicates and null are not filtered.
     */
    private List<String> carIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getCarIds() {
        return carIds;
    }

    public void setCarIds(List<String> carIds) {
        this.carIds = carIds;
    }
}
