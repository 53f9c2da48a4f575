/*
 * Looks up a captcha by user id and names its method on construction; the id is a string and stays
 * null until set.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 验证码查询
 */
public class QueryCaptchaRequest extends BaseRequest {

	/**<Uid>11108</Uid>*/
	private String uid;
	
	
	public QueryCaptchaRequest() {
		super();
		setMethodName("QueryCaptcha");
	}

	
	public String getUid() {
		return uid;
	}

	
	public void setUid(String uid) {
		this.uid = uid;
	}


}
