/*
 * Lazily created singleton that meets the car-control data source contract by handing each of its
 * six operations, with the same arguments and callback, to the remote data source. Results
 * therefore arrive asynchronously through the LoadDataCallback the caller supplies, driven by the
 * HTTP callbacks inside CarControlRemoteDataSource.
 */
package cn.melsavan.icfw.car.carControl.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.car.carControl.dataSource.LocalData.CarControlLocalDataSource;
import cn.melsavan.icfw.car.carControl.dataSource.remoteData.CarControlRemoteDataSource;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.domain.response.CarControlResponse;
import cn.melsavan.icfw.domain.response.ClearSosAlarmResponse;
import cn.melsavan.icfw.domain.response.DrivingRecordShotResponse;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarControlStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarShowResponse;

import com.google.common.base.Preconditions;

import java.util.List;

public class CarControlDataRepository implements CarControlDataSource {

    /**
     * Set on the first getInstance call and reused afterwards, so the remote and local sources
     * chosen then stay in place for the life of the process.
     */
    private static CarControlDataRepository INSTANCE=null;
    private final CarControlRemoteDataSource mRemoteDataSource;//远程
    private final CarControlLocalDataSource mLocalDataSource;//本地
    /**
     * Private, so instances come only from getInstance; checkNotNull throws NullPointerException
     * here if either source is null, instead of failing later on first use.
     */
    private CarControlDataRepository(@NonNull CarControlRemoteDataSource remoteDataSource,@NonNull CarControlLocalDataSource mLocalDataSource){
        mRemoteDataSource= Preconditions.checkNotNull(remoteDataSource);
        this.mLocalDataSource=Preconditions.checkNotNull(mLocalDataSource);
    }
    public static CarControlDataRepository getInstance(){
        if(INSTANCE==null){
            // The remote source is itself a singleton, so this repository and any other caller of
            // CarControlRemoteDataSource.getInstance share one remote object.
            INSTANCE=new CarControlDataRepository(CarControlRemoteDataSource.getInstance(),new CarControlLocalDataSource());
        }
        return INSTANCE;
    }

    @Override
    public void carControl(String carId, String type,String command, @NonNull LoadDataCallback<CarControlResponse> callback) {
        // Pure delegation with no caching or argument checks, so which callback methods fire, and
        // when, depends entirely on the matching remote method.
        mRemoteDataSource.carControl(carId,type,command,callback);
    }

    @Override
    public void getCarControlState(String carId, @NonNull LoadDataCallback<QueryCarControlStateResponse> callback) {
        mRemoteDataSource.getCarControlState(carId,callback);
    }

    @Override
    public void getCarAbility(String carId, @NonNull LoadDataCallback<QueryCarAbilityResponse> carAbilityResponse) {
        mRemoteDataSource.getCarAbility(carId,carAbilityResponse);
    }

    @Override
    public void drivingRecordShot(String carId, String channelType,String type, @NonNull LoadDataCallback<DrivingRecordShotResponse> drivingRecordShotResponse) {
        mRemoteDataSource.drivingRecordShot(carId,channelType,type,drivingRecordShotResponse);
    }

    @Override
    public void clearSosAlarm(String carId, @NonNull LoadDataCallback<ClearSosAlarmResponse> clearSosAlarmResponse) {
        mRemoteDataSource.clearSosAlarm(carId,clearSosAlarmResponse);
    }

    @Override
    public void getCarShow(String category, List<BodyState> bodyStates, @NonNull LoadDataCallback<QueryCarShowResponse> callback) {
        mRemoteDataSource.getCarShow(category,bodyStates,callback);
    }


}
