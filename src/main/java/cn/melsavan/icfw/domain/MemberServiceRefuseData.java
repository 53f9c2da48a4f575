/*
 * Serializable bean of four strings: resuceId, remarks, workerId and reason. Accessors pass each
 * value through unchanged.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class MemberServiceRefuseData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String resuceId;
    /**
     * Remarks and reason are separate fields; neither is required, and neither is checked against
     * the other.
     */
    private String remarks;
    private String workerId;
    private String reason;

    public String getResuceId() {
        return resuceId;
    }

    public void setResuceId(String resuceId) {
        this.resuceId = resuceId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
