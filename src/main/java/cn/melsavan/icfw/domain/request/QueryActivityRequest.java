/*
 * Request that passes "QueryActivity" to setMethodName and carries one activity id, which stays
 * null until setId runs.
 */
package cn.melsavan.icfw.domain.request;

/**
 * 查询活动请求类定义
 */


public class QueryActivityRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	private String id;
	
	public QueryActivityRequest()
	{
		setMethodName("QueryActivity");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	
}
