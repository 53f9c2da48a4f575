/*
 * Request message with a version string and a type string, tagged "QueryAdPosition" at
 * construction.
 */
package cn.melsavan.icfw.domain.request.other;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryAdPosition".
 */
public class QueryAdPositionRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * The version is stored verbatim; no comparison or format check is done on it here.
     */
    private String version;
    private String type;

    public QueryAdPositionRequest() {
        super();
        setMethodName("QueryAdPosition");
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
