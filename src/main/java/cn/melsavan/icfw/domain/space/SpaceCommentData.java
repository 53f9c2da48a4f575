/*
 * One comment on a space post, kept serializable: the member who wrote it, an id, the content and
 * a parent. The parent is a MemberData, not a comment, so it refers to a person. It stays null
 * unless it is set.
 */
package cn.melsavan.icfw.domain.space;

import cn.melsavan.icfw.domain.response.MemberData;
import java.io.Serializable;

/**
 * 数据结构体.
 */
public class SpaceCommentData implements Serializable {

    private static final long serialVersionUID = 1L;

    private MemberData member;
    private String id;
    private MemberData parent;
    private String content;

    public MemberData getMember() {
        return member;
    }

    public void setMember(MemberData member) {
        this.member = member;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MemberData getParent() {
        return parent;
    }

    public void setParent(MemberData parent) {
        this.parent = parent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
