/*
 * Sends each car-control operation as an HTTP POST through LmkjHttpUtil and relays the outcome to
 * the caller's LoadDataCallback. Each method fills a request object from its arguments and posts
 * it. In the anonymous LmkjHttpCallBack, the success body is parsed with the application's shared
 * Gson into the matching response type before onDataGetSuccess is called, while failures pass only
 * the message string to onDataGetfailed. The methods differ in which lifecycle calls they forward:
 * getCarControlState forwards neither pre-start nor finish, drivingRecordShot skips pre-start, and
 * the other four forward all four. A single instance is created lazily by getInstance.
 */
package cn.melsavan.icfw.car.carControl.dataSource.remoteData;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.car.carControl.dataSource.CarControlDataSource;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.domain.request.carControl.CarControlRequest;
import cn.melsavan.icfw.domain.request.carControl.ClearSosAlarmRequest;
import cn.melsavan.icfw.domain.request.carControl.DrivingRecordShotRequest;
import cn.melsavan.icfw.domain.request.carControl.QueryCarAbilityRequest;
import cn.melsavan.icfw.domain.request.carControl.QueryCarControlStateRequest;
import cn.melsavan.icfw.domain.request.carControl.QueryCarShowRequest;
import cn.melsavan.icfw.domain.response.CarControlResponse;
import cn.melsavan.icfw.domain.response.ClearSosAlarmResponse;
import cn.melsavan.icfw.domain.response.DrivingRecordShotResponse;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarControlStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarShowResponse;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

public class CarControlRemoteDataSource implements CarControlDataSource {


    /**
     * Created on the first getInstance call; the private constructor keeps it the only instance.
     */
    private static CarControlRemoteDataSource INSTANCE=null;
    /**
     * Evaluated when the single instance is constructed, so ProjectionApplication.getInstance()
     * must already return the running application by the first getInstance call, or a
     * NullPointerException is thrown.
     */
    Context context= ProjectionApplication.getInstance().getApplicationContext();
    @Override
    public void carControl(String carId, String type,String command, @NonNull  final  LoadDataCallback<CarControlResponse> callback) {

        CarControlRequest request=new CarControlRequest();
        request.setCarId(carId);
        request.setCommand(command);
        request.setType(type);
        // Posted with 10000 as the int argument, against 5000 for the state and show queries,
        // 20000 for clearing SOS, and the two-argument overload for the ability and driving-record
        // requests.
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Gson maps the raw body onto CarControlResponse; malformed JSON makes fromJson
                // throw JsonSyntaxException inside onSuccess, so onDataGetSuccess is then never
                // reached.
                CarControlResponse carControlResponse=ProjectionApplication.getGson().fromJson(t,CarControlResponse.class);
                callback.onDataGetSuccess(carControlResponse);
            }



            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Only the message reaches the caller; errorNo is dropped, so callers cannot
                // branch on the error code.
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onDataGetfinished();
            }

            // Unlike every other override in this class, super.onPreStart is not called here; only
            // the caller's onDataGetPre runs.
            @Override
            public void onPreStart() {
                callback.onDataGetPre();

            }


        });
    }




    @Override
    public void getCarControlState(String carId, @NonNull LoadDataCallback<QueryCarControlStateResponse> callback) {
        QueryCarControlStateRequest request=new QueryCarControlStateRequest();
        request.setCarId(carId);
        // This query forwards only success and failure. onPreStart and onFinish below call just
        // the superclass, so callers get no onDataGetPre or onDataGetfinished and must treat
        // success or failure as the end of the request.
        LmkjHttpUtil.post(request,5000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                QueryCarControlStateResponse queryCarControlStateResponse=ProjectionApplication.getGson().fromJson(t,QueryCarControlStateResponse.class);
                callback.onDataGetSuccess(queryCarControlStateResponse);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    @Override
    public void getCarAbility(String carId, @NonNull LoadDataCallback<QueryCarAbilityResponse> carAbilityResponse) {
        QueryCarAbilityRequest request=new QueryCarAbilityRequest();
        request.setCarId(carId);
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                // onDataGetPre fires before super.onPreStart here, the reverse of clearSosAlarm
                // and getCarShow, which call the superclass first.
                carAbilityResponse.onDataGetPre();
                super.onPreStart();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                carAbilityResponse.onDataGetfailed(strMsg);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                QueryCarAbilityResponse response=ProjectionApplication.getGson().fromJson(t,QueryCarAbilityResponse.class);
                carAbilityResponse.onDataGetSuccess(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                carAbilityResponse.onDataGetfinished();
            }
        });

    }

    @Override
    public void drivingRecordShot(String carId, String channelType,String type, @NonNull LoadDataCallback<DrivingRecordShotResponse> drivingRecordShotResponse) {
        DrivingRecordShotRequest request=new DrivingRecordShotRequest();
        request.setCarId(carId);
        request.setType(type);
        request.setChannelType(channelType);

        // This method has no pre-start forwarding, so the caller sees success or failure followed
        // by onDataGetfinished but never onDataGetPre.
        LmkjHttpUtil.post(request, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                DrivingRecordShotResponse response = ProjectionApplication.getGson().fromJson(t, DrivingRecordShotResponse.class);
                drivingRecordShotResponse.onDataGetSuccess(response);
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                drivingRecordShotResponse.onDataGetfinished();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                drivingRecordShotResponse.onDataGetfailed(strMsg);
            }
        });
    }

    @Override
    public void clearSosAlarm(String carId, @NonNull LoadDataCallback<ClearSosAlarmResponse> clearSosAlarmResponse) {
        ClearSosAlarmRequest request=new ClearSosAlarmRequest();
        request.setCarId(carId);
        // 20000 is the largest int argument passed to post in this class.
        LmkjHttpUtil.post(request, 20000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ClearSosAlarmResponse response=ProjectionApplication.getGson().fromJson(t,ClearSosAlarmResponse.class);
                clearSosAlarmResponse.onDataGetSuccess(response);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                clearSosAlarmResponse.onDataGetfailed(strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                clearSosAlarmResponse.onDataGetfinished();
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
                clearSosAlarmResponse.onDataGetPre();
            }
        });
    }

    @Override
    public void getCarShow(String category, List<BodyState> bodyStates, @NonNull LoadDataCallback<QueryCarShowResponse> callback) {
        QueryCarShowRequest request=new QueryCarShowRequest();
        request.setCategory(category);
        // The request carries only category and bodyStates; unlike every other request built here,
        // no carId is set.
        request.setBodyStates(bodyStates);
        LmkjHttpUtil.post(request, 5000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                QueryCarShowResponse queryCarShowResponse=ProjectionApplication.getGson().fromJson(t,QueryCarShowResponse.class);
                callback.onDataGetSuccess(queryCarShowResponse);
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
            public void onPreStart() {
                super.onPreStart();
                callback.onDataGetPre();
            }
        });
    }

    private CarControlRemoteDataSource(){}
    /**
     * Lazy singleton; the first call also triggers the application-context read in the field
     * initializer above.
     */
    public static CarControlRemoteDataSource getInstance(){
        if(INSTANCE==null){
            INSTANCE=new CarControlRemoteDataSource();
        }
        return INSTANCE;
    }
}
