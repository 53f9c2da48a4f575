/*
 * Declares the terminal requests available to the rest of the app. Each request returns void and
 * reports its outcome through a LoadDataCallback typed with that request's response class. Every
 * callback parameter is marked @NonNull, so implementations can call it without checking for null.
 * Most requests take a token, and all of them except the two last ones identify the car by VIN.
 */
package cn.melsavan.icfw.terminal.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.CarTerminalUnbindingResponse;
import cn.melsavan.icfw.domain.response.InputTerminalSnResponse;
import cn.melsavan.icfw.domain.response.QueryCarHaveAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryEcuUpgradeResponse;
import cn.melsavan.icfw.domain.response.QueryTBoxFaultListResponse;
import cn.melsavan.icfw.domain.response.QueryTerminalUpgradeResponse;
import cn.melsavan.icfw.domain.response.SetPriorityTerminalResponse;
import cn.melsavan.icfw.domain.response.StartCarCheckResponse;
import cn.melsavan.icfw.domain.tboxdata.TBoxCheckData;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataFlow;

import java.util.List;

/**
 * 车机相关接口
 */

public interface TerminalDataSource extends BaseDataSource {
    void terminalUnbinding(String token, String vin, @NonNull LoadDataCallback<CarTerminalUnbindingResponse>
            callback);

    void inputTerminalSn(String sn, String carId, String carBrand, String carSeries, String carType,
                         @NonNull LoadDataCallback<InputTerminalSnResponse> callback);

    /**
     * The ability is a boxed Integer, so the type itself allows null; the response tells whether
     * the car identified by the VIN has that ability.
     */
    void checkCarIsHaveAbility(String vin, Integer ability, @NonNull LoadDataCallback<QueryCarHaveAbilityResponse> callback);

    void queryEcuUpgrade(String token, String vin, @NonNull LoadDataCallback<QueryEcuUpgradeResponse> callback);

    /**
     * Besides the VIN, a fault list request carries a check id, a terminal identifier, a start
     * time and the check items collected so far.
     */
    void loadTBoxFaultList(String token, String vin, String checkId,
                           String terminalSn, String startTime, List<TBoxCheckData> checkDataList,
                           @NonNull LoadDataCallback<QueryTBoxFaultListResponse> callback);

    void queryTerminalUpgrade(String token, String vin,
                              @NonNull LoadDataCallback<QueryTerminalUpgradeResponse> callback);

    void setPriorityTerminal(String token, String vin,
                             @NonNull LoadDataCallback<SetPriorityTerminalResponse> callback);

    void startCarCheck(String token, String vin,
                       @NonNull LoadDataCallback<StartCarCheckResponse> callback);

    /**
     * This request and uploadTboxDataFLow are keyed by taskId rather than VIN, and both report
     * through BaseResponse instead of a dedicated response type.
     */
    void updateTerminal(String token, String taskId, String updateType, String fileName, String version, String remark,
                        String picFilePath, @NonNull LoadDataCallback<BaseResponse> callback);

    void uploadTboxDataFLow(String token, String taskId, List<TBoxDataFlow> dataFlowList,
                            @NonNull LoadDataCallback<BaseResponse> callback);
}
