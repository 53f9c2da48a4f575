/*
 * Wraps a list of ReceiverData entries. It is null until setReceivers is called, and the getter
 * returns the stored reference.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.ReceiverData;

import java.util.List;

public class ListReceiverResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<ReceiverData> receivers;

	public ListReceiverResponse() {

	}

	public List<ReceiverData> getReceivers() {
		return receivers;
	}

	public void setReceivers(List<ReceiverData> receivers) {
		this.receivers = receivers;
	}

	
}
