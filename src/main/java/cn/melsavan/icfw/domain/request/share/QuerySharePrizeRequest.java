/*
 * Request message naming a share by id and type, tagged "QuerySharePrize" at construction. Both
 * values are strings that pass through unchanged and stay null until set.
 */
package cn.melsavan.icfw.domain.request.share;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QuerySharePrize".
 */
public class QuerySharePrizeRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String shareId;
    private String shareType;

    /**
     * The method name is fixed here, so callers only supply shareId and shareType.
     */
    public QuerySharePrizeRequest() {
        super();
        setMethodName("QuerySharePrize");
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
