/*
 * Sends terminal and vehicle requests to a server and reports each result back through a
 * BaseDataSource.LoadDataCallback. Every public method follows the same steps. It fills a request
 * object from its arguments and posts it with LmkjHttpUtil. It then maps each event of the
 * anonymous LmkjHttpCallBack (pre-start, failure, finish, success) onto the matching callback
 * method. A successful reply body is parsed with the application's shared Gson into that method's
 * response class, and any exception in that step is reported as a failure carrying a localized
 * generic service-error string. Callers share one lazily created instance obtained from
 * getInstance.
 */
package cn.melsavan.icfw.terminal.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.request.ternimal.CarTerminalUnbindingRequest;
import cn.melsavan.icfw.domain.request.ternimal.InputTerminalSnRequest;
import cn.melsavan.icfw.domain.request.ternimal.QueryCarHaveAbilityRequest;
import cn.melsavan.icfw.domain.request.ternimal.QueryEcuUpgradeRequest;
import cn.melsavan.icfw.domain.request.ternimal.QueryTBoxFaultListRequest;
import cn.melsavan.icfw.domain.request.ternimal.QueryTerminalUpgradeRequest;
import cn.melsavan.icfw.domain.request.ternimal.SetPriorityTerminalRequest;
import cn.melsavan.icfw.domain.request.ternimal.StartCarCheckRequest;
import cn.melsavan.icfw.domain.request.ternimal.UpdateTerminalRequest;
import cn.melsavan.icfw.domain.request.ternimal.UploadTboxDataFLowRequest;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.CarTerminalUnbindingResponse;
import cn.melsavan.icfw.domain.response.InputTerminalSnResponse;
import cn.melsavan.icfw.domain.response.QueryCarHaveAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryEcuUpgradeResponse;
import cn.melsavan.icfw.domain.response.QueryTBoxFaultListResponse;
import cn.melsavan.icfw.domain.response.QueryTerminalUpgradeResponse;
import cn.melsavan.icfw.domain.response.SetPriorityTerminalResponse;
import cn.melsavan.icfw.domain.response.StartCarCheckResponse;
import cn.melsavan.icfw.domain.tboxdata.TBoxCheckData;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataFlow;
import cn.melsavan.icfw.terminal.dataSource.TerminalDataSource;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

/**
 * Each method uses only its arguments and local objects, so no method keeps state between calls,
 * and the context field is the only instance data.
 */
public class TerminalRemoteDataSource implements TerminalDataSource{
    /**
     * Assigned when the single instance is constructed, so ProjectionApplication.getInstance()
     * must already return the running application before getInstance is first called.
     */
    Context context = ProjectionApplication.getInstance().getApplicationContext();
    /**
     * Holds the one shared object. It stays null until the first getInstance call and is never
     * reset afterwards.
     */
    private static TerminalRemoteDataSource INSTANCE;
    /**
     * Being private, the constructor forces every caller through getInstance, so all of them work
     * on the same object.
     */
    private TerminalRemoteDataSource() {
    }
    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static TerminalRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TerminalRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Asks the server to unbind a terminal from a car. The two ids are copied into the request
     * without null or empty checks, and the caller learns the outcome only through the callback.
     */
    @Override
    public void terminalUnbinding(String terminalId, String carId,  @NonNull final BaseDataSource.LoadDataCallback<CarTerminalUnbindingResponse> callback) {
        CarTerminalUnbindingRequest request = new CarTerminalUnbindingRequest();
        request.setCarId(carId);
        request.setTerminalId(terminalId);
        // post receives no URL here, so the request object alone decides what is sent. The second
        // argument is 10000, the same value passed by every method except uploadTboxDataFLow.
        LmkjHttpUtil.post(request, 1000 * 10, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                // Each override calls super before forwarding, so any base-class handling of the
                // event runs before the caller's callback sees it.
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                // Passes on only the message text and drops statusCode, so callers cannot tell
                // different failure status codes apart.
                callback.onDataGetfailed(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Forwarded on its own and not as part of the success or failure paths, so callers
                // can use onDataGetfinished for cleanup such as hiding progress.
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                // The try covers the callback call as well as the parsing. An exception thrown
                // inside the caller's onDataGetSuccess is therefore also reported through
                // onDataGetfailed, after success handling has already begun.
                try {
                    // The response class decides which JSON fields are read. Malformed JSON makes
                    // Gson throw, which sends control to the catch below.
                    CarTerminalUnbindingResponse response = ProjectionApplication.getGson().fromJson(responseString, CarTerminalUnbindingResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Replaces the exception detail with the localized Common_service_error text,
                    // so the callback receives a user-facing message and not the parse error.
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }

            }
        });

    }

    /**
     * Registers a terminal serial number against a car. The five string arguments map one-to-one
     * onto request setters, with no validation at this level.
     */
    @Override
    public void inputTerminalSn(String sn, String carId, String carBrand, String carSeries, String carType, @NonNull final BaseDataSource.LoadDataCallback<InputTerminalSnResponse> callback) {
        InputTerminalSnRequest request = new InputTerminalSnRequest();
        request.setSn(sn);
        request.setCarId(carId);
        request.setCarBrand(carBrand);
        request.setCarSeries(carSeries);
        request.setCarType(carType);
        // Posts with the same value of 10000 and the same event mapping as terminalUnbinding. Only
        // the request and response types differ.
        LmkjHttpUtil.post(request, 1000 * 10, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                // The message from the HTTP layer reaches the caller unchanged, so it may be empty
                // or null if the HTTP layer supplies that.
                callback.onDataGetfailed(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                try {
                    // Parsed into InputTerminalSnResponse. A body that does not fit that class
                    // ends in the generic service-error failure below.
                    InputTerminalSnResponse response = ProjectionApplication.getGson().fromJson(responseString, InputTerminalSnResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }

            }
        });
    }

    /**
     * Checks whether the car has a given ability. Because ability is an Integer and not an int, a
     * null value can reach the request unchanged.
     */
    @Override
    public void checkCarIsHaveAbility(String carId, Integer ability, @NonNull final BaseDataSource.LoadDataCallback<QueryCarHaveAbilityResponse> callback) {
        QueryCarHaveAbilityRequest request = new QueryCarHaveAbilityRequest();
        request.setCarId(carId);
        request.setAbility(ability);
        LmkjHttpUtil.post(request, 1000 * 10, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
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

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                try {
                    // Parsing failures here and failures thrown by the caller's success handler
                    // end up in the same catch.
                    QueryCarHaveAbilityResponse response = ProjectionApplication.getGson().fromJson(responseString, QueryCarHaveAbilityResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }

            }
        });
    }

    /**
     * Queries ECU upgrade information for a terminal and a number. It takes the same inputs as
     * queryTerminalUpgrade, and only the request and response classes tell the two calls apart.
     */
    @Override
    public void queryEcuUpgrade(String terminalId, String number, @NonNull final BaseDataSource.LoadDataCallback<QueryEcuUpgradeResponse> callback) {
        QueryEcuUpgradeRequest request = new QueryEcuUpgradeRequest();
        request.setTerminalId(terminalId);
        request.setNumber(number);
        LmkjHttpUtil.post(request, 1000 * 10, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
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

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                try {
                    QueryEcuUpgradeResponse response = ProjectionApplication.getGson().fromJson(responseString, QueryEcuUpgradeResponse.class);
                    // The parsed QueryEcuUpgradeResponse is handed over as is; no field of it is
                    // checked here.
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }

            }
        });
    }

    /**
     * Loads the fault list for one terminal of a car within the given time window. beginTime and
     * endTime are plain strings whose format is not checked here, and checkData is attached to the
     * request as given.
     */
    @Override
    public void loadTBoxFaultList(String terminalId, String carId, String terminalNumber,String beginTime,String endTime,List<TBoxCheckData> checkData, @NonNull final BaseDataSource.LoadDataCallback<QueryTBoxFaultListResponse> callback) {
        QueryTBoxFaultListRequest request = new QueryTBoxFaultListRequest();
        request.setTerminalId(terminalId);
        request.setCarId(carId);
        request.setTerminalNumber(terminalNumber);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        // The check-data list is set on the request before post is called, so the list's contents
        // at that moment are what gets sent.
        request.setCheckData(checkData);
        LmkjHttpUtil.post(request, 1000 * 10, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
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

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                try {
                    // Parsed into QueryTBoxFaultListResponse, the only type whose fields decide
                    // what the caller receives for this query.
                    QueryTBoxFaultListResponse response = ProjectionApplication.getGson().fromJson(responseString, QueryTBoxFaultListResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }

            }
        });
    }

    /**
     * Queries terminal upgrade information. Apart from the request and response classes, it
     * follows exactly the steps of queryEcuUpgrade.
     */
    @Override
    public void queryTerminalUpgrade(String terminalId, String number, @NonNull final BaseDataSource.LoadDataCallback<QueryTerminalUpgradeResponse> callback) {
        QueryTerminalUpgradeRequest request = new QueryTerminalUpgradeRequest();
        request.setTerminalId(terminalId);
        request.setNumber(number);
        LmkjHttpUtil.post(request, 1000 * 10, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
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

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                try {
                    QueryTerminalUpgradeResponse response = ProjectionApplication.getGson().fromJson(responseString, QueryTerminalUpgradeResponse.class);
                    // A successful parse goes straight to onDataGetSuccess, with no inspection of
                    // status fields inside the response.
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }

            }
        });
    }

    /**
     * Sets which terminal type has priority for a car, passing carId and type straight into the
     * request.
     */
    @Override
    public void setPriorityTerminal( String carId,  String type, @NonNull final BaseDataSource.LoadDataCallback<SetPriorityTerminalResponse> callback) {
        SetPriorityTerminalRequest request = new SetPriorityTerminalRequest();
        request.setCarId(carId);
        request.setType(type);
        LmkjHttpUtil.post(request, 1000 * 10, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                // Failure forwarding matches the other methods: only the message is passed on, and
                // statusCode is not.
                callback.onDataGetfailed(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                try {
                    SetPriorityTerminalResponse response = ProjectionApplication.getGson().fromJson(responseString, SetPriorityTerminalResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }

            }
        });
    }

    /**
     * Starts a vehicle check for a car. It has the same two-string shape as setPriorityTerminal
     * but a different request and response class.
     */
    @Override
    public void startCarCheck(String carId, String type, @NonNull final BaseDataSource.LoadDataCallback<StartCarCheckResponse> callback) {
        StartCarCheckRequest request = new StartCarCheckRequest();
        request.setCarId(carId);
        request.setType(type);
        LmkjHttpUtil.post(request, 1000 * 10, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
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

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                try {
                    StartCarCheckResponse response = ProjectionApplication.getGson().fromJson(responseString, StartCarCheckResponse.class);
                    // Parsed into StartCarCheckResponse and delivered through the same callback
                    // object that received onDataGetPre.
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }

            }
        });
    }

    /**
     * Updates a terminal's settings. All seven values, including port, are strings copied
     * unchanged, and the reply is parsed only as the generic BaseResponse.
     */
    @Override
    public void updateTerminal( String terminalId,  String simNumer,  String terminalNumber, String ecuMode,  String ip,  String port,  String plate,  @NonNull final BaseDataSource.LoadDataCallback<BaseResponse> callback) {
        UpdateTerminalRequest request = new UpdateTerminalRequest();
        request.setTerminalId(terminalId);
        // The setter name is spelled as it is in UpdateTerminalRequest and must stay matched to
        // it.
        request.setSimNumer(simNumer);
        request.setTerminalNumber(terminalNumber);
        request.setEcuMode(ecuMode);
        request.setIp(ip);
        request.setPort(port);
        request.setPlate(plate);
        LmkjHttpUtil.post(request, 1000 * 10, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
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

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                try {
                    // Reads only the fields BaseResponse declares, so any extra fields in the
                    // reply are not passed on to the caller.
                    BaseResponse response = ProjectionApplication.getGson().fromJson(responseString, BaseResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }

            }
        });
    }

    /**
     * Uploads data-flow records for a terminal. Parameters arrive as carId then terminalId and are
     * set in the other order, which does not change what is sent.
     */
    @Override
    public void uploadTboxDataFLow(String carId, String terminalId, List<TBoxDataFlow> tBoxDataFlow,  @NonNull final BaseDataSource.LoadDataCallback<BaseResponse> callback) {
        UploadTboxDataFLowRequest request = new UploadTboxDataFLowRequest();
        request.setTerminalId(terminalId);
        request.setCarId(carId);
        // The list is attached as given; an empty or null list is not intercepted here.
        request.setDataFlow(tBoxDataFlow);
        // Passes 60000, six times the 10000 every other method in this class gives post.
        LmkjHttpUtil.post(request, 1000 * 60, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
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

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                try {
                    // Like updateTerminal, this method parses the reply only into BaseResponse
                    // before handing it to the callback.
                    BaseResponse response = ProjectionApplication.getGson().fromJson(responseString, BaseResponse.class);
                    callback.onDataGetSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataGetfailed(ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }

            }
        });
    }
}
