/*
 * Response for UpdateFriendNewMessageAlert, carrying nothing beyond what BaseResponse holds.
 */
package cn.melsavan.icfw.domain.response;

/**
 * UpdateFriendNewMessageAlert 请求的响应消息结构体.
 */
public class UpdateFriendNewMessageAlertResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
