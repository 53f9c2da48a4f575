/*
 * Adds a list of MessageContentData to BaseResponse. getMessages returns null until setMessages is
 * called.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class QueryFleetNoticeListResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private List<MessageContentData> messages;

	public List<MessageContentData> getMessages() {
		return messages;
	}

	public void setMessages(List<MessageContentData> messages) {
		this.messages = messages;
	}

	
	
}
