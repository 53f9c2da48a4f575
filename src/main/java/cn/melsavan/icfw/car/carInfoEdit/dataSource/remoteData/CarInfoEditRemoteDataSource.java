/*
 * A single shared object that turns each car-editing operation into a request object, posts it
 * through LmkjHttpUtil, and parses the response body with the application's Gson into the matching
 * response type. Each method builds and fills one request and attaches an anonymous
 * LmkjHttpCallBack. That callback forwards its hooks to the caller's
 * BaseDataSource.LoadDataCallback, so results reach the caller through that callback rather than
 * as return values. Every method forwards success and finish. Only the query and remove methods
 * also forward the start hook and failures. No state is shared between calls apart from the
 * instance itself and its application context.
 */
package cn.melsavan.icfw.car.carInfoEdit.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.CarInfoEditDataSource;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.request.carInfoEdit.AddCarRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.EditCarInsuranceRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.EditCarRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListProductBrandRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListProductBySeriesRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListProductSeriesRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.QueryCarIconRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.QueryCarInfoListRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.QueryCarInfoRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.QueryCarSettingRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.RemoveCarRequest;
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

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

/**
 * 车辆数据信息仓库
 */

public class CarInfoEditRemoteDataSource implements CarInfoEditDataSource {
    /**
     * Null until the first getInstance call creates it; nothing in this class resets it, so all
     * callers share the same object afterwards.
     */
    private static CarInfoEditRemoteDataSource INSTANCE;// 单例

    /**
     * Taken from the application object rather than from any screen, so this long-lived instance
     * keeps no reference to an Activity.
     */
    private Context context;                            // 上下文

    /**
     * 构造函数
     */
    private CarInfoEditRemoteDataSource() {
        // Requires ProjectionApplication.getInstance() to return the running application object by
        // the time getInstance is first called, otherwise construction throws.
        context = ProjectionApplication.getInstance().getApplicationContext();
    }

    /**
     * 获取网络数据实例
     */
    public static CarInfoEditRemoteDataSource getInstance() {
        // The first call constructs the instance and later calls return that same object, so the
        // context captured at construction is kept for as long as the class is loaded.
        if (INSTANCE == null)
            INSTANCE = new CarInfoEditRemoteDataSource();
        return INSTANCE;
    }

    /**
     * 添加车辆信息
     * @param car
     * @param carInsurance
     * @param carMaintain
     * @param carPhoto
     * @param callback
     */
    @Override
    public void addCar(CarData car, CarInsuranceData carInsurance, CarMaintainData carMaintain, String carPhoto, @NonNull final BaseDataSource.LoadDataCallback<AddCarResponse> callback) {
        // Copies the car, insurance and maintenance objects onto the request as given, nulls
        // included, and hands the request to LmkjHttpUtil.post.
        final AddCarRequest request = new AddCarRequest();
        request.setCar(car);
        request.setCarInsurance(carInsurance);
        request.setCarMaintain(carMaintain);
        // Passes 20000 as the extra numeric argument to post, the same value used by editCar,
        // editCarInsurance and the three list queries. queryCarInfoList passes 6000, and the other
        // methods use the two-argument form.
        LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                // Runs only the base behaviour and does not call onDataGetPre, so callers of
                // addCar get no start notification.
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // With no onFailure override in this callback, onDataGetfinished and
                // onDataGetSuccess are the only hooks forwarded to the caller for addCar.
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                // Gson maps the raw body onto AddCarResponse, which is passed on without
                // inspection. Malformed JSON throws from inside onSuccess before the caller is
                // told anything.
                AddCarResponse response = ProjectionApplication.getGson().fromJson(responseBody, AddCarResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 编辑车辆信息
     * @param car
     * @param carInsurance
     * @param carMaintain
     * @param callback
     */
    @Override
    public void editCar(CarData car, CarInsuranceData carInsurance, CarMaintainData carMaintain, @NonNull final BaseDataSource.LoadDataCallback<EditCarResponse> callback) {
        // Takes the same car, insurance and maintenance data as addCar, but without a photo
        // argument. The response is parsed as EditCarResponse.
        EditCarRequest request = new EditCarRequest();
        request.setCar(car);
        request.setCarInsurance(carInsurance);
        request.setCarMaintain(carMaintain);
        LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // As in addCar, only finish and success reach the callback. onDataGetPre and
                // onDataGetfailed are never called for editCar.
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                EditCarResponse response = ProjectionApplication.getGson().fromJson(responseBody, EditCarResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 编辑车辆保险信息
     * @param carId
     * @param carInsuranceData
     * @param callback
     */
    @Override
    public void editCarInsurance(String carId, CarInsuranceData carInsuranceData, @NonNull final BaseDataSource.LoadDataCallback<EditCarInsuranceResponse> callback) {
        // Identifies the car by carId alone and sends only insurance data, whereas editCar sends
        // the whole car object.
        EditCarInsuranceRequest request = new EditCarInsuranceRequest();
        request.setCarId(carId);
        request.setCarInsuranceData(carInsuranceData);
        LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                // The parsed body goes to onDataGetSuccess. As with the other two write methods,
                // no start or failure hook is forwarded.
                EditCarInsuranceResponse response = ProjectionApplication.getGson().fromJson(responseBody, EditCarInsuranceResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 获取汽车品牌列表
     * @param category
     * @param callback
     */
    @Override
    public void getCarBrandList(String category, @NonNull final BaseDataSource.LoadDataCallback<ListProductBrandResponse> callback) {
        // This is the first of three list queries that each send one string key (category,
        // brandId, seriesId). They differ only in request and response types.
        ListProductBrandRequest request = new ListProductBrandRequest();
        request.setCategory(category);
        LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // From this method on, every method forwards the pre-start hook as onDataGetPre,
                // so the caller hears when LmkjHttpUtil reports the start.
                callback.onDataGetPre();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                ListProductBrandResponse response = ProjectionApplication.getGson().fromJson(responseBody, ListProductBrandResponse.class);
                callback.onDataGetSuccess(response);
            }



            @Override
            public void onFailure(int exceptionCode, String errorMsg) {
                super.onFailure(exceptionCode, errorMsg);
                // Only the error message reaches the caller. exceptionCode is dropped, so callers
                // cannot tell failures apart by code.
                callback.onDataGetfailed(errorMsg);
            }
        });
    }

    /**
     * 获取汽车车系列表
     * @param brandId
     * @param callback
     */
    @Override
    public void getCarSeriesList(String brandId, @NonNull final BaseDataSource.LoadDataCallback<ListProductSeriesResponse> callback) {
        // Keyed by brandId; otherwise it is built and handled exactly like getCarBrandList.
        ListProductSeriesRequest request = new ListProductSeriesRequest();
        request.setBrandId(brandId);
        LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                ListProductSeriesResponse response = ProjectionApplication.getGson().fromJson(responseBody, ListProductSeriesResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int exceptionCode, String errorMsg) {
                super.onFailure(exceptionCode, errorMsg);
                callback.onDataGetfailed(errorMsg);
            }
        });
    }

    /**
     * 获取汽车种类列表
     * @param seriesId
     * @param callback
     */
    @Override
    public void getCarTypeList(String seriesId, @NonNull final BaseDataSource.LoadDataCallback<ListProductBySeriesResponse> callback) {
        // Keyed by seriesId, with the body parsed as ListProductBySeriesResponse.
        ListProductBySeriesRequest request = new ListProductBySeriesRequest();
        request.setSeriesId(seriesId);
        LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                ListProductBySeriesResponse response = ProjectionApplication.getGson().fromJson(responseBody, ListProductBySeriesResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int exceptionCode, String errorMsg) {
                super.onFailure(exceptionCode, errorMsg);
                callback.onDataGetfailed(errorMsg);
            }
        });
    }

    /**
     * 获取车辆图标
     * @param callback
     */
    @Override
    public void getCarIcon(@NonNull final BaseDataSource.LoadDataCallback<QueryCarIconResponse> callback) {
        // Posts a fresh request with no fields set here, and calls post without the numeric
        // argument that the write and list methods pass.
        LmkjHttpUtil.post(new QueryCarIconRequest(), new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            // The hooks are declared in a different order here than in the list queries. Java
            // dispatches overrides by name, so declaration order has no effect on when each hook
            // runs.
            @Override
            public void onFailure(int exceptionCode, String errorMsg) {
                super.onFailure(exceptionCode, errorMsg);
                callback.onDataGetfailed(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                QueryCarIconResponse response = ProjectionApplication.getGson().fromJson(responseBody, QueryCarIconResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 车辆设置信息
     *
     * @param friendId
     * @param carId
     */
    @Override
    public void carSetting(String friendId, String carId, @NonNull final BaseDataSource.LoadDataCallback<QueryCarSettingResponse> callback) {
        // Sends both friendId and carId on one request, passing either through unchecked even when
        // null.
        QueryCarSettingRequest getCarSettingRequest = new QueryCarSettingRequest();
        getCarSettingRequest.setFriendId(friendId);
        getCarSettingRequest.setCarId(carId);
        LmkjHttpUtil.post(getCarSettingRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int exceptionCode, String errorMsg) {
                super.onFailure(exceptionCode, errorMsg);
                callback.onDataGetfailed(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                QueryCarSettingResponse response = ProjectionApplication.getGson().fromJson(responseBody, QueryCarSettingResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 获取车辆信息列表
     * @param plateNumber
     * @param vin
     * @param type
     * @param callback
     */
    @Override
    public void queryCarInfoList(String plateNumber, String vin, String type, @NonNull final BaseDataSource.LoadDataCallback<QueryCarInfoListResponse> callback) {
        // plateNumber, vin and type are copied onto the request as given, with no checks made here
        // on which of them are set.
        QueryCarInfoListRequest request = new QueryCarInfoListRequest();
        request.setPlateNumber(plateNumber);
        request.setVin(vin);
        request.setType(type);
        // Passes 6000 rather than the 20000 used by the write and list methods.
        LmkjHttpUtil.post(request, 6000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int exceptionCode, String errorMsg) {
                super.onFailure(exceptionCode, errorMsg);
                callback.onDataGetfailed(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                QueryCarInfoListResponse response = ProjectionApplication.getGson().fromJson(responseBody, QueryCarInfoListResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 获取车辆信息
     * @param carId
     * @param plateNumber
     * @param vin
     * @param type
     * @param callback
     */
    @Override
    public void queryCarInfo(String carId, String plateNumber, String vin, String type, @NonNull final BaseDataSource.LoadDataCallback<QueryCarInfoResponse> callback) {
        // Uses the same lookup fields as queryCarInfoList plus carId, and is sent with the
        // two-argument post.
        QueryCarInfoRequest request = new QueryCarInfoRequest();
        request.setCarId(carId);
        request.setPlateNumber(plateNumber);
        request.setVin(vin);
        request.setType(type);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int exceptionCode, String errorMsg) {
                super.onFailure(exceptionCode, errorMsg);
                callback.onDataGetfailed(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                // The whole parsed response goes to onDataGetSuccess. Any status field inside it
                // is left for the caller to check.
                QueryCarInfoResponse response = ProjectionApplication.getGson().fromJson(responseBody, QueryCarInfoResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 解绑车辆
     * @param carId
     * @param callback
     */
    @Override
    public void removeCar(String carId, @NonNull final BaseDataSource.LoadDataCallback<RemoveCarResponse> callback) {
        // Sends only the car id. Failure reaches the caller as onDataGetfailed with the error
        // message.
        RemoveCarRequest request = new RemoveCarRequest();
        request.setCarId(carId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int exceptionCode, String errorMsg) {
                super.onFailure(exceptionCode, errorMsg);
                callback.onDataGetfailed(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                // The RemoveCarResponse is passed on without inspection, so the caller must read
                // any status it carries to know whether the car was removed.
                RemoveCarResponse response = ProjectionApplication.getGson().fromJson(responseBody, RemoveCarResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }
}
