/*
 * Response holding a list of SurroundingInfoData; no default is assigned, so getSurroundingInfos
 * returns null, not an empty list, until the setter runs.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.SurroundingInfoData;

import java.util.List;

public class QuerySurroundingInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private List<SurroundingInfoData> surroundingInfos;

	public List<SurroundingInfoData> getSurroundingInfos() {
		return surroundingInfos;
	}

	public void setSurroundingInfos(List<SurroundingInfoData> surroundingInfos) {
		this.surroundingInfos = surroundingInfos;
	}
}
