/*
 * Request that holds one account string and is tagged "CheckUserNameOrTEL" at construction.
 */
package cn.melsavan.icfw.domain.request.friends;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class CheckUserNameOrTELRequest extends BaseRequest{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts non-null, so getAccount returns a String even before setAccount is called; setAccount
	 * can still store null.
	 */
	private String account = "";

	
	public CheckUserNameOrTELRequest(){
		super();
		setMethodName("CheckUserNameOrTEL");
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
	
}
