/*
 * Carries a user id and a list of IM group entries, each holding its own members. Both values are
 * null until their setters run.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class GetAllGroupMemberResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * The fully qualified java.util.List here is the same type as the imported List used by the
	 * getter and setter.
	 */
	private java.util.List<ImGroupMemberInfo> groupMembers;
	private String userId;

	public GetAllGroupMemberResponse() {

	}

	public List<ImGroupMemberInfo> getGroupMembers() {
		return groupMembers;
	}

	public void setGroupMembers(List<ImGroupMemberInfo> groupMembers) {
		this.groupMembers = groupMembers;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
