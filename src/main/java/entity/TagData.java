/*
 * Serializable bean holding only a name string, with a plain getter and setter.
 */
package entity;

import java.io.Serializable;

/**
 * 社区栏目(标签)
 */
public class TagData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 栏目名称
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
