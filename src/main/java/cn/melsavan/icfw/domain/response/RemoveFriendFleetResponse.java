/*
 * Adds no fields of its own beyond what BaseResponse provides.
 */
package cn.melsavan.icfw.domain.response;

/**
 * RemoveFriendFleet 请求的响应消息结构体.
 */
public class RemoveFriendFleetResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
}
