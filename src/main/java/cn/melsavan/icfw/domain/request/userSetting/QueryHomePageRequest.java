/*
 * Request tagged with the method name "QueryHomePage" that carries imei, mobileType and
 * weixinOpenId strings, the same three fields IndexRequest declares; the two classes differ only
 * in the method name they set.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: QueryHomePageRequest         
* 描述: 主页Request  
 */
public class QueryHomePageRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Each field starts null and is set on its own; none is required or checked here.
	 */
	private String imei;
	private String mobileType;
	private String weixinOpenId;

	public QueryHomePageRequest() {
		this.setMethodName("QueryHomePage");
	}

	public String getWeixinOpenId() {
		return weixinOpenId;
	}

	public void setWeixinOpenId(String weixinOpenId) {
		this.weixinOpenId = weixinOpenId;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getMobileType() {
		return mobileType;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}
}
