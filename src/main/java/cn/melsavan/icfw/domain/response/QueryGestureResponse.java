/*
 * Response carrying two strings, gesture and leaveTimes, both null until their setters run; no
 * parsing or checking happens here.
 */
package cn.melsavan.icfw.domain.response;

public class QueryGestureResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private String gesture;
	private String leaveTimes;
	
	public String getGesture() {
		return gesture;
	}
	
	public void setGesture(String gesture) {
		this.gesture = gesture;
	}

	public String getLeaveTimes() {
		return leaveTimes;
	}

	public void setLeaveTimes(String leaveTimes) {
		this.leaveTimes = leaveTimes;
	}
	
	

}
