/*
 * Response carrying a list of AttentionFleetMsgData; setData and setFleets both write the same
 * fleets field, so whichever runs last wins.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class QueryAttentionFleetMsgListResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	
	private List<AttentionFleetMsgData> fleets;
	
	public void setData(List<AttentionFleetMsgData> data){
		this.setFleets(data);
	}

	public List<AttentionFleetMsgData> getFleets() {
		return fleets;
	}

	public void setFleets(List<AttentionFleetMsgData> fleets) {
		this.fleets = fleets;
	}
	
	

}
