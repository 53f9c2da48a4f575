/*
 * Response listing MemberData entries plus an owner id string; the two are set independently, and
 * nothing here checks that the owner appears in the list.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

/**
 * ListFleetMembers 请求的响应消息结构体.
 */
public class ListFleetMembersResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<MemberData> members;
    private String ownerId;

    public List<MemberData> getMembers() {
        return members;
    }

    public void setMembers(List<MemberData> members) {
        this.members = members;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
