/*
 * Response returning one String, defaultCarId, which is null until set.
 */
package cn.melsavan.icfw.domain.response;

public class RemoveCarResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String defaultCarId;

	public String getDefaultCarId() {
		return defaultCarId;
	}

	public void setDefaultCarId(String defaultCarId) {
		this.defaultCarId = defaultCarId;
	}
}
