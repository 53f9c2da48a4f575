/*
 * Sets a friend's fleet details under the method name SetFriendFleetInfo, carrying a friend id, a
 * fleet id and a FleetMemberProfileInfo object.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.FleetMemberProfileInfo;
import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 好友对车队信息的备注操作
 *
 */
public class SetFriendFleetInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String friendId;
	/**
	 * The field name is capitalized, but the accessors still expose it as fleetId.
	 */
	private String FleetId;
	private FleetMemberProfileInfo fleetProfileInfo;

	public SetFriendFleetInfoRequest() {
		// Created before the method name is set, so getFleetProfileInfo returns an object that
		// callers can fill in place, unless setFleetProfileInfo later replaces it, possibly with
		// null.
		fleetProfileInfo = new FleetMemberProfileInfo();
		setMethodName("SetFriendFleetInfo");
	}

	public FleetMemberProfileInfo getFleetProfileInfo() {
		return fleetProfileInfo;
	}

	public void setFleetProfileInfo(FleetMemberProfileInfo fleetProfileInfo) {
		this.fleetProfileInfo = fleetProfileInfo;
	}

	public String getFriendId() {
		return friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public String getFleetId() {
		return FleetId;
	}

	public void setFleetId(String fleetId) {
		this.FleetId = fleetId;
	}

}
