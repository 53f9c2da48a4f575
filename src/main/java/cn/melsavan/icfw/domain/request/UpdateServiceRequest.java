/*
 * Edits a user's services by carrying a list of member service entries under the method name held
 * in the public static field.
 */
package cn.melsavan.icfw.domain.request;

import cn.melsavan.icfw.domain.MemberFunctionData;

import java.util.List;

/**
 *编辑用户服务
 *
 */
public class UpdateServiceRequest extends BaseRequest {
	
	public static String methodName = "UpdateService";
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; the getter hands back this same list, so changing it after setMemberServices
	 * changes what this request holds.
	 */
	List<MemberFunctionData>  memberServices;
	
 	
	public UpdateServiceRequest() {
		super();
		setMethodName(methodName);
	}

	public List<MemberFunctionData> getMemberServices() {
		return memberServices;
	}

	public void setMemberServices(List<MemberFunctionData> memberServices) {
		this.memberServices = memberServices;
	}

}
