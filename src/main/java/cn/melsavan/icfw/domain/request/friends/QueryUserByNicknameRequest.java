/*
 * Request that carries one nickname and is tagged "QueryUserByNickname" in its constructor.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class QueryUserByNicknameRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setUserNickname is called, unlike the account field of the request that checks a
	 * user name, which starts non-null.
	 */
	private String userNickname;
	
	public QueryUserByNicknameRequest(){
		super();
		setMethodName("QueryUserByNickname");
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}
	
}
