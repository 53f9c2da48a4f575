/*
 * Serializable pair of a type string and a path string.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class HtmlPathData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    /**
     * The path is stored as given, and nothing here resolves or checks it.
     */
    private String path;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
