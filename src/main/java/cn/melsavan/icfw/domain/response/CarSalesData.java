/*
 * Serializable sales record for one car, linked by the carId string, holding seller, contract,
 * staff and purchase details as text. It is a plain object with no Realm mapping. Every field
 * starts as an empty string, so getters return "" rather than null unless a setter passes null.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

public class CarSalesData implements Serializable {

	/**
	 * define a serialVersionUID by which the class is "bound"
	 */
	private static final long serialVersionUID = 1L;

	private String id = "";
	private String carId = "";
	private String salesCompany = "";
	private String salesContractNumber = "";
	/**
	 * isLoan is kept as text rather than a boolean, and its default is empty, so callers must
	 * handle "" as well as any value a setter stores.
	 */
	private String isLoan = "";
	private String salesCompanyPhone = "";
	private String salesStaff = "";
	private String salesStaffPhone = "";
	/**
	 * purchaseTime is raw text; no date parsing happens here.
	 */
	private String purchaseTime = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getSalesCompany() {
		return salesCompany;
	}

	public void setSalesCompany(String salesCompany) {
		this.salesCompany = salesCompany;
	}

	public String getSalesContractNumber() {
		return salesContractNumber;
	}

	public void setSalesContractNumber(String salesContractNumber) {
		this.salesContractNumber = salesContractNumber;
	}

	public String getSalesCompanyPhone() {
		return salesCompanyPhone;
	}

	public void setSalesCompanyPhone(String salesCompanyPhone) {
		this.salesCompanyPhone = salesCompanyPhone;
	}

	public String getSalesStaff() {
		return salesStaff;
	}

	public void setSalesStaff(String salesStaff) {
		this.salesStaff = salesStaff;
	}

	public String getSalesStaffPhone() {
		return salesStaffPhone;
	}

	public void setSalesStaffPhone(String salesStaffPhone) {
		this.salesStaffPhone = salesStaffPhone;
	}

	public String getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public String getIsLoan() {
		return isLoan;
	}

	public void setIsLoan(String isLoan) {
		this.isLoan = isLoan;
	}
}
