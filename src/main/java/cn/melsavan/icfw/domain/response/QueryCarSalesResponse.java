/*
 * Response carrying one CarSalesData, created up front so the getter is non-null unless set to
 * null.
 */
package cn.melsavan.icfw.domain.response;

public class QueryCarSalesResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private CarSalesData carSalesData=new CarSalesData();
	
	public CarSalesData getCarSalesData() {
		return carSalesData;
	}

	public void setCarSalesData(CarSalesData carSalesData) {
		this.carSalesData = carSalesData;
	}

}
