/*
 * Read-only holder for the id, type and subType of a recommended item's target. The fields are
 * package-private with no setters.
 */
package cn.melsavan.module_login.mvp.model.entity;

import java.io.Serializable;

/**
 * 推荐内容的来源 (广告点开后打开的内容): id, type, subType
 */
public class SourceData implements Serializable {
    private static final long serialVersionUID = 1L;

    String id;
    String type;
    String subType;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }
}
