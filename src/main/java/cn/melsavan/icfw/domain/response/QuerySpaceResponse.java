/*
 * Response wrapping a single SpaceData, which stays null until setSpace runs.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.space.SpaceData;

public class QuerySpaceResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	
	private SpaceData space;

	public SpaceData getSpace() {
		return space;
	}

	public void setSpace(SpaceData space) {
		this.space = space;
	}

}
