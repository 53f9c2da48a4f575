/*
 * Wraps one TerminalData value returned for a terminal serial number entry. It is null until
 * setTerminal is called.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;

public class InputTerminalSnResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	
	private TerminalData terminal;

	public InputTerminalSnResponse() {

	}

	public TerminalData getTerminal() {
		return terminal;
	}

	public void setTerminal(TerminalData terminal) {
		this.terminal = terminal;
	}
	
	
}
