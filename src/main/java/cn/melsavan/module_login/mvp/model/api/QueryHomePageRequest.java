/*
 * Request naming the QueryHomePage method with weixinOpenId, imei and mobileType fields that can
 * only be written. Each starts as an empty string, so an unset field is never null unless a setter
 * is passed null.
 */
package cn.melsavan.module_login.mvp.model.api;

public class QueryHomePageRequest extends LoginMoudleBaseRequest {
    private String weixinOpenId = "";
    private String imei = "";
    private String mobileType = "";

    public QueryHomePageRequest() {
        super();
        setMethodName("QueryHomePage");
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }
}
