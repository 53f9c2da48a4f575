/*
 * Adds a list of FenceData to BaseResponse. The list starts null, and setFences replaces it whole.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class QueryFenceListResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private List<FenceData> fences;

	public List<FenceData> getFences() {
		return fences;
	}

	public void setFences(List<FenceData> fences) {
		this.fences = fences;
	}

}
