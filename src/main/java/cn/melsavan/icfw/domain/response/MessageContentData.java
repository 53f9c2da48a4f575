/*
 * Serializable message entry with an id, a title, content text and a send time, all strings null
 * until set.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class MessageContentData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String id;
    /**
     * sendTime is stored as text, so ordering messages by it needs a parse unless its format sorts
     * by plain string order.
     */
    private String sendTime;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
