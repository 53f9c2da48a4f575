/*
 * Request message that names one fleet and one friend, tagged with the method name
 * "RemoveFriendFleet" when it is built. Both ids are plain strings that stay null until set, and
 * nothing here checks that they belong together.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "RemoveFriendFleet".
 */
public class RemoveFriendFleetRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String fleetId;
    private String friendId;

    public RemoveFriendFleetRequest() {
        super();
        setMethodName("RemoveFriendFleet");
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
