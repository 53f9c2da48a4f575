/*
 * Wraps one FenceData on top of BaseResponse. It is null until setFence is called.
 */
package cn.melsavan.icfw.domain.response;

public class QueryFenceResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private FenceData fence;

	public FenceData getFence() {
		return fence;
	}

	public void setFence(FenceData fence) {
		this.fence = fence;
	}
}
