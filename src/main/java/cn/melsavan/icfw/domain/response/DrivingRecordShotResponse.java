/*
 * Response whose setData routes the given string into the inherited result code; it holds no other
 * state.
 */
package cn.melsavan.icfw.domain.response;

/**
 * 车摄像头拍摄响应
 */
public class DrivingRecordShotResponse extends BaseResponse {


    private static final long serialVersionUID = 1L;


    public void setData(String data) {
        setResultCode(data);
    }
}
