/*
 * Request message for an "UploadTboxDataFLow" call carrying a terminal id, a car id and a list of
 * TBoxDataFlow records.
 */
package cn.melsavan.icfw.domain.request.ternimal;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataFlow;
import java.util.List;

/**
 * 请求消息结构体, methodName "UploadTboxDataFLow".
 */
public class UploadTboxDataFLowRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String terminalId;
    private String carId;
    private List<TBoxDataFlow> dataFlow;

    public UploadTboxDataFLowRequest() {
        super();
        setMethodName("UploadTboxDataFLow");
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public List<TBoxDataFlow> getDataFlow() {
        return dataFlow;
    }

    /**
     * Stores the caller's list reference without copying, so records added to it afterwards are
     * also sent; null and empty lists pass through.
     */
    public void setDataFlow(List<TBoxDataFlow> dataFlow) {
        this.dataFlow = dataFlow;
    }
}
