/*
 * Carries the list of MemberData for a user's new friends; the list is kept by reference and is
 * null until set.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

/**
 * QueryNewFriendListByUser 请求的响应消息结构体.
 */
public class QueryNewFriendListByUserResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<MemberData> members;

    public List<MemberData> getMembers() {
        return members;
    }

    public void setMembers(List<MemberData> members) {
        this.members = members;
    }
}
