/*
 * Sends car-service requests to the server and hands each result back to the caller through
 * BaseDataSource.LoadDataCallback. A method copies its arguments into a request object and passes
 * it to LmkjHttpUtil.post with an anonymous LmkjHttpCallBack. In that handler's onSuccess, the
 * body is turned into the matching response class with the application's shared fromJson parser,
 * and then onDataGetSuccess is called. Every overridden handler calls its parent first and only
 * then notifies the caller. Methods differ in which notices they pass on: some forward start and
 * failure as well as success and finish, while others forward only success and finish.
 */
package cn.melsavan.icfw.car.carService.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car.carService.dataSource.CarServiceDataSource;
import cn.melsavan.icfw.domain.request.QuerySurroundingInfoRequest;
import cn.melsavan.icfw.domain.request.carRescue.CreateRescueRecordRequest;
import cn.melsavan.icfw.domain.request.carRescue.OneKeyRescueRequest;
import cn.melsavan.icfw.domain.request.carService.AddInsuranceRequest;
import cn.melsavan.icfw.domain.request.carService.CreateProductAppointmentRequest;
import cn.melsavan.icfw.domain.request.carService.CreateReplacementAppointmentRequest;
import cn.melsavan.icfw.domain.request.carService.CreateTestAppointmentRequest;
import cn.melsavan.icfw.domain.request.carService.ListAppointmentItemRequest;
import cn.melsavan.icfw.domain.request.carService.ListInsuranceRequest;
import cn.melsavan.icfw.domain.request.carService.ListRepairItemRequest;
import cn.melsavan.icfw.domain.request.carService.OneKeyInsuranceRequest;
import cn.melsavan.icfw.domain.request.carService.QueryCarCheckExpireRequest;
import cn.melsavan.icfw.domain.request.carService.QueryRepairAppointmentRequest;
import cn.melsavan.icfw.domain.request.carService.QueryReplacementAppointmentRequest;
import cn.melsavan.icfw.domain.request.carService.QueryServiceRecordRequest;
import cn.melsavan.icfw.domain.request.carService.QueryTestAppointmentRequest;
import cn.melsavan.icfw.domain.request.carService.UpdateCarCheckExpireRequest;
import cn.melsavan.icfw.domain.request.carService.UpdateServiceRecordStateRequest;
import cn.melsavan.icfw.domain.response.AddInsuranceResponse;
import cn.melsavan.icfw.domain.response.AppointmentData;
import cn.melsavan.icfw.domain.response.CreateProductAppointmentResponse;
import cn.melsavan.icfw.domain.response.CreateRepairAppointmentResponse;
import cn.melsavan.icfw.domain.response.CreateReplacementAppointmentResponse;
import cn.melsavan.icfw.domain.response.CreateRescueRecordResponse;
import cn.melsavan.icfw.domain.response.CreateTestAppointmentResponse;
import cn.melsavan.icfw.domain.response.InsuranceData;
import cn.melsavan.icfw.domain.response.ListAppointmentItemResponse;
import cn.melsavan.icfw.domain.response.ListInsuranceResponse;
import cn.melsavan.icfw.domain.response.ListRepairItemResponse;
import cn.melsavan.icfw.domain.response.OneKeyInsuranceResponse;
import cn.melsavan.icfw.domain.response.OneKeyRescueResponse;
import cn.melsavan.icfw.domain.response.QueryCarCheckExpireResponse;
import cn.melsavan.icfw.domain.response.QueryRepairAppointmentResponse;
import cn.melsavan.icfw.domain.response.QueryReplacementAppointmentResponse;
import cn.melsavan.icfw.domain.response.QueryServiceRecordResponse;
import cn.melsavan.icfw.domain.response.QuerySurroundingInfoResponse;
import cn.melsavan.icfw.domain.response.QueryTestAppointmentResponse;
import cn.melsavan.icfw.domain.response.UpdateCarCheckExpireResponse;
import cn.melsavan.icfw.domain.response.UpdateServiceRecordStateResponse;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

/**
 * Keeps no per-request state. Every call builds its own request and its own anonymous handler, and
 * the caller's callback is captured only by that handler, so one call's callback is never reached
 * by another call's response.
 */
public class CarServiceRemoteDataSource implements CarServiceDataSource {

    /**
     * The one shared instance, which stays null until the first getInstance call creates it.
     */
    private static CarServiceRemoteDataSource INSTANCE;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * Building it also reads the application context through the context field, so the first call
     * must come after ProjectionApplication has an instance.
     */
    public static CarServiceRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarServiceRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Private, so the only way to get an instance is through getInstance.
     */
    private CarServiceRemoteDataSource() {

    }

    /**
     * Set once, when the single instance is built, from the application-wide context rather than
     * from an activity. Keeping it for the life of the instance therefore holds on to no screen.
     * Only addInsuranceCompany reads it, to fetch the service-error string and show the toast.
     */
    Context context = ProjectionApplication.getInstance().getApplicationContext();

    /**
     * Posts keyword, latitude and longitude exactly as given, with no parsing or range check here.
     * This method forwards all four notices: onDataGetPre when the request starts,
     * onDataGetSuccess with the parsed response, onDataGetfailed with the server message, and
     * onDataGetfinished.
     */
    @Override
    public void loadSurroundingInfoList(String keyword, String latitude, String longitude, @NonNull final BaseDataSource.LoadDataCallback<QuerySurroundingInfoResponse> callback) {

        QuerySurroundingInfoRequest request = new QuerySurroundingInfoRequest();
        request.setKeyword(keyword);
        request.setLatitude(latitude);
        request.setLongitude(longitude);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // Tells the caller the request is starting, so it can show progress before any
                // result arrives.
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
                // The body is mapped onto QuerySurroundingInfoResponse by fromJson. If the body
                // does not fit that class, parsing fails here and onDataGetSuccess is not reached.
                QuerySurroundingInfoResponse response = ProjectionApplication.getGson().fromJson(responseBody, QuerySurroundingInfoResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Only the message is passed on and errorCode is dropped, so callers cannot tell
                // failures apart by code.
                callback.onDataGetfailed(msg);
            }
        });
    }

    /**
     * Sends carId, rescueUnit and location as given to create a rescue record. Like
     * loadSurroundingInfoList, it forwards the start notice, success, the failure message and the
     * finish notice.
     */
    @Override
    public void createRescueRecord(String carId, String rescueUnit, String location, @NonNull final BaseDataSource.LoadDataCallback<CreateRescueRecordResponse> callback) {

        CreateRescueRecordRequest request = new CreateRescueRecordRequest();
        request.setCarId(carId);
        request.setRescueUnit(rescueUnit);
        request.setLocation(location);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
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
                CreateRescueRecordResponse response = ProjectionApplication.getGson().fromJson(responseBody, CreateRescueRecordResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callback.onDataGetfailed(msg);
            }
        });
    }

    /**
     * Asks for the check-expiry data of carId for the given type. The handler forwards only
     * onDataGetSuccess and onDataGetfinished. It never calls onDataGetPre or onDataGetfailed, so
     * on a failed request this code sends the caller no failure notice.
     */
    @Override
    public void loadCheckExpireInfo(String carId, String type, @NonNull final BaseDataSource.LoadDataCallback<QueryCarCheckExpireResponse> callback) {

        QueryCarCheckExpireRequest request = new QueryCarCheckExpireRequest();
        request.setCarId(carId);
        request.setType(type);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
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
                QueryCarCheckExpireResponse response = ProjectionApplication.getGson().fromJson(responseBody, QueryCarCheckExpireResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Takes the same carId and type pair as loadCheckExpireInfo but posts an update request. Like
     * that method, it forwards only success and finish. The two setters are independent, so the
     * order in which they are called does not matter.
     */
    @Override
    public void updateCheckExpireInfo(String carId, String type, @NonNull final BaseDataSource.LoadDataCallback<UpdateCarCheckExpireResponse> callback) {

        UpdateCarCheckExpireRequest request = new UpdateCarCheckExpireRequest();
        request.setType(type);
        request.setCarId(carId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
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
                UpdateCarCheckExpireResponse response = ProjectionApplication.getGson().fromJson(responseBody, UpdateCarCheckExpireResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Filters service records by type alone; no car id is set from this method. Only success and
     * finish reach the caller.
     */
    @Override
    public void loadServiceRecord(String type, @NonNull final BaseDataSource.LoadDataCallback<QueryServiceRecordResponse> callback) {

        QueryServiceRecordRequest request = new QueryServiceRecordRequest();
        request.setType(type);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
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
                QueryServiceRecordResponse response = ProjectionApplication.getGson().fromJson(responseBody, QueryServiceRecordResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Sends the record id together with type to change that record's state. Only success and
     * finish reach the caller, and the parsed UpdateServiceRecordStateResponse is passed on
     * unchanged.
     */
    @Override
    public void updateServiceRecordState(String id, String type, @NonNull final BaseDataSource.LoadDataCallback<UpdateServiceRecordStateResponse> callback) {

        UpdateServiceRecordStateRequest request = new UpdateServiceRecordStateRequest();
        request.setType(type);
        request.setId(id);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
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
                UpdateServiceRecordStateResponse response = ProjectionApplication.getGson().fromJson(responseBody, UpdateServiceRecordStateResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Looks up repair appointment data for one productId. The three query*Appointment methods
     * share this shape and differ only in their request and response classes. All three forward
     * just success and finish.
     */
    @Override
    public void queryRepairAppointment(String productId, @NonNull final BaseDataSource.LoadDataCallback<QueryRepairAppointmentResponse> callback) {
        QueryRepairAppointmentRequest request = new QueryRepairAppointmentRequest();
        request.setProductId(productId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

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
                QueryRepairAppointmentResponse response = ProjectionApplication.getGson().fromJson(responseBody, QueryRepairAppointmentResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Same flow as queryRepairAppointment, but it uses the replacement request and parses into
     * QueryReplacementAppointmentResponse.
     */
    @Override
    public void queryReplacementAppointment(String productId, @NonNull final BaseDataSource.LoadDataCallback<QueryReplacementAppointmentResponse> callback) {
        QueryReplacementAppointmentRequest request = new QueryReplacementAppointmentRequest();
        request.setProductId(productId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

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
                QueryReplacementAppointmentResponse response = ProjectionApplication.getGson().fromJson(responseBody, QueryReplacementAppointmentResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Same flow as queryRepairAppointment, but it uses the test request and parses into
     * QueryTestAppointmentResponse.
     */
    @Override
    public void queryTestAppointment(String productId, @NonNull final BaseDataSource.LoadDataCallback<QueryTestAppointmentResponse> callback) {
        QueryTestAppointmentRequest request = new QueryTestAppointmentRequest();
        request.setProductId(productId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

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
                QueryTestAppointmentResponse response = ProjectionApplication.getGson().fromJson(responseBody, QueryTestAppointmentResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Sends only carId. This is one of the methods that forwards all four notices, so the caller
     * can show progress and receive the failure message.
     */
    @Override
    public void oneKeyInsurance(String carId, @NonNull final BaseDataSource.LoadDataCallback<OneKeyInsuranceResponse> callback) {
        OneKeyInsuranceRequest request = new OneKeyInsuranceRequest();
        request.setCarId(carId);

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
                // The start notice is forwarded here, unlike in the query and update methods
                // above.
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
                OneKeyInsuranceResponse response = ProjectionApplication.getGson().fromJson(responseBody, OneKeyInsuranceResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callback.onDataGetfailed(msg);
            }
        });
    }

    /**
     * Sends carId together with provinceName, as given, and forwards all four notices. The failure
     * path passes only the message string, just as in oneKeyInsurance.
     */
    @Override
    public void oneKeyRescue(String carId, String provinceName, @NonNull final BaseDataSource.LoadDataCallback<OneKeyRescueResponse> callback) {
        OneKeyRescueRequest request = new OneKeyRescueRequest();
        request.setCarId(carId);
        request.setProvinceName(provinceName);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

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
                OneKeyRescueResponse response = ProjectionApplication.getGson().fromJson(responseBody, OneKeyRescueResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callback.onDataGetfailed(msg);
            }
        });
    }

    /**
     * No field is set on the request here, so whatever it carries comes from ListInsuranceRequest
     * itself. All four notices are forwarded.
     */
    @Override
    public void loadInsuranceList(@NonNull final BaseDataSource.LoadDataCallback<ListInsuranceResponse> callback) {
        ListInsuranceRequest request = new ListInsuranceRequest();

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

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
                ListInsuranceResponse response = ProjectionApplication.getGson().fromJson(responseBody, ListInsuranceResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callback.onDataGetfailed(msg);
            }
        });
    }

    /**
     * Like loadInsuranceList, it builds a request with no fields set. However, this method
     * forwards only success and finish, with no start or failure notice.
     */
    @Override
    public void loadRepairList(@NonNull final BaseDataSource.LoadDataCallback<ListRepairItemResponse> callback) {
        ListRepairItemRequest request = new ListRepairItemRequest();

        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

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
                ListRepairItemResponse response = ProjectionApplication.getGson().fromJson(responseBody, ListRepairItemResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Lists appointment items filtered by both carId and productId; either value is sent exactly
     * as passed in. Only success and finish reach the caller.
     */
    @Override
    public void loadAppointmentList(String carId, String productId, @NonNull final BaseDataSource.LoadDataCallback<ListAppointmentItemResponse> callback) {
        ListAppointmentItemRequest request = new ListAppointmentItemRequest();
        request.setCarId(carId);
        request.setProductId(productId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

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
                ListAppointmentItemResponse response = ProjectionApplication.getGson().fromJson(responseBody, ListAppointmentItemResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    @Override
    public void createRepairAppointment(AppointmentData appointmentData, @NonNull final BaseDataSource.LoadDataCallback<CreateRepairAppointmentResponse> callback) {

    }

    /**
     * Passes the whole appointmentData object to the request through its product-appointment
     * setter. The three create*Appointment methods below share this flow and differ in the setter
     * and the response class. Each of them forwards only success and finish.
     */
    @Override
    public void createProductAppointment(AppointmentData appointmentData, @NonNull final BaseDataSource.LoadDataCallback<CreateProductAppointmentResponse> callback) {
        CreateProductAppointmentRequest request = new CreateProductAppointmentRequest();
        request.setProductAppointment(appointmentData);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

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
                CreateProductAppointmentResponse response = ProjectionApplication.getGson().fromJson(responseBody, CreateProductAppointmentResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Same flow as createProductAppointment, but appointmentData goes into the
     * replacement-appointment field and the body is parsed into
     * CreateReplacementAppointmentResponse.
     */
    @Override
    public void createReplacementAppointment(AppointmentData appointmentData, @NonNull final BaseDataSource.LoadDataCallback<CreateReplacementAppointmentResponse> callback) {
        CreateReplacementAppointmentRequest request = new CreateReplacementAppointmentRequest();
        request.setReplacementAppointment(appointmentData);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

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
                CreateReplacementAppointmentResponse response = ProjectionApplication.getGson().fromJson(responseBody, CreateReplacementAppointmentResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * Same flow as createProductAppointment, but appointmentData goes into the test-appointment
     * field and the body is parsed into CreateTestAppointmentResponse.
     */
    @Override
    public void createTestAppointment(AppointmentData appointmentData, @NonNull final BaseDataSource.LoadDataCallback<CreateTestAppointmentResponse> callback) {
        CreateTestAppointmentRequest request = new CreateTestAppointmentRequest();
        request.setTestAppointment(appointmentData);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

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
                CreateTestAppointmentResponse response = ProjectionApplication.getGson().fromJson(responseBody, CreateTestAppointmentResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    /**
     * The callback receives onDataGetSuccess or onDataGetfailed, then onDataGetfinished.
     * onPreStart, onPreHttp and onSuccessInAsync here call only the parent, so the callback gets
     * no start notice. If the body is an HTML page, the method shows a toast and the callback
     * gets onDataGetfailed.
     */
    @Override
    public void addInsuranceCompany(InsuranceData insuranceData, @NonNull final BaseDataSource.LoadDataCallback<AddInsuranceResponse> callback) {
        AddInsuranceRequest request = new AddInsuranceRequest();
        // The insurance data is attached as a single object; this method does not read or check
        // any of its fields.
        request.setInsurance(insuranceData);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onPreHttp() {
                // Only the parent runs; nothing here reads or changes the request before it is
                // sent.
                super.onPreHttp();
            }

            @Override
            public void onSuccessInAsync(String responseBody) {
                // Only the parent runs; the body is examined and parsed later, in onSuccess.
                super.onSuccessInAsync(responseBody);
            }

            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                // an HTML page instead of JSON means the server failed
                if (responseBody.contains("<!DOCTYPE html")) {
                    // Uses the application context captured at construction, so no activity is
                    // needed to show the toast. The callback is told of the failure before the
                    // return that follows.
                    ToastUtil.showToast(context, context.getString(R.string.Common_service_error));
                    callback.onDataGetfailed(context.getString(R.string.Common_service_error));
                    // Stops here so that the HTML body is never handed to fromJson, and
                    // onDataGetSuccess is not called as well as onDataGetfailed.
                    return;
                }
                // Reached only when the body lacks the HTML marker. The check is a plain substring
                // search, so any body containing that text, even JSON, takes the failure branch
                // above.
                AddInsuranceResponse response = ProjectionApplication.getGson().fromJson(responseBody, AddInsuranceResponse.class);
                callback.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Passes on the message from the HTTP layer as is. Unlike the HTML branch, no
                // toast is shown here, so showing one is left to the caller.
                callback.onDataGetfailed(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Sent on the finish path whichever of success or failure was reported, so callers
                // can rely on it to end a loading state.
                callback.onDataGetfinished();
            }
        });
    }
}
