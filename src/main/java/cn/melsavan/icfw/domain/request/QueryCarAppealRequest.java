/*
 * Fetches one car-service appeal by its id, which stays null until set; the method name is fixed
 * in the constructor.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 查询车务申请
 *
 */
public class QueryCarAppealRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String id;
	
	public QueryCarAppealRequest() {
		super();
		setMethodName("QueryCarAppeal");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
