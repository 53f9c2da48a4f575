/*
 * Request message listing the ids of comments to delete in one "DeleteSpaceComment" call. The list
 * reference is stored as given, so null, empty or duplicate ids reach the receiver unchanged.
 */
package cn.melsavan.icfw.domain.request.space;

import cn.melsavan.icfw.domain.request.BaseRequest;
import java.util.List;

/**
 * 请求消息结构体, methodName "DeleteSpaceComment".
 */
public class DeleteSpaceCommentRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private List<String> ids;

    public DeleteSpaceCommentRequest() {
        super();
        setMethodName("DeleteSpaceComment");
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
