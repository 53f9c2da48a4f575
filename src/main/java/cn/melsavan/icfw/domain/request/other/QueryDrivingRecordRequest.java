/*
 * Request tagged with the method name "QueryDrivingRecord" that carries a single string id.
 */
package cn.melsavan.icfw.domain.request.other;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: QueryDrivingRecordRequest         
* 描述: 驾车历史查询Request
 */
public class QueryDrivingRecordRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setId is called; it is stored as given, without validation.
	 */
	private String id;
	
	public QueryDrivingRecordRequest(){
		this.setMethodName("QueryDrivingRecord");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
}
