/*
 * Request carrying one code, empty until set, and passing "ListTagByCode" to setMethodName.
 */
package cn.melsavan.icfw.domain.request;

public class ListTagByCodeRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;
	
	public String code = "";
	
	public ListTagByCodeRequest() {
		
		setMethodName("ListTagByCode");
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
