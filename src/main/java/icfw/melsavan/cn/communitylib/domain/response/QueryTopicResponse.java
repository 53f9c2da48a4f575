/*
 * Carries one PostData for a topic-detail query in the same shape as the post-detail response;
 * post is null until set.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.PostData;

/**
 * 查询某个帖子明细
 */
public class QueryTopicResponse extends LMResponse {
    PostData post;

    public PostData getPost() {
        return post;
    }

    public void setPost(PostData post) {
        this.post = post;
    }
}
