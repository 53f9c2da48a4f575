/*
 * Submits a request to join a fleet; the constructor sets the method name CreateJoinFleetApply.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 提交加入车队申请
 *
 */
public class JoinFleetApplyRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private String fleetId;
	/**
	 * Free-form application text; it is null if never set, since no field here gets a default.
	 */
	private String applyInfo;
	/**
	 * Kept apart from fleetId, so the request names both the fleet and the member; nothing here
	 * checks that either is present.
	 */
	private String memberId;

	public JoinFleetApplyRequest() {
		setMethodName("CreateJoinFleetApply");
	}

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}

	public String getApplyInfo() {
		return applyInfo;
	}

	public void setApplyInfo(String applyInfo) {
		this.applyInfo = applyInfo;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
}
