/*
 * Response carrying a list of SpaceMessageData plus the String field lastestTime; the list starts
 * empty while lastestTime stays null until set.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.SpaceMessageData;

import java.util.ArrayList;
import java.util.List;

public class QuerySpaceMessageResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private String lastestTime;
	private List<SpaceMessageData> spaceMessages;

	public QuerySpaceMessageResponse() {
		this.spaceMessages = new ArrayList<SpaceMessageData>();
	}

	public String getLastestTime() {
		return lastestTime;
	}

	public void setLastestTime(String lastestTime) {
		this.lastestTime = lastestTime;
	}

	public List<SpaceMessageData> getSpaceMessages() {
		return spaceMessages;
	}

	/**
	 * Replaces the constructor's empty list; the getter then returns the caller's list itself.
	 */
	public void setSpaceMessages(List<SpaceMessageData> spaceMessages) {
		this.spaceMessages = spaceMessages;
	}

}
