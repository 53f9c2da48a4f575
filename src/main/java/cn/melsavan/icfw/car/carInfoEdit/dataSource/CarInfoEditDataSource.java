package cn.melsavan.icfw.car.carInfoEdit.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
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

/**
 * 车辆信息页面的数据源
 */

public interface CarInfoEditDataSource extends BaseDataSource {

    /**
     * 添加车辆
     * @param carData
     * @param insuranceData
     * @param carId
     * @param callback
     */
    void addCar(CarData carData, CarInsuranceData insuranceData, CarMaintainData maintainData, String carId, @NonNull LoadDataCallback<AddCarResponse> callback);

    /**
     * 编辑车辆
     * @param carData
     * @param insuranceData
     * @param callback
     */
    void editCar(CarData carData, CarInsuranceData insuranceData,CarMaintainData maintainData, @NonNull LoadDataCallback<EditCarResponse> callback);

    /**
     * 编辑车辆的保险信息
     * @param carId
     * @param insuranceData
     * @param callback
     */
    void editCarInsurance(String carId, CarInsuranceData insuranceData, @NonNull LoadDataCallback<EditCarInsuranceResponse> callback);

    /**
     * 获取车辆品牌返回列表
     * @param brandId
     * @param callback
     */
    void getCarBrandList(String brandId, @NonNull LoadDataCallback<ListProductBrandResponse> callback);

    /**
     * 获取车系的列表
     * @param seriesId
     * @param callback
     */
    void getCarSeriesList(String seriesId, @NonNull LoadDataCallback<ListProductSeriesResponse> callback);

    /**
     * 获取车型的列表
     * @param typeId
     * @param callback
     */
    void getCarTypeList(String typeId, @NonNull LoadDataCallback<ListProductBySeriesResponse> callback);

    /**
     * 获取车辆的图标信息
     * @param callback
     */
    void getCarIcon(@NonNull LoadDataCallback<QueryCarIconResponse> callback);

    /**
     * 获取车辆设置信息
     * @param carId
     * @param leve
     * @param callback
     */
    void carSetting(String carId, String leve, @NonNull LoadDataCallback<QueryCarSettingResponse> callback);

    /**
     * 查询车辆信息列表
     * @param carId
     * @param vehicleNumber
     * @param vin
     * @param callback
     */
    void queryCarInfoList(String carId, String vehicleNumber,String vin, @NonNull LoadDataCallback<QueryCarInfoListResponse> callback);

    /**
     * 查询车辆信息
     * @param carId
     * @param vehicleNumber
     * @param vin
     * @param engineNumber
     * @param callback
     */
    void queryCarInfo(String carId, String vehicleNumber, String vin, String engineNumber, @NonNull LoadDataCallback<QueryCarInfoResponse> callback);

    /**
     * 删除车辆
     * @param carId
     * @param callback
     */
    void removeCar(String carId, @NonNull LoadDataCallback<RemoveCarResponse> callback);
}
