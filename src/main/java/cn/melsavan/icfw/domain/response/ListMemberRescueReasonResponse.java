/*
 * Wraps a list of MemberRescueReasonData entries. The list is null until setReasons is called, and
 * the getter returns the stored reference.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.MemberRescueReasonData;

import java.util.List;

public class ListMemberRescueReasonResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<MemberRescueReasonData> reasons;

	public ListMemberRescueReasonResponse() {

	}

	public List<MemberRescueReasonData> getReasons() {
		return reasons;
	}

	public void setReasons(List<MemberRescueReasonData> reasons) {
		this.reasons = reasons;
	}

}
