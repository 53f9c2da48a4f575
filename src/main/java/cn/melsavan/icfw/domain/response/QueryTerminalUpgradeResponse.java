/*
 * Carries the path and length returned for a terminal upgrade query.
 */
package cn.melsavan.icfw.domain.response;

/**
 * QueryTerminalUpgrade 请求的响应消息结构体.
 */
public class QueryTerminalUpgradeResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String path;
    /**
     * Held as a String, so callers parse it before comparing it with any byte count.
     */
    private String length;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
