/*
 * Request body for the remote delete call; the constructor fixes the method name, and callers
 * supply the ids as one comma-separated string.
 */
package cn.melsavan.icfw.Message.DataSource.RemoteData;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 删除消息: messageIds 为以逗号分隔的消息 id
 */
public class DeleteMessageListRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String messageIds;

    public DeleteMessageListRequest() {
        super();
        setMethodName("DeleteMessageList");
    }

    public void setMessageIds(String messageIds) {
        this.messageIds = messageIds;
    }
}
