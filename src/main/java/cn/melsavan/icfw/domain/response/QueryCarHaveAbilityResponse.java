/*
 * Response adding one string field named is to the inherited result fields; its text is not
 * interpreted here.
 */
package cn.melsavan.icfw.domain.response;

/**
 * QueryCarHaveAbility 请求的响应消息结构体.
 */
public class QueryCarHaveAbilityResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String is;

    public String getIs() {
        return is;
    }

    public void setIs(String is) {
        this.is = is;
    }
}
