/*
 * Request carrying a position, a type and an index and count pair, all as strings, with the method
 * name set at construction.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 请求消息结构体, methodName "ListRecommendEx".
 */
public class ListRecommendExRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String position;
    private String type;
    /**
     * Index and count are strings, so the caller converts numbers: a count of 20 is set as "20".
     * Nothing here checks that either value is numeric.
     */
    private String index;
    private String count;

    public ListRecommendExRequest() {
        super();
        setMethodName("ListRecommendEx");
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
