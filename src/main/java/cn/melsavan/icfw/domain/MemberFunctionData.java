/*
 * Serializable bean of two strings, sort and sn, passed through unchanged.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class MemberFunctionData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Sort is text, so comparing values orders them as strings: "10" comes before "9".
     */
    private String sort;
    private String sn;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
