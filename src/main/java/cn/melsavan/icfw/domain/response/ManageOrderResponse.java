/*
 * Carries counts and balances for a user's orders and account: unpaid, unreceived, uncommented and
 * refund orders, cart items, favourites, balance, beans, coupons and a monthly figure. It also
 * carries an authentication flag and an adviser id. Every value is a string, and each getter
 * returns what its setter stored.
 */
package cn.melsavan.icfw.domain.response;

public class ManageOrderResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * Each count starts as the string "0", so a reader that parses these gets 0 before any setter
	 * runs rather than failing on null. The values are not checked to be numeric, so a setter can
	 * store any text, including null.
	 */
	private String unPay = "0";// 待支付
	private String unReceive = "0";// 待收货
	private String unComment = "0";// 待评价
	private String refund = "0";// 退货
	private String cartItem = "0";// 购物车
	private String favourite = "0";// 关注
	private String balance = "0";// 余额
	private String bean = "0";// 金币
	private String coupon = "0";// 优惠券
	private String monthAmount = "0";// 当月会员记录
	/**
	 * Defaults to "0" like the counts above. No method here compares or interprets it.
	 */
	private String isAuthentication = "0";
	/**
	 * Starts as "" rather than null, so getAdviserID returns an empty string until setAdviserID
	 * replaces it.
	 */
	private String adviserID = "";

	public ManageOrderResponse() {

	}

	public String getUnPay() {
		return unPay;
	}

	public void setUnPay(String unPay) {
		this.unPay = unPay;
	}

	public String getUnReceive() {
		return unReceive;
	}

	public void setUnReceive(String unReceive) {
		this.unReceive = unReceive;
	}

	public String getUnComment() {
		return unComment;
	}

	public void setUnComment(String unComment) {
		this.unComment = unComment;
	}

	public String getRefund() {
		return refund;
	}

	public void setRefund(String refund) {
		this.refund = refund;
	}

	public String getCartItem() {
		return cartItem;
	}

	public void setCartItem(String cartItem) {
		this.cartItem = cartItem;
	}

	public String getFavourite() {
		return favourite;
	}

	public void setFavourite(String favourite) {
		this.favourite = favourite;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBean() {
		return bean;
	}

	public void setBean(String bean) {
		this.bean = bean;
	}

	public String getCoupon() {
		return coupon;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public String getMonthAmount() {
		return monthAmount;
	}

	public void setMonthAmount(String monthAmount) {
		this.monthAmount = monthAmount;
	}

	public String getIsAuthentication() {
		return isAuthentication;
	}

	public void setIsAuthentication(String isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	public String getAdviserID() {
		return adviserID;
	}

	public void setAdviserID(String adviserID) {
		this.adviserID = adviserID;
	}

	
}
