/*
 * Gives the car info screen one shared data source that forwards each request to the remote data
 * source, with its arguments and callback unchanged. Results and failures therefore reach the
 * caller through that callback, from the remote side. getInstance builds the instance on first use
 * and keeps returning it until destroyInstance clears it. After that, the next getInstance call
 * builds a new instance from the sources passed at that time.
 */
package cn.melsavan.icfw.car.carInfoEdit.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.car.carInfoEdit.dataSource.loacalData.CarInfoEditLocalDataSource;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.remoteData.CarInfoEditRemoteDataSource;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.response.AddCarResponse;
import cn.melsavan.icfw.domain.response.CarInsuranceData;
import cn.melsavan.icfw.domain.response.EditCarInsuranceResponse;
import cn.melsavan.icfw.domain.response.EditCarResponse;
import cn.melsavan.icfw.domain.response.ListProductBrandResponse;
import cn.melsavan.icfw.domain.response.ListProductBySeriesResponse;
import cn.melsavan.icfw.domain.response.ListProductSeriesResponse;
import cn.melsavan.icfw.domain.response.QueryCarIconResponse;
import cn.melsavan.icfw.domain.response.QueryCarInfoListResponse;
import cn.melsavan.icfw.domain.response.QueryCarInfoResponse;
import cn.melsavan.icfw.domain.response.QueryCarSettingResponse;
import cn.melsavan.icfw.domain.response.RemoveCarResponse;

import com.google.common.base.Preconditions;

/**
 * 车辆信息数据存储库
 */

public class CarInfoEditRepository implements CarInfoEditDataSource{

    /**
     * Null until the first getInstance call, and null again after destroyInstance.
     */
    private static CarInfoEditRepository INSTANCE = null;

    /**
     * Set once in the constructor; every forwarding method below calls it.
     */
    private final CarInfoEditRemoteDataSource mCarInfoEditRemoteDataSource;

    private final CarInfoEditLocalDataSource mCarInfoEditLocalDataSource;

    /**
     * Private, so getInstance is the only way to create the repository.
     */
    private CarInfoEditRepository(@NonNull CarInfoEditRemoteDataSource remoteDataSource,
                                  @NonNull CarInfoEditLocalDataSource localDataSource) {
        // Guava's checkNotNull throws NullPointerException on a null source, so a missing source
        // fails here at construction rather than on the first request.
        mCarInfoEditRemoteDataSource = Preconditions.checkNotNull(remoteDataSource);
        mCarInfoEditLocalDataSource = Preconditions.checkNotNull(localDataSource);
    }

    /**
     * The arguments only matter when no instance exists. For example, calling with sources A and
     * then with sources B returns the repository built on A both times.
     */
    public static CarInfoEditRepository getInstance(CarInfoEditRemoteDataSource remoteDataSource,
                                                    CarInfoEditLocalDataSource localDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new CarInfoEditRepository(remoteDataSource, localDataSource);
        }
        return INSTANCE;
    }

    /**
     * Only clears the static reference; callers that already hold the old repository keep that
     * object and its sources.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Only addCar forwards a separate carId; editCar passes the car, insurance and maintenance
     * data alone.
     */
    @Override
    public void addCar(CarData carData, CarInsuranceData insuranceData, CarMaintainData maintainData, String carId, @NonNull LoadDataCallback<AddCarResponse> callback) {
        mCarInfoEditRemoteDataSource.addCar(carData,insuranceData,maintainData,carId,callback);
    }

    @Override
    public void editCar(CarData carData, CarInsuranceData insuranceData,CarMaintainData maintainData, @NonNull LoadDataCallback<EditCarResponse> callback) {
        mCarInfoEditRemoteDataSource.editCar(carData,insuranceData,maintainData,callback);
    }

    @Override
    public void editCarInsurance(String carId, CarInsuranceData insuranceData, @NonNull LoadDataCallback<EditCarInsuranceResponse> callback) {
        mCarInfoEditRemoteDataSource.editCarInsurance(carId,insuranceData,callback);
    }

    @Override
    public void getCarBrandList(String brandId, @NonNull LoadDataCallback<ListProductBrandResponse> callback) {
        mCarInfoEditRemoteDataSource.getCarBrandList(brandId,callback);
    }

    @Override
    public void getCarSeriesList(String seriesId, @NonNull LoadDataCallback<ListProductSeriesResponse> callback) {
        mCarInfoEditRemoteDataSource.getCarSeriesList(seriesId,callback);
    }

    @Override
    public void getCarTypeList(String typeId, @NonNull LoadDataCallback<ListProductBySeriesResponse> callback) {
        mCarInfoEditRemoteDataSource.getCarTypeList(typeId,callback);
    }

    @Override
    public void getCarIcon(@NonNull LoadDataCallback<QueryCarIconResponse> callback) {
        mCarInfoEditRemoteDataSource.getCarIcon(callback);
    }

    /**
     * Passes carId and leve through as given, with no checking here.
     */
    @Override
    public void carSetting(String carId, String leve, @NonNull LoadDataCallback<QueryCarSettingResponse> callback) {
        mCarInfoEditRemoteDataSource.carSetting(carId,leve,callback);
    }

    @Override
    public void queryCarInfoList(String carId, String vehicleNumber,String vin, @NonNull LoadDataCallback<QueryCarInfoListResponse> callback) {
        mCarInfoEditRemoteDataSource.queryCarInfoList(carId,vehicleNumber,vin,callback);
    }

    @Override
    public void queryCarInfo(String carId, String vehicleNumber, String vin, String engineNumber, @NonNull LoadDataCallback<QueryCarInfoResponse> callback) {
        mCarInfoEditRemoteDataSource.queryCarInfo(carId,vehicleNumber,vin,engineNumber,callback);
    }

    /**
     * Forwards the removal; this method returns nothing, so the outcome is known only through the
     * callback.
     */
    @Override
    public void removeCar(String carId, @NonNull LoadDataCallback<RemoveCarResponse> callback) {
        mCarInfoEditRemoteDataSource.removeCar(carId,callback);
    }
}
