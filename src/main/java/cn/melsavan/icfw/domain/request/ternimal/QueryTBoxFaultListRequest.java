/*
 * Request message for a "QueryTBoxFaultList" call: terminal id, car id, terminal number, a begin
 * and end time, and a list of TBoxCheckData entries. The constructor tags the method name; the
 * strings are stored unchecked and the list is held by reference.
 */
package cn.melsavan.icfw.domain.request.ternimal;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.tboxdata.TBoxCheckData;
import java.util.List;

/**
 * 请求消息结构体, methodName "QueryTBoxFaultList".
 */
public class QueryTBoxFaultListRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String terminalId;
    private String carId;
    private String terminalNumber;
    /**
     * Begin and end times are text; this class does not parse them or require begin to come before
     * end.
     */
    private String beginTime;
    private String endTime;
    private List<TBoxCheckData> checkData;

    public QueryTBoxFaultListRequest() {
        super();
        setMethodName("QueryTBoxFaultList");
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

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<TBoxCheckData> getCheckData() {
        return checkData;
    }

    /**
     * Keeps the caller's list object, so later edits to it change this request; null and empty
     * lists are stored as given.
     */
    public void setCheckData(List<TBoxCheckData> checkData) {
        this.checkData = checkData;
    }
}
