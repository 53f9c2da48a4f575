/*
 * Request with no fields of its own that names the Logout method and fixes serialVersionUID.
 */
package cn.melsavan.module_login.mvp.model.api;

public class LogoutRequest extends LoginMoudleBaseRequest {


    private static final long serialVersionUID = 1L;

    public LogoutRequest() {
        super();
        setMethodName("Logout");
    }
}
