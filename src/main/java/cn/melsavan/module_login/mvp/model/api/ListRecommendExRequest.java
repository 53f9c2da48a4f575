/*
 * Request for the recommended (ad) list under the "ListRecommendEx" method name. The base
 * constructor has already filled the cached user and shop ids.
 */
package cn.melsavan.module_login.mvp.model.api;

/**
 * ClassName: ListRecommendExRequest.java
 * Description: 为我推荐(广告)列表请求, position 为展示位置, index/count 分页
 */
public class ListRecommendExRequest extends LoginMoudleBaseRequest {

    private static final long serialVersionUID = 1L;

    private String position;
    private String index;
    /**
     * The three fields have no getters here and stay null until their setters run.
     */
    private String count;

    public ListRecommendExRequest() {
        super();
        setMethodName("ListRecommendEx");
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
