/*
 * Request message for an "UpdatePwd" call holding the current password, the new one and a type
 * string.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 请求消息结构体, methodName "UpdatePwd".
 */
public class UpdatePwdRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Both passwords are plain strings; nothing here compares them or requires them to differ.
     */
    private String userNewPwd;
    private String userPwd;
    /**
     * The type is not interpreted in this class.
     */
    private String type;

    public UpdatePwdRequest() {
        super();
        setMethodName("UpdatePwd");
    }

    public String getUserNewPwd() {
        return userNewPwd;
    }

    public void setUserNewPwd(String userNewPwd) {
        this.userNewPwd = userNewPwd;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
