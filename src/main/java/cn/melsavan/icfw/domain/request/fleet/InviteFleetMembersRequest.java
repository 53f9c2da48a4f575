/*
 * Invites owners into one fleet under the method name InviteFleetMembers, carrying the fleet id
 * and a list of member/car strings.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

import java.util.List;

/**
 * 邀请指定车主加入车队
 * ｛手机号，车牌号，车牌颜色｝
 *
 */
public class InviteFleetMembersRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	
	private String fleetId;
	/**
	 * Each entry is a plain string; this class does not split or check it against the format named
	 * above, and it stores the list by reference.
	 */
	private List<String> memberCarPairs;

	public InviteFleetMembersRequest() {
		setMethodName("InviteFleetMembers");
	}

	public List<String> getMemberCarPairs() {
		return memberCarPairs;
	}

	public void setMemberCarPairs(List<String> memberCarPairs) {
		this.memberCarPairs = memberCarPairs;
	}

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}
}
