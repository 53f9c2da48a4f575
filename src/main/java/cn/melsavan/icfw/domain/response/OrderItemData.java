/*
 * Holds one order line as plain data: product identity, price, weight, quantities, money totals
 * and refund status, all kept as strings. Each field has a matching getter and setter with no
 * logic between them. The class is both a Realm model, stored with id as primary key, and
 * Serializable. The product and appointment objects live only in memory, because Realm skips them.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.response.showroom.ProductData;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class OrderItemData implements Serializable, RealmModel {
    /**
     * A fixed serialVersionUID lets serialized instances still load after the class is rebuilt.
     * Changing the value makes earlier serialized copies fail to deserialize.
     */
    private  static  final long serialVersionUID = 1L;
    /**
     * Realm treats id as the primary key, so no two stored items may share an id. Set it before
     * the item is written.
     */
    @PrimaryKey
    private String id;
    private String productId;
    private String name;
    private String fullName;
    private String sn;
    private String userId;
    /**
     * Price, weight and the quantity fields are text. Callers must parse them before doing
     * arithmetic and must cope with null or unparsable values.
     */
    private String price;
    private String weight;
    private String thumbnail;
    private String isGift;
    private String quantity;
    private String shippedQuantity;
    private String returnQuantity;
    @Ignore
    private ProductData product;
    /**
     * The same applies to appointment: Realm does not store it.
     */
    @Ignore
    private AppointmentData appointment;
    private String amount;
    private String amountPaid;
    /**
     * amount, amountPaid and amoumtRefund are set independently, and nothing here keeps them
     * consistent with price and quantity.
     */
    private String amoumtRefund;
    private String orderId;
    private String subTotal;
    /**
     * refundsType and refundsState start as empty strings while the other fields start null. A new
     * instance therefore returns "" for them until a setter replaces the value, and a setter may
     * still store null.
     */
    private String refundsType = "";
    private String refundsState = "";

    public String getRefundsType() {
        return refundsType;
    }

    public void setRefundsType(String refundsType) {
        this.refundsType = refundsType;
    }

    public String getRefundsState() {
        return refundsState;
    }

    public void setRefundsState(String refundsState) {
        this.refundsState = refundsState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getIsGift() {
        return isGift;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getShippedQuantity() {
        return shippedQuantity;
    }

    public void setShippedQuantity(String shippedQuantity) {
        this.shippedQuantity = shippedQuantity;
    }

    public String getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(String returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    public ProductData getProduct() {
        return product;
    }

    public void setProduct(ProductData product) {
        this.product = product;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(String amountPaid) {
        this.amountPaid = amountPaid;
    }

    public String getAmoumtRefund() {
        return amoumtRefund;
    }

    public void setAmoumtRefund(String amoumtRefund) {
        this.amoumtRefund = amoumtRefund;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public AppointmentData getAppointment() {
        return appointment;
    }

    public void setAppointment(AppointmentData appointment) {
        this.appointment = appointment;
    }

}
