/*
 * Local implementation of the car-control contract in which all six methods have empty bodies.
 * None of them touches its callback, so a caller routed here receives no onDataGetPre, success,
 * failure or finish call at all.
 */
package cn.melsavan.icfw.car.carControl.dataSource.LocalData;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.car.carControl.dataSource.CarControlDataSource;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.domain.response.CarControlResponse;
import cn.melsavan.icfw.domain.response.ClearSosAlarmResponse;
import cn.melsavan.icfw.domain.response.DrivingRecordShotResponse;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarControlStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarShowResponse;

import java.util.List;

public class CarControlLocalDataSource implements CarControlDataSource {


    /**
     * Returns immediately and ignores every argument, including a null carId or callback.
     */
    @Override
    public void carControl(String carId, String type,String command, @NonNull LoadDataCallback<CarControlResponse> callback) {

    }

    @Override
    public void getCarControlState(String carId, @NonNull LoadDataCallback<QueryCarControlStateResponse> callback) {

    }

    @Override
    public void getCarAbility(String carId, @NonNull LoadDataCallback<QueryCarAbilityResponse> carAbilityResponse) {

    }

    @Override
    public void drivingRecordShot(String carId, String channelType,String type, @NonNull LoadDataCallback<DrivingRecordShotResponse> drivingRecordShotResponse) {

    }

    @Override
    public void clearSosAlarm(String carId, @NonNull LoadDataCallback<ClearSosAlarmResponse> clearSosAlarmResponse) {

    }

    /**
     * Same empty behaviour as the other methods; CarControlDataRepository forwards getCarShow to
     * the remote source, so this body is not reached through the repository.
     */
    @Override
    public void getCarShow(String category, List<BodyState> bodyStates, @NonNull LoadDataCallback<QueryCarShowResponse> callback) {

    }
}
