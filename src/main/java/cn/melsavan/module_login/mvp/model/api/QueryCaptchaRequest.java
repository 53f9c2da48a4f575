/*
 * Request naming the QueryCaptcha method and carrying a uid, which stays null until setUid is
 * called, unlike fields that start empty.
 */
package cn.melsavan.module_login.mvp.model.api;

/**
 * ClassName: QueryCaptchaRequest.java
 * Description: 获取注册码请求
 *
 */
public class QueryCaptchaRequest extends LoginMoudleBaseRequest {


    private String uid;

    public QueryCaptchaRequest() {
        super();
        setMethodName("QueryCaptcha");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
