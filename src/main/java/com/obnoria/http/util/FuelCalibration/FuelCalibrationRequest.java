/*
 * Request for fuel calibration data: the constructor sets the BaseRequest method name to
 * "FuelCalibration", and terminalSn travels as the only added field.
 */
package com.obnoria.http.util.FuelCalibration;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class FuelCalibrationRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String terminalSn;

    public FuelCalibrationRequest() {
        setMethodName("FuelCalibration");
    }

    public String getTerminalSn() {
        return terminalSn;
    }

    public void setTerminalSn(String terminalSn) {
        this.terminalSn = terminalSn;
    }
}
