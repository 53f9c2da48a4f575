/*
 * Request tagged with the method name "ListArea" that carries one area identifier as a string.
 */
package cn.melsavan.icfw.domain.request.other;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: ListAreaRequest         
* 描述: 按地区获取服务商  
 */
public class ListAreaRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setAreaId is called; it is stored as given, with no format check.
	 */
	private String areaId;
	
	public ListAreaRequest(){
		this.setMethodName("ListArea");
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	
	
}
