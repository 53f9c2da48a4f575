/*
 * Feature type and HTML path pair; both start as empty strings and have no setters.
 */
package cn.melsavan.module_login.mvp.model.entity;

/**
 * 各功能对应的html路径数据
 */
public class HtmlPathData {
    private String type = "";
    private String path = "";

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
