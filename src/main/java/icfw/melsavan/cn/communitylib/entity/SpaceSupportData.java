/*
 * Serializable like record pairing its own id with the MemberData of the member who gave the like.
 */
package icfw.melsavan.cn.communitylib.entity;

import java.io.Serializable;

/**
 * 点赞记录
 */
public class SpaceSupportData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private MemberData member;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MemberData getMember() {
        return member;
    }

    public void setMember(MemberData member) {
        this.member = member;
    }
}
