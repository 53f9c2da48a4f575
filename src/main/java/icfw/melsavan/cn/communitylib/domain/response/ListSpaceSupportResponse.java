/*
 * Extends LMResponse with a list named supports whose elements are SpaceCommentData. It stays null
 * until setSupports runs.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;

import java.util.List;

public class ListSpaceSupportResponse extends LMResponse {
	List<SpaceCommentData> supports;

	public List<SpaceCommentData> getSupports() {
		return supports;
	}

	public void setSupports(List<SpaceCommentData> supports) {
		this.supports = supports;
	}
}
