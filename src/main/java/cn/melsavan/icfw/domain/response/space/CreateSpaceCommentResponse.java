/*
 * Response for CreateSpaceComment: BaseResponse plus the comment count as a string and a list of
 * SpaceCommentData.
 */
package cn.melsavan.icfw.domain.response.space;

import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.space.SpaceCommentData;
import java.util.List;

/**
 * CreateSpaceComment 请求的响应消息结构体.
 */
public class CreateSpaceCommentResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    /**
     * The count is received as a string and is not computed from the list size, so a count of "12"
     * can come with a shorter list.
     */
    private String commentCount;
    private List<SpaceCommentData> spaceCommentDatas;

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
