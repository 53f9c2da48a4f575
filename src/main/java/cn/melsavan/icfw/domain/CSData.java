/*
 * Serializable holder of four string identifiers: id, toId, appKey and tenantId. Getters and
 * setters pass values through unchanged with no validation, so each may be null.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class CSData implements Serializable {

    /**
     * A fixed version id lets stored instances read back after compatible edits to the class.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String toId;
    private String appKey;
    private String tenantId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
