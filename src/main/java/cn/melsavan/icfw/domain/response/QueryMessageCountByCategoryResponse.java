/*
 * Holds two integer-keyed count maps for messages by category. The setters keep the caller's map
 * reference rather than a copy, so later changes to that map show through the getters, and either
 * map is null until its setter runs.
 */
package cn.melsavan.icfw.domain.response;

import java.util.Map;

public class QueryMessageCountByCategoryResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private Map<Integer, Integer> unreadMessageTypeMap;//key是消息种类，value是消息的类型的数量
	private Map<Integer, Integer> unreadMessageMap;//key是消息种类，value是未读消息的数量
	
	/**
	 * @return the unreadMessageTypeMap
	 */
	public Map<Integer, Integer> getUnreadMessageTypeMap() {
		return unreadMessageTypeMap;
	}
	/**
	 * @param unreadMessageTypeMap the unreadMessageTypeMap to set
	 */
	public void setUnreadMessageTypeMap(Map<Integer, Integer> unreadMessageTypeMap) {
		this.unreadMessageTypeMap = unreadMessageTypeMap;
	}
	public Map<Integer, Integer> getUnreadMessageMap() {
		return unreadMessageMap;
	}
	public void setUnreadMessageMap(Map<Integer, Integer> unreadMessageMap) {
		this.unreadMessageMap = unreadMessageMap;
	}
}
