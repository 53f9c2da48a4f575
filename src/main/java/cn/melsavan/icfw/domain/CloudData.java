/*
 * Serializable holder of a single domain name string, passed through its getter and setter
 * unchanged.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class CloudData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String domainName;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }
}
