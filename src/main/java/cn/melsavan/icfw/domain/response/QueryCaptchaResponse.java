/*
 * Adds one captchaImage string to the BaseResponse fields, exposed through a plain getter and
 * setter.
 */
package cn.melsavan.icfw.domain.response;

public class QueryCaptchaResponse extends BaseResponse{
	private String captchaImage;

	public String getCaptchaImage() {
		return captchaImage;
	}

	public void setCaptchaImage(String captchaImage) {
		this.captchaImage = captchaImage;
	}

	
}
