/*
 * A Serializable holder of a single result code string. The field is protected, so subclasses may
 * read or assign it directly, and a code such as the "100" from ResultCode.SUCCESS.toString() fits
 * it.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

public class ResponseMoudle implements Serializable{
	/** 响应代码 */
	protected String resultCode;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

}
