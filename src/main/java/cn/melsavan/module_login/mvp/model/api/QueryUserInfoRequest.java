/*
 * Request with no fields of its own that names the QueryUserInfo method.
 */
package cn.melsavan.module_login.mvp.model.api;

public class QueryUserInfoRequest extends LoginMoudleBaseRequest {
    public QueryUserInfoRequest() {
        super();
        setMethodName("QueryUserInfo");
    }
}
