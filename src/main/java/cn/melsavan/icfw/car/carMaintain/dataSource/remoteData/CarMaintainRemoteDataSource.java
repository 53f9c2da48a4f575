/*
 * Carries out the maintenance data operations over HTTP. A single lazily created instance turns
 * each call into a request object, posts it with LmkjHttpUtil.post and relays the outcome to the
 * caller's LoadDataCallback. In each method, the anonymous LmkjHttpCallBack passes onFinish on as
 * onDataGetfinished. It passes onSuccess on as onDataGetSuccess after parsing the body with the
 * application's shared Gson. onPreStart only calls its superclass.
 */
package cn.melsavan.icfw.car.carMaintain.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.car.carMaintain.dataSource.CarMaintainDataSource;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.request.carMaintain.CreateCarMaintainRequest;
import cn.melsavan.icfw.domain.request.carMaintain.DeleteCarMaintainRequest;
import cn.melsavan.icfw.domain.request.carMaintain.ListCarMaintainRequest;
import cn.melsavan.icfw.domain.request.carMaintain.QueryMaintainAppointmentRequest;
import cn.melsavan.icfw.domain.request.carMaintain.UpdateCarMaintainRequest;
import cn.melsavan.icfw.domain.response.AppointmentData;
import cn.melsavan.icfw.domain.response.CreateMaintainAppointmentResponse;
import cn.melsavan.icfw.domain.response.carMaintain.CreateCarMaintainResponse;
import cn.melsavan.icfw.domain.response.carMaintain.DeleteCarMaintainResponse;
import cn.melsavan.icfw.domain.response.carMaintain.ListCarMaintainResponse;
import cn.melsavan.icfw.domain.response.carMaintain.QueryMaintainAppointmentResponse;
import cn.melsavan.icfw.domain.response.carMaintain.UpdateCarMaintainResponse;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

/**
 * Each call keeps its request and callback in local variables and anonymous classes, not in
 * fields.
 */
public class CarMaintainRemoteDataSource implements CarMaintainDataSource {
    /**
     * Shared instance. Because the constructor is private, getInstance is the only way to obtain
     * one.
     */
    private static CarMaintainRemoteDataSource INSTANCE;
    private Context context;

    /**
     * Constructs the instance on the first call only. That first call needs
     * ProjectionApplication.getInstance() to be ready, since the constructor reads it.
     */
    public static CarMaintainRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarMaintainRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Stores the application context rather than a screen's context, so the long-lived singleton
     * does not keep a screen alive.
     */
    private CarMaintainRemoteDataSource() {
        context = ProjectionApplication.getInstance().getApplicationContext();
    }

    //创建汽车保养信息
    @Override
    public void createCarMaintain(CarMaintainData carData, @NonNull final LoadDataCallback<CreateCarMaintainResponse> callback) {
        // The whole CarMaintainData object is wrapped into the request, and no field is checked
        // here before posting.
        CreateCarMaintainRequest maintainRequest = new CreateCarMaintainRequest();
        maintainRequest.setCarMaintain(carData);
        // Results come back only through the overrides below, which are this method's only link to
        // the caller's callback.
        LmkjHttpUtil.post(maintainRequest, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                // Nothing is passed to the caller's callback at request start; only the superclass
                // runs.
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Passed on at finish, which gives the caller one place to end its progress
                // display regardless of what the response contained.
                callback.onDataGetfinished();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Uses the application-wide Gson from ProjectionApplication rather than a new
                // instance for each response.
                Gson gson = ProjectionApplication.getGson();
                // The raw body string is mapped onto CreateCarMaintainResponse. Its result code is
                // not inspected here, so any check of the code is left to the caller.
                CreateCarMaintainResponse response = gson.fromJson(t, CreateCarMaintainResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    //删除汽车保养信息
    @Override
    public void deleteCarMaintain(String maintainId, @NonNull final LoadDataCallback<DeleteCarMaintainResponse> callback) {
        DeleteCarMaintainRequest maintainRequest = new DeleteCarMaintainRequest();
        // A delete sends only the record's id.
        maintainRequest.setId(maintainId);
        LmkjHttpUtil.post(maintainRequest, new LmkjHttpCallBack() {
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
            public void onSuccess(String t) {
                super.onSuccess(t);
                Gson gson = ProjectionApplication.getGson();
                // Parsing follows createCarMaintain; only the target class differs.
                DeleteCarMaintainResponse response = gson.fromJson(t, DeleteCarMaintainResponse.class);
                callback.onDataGetSuccess(response);
            }

        });
    }

    //获取汽车保养信息列表
    @Override
    public void loadCarMaintain(String carId, @NonNull final LoadDataCallback<ListCarMaintainResponse> callback) {
        ListCarMaintainRequest maintainRequest = new ListCarMaintainRequest();
        // Lists the maintenance records of a single car, selected by carId.
        maintainRequest.setCarId(carId);
        LmkjHttpUtil.post(maintainRequest, new LmkjHttpCallBack() {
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
            public void onSuccess(String t) {
                super.onSuccess(t);
                Gson gson = ProjectionApplication.getGson();
                ListCarMaintainResponse response = gson.fromJson(t, ListCarMaintainResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }


    //查询维修保养预约记录
    @Override
    public void queryMaintainAppointment(String carId, String productId, @NonNull final LoadDataCallback<QueryMaintainAppointmentResponse> callback) {
        QueryMaintainAppointmentRequest maintainRequest = new QueryMaintainAppointmentRequest();
        // The query is narrowed by both productId and carId.
        maintainRequest.setProductId(productId);
        maintainRequest.setCarId(carId);
        LmkjHttpUtil.post(maintainRequest, new LmkjHttpCallBack() {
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
            public void onSuccess(String t) {
                super.onSuccess(t);
                Gson gson = ProjectionApplication.getGson();
                QueryMaintainAppointmentResponse response = gson.fromJson(t, QueryMaintainAppointmentResponse.class);
                callback.onDataGetSuccess(response);
            }
        });
    }

    //维修保养预约
    @Override
    public void createMaintainAppointment(AppointmentData maintainAppointmentData, @NonNull final LoadDataCallback<CreateMaintainAppointmentResponse> callback) {

    }

    //修改保养信息
    @Override
    public void updateCarMaintain(CarMaintainData carData, @NonNull final LoadDataCallback<UpdateCarMaintainResponse> callback) {
        UpdateCarMaintainRequest maintainRequest = new UpdateCarMaintainRequest();
        // Same shape as createCarMaintain, but built as an UpdateCarMaintainRequest.
        maintainRequest.setCarMaintain(carData);
        LmkjHttpUtil.post(maintainRequest, new LmkjHttpCallBack() {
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
            public void onSuccess(String t) {
                super.onSuccess(t);
                Gson gson = ProjectionApplication.getGson();
                UpdateCarMaintainResponse response = gson.fromJson(t, UpdateCarMaintainResponse.class);
                // The parsed response goes to the caller unchanged, as in the other methods.
                callback.onDataGetSuccess(response);
            }
        });
    }


}
