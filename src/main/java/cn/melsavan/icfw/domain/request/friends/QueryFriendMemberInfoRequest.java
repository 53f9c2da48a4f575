/*
 * Request message holding a friend id and a type string, tagged "QueryFriendMemberInfo" at
 * construction. The type is passed through unchecked, so its allowed values are set by whatever
 * reads the request.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "QueryFriendMemberInfo".
 */
public class QueryFriendMemberInfoRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String friendId;
    private String type;

    public QueryFriendMemberInfoRequest() {
        super();
        setMethodName("QueryFriendMemberInfo");
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
