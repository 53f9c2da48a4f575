/*
 * Builds an order-creation call: the constructor only sets the method name CreateOrder, and every
 * other field stays null until its setter runs. Counts, money values and ids are all held as
 * strings, so nothing here parses them, checks their range, or checks that the paid amount matches
 * the amount plus freight. The cart item list and the appointment object are stored as the
 * references passed in, so later changes to them show through the request.
 */
package cn.melsavan.icfw.domain.request.eCommerce;

import cn.melsavan.icfw.domain.CartItem;
import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.AppointmentData;

import java.util.List;

/**
 * 创建订单
 *
 */
public class CreateOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private String quantity;
	private String amount;
	private String freight;
	private String amountPaid;
	private String receiverId;
	private String paymentMethodId;
	private String shippingMethodId;
	private String orderType;
	private String invoiceId;
	/**
	 * This field has no access modifier, so classes in the same package can read or replace it
	 * without going through the setter.
	 */
	List<CartItem> cartItems;
	private String memberCardId;//会员卡id
	private String bean;//豆
	private String couponCodeId;
	/**
	 * Optional appointment attached to the order; it stays null unless setAppointment is called.
	 */
	private AppointmentData appointment;
	
	public AppointmentData getAppointment() {
		return appointment;
	}

	public void setAppointment(AppointmentData appointment) {
		this.appointment = appointment;
	}

	/**
	 * Sets only the method name; no order field gets a default here.
	 */
	public CreateOrderRequest() {
		setMethodName("CreateOrder");
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public List<CartItem> getCartItems() {
		return cartItems;
	}

	public void setCartItems(List<CartItem> cartItems) {
		this.cartItems = cartItems;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(String amountPaid) {
		this.amountPaid = amountPaid;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public String getPaymentMethodId() {
		return paymentMethodId;
	}

	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}

	public String getShippingMethodId() {
		return shippingMethodId;
	}

	public void setShippingMethodId(String shippingMethodId) {
		this.shippingMethodId = shippingMethodId;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

	public String getMemberCardId() {
		return memberCardId;
	}

	public void setMemberCardId(String memberCardId) {
		this.memberCardId = memberCardId;
	}

	public String getBean() {
		return bean;
	}

	public void setBean(String bean) {
		this.bean = bean;
	}

	public String getCouponCodeId() {
		return couponCodeId;
	}

	public void setCouponCodeId(String couponCodeId) {
		this.couponCodeId = couponCodeId;
	}
}
