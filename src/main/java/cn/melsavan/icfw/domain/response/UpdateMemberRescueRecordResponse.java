/*
 * Response for UpdateMemberRescueRecord that adds a single state string to BaseResponse, null
 * until set.
 */
package cn.melsavan.icfw.domain.response;

/**
 * UpdateMemberRescueRecord 请求的响应消息结构体.
 */
public class UpdateMemberRescueRecordResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
