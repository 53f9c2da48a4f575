/*
 * Serializable holder of one productId string; CustomerData keeps a list of these.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class CustomerIntentionCarInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
