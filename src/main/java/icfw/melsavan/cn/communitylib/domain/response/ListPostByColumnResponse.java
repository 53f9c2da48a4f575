/*
 * Holds a list of PostData with an updateCount and a timestamp as a listing result.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.PostData;

import java.util.List;

public class ListPostByColumnResponse extends LMResponse {
	private static final long serialVersionUID = 1L;
    /**
     * Null until setPostList runs, while the two fields below start as "0" and "", so readers of
     * an unfilled response get those values instead of null.
     */
    private List<PostData> postList;
    private String updateCount = "0";
    private String timestamp = "";

    public List<PostData> getPostList() {
        return postList;
    }

    public void setPostList(List<PostData> postList) {
        this.postList = postList;
    }

    public String getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(String updateCount) {
        this.updateCount = updateCount;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
