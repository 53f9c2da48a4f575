/*
 * Response carrying a list of AttentionCarMsgData under cars; it is null until setCars runs.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class QueryAttentionCarMsgListResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private List<AttentionCarMsgData> cars;
	
	public List<AttentionCarMsgData> getCars() {
		return cars;
	}

	public void setCars(List<AttentionCarMsgData> cars) {
		this.cars = cars;
	}


}
