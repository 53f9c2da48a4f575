/*
 * Response wrapping a single FenceData, which stays null until setFence is called.
 */
package cn.melsavan.icfw.domain.response;

/**
 * 编辑围栏响应
 *
 */
public class EditFenceResponse  extends BaseResponse {


    private static final long serialVersionUID = 1L;
    private FenceData fence;

    public FenceData getFence() {
        return fence;
    }

    /**
     * Keeps the caller's object, not a copy.
     */
    public void setFence(FenceData fence) {
        this.fence = fence;
    }

}
