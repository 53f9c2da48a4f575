/*
 * Holds a list of PostData as a result; unlike ListPostByColumnResponse it has no count or
 * timestamp, and postList stays null until set.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.PostData;

import java.util.List;

public class ListSpaceByTopicResponse extends LMResponse {
	private static final long serialVersionUID = 1L;
    private List<PostData> postList;

    public List<PostData> getPostList() {
        return postList;
    }

    public void setPostList(List<PostData> postList) {
        this.postList = postList;
    }
}
