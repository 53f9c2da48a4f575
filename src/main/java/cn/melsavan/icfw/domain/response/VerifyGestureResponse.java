/*
 * Extends BaseResponse with one string field, leaveTimes, kept as given and exposed through a
 * plain getter and setter.
 */
package cn.melsavan.icfw.domain.response;

public class VerifyGestureResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

    private String leaveTimes;

    public String getLeaveTimes() {
        return leaveTimes;
    }

    public void setLeaveTimes(String leaveTimes) {
        this.leaveTimes = leaveTimes;
    }
}
