/*
 * Request tagged with the method name "QuerySpace" that carries only a space identifier.
 */
package cn.melsavan.icfw.domain.request.space;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: QuerySpaceRequest         
* 描述: Space查询
 */
public class QuerySpaceRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setSpaceId runs; it is stored as given.
	 */
	private String spaceId;
	
	public QuerySpaceRequest(){
		this.setMethodName("QuerySpace");
	}

	public String getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(String spaceId) {
		this.spaceId = spaceId;
	}
}
