/*
 * Sends the car track queries to the backend over HTTP and hands the results to a
 * LoadDataCallback. Each of the five query methods copies its arguments into a request object,
 * posts it through LmkjHttpUtil and adapts the library's callback. Start, finish and transport
 * failure are forwarded directly. A response body goes through deliver, which parses it with the
 * application's Gson and picks success or failure from the result code.
 */
package cn.melsavan.icfw.car.carTrack.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.car.carTrack.dataSource.CarTrackDataSource;
import cn.melsavan.icfw.domain.request.carTrack.QueryCarTrackListRequest;
import cn.melsavan.icfw.domain.request.carTrack.QueryCarTrackMergeRequest;
import cn.melsavan.icfw.domain.request.carTrack.QueryCarTrackRequest;
import cn.melsavan.icfw.domain.request.carTrack.QueryCarTrackShareRequest;
import cn.melsavan.icfw.domain.request.carTrack.QueryLatestCarTrackRequest;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackListResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackMergeResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackShareResponse;
import cn.melsavan.icfw.domain.response.QueryLatestCarTrackResponse;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

public class CarTrackRemoteDataSource implements CarTrackDataSource {

    /**
     * Created lazily by getInstance and held in a static field, so later calls reuse the same
     * object.
     */
    private static CarTrackRemoteDataSource INSTANCE;
    /**
     * Read when the singleton is constructed, so ProjectionApplication.getInstance() must already
     * return the application before the first getInstance call here.
     */
    Context context = ProjectionApplication.getInstance().getApplicationContext();

    private CarTrackRemoteDataSource() {
    }

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @return the {@link CarTrackRemoteDataSource} instance
     */
    public static CarTrackRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarTrackRemoteDataSource();
        }
        return INSTANCE;
    }


    @Override
    public void loadCarTrackList(String userId, String carId, String beginTime, String endTime, String timeType, @NonNull final LoadDataCallback<QueryCarTrackListResponse> callback) {
        // Request fields are copied straight from the parameters with no checks, so a null or
        // empty argument is set on the request unchanged.
        QueryCarTrackListRequest request = new QueryCarTrackListRequest();
        request.setCarId(carId);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        request.setTimeType(timeType);
        request.setUserId(userId);
        // Each override below calls super first so LmkjHttpCallBack's own handling still runs,
        // then forwards to the caller's callback; every query method repeats this pattern.
        LmkjHttpUtil.post(request,new LmkjHttpCallBack(){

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
                // An HTTP-level success is not yet a success for the caller, because deliver may
                // still route the body to onDataGetfailed.
                deliver(responseBody, QueryCarTrackListResponse.class, callback);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                // statusCode is dropped, so a transport failure and a result code from deliver
                // both reach onDataGetfailed as a plain String. Examples are a library message or
                // the code "201", and the caller cannot tell which path produced it.
                callback.onDataGetfailed(message);
            }

        });
    }

    @Override
    public void getMergedCarTrack(String userId,String carId, String beginTime, String endTime, String timeType, @NonNull final LoadDataCallback<QueryCarTrackMergeResponse> callback) {
        QueryCarTrackMergeRequest request = new QueryCarTrackMergeRequest();
        request.setCarId(carId);
        request.setUserId(userId);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        request.setTimeType(timeType);
        // This is the only request here that passes 30000 as an extra argument to post; the other
        // four use the overload without it.
        LmkjHttpUtil.post(request,30000,new LmkjHttpCallBack(){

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
                deliver(responseBody, QueryCarTrackMergeResponse.class, callback);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                callback.onDataGetfailed(message);
            }

        });
    }

    @Override
    public void getCarTrackInfo(String trackId, String timeType, @NonNull final LoadDataCallback<QueryCarTrackResponse> callback) {
        // A single trip is identified only by its track id and time type; no user or car id is
        // sent.
        QueryCarTrackRequest request = new QueryCarTrackRequest();
        request.setTrackId(trackId);
        request.setTimeType(timeType);
        LmkjHttpUtil.post(request,new LmkjHttpCallBack(){

            // The overrides are declared in a different order here than in the other methods,
            // which changes nothing, because LmkjHttpUtil decides when each one runs.
            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                deliver(responseBody, QueryCarTrackResponse.class, callback);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                callback.onDataGetfailed(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }
        });
    }

    @Override
    public void shareCarTrack(String id, String type, @NonNull final LoadDataCallback<QueryCarTrackShareResponse> callback) {
        QueryCarTrackShareRequest request = new QueryCarTrackShareRequest();
        request.setId(id);
        request.setType(type);
        // Transport failures forward only the message to onDataGetfailed.
        LmkjHttpUtil.post(request,new LmkjHttpCallBack(){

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
                deliver(responseBody, QueryCarTrackShareResponse.class, callback);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                callback.onDataGetfailed(message);
            }

        });
    }

    @Override
    public void loadLatestCarTrack(String carId, @NonNull final LoadDataCallback<QueryLatestCarTrackResponse> callback) {
        QueryLatestCarTrackRequest request = new QueryLatestCarTrackRequest();
        request.setCarId(carId);
        // Transport failures forward only the message to onDataGetfailed.
        LmkjHttpUtil.post(request,new LmkjHttpCallBack(){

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
                deliver(responseBody, QueryLatestCarTrackResponse.class, callback);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                callback.onDataGetfailed(message);
            }

        });
    }

    /**
     * An HTML page is not JSON: it is reported as the fixed "服务错误" message before the body reaches
     * Gson. So is a body that parses to null, which Gson returns for an empty string, and one with no
     * result code. Only the exact string "100" counts as success. Any other code is itself passed to
     * onDataGetfailed as the message, so callers receive a code rather than text.
     */
    private static <T extends BaseResponse> void deliver(String responseBody, Class<T> type, LoadDataCallback<T> callback) {
        // The marker is matched case-sensitively anywhere in the body. A lower-case "<!doctype
        // html" is not caught here, and a JSON body whose text includes the exact marker is still
        // reported as a failure.
        if(responseBody.contains("<!DOCTYPE html")){
            callback.onDataGetfailed("服务错误");
            return;
        }
        // The bound T extends BaseResponse lets this one method read getResultCode from any of the
        // five response classes.
        T response = ProjectionApplication.getGson().fromJson(responseBody, type);
        if (response == null || response.getResultCode() == null) {
            callback.onDataGetfailed("服务错误");
        } else if (response.getResultCode().equals("100")) {
            callback.onDataGetSuccess(response);
        } else {
            // For example, a result code of "201" reaches the caller as onDataGetfailed("201").
            callback.onDataGetfailed(response.getResultCode());
        }
    }
}
