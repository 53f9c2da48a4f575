/*
 * Carries one mobile number as a String, unformatted and unchecked, null until set.
 */
package cn.melsavan.icfw.domain.response;

/**
 * QueryMoveCarMobile 请求的响应消息结构体.
 */
public class QueryMoveCarMobileResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
