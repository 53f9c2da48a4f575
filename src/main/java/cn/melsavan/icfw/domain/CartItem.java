/*
 * Pairs one ProductData with a quantity string. The product is stored by reference, not copied.
 */
package cn.melsavan.icfw.domain;

import cn.melsavan.icfw.domain.response.showroom.ProductData;
import java.io.Serializable;

/**
 * 数据结构体.
 */
public class CartItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private ProductData product;
    /**
     * Quantity is text; no parsing or positivity check happens here.
     */
    private String quantity;

    public ProductData getProduct() {
        return product;
    }

    public void setProduct(ProductData product) {
        this.product = product;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
