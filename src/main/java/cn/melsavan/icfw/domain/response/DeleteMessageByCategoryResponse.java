/*
 * Response whose setData stores the given string as the inherited result code; it keeps no data
 * field of its own.
 */
package cn.melsavan.icfw.domain.response;

public class DeleteMessageByCategoryResponse extends BaseResponse{
    private static final long serialVersionUID = 1L;


    public DeleteMessageByCategoryResponse() {
        super();
    }

    /**
     * 数据作为结果码保存
     */
    public void setData(String data) {
        setResultCode(data);
    }
}
