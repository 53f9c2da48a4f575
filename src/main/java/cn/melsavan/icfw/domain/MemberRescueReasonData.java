/*
 * Serializable pair of an id string and a content string.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class MemberRescueReasonData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Content is free text stored as given, with no length or null check.
     */
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
