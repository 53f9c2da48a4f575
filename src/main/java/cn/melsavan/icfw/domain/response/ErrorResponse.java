/*
 * Response type with no state beyond BaseResponse; its constructor only calls super.
 */
package cn.melsavan.icfw.domain.response;

/**
 *程序未知异常错误
 */
public class ErrorResponse extends BaseResponse {


    private static final long serialVersionUID = 1L;

    public ErrorResponse(){
        super();
    }

}
