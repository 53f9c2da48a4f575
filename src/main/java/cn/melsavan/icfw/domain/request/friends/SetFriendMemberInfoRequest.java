/*
 * Request that wraps one MemberProfileInfo and sends it under the operation name
 * "UpdateMemberProfile".
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.MemberProfileInfo;
import cn.melsavan.icfw.domain.request.BaseRequest;

public class SetFriendMemberInfoRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Created eagerly, so a caller can fill the object returned by getMebmerProfileInfo in place
	 * without calling the setter first; setMebmerProfileInfo replaces the reference and can store
	 * null.
	 */
	private MemberProfileInfo mebmerProfileInfo = new MemberProfileInfo();
	
	public SetFriendMemberInfoRequest(){
		super();
		setMethodName("UpdateMemberProfile");
	}

	public MemberProfileInfo getMebmerProfileInfo() {
		return mebmerProfileInfo;
	}

	public void setMebmerProfileInfo(MemberProfileInfo mebmerProfileInfo) {
		this.mebmerProfileInfo = mebmerProfileInfo;
	}
	
}
