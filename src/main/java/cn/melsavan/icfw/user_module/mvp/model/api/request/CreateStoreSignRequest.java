/*
 * Builds the store sign-in request: the constructor names the remote method CreateStoreSign, and
 * the caller then sets the sign-in position.
 */
package cn.melsavan.icfw.user_module.mvp.model.api.request;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class CreateStoreSignRequest extends BaseRequest {
    public CreateStoreSignRequest() {
        super();
        this.setMethodName("CreateStoreSign");
    }

    /**
     * 签到位置
     */
    private String memberPosition;

    public void setMemberPosition(String memberPosition) {
        this.memberPosition = memberPosition;
    }
}
