/*
 * Extends LMResponse with a comment count, held as a string that defaults to empty, and a list of
 * SpaceCommentData.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;

import java.util.List;

public class CreateSpaceCommentResponse extends LMResponse {
	private String commentCount = "";
	/**
	 * Package-private with no initializer, so getSpaceCommentDatas returns null unless the setter
	 * or same-package code assigns a list.
	 */
	List<SpaceCommentData> spaceCommentDatas ;
	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}


	public List<SpaceCommentData> getSpaceCommentDatas() {
		return spaceCommentDatas;
	}


	public void setSpaceCommentDatas(List<SpaceCommentData> spaceCommentDatas) {
		this.spaceCommentDatas = spaceCommentDatas;
	}
}
