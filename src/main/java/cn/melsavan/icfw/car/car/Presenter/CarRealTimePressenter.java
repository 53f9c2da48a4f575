/*
 * Fetches the current state of one car and hands it to the real-time position view. The car id
 * comes from the launching Intent through initWithIntent, so that call has to come before
 * queryCarPosition or the query runs with a null id. queryCarPosition asks the repository for the
 * state and shows a loading dialog before the request. On success it copies the response into a
 * CarStateData for the view, and on failure it passes the message on. The success, failure and
 * finish callbacks first check that the view is still attached.
 */
package cn.melsavan.icfw.car.car.Presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.car.Contract.CarRealTimePositionContract;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;

public class CarRealTimePressenter extends BasePresenterImpl<CarRealTimePositionContract.CarRealTimePositionView> implements CarRealTimePositionContract.CarRealTimePositionPresenter {
    /**
     * Key under which this presenter registers itself with the view in the constructor.
     */
    String TAG = "CarRealTimePressenter";
    CarDataRepository mRepository;
    //获取的当前车id
    String mCarid;

    public CarRealTimePressenter(@NonNull CarDataRepository tasksRepository, @NonNull CarRealTimePositionContract.CarRealTimePositionView addTaskView) {
        mRepository = tasksRepository;
        // The view is attached before getView is called on the next line, so the view registered
        // here is the one just passed in.
        attachView(addTaskView);
        getView().setPresenter(TAG, this);
    }

    @Override
    public void init() {

    }

    @Override
    public void queryCarPosition() {
        // The callback drives the dialog: onDataGetPre opens it, and it is closed either after a
        // successful display or in onDataGetfinished.
        mRepository.queryCarState(mCarid, new BaseDataSource.LoadDataCallback<QueryCarStateResponse>() {
            @Override
            public void onDataGetPre() {
                getView().showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(QueryCarStateResponse response) {
                // Skips all work if the view was detached while the request was running, so no UI
                // call reaches a gone screen.
                if (isAttach()) {
                    CarStateData carInfo = new CarStateData();


                    carInfo.setPlateNumber(response.getPlateNumber());
                    carInfo.setSpeed(response.getSpeed());
                    carInfo.setHappenDate(response.getHappenDate());
                    carInfo.setLatitude(response.getLatitude());
                    carInfo.setLongitude(response.getLongitude());
                    carInfo.setDriverTEL(response.getDriverTEL());
                    carInfo.setDriverName(response.getDriverName());
                    carInfo.setRotatedSpeed(response.getRotatedSpeed());
                    carInfo.setDirection(response.getDirection());
                    carInfo.setRunningStatus(response.getRunningStatus());
                    carInfo.setDeviceStatus(response.getDeviceStatus());
                    carInfo.setCategory(response.getCategory());
                    carInfo.setAddress(response.getAddress());

                    // Icon and control states are only copied when present, leaving the
                    // CarStateData defaults otherwise.
                    if(response.getIcon()!=null) {
                        carInfo.setIcon(response.getIcon());
                    }

                    if (response.getControlStates() != null) {

                        carInfo.setControlStates(response.getControlStates());
                    }

                    getView().showCarPositon(carInfo);
                    getView().cancelLoadingDialog();
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                if (isAttach()) {
                    getView().showErrorMessage(errmessage);
                }
            }

            @Override
            public void onDataGetfinished() {
                if (isAttach()) {
                    getView().cancelLoadingDialog();
                }
            }
        });
    }

    @Override
    public void initWithIntent(Intent intent) {
        // The id is replaced only when the intent, its extras and the "carid" string are all
        // non-null; otherwise any earlier value is kept.
        if (intent != null) {
            if (intent.getExtras() != null) {
                if (intent.getExtras().getString("carid") != null) {
                    mCarid = intent.getExtras().getString("carid");
                }
            }
        }
    }

    @Override
    public String getCurrentCarId() {
        // Null until initWithIntent has found a "carid" extra.
        return mCarid;
    }
}
