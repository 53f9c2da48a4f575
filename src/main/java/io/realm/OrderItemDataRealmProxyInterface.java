/*
 * Accessor pairs for an order line record. Every field is a String, including prices, quantities,
 * weight and refund amounts. Nothing at this level parses these values or derives any of them from
 * the others.
 */
package io.realm;

public interface OrderItemDataRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$orderId();
    public String realmGet$productId();
    public String realmGet$name();
    public String realmGet$fullName();
    /**
     * price, quantity, subTotal, amountPaid and amount are independent strings, so a subTotal is
     * not computed from price times quantity here. For example, price "5" with quantity "2" does
     * not by itself set subTotal to "10"; the writer must set it.
     */
    public String realmGet$price();
    public String realmGet$quantity();
    /**
     * returnQuantity and shippedQuantity are also text, and nothing keeps them at or below
     * quantity.
     */
    public String realmGet$returnQuantity();
    public String realmGet$shippedQuantity();
    public String realmGet$weight();
    public String realmGet$thumbnail();
    /**
     * isGift is a String flag, not a boolean, so it can be null.
     */
    public String realmGet$isGift();
    public String realmGet$subTotal();
    public String realmGet$amountPaid();
    public String realmGet$amount();
    public String realmGet$userId();
    public String realmGet$sn();
    /**
     * amoumtRefund, refundsState and refundsType are plain Strings with no link to a separate
     * refund object.
     */
    public String realmGet$amoumtRefund();
    public String realmGet$refundsState();
    public String realmGet$refundsType();
    public void realmSet$id(String value);
    public void realmSet$orderId(String value);
    public void realmSet$productId(String value);
    public void realmSet$name(String value);
    public void realmSet$fullName(String value);
    public void realmSet$price(String value);
    public void realmSet$quantity(String value);
    public void realmSet$returnQuantity(String value);
    public void realmSet$shippedQuantity(String value);
    public void realmSet$weight(String value);
    public void realmSet$thumbnail(String value);
    public void realmSet$isGift(String value);
    public void realmSet$subTotal(String value);
    public void realmSet$amountPaid(String value);
    public void realmSet$amount(String value);
    public void realmSet$userId(String value);
    public void realmSet$sn(String value);
    public void realmSet$amoumtRefund(String value);
    public void realmSet$refundsState(String value);
    public void realmSet$refundsType(String value);
}
