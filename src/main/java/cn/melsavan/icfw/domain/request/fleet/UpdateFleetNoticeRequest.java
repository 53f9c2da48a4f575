/*
 * Request message carrying a fleet id, a message content id and a notice title and body, tagged
 * "UpdateFleetNotice" at construction. All four fields are unvalidated strings that stay null
 * until their setters run.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "UpdateFleetNotice".
 */
public class UpdateFleetNoticeRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String fleetId;
    private String messageContentId;
    private String title;
    private String content;

    /**
     * The method name is set inside the constructor, so every instance is tagged before any caller
     * touches it and callers only fill the four fields.
     */
    public UpdateFleetNoticeRequest() {
        super();
        setMethodName("UpdateFleetNotice");
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getMessageContentId() {
        return messageContentId;
    }

    public void setMessageContentId(String messageContentId) {
        this.messageContentId = messageContentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
