/*
 * Response holding two maps from Integer keys to String values, both left null until their setters
 * run.
 */
package cn.melsavan.icfw.domain.response;

import java.util.Map;

public class QueryNewEventAlarmResponse extends BaseResponse {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Package-private, so classes in this package can read or assign both maps without the
	 * accessors.
	 */
	Map<Integer, String> functionIcon;
	Map<Integer, String> timeStampMap;

	public Map<Integer, String> getTimeStampMap() {
		return timeStampMap;
	}

	public void setTimeStampMap(Map<Integer, String> timeStampMap) {
		this.timeStampMap = timeStampMap;
	}

	public Map<Integer, String> getFunctionIcon() {
		return functionIcon;
	}

	public void setFunctionIcon(Map<Integer, String> functionIcon) {
		this.functionIcon = functionIcon;
	}

}
