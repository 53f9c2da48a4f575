/*
 * Contract for asynchronous car-control operations: sending a remote command, tracking command
 * state, reading the car's control abilities, driving-record shots, clearing the SOS alarm and a
 * car display query. No method returns a result. Each implementation reports its typed response or
 * a failure message through the LoadDataCallback passed in, so callers must keep that callback
 * alive until it reports back.
 */
package cn.melsavan.icfw.car.carControl.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.domain.response.CarControlResponse;
import cn.melsavan.icfw.domain.response.ClearSosAlarmResponse;
import cn.melsavan.icfw.domain.response.DrivingRecordShotResponse;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarControlStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarShowResponse;

import java.util.List;

public interface CarControlDataSource extends BaseDataSource {

    /**
     * 车辆远程控制
     * @param type
     * @param command
     * @param callback
     */
    void carControl(String carId, String type, String command, @NonNull LoadDataCallback<CarControlResponse> callback);

    /**
     * 远程控制跟踪
     */
    void getCarControlState(String carId, @NonNull LoadDataCallback<QueryCarControlStateResponse> callback);


    /**
     *获取用户车辆车控能力
     * @param carId
     * @param carAbilityResponse
     */
    void getCarAbility(String carId, @NonNull LoadDataCallback<QueryCarAbilityResponse> carAbilityResponse);


    /**
     *行车记录仪拍照或录像
     * @param carId
     * @param channelType
     * @param type
     * @param drivingRecordShotResponse
     */
    void drivingRecordShot(String carId, String channelType,String type, @NonNull LoadDataCallback<DrivingRecordShotResponse> drivingRecordShotResponse );


    /**
     *清除SOS告警状态
     * @param carId
     * @param clearSosAlarmResponse
     */
    void clearSosAlarm(String carId, @NonNull LoadDataCallback<ClearSosAlarmResponse> clearSosAlarmResponse);

    /**
     * Sends a category plus a list of BodyState values and reports a QueryCarShowResponse; unlike
     * the other operations it takes no carId.
     */
    void getCarShow(String category,List<BodyState> bodyStates,@NonNull LoadDataCallback<QueryCarShowResponse> callback);
}
