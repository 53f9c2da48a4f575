/*
 * Serializable holder of one cloud-center server domain name, read and written through a plain
 * getter and setter with no validation.
 */
package com.melsavan.commonservice.login.bean.server;

import java.io.Serializable;

/**
 * 云中心数据(登录/首页应答的 cloudCenter)
 */
public class CloudData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 云中心服务器域名
     */
    private String domainName;


    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }
}
