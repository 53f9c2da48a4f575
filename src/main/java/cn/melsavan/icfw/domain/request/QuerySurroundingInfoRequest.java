/*
 * Request holding a keyword and a latitude and longitude pair as text, with the method name set at
 * construction.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 请求消息结构体, methodName "QuerySurroundingInfo".
 */
public class QuerySurroundingInfoRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String keyword;
    /**
     * Coordinates are strings set one at a time. Nothing here pairs or validates them, so either
     * can be null on its own, and the caller formats the numbers.
     */
    private String latitude;
    private String longitude;

    public QuerySurroundingInfoRequest() {
        super();
        setMethodName("QuerySurroundingInfo");
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
