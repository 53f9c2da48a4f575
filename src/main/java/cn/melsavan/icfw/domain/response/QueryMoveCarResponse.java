/*
 * Carries four Strings for a move-car query: id, code, mobile and path, each set and read on its
 * own.
 */
package cn.melsavan.icfw.domain.response;

/**
 * QueryMoveCar 请求的响应消息结构体.
 */
public class QueryMoveCarResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * All four values are independent; setting one never touches another, and none is checked for
     * format.
     */
    private String code;
    private String mobile;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
