/*
 * Request tagged with the method name "Index" that carries three strings, imei, mobileType and
 * weixinOpenId, which is the same field set QueryHomePageRequest declares.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: IndexRequest         
* 描述: 个人中心Request  
 */
public class IndexRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	/**
	 * All three fields start null and are set independently; nothing here requires any of them or
	 * checks their format.
	 */
	private String imei;
	private String mobileType;
	private String weixinOpenId;
	
	public IndexRequest(){
		this.setMethodName("Index");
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
