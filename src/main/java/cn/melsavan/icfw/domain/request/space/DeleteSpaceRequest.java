/*
 * Request message carrying a list of ids for one "DeleteSpace" call. The setter keeps the caller's
 * list reference, so null, empty or duplicate entries pass through.
 */
package cn.melsavan.icfw.domain.request.space;

import cn.melsavan.icfw.domain.request.BaseRequest;
import java.util.List;

/**
 * 请求消息结构体, methodName "DeleteSpace".
 */
public class DeleteSpaceRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private List<String> ids;

    public DeleteSpaceRequest() {
        super();
        setMethodName("DeleteSpace");
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
