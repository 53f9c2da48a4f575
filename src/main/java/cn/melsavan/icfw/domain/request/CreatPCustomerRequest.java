/*
 * Request object for creating a customer record. The constructor passes "CreatPCustomer" to the
 * inherited setMethodName, and the fields are plain holders filled through setters before the
 * request is sent. registerType and mobile start as empty strings, while every other field starts
 * null.
 */
package cn.melsavan.icfw.domain.request;

public class CreatPCustomerRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public CreatPCustomerRequest()
	{
		setMethodName("CreatPCustomer");
	}
	
	private String registerType="";
	
	private String mobile="";
	
	/**
	 * The IDs use Long rather than long, so an ID that was never set stays null instead of reading
	 * as 0.
	 */
	private Long productId;
	
	private Long salesAdvisorId;
	
	private Long intentionBrandId;
	
	/**
	 * Both arrays are stored and returned by reference, so changing an array after passing it to
	 * setIntentionseries or setIntentionproducts also changes this request.
	 */
	private Long[] intentionseries;
	
	private Long[] intentionproducts;
	
	private String originalBrand;
	
	private Long areaId;
	

	public String getRegisterType() {
		return registerType;
	}

	public void setRegisterType(String registerType) {
		this.registerType = registerType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Long getSalesAdvisorId() {
		return salesAdvisorId;
	}

	public void setSalesAdvisorId(Long salesAdvisorId) {
		this.salesAdvisorId = salesAdvisorId;
	}

	public Long getIntentionBrandId() {
		return intentionBrandId;
	}

	public void setIntentionBrandId(Long intentionBrandId) {
		this.intentionBrandId = intentionBrandId;
	}

	public Long[] getIntentionseries() {
		return intentionseries;
	}

	public void setIntentionseries(Long[] intentionseries) {
		this.intentionseries = intentionseries;
	}

	public Long[] getIntentionproducts() {
		return intentionproducts;
	}

	public void setIntentionproducts(Long[] intentionproducts) {
		this.intentionproducts = intentionproducts;
	}

	public String getOriginalBrand() {
		return originalBrand;
	}

	public void setOriginalBrand(String originalBrand) {
		this.originalBrand = originalBrand;
	}

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}
}
