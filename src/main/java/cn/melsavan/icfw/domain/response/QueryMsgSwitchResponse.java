/*
 * Response carrying message switch settings: one String master value and four maps from Integer
 * keys to Integer values. Every field has an initializer, so a fresh instance returns an empty
 * string and empty HashMaps rather than null. Each setter replaces the whole field with the
 * caller's object.
 */
package cn.melsavan.icfw.domain.response;

import java.util.HashMap;
import java.util.Map;

public class QueryMsgSwitchResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	private String messageMasterSwitch = "";
	/**
	 * Getters hand back the live map, not a copy, so a caller that puts an entry into it changes
	 * this response directly, and so does later mutation of a map passed to a setter.
	 */
	private Map<Integer, Integer> messageCategorySwitchMap = new HashMap<Integer, Integer>();
	private Map<Integer, Integer> msgSwitchMap = new HashMap<Integer, Integer>();
	private Map<Integer, Integer> messagePushSwitchMap = new HashMap<Integer, Integer>();
	private Map<Integer, Integer> voiceSwitchMap = new HashMap<Integer, Integer>();

	public String getMessageMasterSwitch() {
		return messageMasterSwitch;
	}

	public void setMessageMasterSwitch(String messageMasterSwitch) {
		this.messageMasterSwitch = messageMasterSwitch;
	}

	public Map<Integer, Integer> getMessageCategorySwitchMap() {
		return messageCategorySwitchMap;
	}

	public void setMessageCategorySwitchMap(Map<Integer, Integer> messageCategorySwitchMap) {
		this.messageCategorySwitchMap = messageCategorySwitchMap;
	}

	public Map<Integer, Integer> getMessagePushSwitchMap() {
		return messagePushSwitchMap;
	}

	public void setMessagePushSwitchMap(Map<Integer, Integer> messagePushSwitchMap) {
		this.messagePushSwitchMap = messagePushSwitchMap;
	}

	public Map<Integer, Integer> getMsgSwitchMap() {
		return msgSwitchMap;
	}

	public void setMsgSwitchMap(Map<Integer, Integer> msgSwitchMap) {
		this.msgSwitchMap = msgSwitchMap;
	}

	public Map<Integer, Integer> getVoiceSwitchMap() {
		return voiceSwitchMap;
	}

	public void setVoiceSwitchMap(Map<Integer, Integer> voiceSwitchMap) {
		this.voiceSwitchMap = voiceSwitchMap;
	}

}
