/*
 * Sorts MemberFunctionData into three lists: member services, recommended services and invalid
 * services. Each list starts empty, so the getters are non-null until a setter supplies null.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.MemberFunctionData;

import java.util.ArrayList;
import java.util.List;

public class ListServiceResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	// 会员服务
	List<MemberFunctionData> memberServices = new ArrayList<MemberFunctionData>();
	// 推荐服务
	List<MemberFunctionData> recommendServices = new ArrayList<MemberFunctionData>();

	/**
	 * Like the two lists above, this one is package-private and starts as an empty ArrayList. The
	 * getter returns the live list, so changes a caller makes to it alter this response.
	 */
	List<MemberFunctionData> invalidServices = new ArrayList<MemberFunctionData>();

	public ListServiceResponse() {

	}

	public List<MemberFunctionData> getMemberServices() {
		return memberServices;
	}

	public void setMemberServices(List<MemberFunctionData> memberServices) {
		this.memberServices = memberServices;
	}

	public List<MemberFunctionData> getRecommendServices() {
		return recommendServices;
	}

	public void setRecommendServices(List<MemberFunctionData> recommendServices) {
		this.recommendServices = recommendServices;
	}

	public List<MemberFunctionData> getInvalidServices() {
		return invalidServices;
	}

	public void setInvalidServices(List<MemberFunctionData> invalidServices) {
		this.invalidServices = invalidServices;
	}
}
