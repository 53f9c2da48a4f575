/*
 * Sends car-related requests to the server and hands the parsed replies back to the caller through
 * BaseDataSource.LoadDataCallback. Every network method follows one path: build a request object
 * from its arguments, post it with LmkjHttpUtil, and answer with an anonymous LmkjHttpCallBack
 * that relays each HTTP event to the caller's callback. On success the raw response text is turned
 * into a typed response object with the application's shared Gson instance before it is delivered.
 * The local-database methods of CarDataSource are also implemented here, but they do no work. One
 * shared instance is reached through getInstance().
 */
package cn.melsavan.icfw.car.car.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car.car.dataSource.CarDataSource;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.request.ListCarStateRequest;
import cn.melsavan.icfw.domain.request.car.AgreeCarApplyRequest;
import cn.melsavan.icfw.domain.request.car.CreateCarApplyRequest;
import cn.melsavan.icfw.domain.request.car.DrivingStatisticsRequest;
import cn.melsavan.icfw.domain.request.car.ListCarApplyRequest;
import cn.melsavan.icfw.domain.request.car.ListDrivingRecordRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarFaultRecordLatestRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarSeriesRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarStateRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarTypeRequest;
import cn.melsavan.icfw.domain.request.car.RejectCarApplyRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListCarRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.QueryCarBrandRequest;
import cn.melsavan.icfw.domain.request.fleet.QueryFleetCarStateListRequest;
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

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

/**
 * Remote side of CarDataSource. The public methods keep no state between calls, so one instance
 * can serve any number of independent requests; the only state each request needs lives in its own
 * anonymous callback object.
 */
public class CarRemoteDataSource implements CarDataSource {

    /**
     * Holds the application context taken from ProjectionApplication when the instance is built.
     * It is not an activity context, so keeping it in a long-lived singleton does not keep any
     * screen alive.
     */
    Context context;
    /**
     * Created on the first getInstance() call and reused by every later call.
     */
    private static CarRemoteDataSource INSTANCE;

    /**
     * Private so that getInstance() is the only way to get an object.
     * ProjectionApplication.getInstance() must already return the running application at this
     * point, or the context lookup fails.
     */
    private CarRemoteDataSource() {
        context = ProjectionApplication.getInstance().getApplicationContext();

    }

    /**
     * Lazy creation: the first call sees null and builds the instance, and later calls return that
     * same object.
     */
    public static CarRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * 同意车辆申请
     *
     * @param applyId 申请Id
     * @param callback
     */
    @Override
    public void agreeCarApply(String applyId, @NonNull final BaseDataSource.LoadDataCallback<AgreeCarApplyResponse> callback) {
        // Wraps the single apply id in a request object for LmkjHttpUtil.post; the id is passed
        // unchanged and is not checked here.
        AgreeCarApplyRequest request = new AgreeCarApplyRequest();
        request.setApplyId(applyId);
        // The caller's callback is declared final so the anonymous LmkjHttpCallBack can capture
        // it. Each overridden event forwards to the matching LoadDataCallback method, so the
        // caller sees the same events the HTTP layer reports.
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                // The base handling of each event runs first in every override in this class, and
                // only then is the caller notified.
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Only the message text reaches the caller; errorNo is not forwarded, so callers
                // can tell failures apart only by strMsg.
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Forwarded separately from success and failure, so the caller's onDataGetfinished
                // is the place for cleanup that must run whichever of the two happened.
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // Gson matches JSON field names to the fields of AgreeCarApplyResponse. If the
                // text is not valid JSON for that type, fromJson throws here and onDataGetSuccess
                // is not called for this reply.
                AgreeCarApplyResponse response = ProjectionApplication.getGson().fromJson(strMsg, AgreeCarApplyResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Copies the four string arguments into a DrivingStatisticsRequest without parsing or checking
     * them, so beginTime, endTime and type must already be in the form the server expects. The
     * setters are independent of each other, so the order in which they are called does not
     * matter.
     */
    @Override
    public void getDrivingStatistics(String carId, String beginTime, String endTime,String type, @NonNull final BaseDataSource.LoadDataCallback<DrivingStatisticsResponse> callback) {
        DrivingStatisticsRequest request = new DrivingStatisticsRequest();
        request.setCarId(carId);
        request.setEndTime(endTime);
        request.setBeginTime(beginTime);
request.setType(type);
        // Same relay pattern as agreeCarApply; only the request and the response class differ.
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // The reply text is parsed into DrivingStatisticsResponse before it is delivered,
                // so the caller receives a typed object, never the raw string.
                DrivingStatisticsResponse response = ProjectionApplication.getGson().fromJson(strMsg, DrivingStatisticsResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 获取某个车辆的申请消息
     *
     * @param carId    车辆Id
     * @param callback
     */
    @Override
    public void loadCarApplyList(String carId, @NonNull final BaseDataSource.LoadDataCallback<ListCarApplyResponse> callback) {
        // The car id is the only request field set; a null id is passed through to the request as
        // is.
        ListCarApplyRequest request = new ListCarApplyRequest();
        request.setCarId(carId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // Called from the HTTP layer's pre-start event, so the caller can show progress
                // before any reply arrives.
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // A reply that parses to an object is handed over as is, even if its fields report
                // a server-side error; checking those fields is left to the caller.
                ListCarApplyResponse response = ProjectionApplication.getGson().fromJson(strMsg, ListCarApplyResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 获取汽车品牌
     *
     * @param callback
     */
    @Override
    public void getCarBrand(@NonNull final BaseDataSource.LoadDataCallback<QueryCarBrandResponse> callback) {
        // The brand query takes no arguments, so the request carries only whatever the
        // QueryCarBrandRequest constructor sets.
        QueryCarBrandRequest request = new QueryCarBrandRequest();
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // Parsed into QueryCarBrandResponse with the same shared Gson instance used by
                // every other method here.
                QueryCarBrandResponse response = ProjectionApplication.getGson().fromJson(strMsg, QueryCarBrandResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 获取行车记录列表
     *
     * @param carId
     * @param beginTime
     * @param count
     * @param callback
     */
    @Override
    public void loadDrivingRecordList(final String carId, String beginTime, String count, @NonNull final BaseDataSource.LoadDataCallback<ListDrivingRecordResponse> callback) {
        // The car id, begin time and count are all passed as strings and copied unchanged into the
        // request, so the caller must format them the way the server expects.
        ListDrivingRecordRequest request = new ListDrivingRecordRequest();
        request.setCarId(carId);
        request.setBeginTime(beginTime);
        request.setCount(count);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Forwarded after the base onFinish, matching the other methods; this method adds
                // no extra handling of the driving-record list.
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // The whole record list arrives inside one ListDrivingRecordResponse.
                ListDrivingRecordResponse response = ProjectionApplication.getGson().fromJson(strMsg, ListDrivingRecordResponse.class);

                callback.onDataGetSuccess(response);
            }
        });
    }


    /**
     * 获取汽车型号
     *
     * @param Brand    获取品牌（通过品牌搜索）
     * @param callback
     */
    @Override
    public void queryCarSeries(String Brand, @NonNull final BaseDataSource.LoadDataCallback<QueryCarSeriesResponse> callback) {
        // The brand string is the only search input for the series lookup; it is forwarded without
        // trimming or case changes.
        QueryCarSeriesRequest request = new QueryCarSeriesRequest();
        request.setBrand(Brand);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // The series list is delivered as one QueryCarSeriesResponse object.
                QueryCarSeriesResponse response = ProjectionApplication.getGson().fromJson(strMsg, QueryCarSeriesResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 查询车当前状态
     *
     * @param carId    车的ID
     * @param callback
     */
    @Override
    public void queryCarState(String carId, @NonNull final BaseDataSource.LoadDataCallback<QueryCarStateResponse> callback) {
        // Builds the state query from the car id alone.
        QueryCarStateRequest request = new QueryCarStateRequest();
        request.setCarId(carId);
        // The only call in this class that uses the post overload with an extra int argument, here
        // 5000; every other method uses the two-argument form.
        LmkjHttpUtil.post(request,5000,  new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // The state reply is parsed into QueryCarStateResponse; what the caller does with
                // the current state is outside this class.
                QueryCarStateResponse response = ProjectionApplication.getGson().fromJson(strMsg, QueryCarStateResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 根据品牌和型号获取对应的汽车类别
     *
     * @param brand    品牌
     * @param Series   型号
     * @param noticDate
     * @param callback
     */
    @Override
    public void queryCarType(String brand, String Series, String noticDate, @NonNull final BaseDataSource.LoadDataCallback<QueryCarTypeResponse> callback) {
        // Brand, series and noticDate are copied into one request, so the car-type lookup is
        // filtered by all three together; none of them is checked for null or empty here.
        QueryCarTypeRequest request = new QueryCarTypeRequest();
        request.setBrand(brand);
        request.setSeries(Series);
        request.setNoticDate(noticDate);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // The type list comes back inside a single QueryCarTypeResponse object.
                QueryCarTypeResponse response = ProjectionApplication.getGson().fromJson(strMsg, QueryCarTypeResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 拒绝车辆申请
     *
     * @param applyId   申请ID
     * @param callback
     */
    @Override
    public void rejectCarApply(String applyId, @NonNull final BaseDataSource.LoadDataCallback<RejectCarApplyResponse> callback) {
        // Mirrors agreeCarApply with a RejectCarApplyRequest: same single apply id and the same
        // relay of events.
        RejectCarApplyRequest request = new RejectCarApplyRequest();
        request.setApplyId(applyId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // As in the other methods, only strMsg reaches the caller here; errorNo is not
                // passed on.
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);

                // The reject reply is parsed into RejectCarApplyResponse before it is delivered.
                RejectCarApplyResponse response = ProjectionApplication.getGson().fromJson(strMsg, RejectCarApplyResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public DbCarData getCarDataFromDbByCarId(String carId) {
        return null;
    }

    @Override
    public List<DbCarData> getCarDatasFromDb() {
        return null;
    }

    @Override
    public void saveCarInfo(List<DbCarData> carDatas) {

    }

    /**
     * 创建车辆申请
     *
     * @param type   申请类型
     * @param carId    车辆ID
     * @param callback
     */
    @Override
    public void createCarApply(String type, String carId, @NonNull final BaseDataSource.LoadDataCallback<CreateCarApplyResponse> callback) {
        // The apply type and car id go into one CreateCarApplyRequest; the type string is passed
        // unchanged and is not checked here.
        CreateCarApplyRequest request = new CreateCarApplyRequest();
        request.setType(type);
        request.setCarId(carId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // The created application is delivered to the caller as a CreateCarApplyResponse.
                CreateCarApplyResponse response = ProjectionApplication.getGson().fromJson(strMsg, CreateCarApplyResponse.class);

                callback.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public void queryCarSimpleInfoList(@NonNull final BaseDataSource.LoadDataCallback<ListCarResponse> callback) {
        // Requests the car list with no arguments, so any filtering must come from the
        // ListCarRequest defaults or the server.
        ListCarRequest request = new ListCarRequest();
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // The simple car list is parsed into ListCarResponse and handed on.
                ListCarResponse listCarResponse = ProjectionApplication.getGson().fromJson(strMsg, ListCarResponse.class);
                callback.onDataGetSuccess(listCarResponse);
            }
        });
    }

    /**
     * 获得用户的所有车辆的信息列表，同时附带车当前的状态
     *
     * @param userId
     * @param callback
     */
    @Override
    public void queryUseCarStateList(String userId, @NonNull final BaseDataSource.LoadDataCallback<ListCarStateResponse> callback) {
        // The user id is the only input; the reply combines each car's details with its current
        // state.
        ListCarStateRequest request = new ListCarStateRequest();
        request.setUserId(userId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // The combined list and state reply is parsed as one ListCarStateResponse.
                ListCarStateResponse response = ProjectionApplication.getGson().fromJson(strMsg, ListCarStateResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * 查询车队中车辆的状态
     *
     * @param fleetId
     * @param callback
     */
    @Override
    public void queryFleetCarStateList(String fleetId, @NonNull final BaseDataSource.LoadDataCallback<QueryFleetCarStateListResponse> callback) {
        // The fleet id selects which fleet's cars are returned with their current states.
        QueryFleetCarStateListRequest request = new QueryFleetCarStateListRequest();
        request.setFleetId(fleetId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // The fleet reply is parsed into QueryFleetCarStateListResponse and passed to the
                // caller unchanged.
                QueryFleetCarStateListResponse response = ProjectionApplication.getGson().fromJson(strMsg, QueryFleetCarStateListResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public void saveTerminalsInfo(String terminalId,List<TerminalAbilityData> terminals) {

    }


    /**
     * 获取车的最新故障信息
     * @param carId
     * @param callback
     */
    @Override
    public void queryCarFaultRecordLatest(String carId, @NonNull final BaseDataSource.LoadDataCallback<QueryCarFaultRecordLatestResponse> callback){
        // Asks for the latest fault record of one car, identified by carId.
        QueryCarFaultRecordLatestRequest request = new QueryCarFaultRecordLatestRequest();
        request.setCarId(carId);
        LmkjHttpUtil.post(request,new LmkjHttpCallBack(){

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // The newest fault record arrives as a QueryCarFaultRecordLatestResponse.
                QueryCarFaultRecordLatestResponse response = ProjectionApplication.getGson().fromJson(strMsg, QueryCarFaultRecordLatestResponse.class);
                callback.onDataGetSuccess(response);

            }
        });
    }

    /**
     * 查询车辆信息
     * @param carId
     * @param callback
     */
    @Override
    public void queryCar(String carId, @NonNull final BaseDataSource.LoadDataCallback<QueryCarResponse> callback){
        // Fetches the stored details of a single car by its id.
        QueryCarRequest request = new QueryCarRequest();
        request.setCarId(carId);
        LmkjHttpUtil.post(request,new LmkjHttpCallBack(){

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String strMsg) {
                super.onSuccess(strMsg);
                // The car details are parsed into QueryCarResponse and delivered through
                // onDataGetSuccess.
                QueryCarResponse response = ProjectionApplication.getGson().fromJson(strMsg, QueryCarResponse.class);
                callback.onDataGetSuccess(response);

            }
        });
    }

}
