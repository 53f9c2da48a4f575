/*
 * Deletes fleet notices under the method name DeleteFleetNotice. It can carry a single message id,
 * a fleet id and a list of message objects, all null by default. Nothing here requires one form
 * over the other or checks that they agree.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.MessageContentData;

import java.util.List;

/**
 * 删除车队通告
 *
 */
public class DeleteFleetNoticeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String contentMessageId;
	private String fleetId;
	/**
	 * Stored as the list passed in, so items added or removed by the caller afterwards are also
	 * seen by the request.
	 */
	private List<MessageContentData> messages;

	public DeleteFleetNoticeRequest() {
		setMethodName("DeleteFleetNotice");
	}

	public String getContentMessageId() {
		return contentMessageId;
	}

	public void setContentMessageId(String contentMessageId) {
		this.contentMessageId = contentMessageId;
	}

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}

	public List<MessageContentData> getMessages() {
		return messages;
	}

	public void setMessages(List<MessageContentData> messages) {
		this.messages = messages;
	}
}
