/*
 * Holds the SpaceCommentData returned by a comment-detail query, alongside the inherited
 * LMResponse fields; comment is null until set.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;

/**
 * 查询微评明细响应
 */
public class QuerySpaceCommentResponse extends LMResponse {
    SpaceCommentData comment;

    public SpaceCommentData getComment() {
        return comment;
    }

    public void setComment(SpaceCommentData comment) {
        this.comment = comment;
    }
}
