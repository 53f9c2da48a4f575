package cn.melsavan.icfw.domain.response;

/**
 * CreateContentShare 请求的响应消息结构体.
 */
public class CreateContentShareResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
