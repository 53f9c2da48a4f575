/*
 * Response wrapper that carries one FuelCalibrationData. The field stays null until it is set, and
 * FuelCalibrationData.updataCalibration ignores a null argument.
 */
package com.obnoria.http.util.FuelCalibration;

import cn.melsavan.icfw.domain.response.BaseResponse;

public class FuelCalibrationResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private FuelCalibrationData fuelCalibrationData;

    public FuelCalibrationData getFuelCalibrationData() {
        return fuelCalibrationData;
    }

    public void setFuelCalibrationData(FuelCalibrationData fuelCalibrationData) {
        this.fuelCalibrationData = fuelCalibrationData;
    }

}
