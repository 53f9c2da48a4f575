/*
 * Username and password login request under the "Login" method name, set after the base
 * constructor has read the cached user and shop ids.
 */
package cn.melsavan.module_login.mvp.model.api;

/**
 * ClassName: LoginRequest.java
 * Description: 账号密码登录请求
 */
public class LoginRequest extends LoginMoudleBaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * 用户名或手机号
     */
    private String userName = "";
    /**
     * Starts as "" like userName, so an unset password is empty rather than null.
     */
    private String userPwd = "";

    public LoginRequest() {
        super();
        setMethodName("Login");
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
