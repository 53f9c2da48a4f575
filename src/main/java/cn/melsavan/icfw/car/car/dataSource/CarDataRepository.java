/*
 * Routes every car operation to one of two CarDataSource delegates held by a single shared
 * instance. Methods that deliver a response through a LoadDataCallback go to the remote source,
 * which gets the caller's arguments and callback untouched. The four storage methods that save or
 * read DbCarData and terminal lists go to the local source and return its result directly. Nothing
 * is cached or merged here, so a caller that wants both fresh server data and a stored copy must
 * call a remote method and then a save method itself. getInstance must be called with both sources
 * before the repository can be used.
 */
package cn.melsavan.icfw.car.car.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.response.AgreeCarApplyResponse;
import cn.melsavan.icfw.domain.response.CreateCarApplyResponse;
import cn.melsavan.icfw.domain.response.DrivingStatisticsResponse;
import cn.melsavan.icfw.domain.response.ListCarApplyResponse;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.domain.response.ListCarStateResponse;
import cn.melsavan.icfw.domain.response.ListDrivingRecordResponse;
import cn.melsavan.icfw.domain.response.QueryCarBrandResponse;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.domain.response.QueryCarResponse;
import cn.melsavan.icfw.domain.response.QueryCarSeriesResponse;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarTypeResponse;
import cn.melsavan.icfw.domain.response.QueryFleetCarStateListResponse;
import cn.melsavan.icfw.domain.response.RejectCarApplyResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;

import com.google.common.base.Preconditions;

import java.util.List;

public class CarDataRepository implements CarDataSource {

    /**
     * Set by the first getInstance call and kept for the life of the process; nothing here resets
     * it.
     */
    private static CarDataRepository INSTANCE ;

    /**
     * Receives every callback-based request.
     */
    private final CarDataSource mRemoteDataSource;
    /**
     * Receives only the save and read-from-storage calls; its callback methods are never reached
     * through this class.
     */
    private final CarDataSource mLocalDataSource;


    private CarDataRepository(@NonNull CarDataSource carRemoteDataSource,
                              @NonNull CarDataSource carLocalDataSource) {
        // Guava's checkNotNull throws NullPointerException at once on a null source, so a
        // misconfigured repository fails at creation instead of on its first request.
        mRemoteDataSource = Preconditions.checkNotNull(carRemoteDataSource);
        mLocalDataSource = Preconditions.checkNotNull(carLocalDataSource);
    }

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @param carRemoteDataSource the backend data source
     * @param carLocalDataSource  the device storage data source
     * @return the {@link CarDataRepository} instance
     */
    public static CarDataRepository getInstance(CarDataSource carRemoteDataSource,
                                            CarDataSource carLocalDataSource) {
        // The arguments matter only on the first call. Once INSTANCE exists, later calls return it
        // and ignore the sources they pass, so the first caller decides which sources are used.
        if (INSTANCE == null) {
            INSTANCE = new CarDataRepository(carRemoteDataSource, carLocalDataSource);
        }
        return INSTANCE;
    }

    /**
     * Like every callback method below, this forwards to the remote source with the same arguments
     * and callback, so success, failure and the thread the callback runs on are whatever the
     * remote source does.
     */
    @Override
    public void agreeCarApply(String applyId, @NonNull LoadDataCallback<AgreeCarApplyResponse> callback) {
        mRemoteDataSource.agreeCarApply(applyId,callback);
    }

    @Override
    public void getDrivingStatistics(String reqSource, String vehicleId, String startDate, String endDate, @NonNull LoadDataCallback<DrivingStatisticsResponse> callback) {
        mRemoteDataSource.getDrivingStatistics(reqSource,vehicleId,startDate,endDate,callback);
    }

    @Override
    public void loadCarApplyList(String userId, @NonNull LoadDataCallback<ListCarApplyResponse> callback) {
        mRemoteDataSource.loadCarApplyList(userId,callback);
    }

    @Override
    public void loadDrivingRecordList(String reqSource, String vehicleId, String dateindex, @NonNull LoadDataCallback<ListDrivingRecordResponse> callback) {
        mRemoteDataSource.loadDrivingRecordList(reqSource,vehicleId,dateindex,callback);
    }

    @Override
    public void queryCarSeries(String brandId, @NonNull LoadDataCallback<QueryCarSeriesResponse> callback) {
        mRemoteDataSource.queryCarSeries(brandId,callback);
    }

    @Override
    public void queryCarState(String vehicleId, @NonNull LoadDataCallback<QueryCarStateResponse> callback) {
        mRemoteDataSource.queryCarState(vehicleId,callback);
    }

    @Override
    public void queryCarType(String brandId, String seriesId, String typeId,@NonNull LoadDataCallback<QueryCarTypeResponse> callback) {
        mRemoteDataSource.queryCarType(brandId,seriesId,typeId,callback);
    }

    @Override
    public void getCarBrand(@NonNull LoadDataCallback<QueryCarBrandResponse> callback) {
        mRemoteDataSource.getCarBrand(callback);
    }

    @Override
    public void rejectCarApply(String applyId, @NonNull LoadDataCallback<RejectCarApplyResponse> callback) {
        mRemoteDataSource.rejectCarApply(applyId,callback);
    }

    @Override
    public void createCarApply(String carId, String userIds, @NonNull LoadDataCallback<CreateCarApplyResponse> callback) {
        mRemoteDataSource.createCarApply(carId,userIds,callback);
    }

    @Override
    public void queryCarSimpleInfoList(@NonNull LoadDataCallback<ListCarResponse> callback) {
        mRemoteDataSource.queryCarSimpleInfoList(callback);
    }

    @Override
    public void queryUseCarStateList(String userId, @NonNull LoadDataCallback<ListCarStateResponse> callback) {
        mRemoteDataSource.queryUseCarStateList(userId,callback);
    }

    @Override
    public void queryFleetCarStateList(String fleetId,  @NonNull LoadDataCallback<QueryFleetCarStateListResponse> callback) {
        mRemoteDataSource.queryFleetCarStateList(fleetId,callback);
    }

    @Override
    public void queryCarFaultRecordLatest(String carId,  @NonNull LoadDataCallback<QueryCarFaultRecordLatestResponse> callback) {
        mRemoteDataSource.queryCarFaultRecordLatest(carId,callback);
    }

    @Override
    public void queryCar(String carId,  @NonNull LoadDataCallback<QueryCarResponse> callback) {
        mRemoteDataSource.queryCar(carId,callback);
    }

    /**
     * Storage methods from here on go to the local source and return once its call returns.
     */
    @Override
    public void saveTerminalsInfo(String carId, List<TerminalAbilityData> terminals) {
        mLocalDataSource.saveTerminalsInfo(carId,terminals);
    }

    @Override
    public void saveCarInfo(List<DbCarData> dbCarDatas) {
        mLocalDataSource.saveCarInfo(dbCarDatas);
    }

    /**
     * Returns the local source's object as is; with CarLocalDataSource that is a live Realm
     * object, or null when the current user has no car with this id.
     */
    @Override
    public DbCarData getCarDataFromDbByCarId(String carId) {
        return mLocalDataSource.getCarDataFromDbByCarId(carId);
    }

    /**
     * With CarLocalDataSource this list is a detached copy, so edits to it are not stored until
     * they are passed to saveCarInfo.
     */
    @Override
    public List<DbCarData> getCarDatasFromDb() {
        return mLocalDataSource.getCarDatasFromDb();
    }
}
