/*
 * Read-only car icon record holding an id, name, style and path. Every field defaults to "" and
 * has no setter.
 */
package cn.melsavan.module_login.mvp.model.entity.car;

import java.io.Serializable;

/**
 * function:车辆图标
 */
public class CarImgData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id = "";
    private String name = "";
    private String style = "";
    private String path = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public String getPath() {
        return path;
    }
}
