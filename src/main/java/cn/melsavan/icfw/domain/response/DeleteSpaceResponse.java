/*
 * Response type whose constructor only calls super; all state comes from BaseResponse.
 */
package cn.melsavan.icfw.domain.response;

public class DeleteSpaceResponse extends BaseResponse {


    private static final long serialVersionUID = 1L;

    public DeleteSpaceResponse() {
        super();
    }
}
