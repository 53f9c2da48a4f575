/*
 * Serializable holder of one business code that a shop subscribes to. ShopData keeps a list of
 * these.
 */
package com.melsavan.commonservice.login.bean.shop.sass;

import java.io.Serializable;

/**
 * 门店订阅的业务
 */
public class BusinessSubscribeData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 业务编码
     */
    private String code;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
