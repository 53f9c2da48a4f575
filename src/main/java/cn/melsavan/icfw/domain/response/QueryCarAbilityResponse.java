/*
 * Adds a list of TerminalAbilityData to the BaseResponse fields.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;

import java.util.ArrayList;
import java.util.List;

public class QueryCarAbilityResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	/**
	 * The list starts empty, so getTerminals returns a non-null list unless setTerminals was given
	 * null.
	 */
	private List<TerminalAbilityData> terminals = new ArrayList();

	public List<TerminalAbilityData> getTerminals() {
		return terminals;
	}

	public void setTerminals(List<TerminalAbilityData> terminals) {
		this.terminals = terminals;
	}

}
