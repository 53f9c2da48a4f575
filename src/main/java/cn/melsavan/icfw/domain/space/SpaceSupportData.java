package cn.melsavan.icfw.domain.space;

import cn.melsavan.icfw.domain.response.MemberData;
import java.io.Serializable;

/**
 * 数据结构体.
 */
public class SpaceSupportData implements Serializable {

    private static final long serialVersionUID = 1L;

    private MemberData member;

    public MemberData getMember() {
        return member;
    }

    public void setMember(MemberData member) {
        this.member = member;
    }
}
