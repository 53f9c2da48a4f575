/*
 * Presenter for the find-car screen. It attaches its view on construction and registers with it
 * under TAG. queryCarState asks the repository for the car's state; the pre and finished callbacks
 * show and cancel the loading dialog around the request. On success, if the view is still
 * attached, the response is copied into a CarStateData and shown as the car position.
 */
package cn.melsavan.icfw.car.car.Presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.car.Contract.CarFindContract;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;

/**
 * 查车mvp架构下的presenter
 */
public class CarMapFindPresenter extends BasePresenterImpl<CarFindContract.CarFindView> implements CarFindContract.ICarMapFindPresenter {
   final public static String TAG = "CarMapFindPresenter";
   CarDataRepository mCarDataRepository;



    /**
     * attachView must come before setPresenter, because getView returns the view that was just
     * attached.
     */
    public CarMapFindPresenter(@NonNull CarDataRepository carDataRepository, @NonNull CarFindContract.CarFindView carFindView){
        mCarDataRepository = carDataRepository;
        attachView(carFindView);
        getView().setPresenter(TAG,this);
    }

    @Override
    public void init() {

    }

    @Override
    public void queryCarState(String carId) {
        // The result arrives asynchronously through the callback, so every view call inside it can
        // run after the screen has gone.
        mCarDataRepository.queryCarState(carId, new BaseDataSource.LoadDataCallback<QueryCarStateResponse>() {
            @Override
            public void onDataGetSuccess(QueryCarStateResponse response) {
                // Skips the update when the view has been detached while the request was pending.
                if(isAttach()){
                    getView().showCarPosition(convertToCarStateData(response));
                }
            }

            @Override
            public void onDataGetfailed(String error) {
                // On failure the dialog is cancelled here as well as in onDataGetfinished.
                if(isAttach()){
                    getView().showErrorMessage("服务连接超时，请检查网络");
                    getView().cancelLoadingDialog();
                }
            }
            // These two hooks bracket the request, cancelling and showing the loading dialog, and
            // they call the view without an isAttach check.
            public void onDataGetfinished(){
                updateViewLoadingDialog(false);
            }
            public void onDataGetPre(){
                updateViewLoadingDialog(true);
            }
        });
    }
    /**
     * 将服务器返回的车辆状态转换为CarStateData
     * @param carStateData
     */
    public CarStateData convertToCarStateData(QueryCarStateResponse carStateData) {
        // Copies the response field by field, so a new response field reaches the view only if it
        // is added here.
        CarStateData data = new CarStateData();
        data.setCarId(carStateData.getCarId());
        data.setPlateNumber(carStateData.getPlateNumber());
        data.setVin(carStateData.getVin());

        data.setHappenDate(carStateData.getHappenDate());
        data.setSpeed(carStateData.getSpeed());
        data.setDirection(carStateData.getDirection());

        data.setLatitude(carStateData.getLatitude());
        data.setLongitude(carStateData.getLongitude());

        data.setDriverName(carStateData.getDriverName());
        data.setDriverTEL(carStateData.getDriverTEL());
        data.setAddress(carStateData.getAddress());

        data.setRunningStatus(carStateData.getRunningStatus());
        data.setRotatedSpeed(carStateData.getRotatedSpeed());

        data.setCreatorId(carStateData.getCreatorId());
        data.setCreatorName(carStateData.getCreatorName());
        data.setDeviceStatus(carStateData.getDeviceStatus());

        data.setBrandLogo(carStateData.getBrandLogo());

        data.setCategory(carStateData.getCategory());
        data.setIcon(carStateData.getIcon());
        data.setControlStates(carStateData.getControlStates());
        return data;
    }

    /**
     * true shows the loading dialog, and false cancels it.
     */
    public void updateViewLoadingDialog(boolean show) {
        if(show){
            getView().showLoadingDialog();
        }else{
            getView().cancelLoadingDialog();
        }
    }
}
