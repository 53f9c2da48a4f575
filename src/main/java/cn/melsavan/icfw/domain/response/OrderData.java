/*
 * Serializable record exposing an id through a getter only; no setter exists here.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class OrderData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }
}
