/*
 * Request that carries a master switch string and four Integer-to-Integer switch maps under the
 * operation name "UpdateMsgSwitch". Each field starts non-null and empty, so callers can put
 * entries into the map returned by a getter without calling any setter. The setters replace the
 * stored reference with the caller's object and can store null.
 */
package cn.melsavan.icfw.domain.request.message;

import cn.melsavan.icfw.domain.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateMsgSwitchRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	private String messageMasterSwitch = new String();
	private Map<Integer, Integer> messageCategorySwitchMap = new HashMap<Integer, Integer>();
	private Map<Integer, Integer> messagePushSwitchMap = new HashMap<Integer, Integer>();
	/**
	 * Two accessor pairs share this one field: getMsgUpdateSwitchMap and getUpdateMsgSwitchMap
	 * return the same map, and either setter overwrites what the other stored.
	 */
	private Map<Integer, Integer> msgUpdateSwitchMap = new HashMap<Integer, Integer>();
	private Map<Integer, Integer> voiceUpdateSwitchMap = new HashMap<Integer, Integer>();
	
	public UpdateMsgSwitchRequest(){
		super();
		setMethodName("UpdateMsgSwitch");
	}

	public String getMessageMasterSwitch() {
		return messageMasterSwitch;
	}

	public void setMessageMasterSwitch(String messageMasterSwitch) {
		this.messageMasterSwitch = messageMasterSwitch;
	}

	public Map<Integer, Integer> getMessageCategorySwitchMap() {
		return messageCategorySwitchMap;
	}

	public void setMessageCategorySwitchMap(
			Map<Integer, Integer> messageCategorySwitchMap) {
		this.messageCategorySwitchMap = messageCategorySwitchMap;
	}

	public Map<Integer, Integer> getMessagePushSwitchMap() {
		return messagePushSwitchMap;
	}

	public void setMessagePushSwitchMap(Map<Integer, Integer> messagePushSwitchMap) {
		this.messagePushSwitchMap = messagePushSwitchMap;
	}

	public Map<Integer, Integer> getMsgUpdateSwitchMap() {
		return msgUpdateSwitchMap;
	}

	public void setMsgUpdateSwitchMap(Map<Integer, Integer> msgUpdateSwitchMap) {
		this.msgUpdateSwitchMap = msgUpdateSwitchMap;
	}

	/**
	 * Reads msgUpdateSwitchMap, the same object getMsgUpdateSwitchMap returns.
	 */
	public Map<Integer, Integer> getUpdateMsgSwitchMap() {
		return msgUpdateSwitchMap;
	}

	/**
	 * Writes msgUpdateSwitchMap, so after setUpdateMsgSwitchMap(m) a call to getMsgUpdateSwitchMap
	 * returns m as well.
	 */
	public void setUpdateMsgSwitchMap(Map<Integer, Integer> updateMsgSwitchMap) {
		this.msgUpdateSwitchMap = updateMsgSwitchMap;
	}

	public Map<Integer, Integer> getVoiceUpdateSwitchMap() {
		return voiceUpdateSwitchMap;
	}

	public void setVoiceUpdateSwitchMap(Map<Integer, Integer> voiceUpdateSwitchMap) {
		this.voiceUpdateSwitchMap = voiceUpdateSwitchMap;
	}
	
}
