/*
 * Serializable id and name pair with a selected flag for a pickable item.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class AppointmentItemData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The flag is a primitive with no initializer, so it is false on a new instance until
     * setSelected runs.
     */
    private boolean selected;
    private String id;
    private String name;

    /**
     * Returns the flag exactly as last set.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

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
}
