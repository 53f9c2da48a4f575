/*
 * Builds the request that creates a customer. The constructor sets the method name from the static
 * field, and the customer data is attached through the setter.
 */
package cn.melsavan.icfw.domain.request;

import cn.melsavan.icfw.domain.CustomerData;

/**
 * 创建客户
 *
 */
public class CreatCustomerRequest extends BaseRequest {
	
	public static String methodName = "CreatCustomer";
	private static final long serialVersionUID = 1L;
	private CustomerData customer;
 	
	public CreatCustomerRequest() {
		super();
		setMethodName(methodName);
	}

	public CustomerData getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerData customer) {
		this.customer = customer;
	}
}
