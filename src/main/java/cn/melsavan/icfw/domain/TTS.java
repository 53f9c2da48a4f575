/*
 * Serializable carrier of one message, built in a single step by its constructor and then readable
 * or changeable field by field.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * EventBus 事件: 需要语音播报的推送消息.
 */
public class TTS implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String msgId;
    private String msgType;

    /**
     * Arguments go in msgId, msgType, content order, which differs from the field order above. All
     * three are strings, so a swapped pair still compiles. This is the only constructor, so the
     * class has no no-argument form.
     */
    public TTS(String msgId, String msgType, String content) {
        this.msgId = msgId;
        this.msgType = msgType;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
