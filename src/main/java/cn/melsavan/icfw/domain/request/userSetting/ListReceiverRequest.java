/*
 * Request with no fields of its own; its constructor only sets the method name "ListReceiver".
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: ListReceiverRequest         
* 描述: 获取接收人列表
 */
public class ListReceiverRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public ListReceiverRequest() {
		this.setMethodName("ListReceiver");
	}

}
