/*
 * Requests the community column list; the constructor names the method, and the request carries a
 * code that defaults to an empty string rather than null.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 获取车客社区栏目列表
 *
 */
public class ListCommunityColumnRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public String code="";

	public ListCommunityColumnRequest() {
		super();
		setMethodName("ListCommunityColumn");
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
