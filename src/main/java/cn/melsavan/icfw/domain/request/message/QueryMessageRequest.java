/*
 * Request that carries one message id and is tagged "QueryMessage" in its constructor.
 */
package cn.melsavan.icfw.domain.request.message;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class QueryMessageRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setMessageId is called; the constructor sets only the operation name.
	 */
	private String messageId;
	
	public QueryMessageRequest(){
		super();
		setMethodName("QueryMessage");
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	
}
