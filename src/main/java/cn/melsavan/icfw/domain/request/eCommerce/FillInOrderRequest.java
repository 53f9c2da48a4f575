/*
 * Holds an orderType and a list of CartItem entries in a request preset to the methodName
 * "FillInOrder".
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.CartItem;
import cn.melsavan.icfw.domain.request.BaseRequest;
import java.util.List;

/**
 * 请求消息结构体, methodName "FillInOrder".
 */
public class FillInOrderRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String orderType;
    private List<CartItem> cartItems;

    public FillInOrderRequest() {
        super();
        setMethodName("FillInOrder");
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    /**
     * Keeps the caller's list itself, so items added or removed after this call also change the
     * request. Null and empty lists are both accepted.
     */
    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }
}
