/*
 * Request naming one id beside the base ids. The constructor sets the method name after the base
 * setup has read the user id.
 */
package cn.melsavan.icfw.domain.request.carMaintain;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "DeleteCarMaintain".
 */
public class DeleteCarMaintainRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String id;

    public DeleteCarMaintainRequest() {
        super();
        setMethodName("DeleteCarMaintain");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
