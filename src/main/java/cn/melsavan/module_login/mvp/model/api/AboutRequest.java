/*
 * Request with no fields of its own that names the ListAbout method.
 */
package cn.melsavan.module_login.mvp.model.api;

public class AboutRequest extends LoginMoudleBaseRequest {

    public AboutRequest() {
        super();
        setMethodName("ListAbout");
    }


}
