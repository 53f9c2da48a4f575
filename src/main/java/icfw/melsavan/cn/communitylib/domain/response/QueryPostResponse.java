/*
 * Wraps the single PostData returned by a post-detail query on top of the LMResponse fields; post
 * stays null until it is set.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.PostData;

/**
 * 查询帖子明细返回
 */
public class QueryPostResponse extends LMResponse {
    PostData post;

    public PostData getPost() {
        return post;
    }

    public void setPost(PostData post) {
        this.post = post;
    }
}
