/*
 * Wraps one MessageData; it is null until setMessage is called and is returned exactly as stored.
 */
package cn.melsavan.icfw.domain.response;

/**
 * QueryMessage 请求的响应消息结构体.
 */
public class QueryMessageResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private MessageData message;

    public MessageData getMessage() {
        return message;
    }

    public void setMessage(MessageData message) {
        this.message = message;
    }
}
