/*
 * Request with no fields of its own; the constructor only fixes its method name to
 * "ListEmergency".
 */
package cn.melsavan.icfw.domain.request.other;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: ListEmergencyRequest         
 */
public class ListEmergencyRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;

	public ListEmergencyRequest(){
		this.setMethodName("ListEmergency");
	}

	
}
