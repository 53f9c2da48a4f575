/*
 * Extends LMResponse with a list of SignData and a continueSignDays string. Neither field has an
 * initializer, so both read null until their setters run.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.SignData;

import java.util.List;

public class ListSignResponse extends LMResponse {
	private static final long serialVersionUID = 1L;

	List<SignData> datas;
	String continueSignDays;

	public List<SignData> getDatas() {
		return datas;
	}

	public void setDatas(List<SignData> datas) {
		this.datas = datas;
	}

	public String getContinueSignDays() {
		return continueSignDays;
	}

	public void setContinueSignDays(String continueSignDays) {
		this.continueSignDays = continueSignDays;
	}
}
