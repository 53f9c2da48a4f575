/*
 * Its two constructors differ only in whether the category is given. The message type and category
 * can also be replaced later through the setters.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * EventBus 事件: 收到推送消息 (msg 为消息类型, category 为消息分类).
 */
public class MessageEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String category;
    private String msg;

    /**
     * Category stays null with this constructor.
     */
    public MessageEvent(String msg) {
        this.msg = msg;
    }

    public MessageEvent(String msg, String category) {
        this.msg = msg;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
