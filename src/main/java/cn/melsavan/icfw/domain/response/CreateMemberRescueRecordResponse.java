/*
 * Response adding one id string to the inherited result code and error message.
 */
package cn.melsavan.icfw.domain.response;

/**
 * CreateMemberRescueRecord 请求的响应消息结构体.
 */
public class CreateMemberRescueRecordResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
