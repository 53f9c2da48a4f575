/*
 * Request tagged with the method name "UpdateDefaultShop" that carries a qrCodeText string as its
 * only field.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: UpdateDefaultShopRequest         
* 描述: 添加默认维修商
 */
public class UpdateDefaultShopRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setQrCodeText runs; the text is stored unchanged, with no parsing here.
	 */
	private String qrCodeText;

	public UpdateDefaultShopRequest() {
		this.setMethodName("UpdateDefaultShop");
	}
	
	public String getQrCodeText() {
		return qrCodeText;
	}

	public void setQrCodeText(String qrCodeText) {
		this.qrCodeText = qrCodeText;
	}


}
