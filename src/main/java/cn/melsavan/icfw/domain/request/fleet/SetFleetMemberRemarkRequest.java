/*
 * Sets the remark one member keeps for a friend within a fleet. The constructor sends it under the
 * method name UpdateFleetFriendRemark, not the class name. The friend id, the fleet id and the
 * remark text all start null, and nothing here checks them.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 更新车队成员备注信息
 *
 */
public class SetFleetMemberRemarkRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private String friendId;
	private String fleetId;
	private String remark;
	
	public SetFleetMemberRemarkRequest() {
		setMethodName("UpdateFleetFriendRemark");
	}

	public String getFriendId() {
		return friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
