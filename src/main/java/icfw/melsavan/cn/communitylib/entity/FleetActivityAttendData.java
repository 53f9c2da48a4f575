/*
 * Serializable bean for one person signed up to an activity: memberId, name and memberHead, all
 * strings with plain getters and setters. The fixed serialVersionUID keeps serialized copies
 * readable while the fields stay unchanged.
 */
package icfw.melsavan.cn.communitylib.entity;

import java.io.Serializable;

/**
 * 活动报名者
 */
public class FleetActivityAttendData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String memberId;
    private String name;
    private String memberHead;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemberHead() {
        return memberHead;
    }

    public void setMemberHead(String memberHead) {
        this.memberHead = memberHead;
    }
}
