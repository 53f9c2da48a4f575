package cn.melsavan.icfw.domain.response;

/**
 * 车主报情返回数据
 */
public class CreateCarAppealResponse extends BaseResponse {

}
