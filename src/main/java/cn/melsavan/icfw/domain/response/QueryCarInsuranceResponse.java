/*
 * Response carrying one CarInsuranceData, which starts as a new instance so the getter is non-null
 * unless set to null.
 */
package cn.melsavan.icfw.domain.response;

public class QueryCarInsuranceResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private CarInsuranceData carInsuranceData=new CarInsuranceData();
	
	public CarInsuranceData getCarInsuranceData() {
		return carInsuranceData;
	}

	public void setCarInsuranceData(CarInsuranceData carInsuranceData) {
		this.carInsuranceData = carInsuranceData;
	}

}
