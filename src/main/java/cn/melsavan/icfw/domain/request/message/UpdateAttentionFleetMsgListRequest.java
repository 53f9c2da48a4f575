/*
 * Request that carries a list of AttentionFleetMsgData entries under the operation name
 * "UpdateAttentionFleetMsgList".
 */
package cn.melsavan.icfw.domain.request.message;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.AttentionFleetMsgData;

import java.util.List;

public class UpdateAttentionFleetMsgListRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setFleets is called; the setter keeps the caller's list reference rather than a
	 * copy, so changes made to that list afterwards show through getFleets.
	 */
	private List<AttentionFleetMsgData> fleets;
	
	public UpdateAttentionFleetMsgListRequest(){
		super();
		setMethodName("UpdateAttentionFleetMsgList");
	}

	public List<AttentionFleetMsgData> getFleets() {
		return fleets;
	}

	public void setFleets(List<AttentionFleetMsgData> fleets) {
		this.fleets = fleets;
	}
	
}
