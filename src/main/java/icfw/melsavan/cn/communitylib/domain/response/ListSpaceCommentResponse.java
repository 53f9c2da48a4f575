/*
 * Extends LMResponse with a package-private list of SpaceCommentData that is null until
 * setComments assigns it.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;

import java.util.List;

public class ListSpaceCommentResponse extends LMResponse {
	List<SpaceCommentData> comments;

	public List<SpaceCommentData> getComments() {
		return comments;
	}

	public void setComments(List<SpaceCommentData> comments) {
		this.comments = comments;
	}
}
