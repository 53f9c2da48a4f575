/*
 * Gson target for a ListMessage reply; messages stays null when the reply omits it, and the remote
 * data source treats that as no data.
 */
package cn.melsavan.icfw.Message.DataSource.RemoteData;

import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.MessageData;

import java.util.List;

/**
 * ListMessage 的响应: 一页消息
 */
public class ListMessageResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<MessageData> messages;

    public List<MessageData> getMessages() {
        return messages;
    }
}
