/*
 * Response that adds one FenceData for the fence just created to BaseResponse; it is null until
 * setFence runs.
 */
package cn.melsavan.icfw.domain.response;

/**
 * Define CreateFenceResponse
 */
public class CreateFenceResponse extends BaseResponse {

	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;

	// 返回的围栏基本信息
	private FenceData fence;

	public FenceData getFence() {
		return fence;
	}

	public void setFence(FenceData fence) {
		this.fence = fence;
	}

}
