/*
 * Requests purchase tax fees for a car; the constructor names its method, and the car price is
 * sent as a string.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 获取车辆购置税
 */
public class ListFinancialTaxFeesRequest extends BaseRequest {


	/**<CarPrice>33</CarPrice>*/
	private String carPrice;
	
	public ListFinancialTaxFeesRequest() {
		super();
		setMethodName("ListFinancialTaxFees");
	}

	
	public String getCarPrice() {
		return carPrice;
	}

	
	public void setCarPrice(String carPrice) {
		this.carPrice = carPrice;
	}


}
