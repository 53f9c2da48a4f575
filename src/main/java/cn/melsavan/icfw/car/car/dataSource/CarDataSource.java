/*
 * Declares every car operation the app needs, split into two groups that the rest of the program
 * treats differently. Request-style methods take query arguments plus a LoadDataCallback and
 * return nothing, handing their typed response object to the callback. The last four methods work
 * on stored DbCarData and TerminalAbilityData and return their results directly. CarDataRepository
 * sends the first group to its remote implementation and the second to its local one, and
 * CarLocalDataSource leaves the first group with empty bodies.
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

import java.util.List;

public interface CarDataSource extends BaseDataSource {
    /**
     * The callback is marked NonNull; the shown implementations pass it on or ignore it without
     * checking it for null.
     */
    void queryCarSeries(String brandId, @NonNull LoadDataCallback<QueryCarSeriesResponse> callback);

    void queryCarState(String vehicleId, @NonNull LoadDataCallback<QueryCarStateResponse> callback);


    void queryCarType(String brandId, String seriesId, String typeId,@NonNull LoadDataCallback<QueryCarTypeResponse> callback);

    void getCarBrand(@NonNull LoadDataCallback<QueryCarBrandResponse> callback);

    /**
     * reqSource and the date strings are passed on unchanged by the repository; no format is
     * checked on this side.
     */
    void getDrivingStatistics(String reqSource, String vehicleId, String startDate, String endDate, @NonNull LoadDataCallback<DrivingStatisticsResponse> callback);
    void loadDrivingRecordList(String reqSource, String vehicleId, String dateindex,  @NonNull LoadDataCallback<ListDrivingRecordResponse> callback);


    void queryUseCarStateList(String userId, @NonNull  LoadDataCallback<ListCarStateResponse> callback);

    void queryFleetCarStateList(String fleetId,  @NonNull LoadDataCallback<QueryFleetCarStateListResponse> callback);

    void queryCarFaultRecordLatest(String carId,  @NonNull LoadDataCallback<QueryCarFaultRecordLatestResponse> callback);

    void queryCar(String carId,  @NonNull LoadDataCallback<QueryCarResponse> callback);

    void createCarApply(String carId, String userIds, @NonNull LoadDataCallback<CreateCarApplyResponse> callback);

    void loadCarApplyList(String userId, @NonNull LoadDataCallback<ListCarApplyResponse> callback);

    void agreeCarApply(String applyId, @NonNull LoadDataCallback<AgreeCarApplyResponse> callback);

    void rejectCarApply(String applyId, @NonNull LoadDataCallback<RejectCarApplyResponse> callback);

    void queryCarSimpleInfoList(@NonNull LoadDataCallback<ListCarResponse> callback);


    /**
     * Storage methods take no callback; in the Realm implementation a read gives null or an empty
     * list when nothing is stored.
     */
    void saveTerminalsInfo(String carId, List<TerminalAbilityData> terminals);
    void saveCarInfo(List<DbCarData> dbCarDatas);
    DbCarData getCarDataFromDbByCarId(String carId);
    List<DbCarData> getCarDatasFromDb();

}
