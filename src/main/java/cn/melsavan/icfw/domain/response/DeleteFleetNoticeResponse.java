/*
 * Response type carrying only what it inherits from BaseResponse; it adds no fields.
 */
package cn.melsavan.icfw.domain.response;

public class DeleteFleetNoticeResponse extends BaseResponse{
    private static final long serialVersionUID = 1L;

    public DeleteFleetNoticeResponse(){

    }
}
