/*
 * Password change request under "UpdatePwd", carrying the old password, the new password and a
 * type, plus the cached user and shop ids from the base.
 */
package cn.melsavan.module_login.mvp.model.api;

/**
 * ClassName: UpdatePwdRequest.java
 * Description: 修改密码请求 (type "0": 短信验证后重置, 不校验原密码)
 */
public class UpdatePwdRequest extends LoginMoudleBaseRequest {

    private static final long serialVersionUID = 1L;

    private String userPwd = "";
    private String userNewPwd = "";
    /**
     * All three fields default to "", so a value whose setter never runs is an empty string rather
     * than null.
     */
    private String type = "";

    public UpdatePwdRequest() {
        super();
        setMethodName("UpdatePwd");
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setUserNewPwd(String userNewPwd) {
        this.userNewPwd = userNewPwd;
    }

    public void setType(String type) {
        this.type = type;
    }
}
