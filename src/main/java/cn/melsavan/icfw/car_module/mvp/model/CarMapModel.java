/*
 * Data layer for the car map screen. Each query method fills a request object from its arguments,
 * posts it through the repository's HTTP helper, and returns an RxJava Observable of the typed
 * response. The remaining methods read and write car records through the RealmManager singleton.
 * The model keeps no fields of its own, so every call builds a fresh request and calls can come in
 * any order. When the cached car list is read back, the user's default car, if present, is moved
 * to the front.
 */
package cn.melsavan.icfw.car_module.mvp.model;

import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.request.ListCarStateRequest;
import cn.melsavan.icfw.domain.request.car.DrivingStatisticsRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarFaultRecordLatestRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarRequest;
import cn.melsavan.icfw.domain.request.car.QueryCarStateRequest;
import cn.melsavan.icfw.domain.request.carControl.CarControlRequest;
import cn.melsavan.icfw.domain.request.carControl.QueryCarAbilityRequest;
import cn.melsavan.icfw.domain.request.carControl.QueryCarControlStateRequest;
import cn.melsavan.icfw.domain.request.carFence.QueryFenceRequest;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListCarRequest;
import cn.melsavan.icfw.domain.request.carTrack.QueryCarTrackRequest;
import cn.melsavan.icfw.domain.request.carTrack.QueryLatestCarTrackRequest;
import cn.melsavan.icfw.domain.response.CarControlResponse;
import cn.melsavan.icfw.domain.response.DrivingStatisticsResponse;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.domain.response.ListCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarControlStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.domain.response.QueryCarResponse;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackResponse;
import cn.melsavan.icfw.domain.response.QueryFenceResponse;
import cn.melsavan.icfw.domain.response.QueryLatestCarTrackResponse;
import cn.melsavan.icfw.realm.RealmManager;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.utils.DateTimeUtils;

import com.melsavan.frame.integration.IRepositoryManager;
import com.melsavan.frame.mvp.BaseModel;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CarMapModel extends BaseModel implements CarContract.CarMapModel {

    /**
     * Dagger builds this through CarMapModel_Factory. The manager is handed up to BaseModel, and
     * every request below goes through mRepositoryManager.obtainHttpUtil().
     */
    @Inject
    public CarMapModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ListCarResponse> loadCarList(){
        ListCarRequest request = new ListCarRequest();
        return  mRepositoryManager.obtainHttpUtil().post(request, ListCarResponse.class);
    }

    @Override
    public Observable<ListCarStateResponse> loadCarStateList(){
        ListCarStateRequest request = new ListCarStateRequest();
        return  mRepositoryManager.obtainHttpUtil().post(request, ListCarStateResponse.class);
    }

    @Override
    public Observable<QueryCarAbilityResponse> queryCarAbility(String carId) {
        QueryCarAbilityRequest request = new QueryCarAbilityRequest();
        request.setCarId(carId);
        return  mRepositoryManager.obtainHttpUtil().post(request, QueryCarAbilityResponse.class);
    }

    @Override
    public Observable<QueryLatestCarTrackResponse> LoadLatestCarTrack(String carId){
        QueryLatestCarTrackRequest request = new QueryLatestCarTrackRequest();
        request.setCarId(carId);

        return  mRepositoryManager.obtainHttpUtil().post(request, QueryLatestCarTrackResponse.class);
    }

    @Override
    public Observable<QueryCarControlStateResponse> queryBodyStates(String carId) {
        QueryCarControlStateRequest request = new QueryCarControlStateRequest();
        request.setCarId(carId);
        return  mRepositoryManager.obtainHttpUtil().post(request, QueryCarControlStateResponse.class);
    }

    @Override
    public Observable<QueryCarStateResponse> queryCarState(String carId) {
        QueryCarStateRequest request = new QueryCarStateRequest();
        request.setCarId(carId);
        return  mRepositoryManager.obtainHttpUtil().post(request, QueryCarStateResponse.class);
    }

    @Override
    public Observable<CarControlResponse>  findCar(String carId) {
        CarControlRequest request = new CarControlRequest();
        request.setCarId(carId);
        request.setType("13");
        request.setCommand("1");
        return mRepositoryManager.obtainHttpUtil().post(request, CarControlResponse.class);
    }

    @Override
    public Observable<QueryCarFaultRecordLatestResponse> queryCarFaultRecordLatest(String currentCarId) {
        QueryCarFaultRecordLatestRequest request = new QueryCarFaultRecordLatestRequest();
        request.setCarId(currentCarId);
        return  mRepositoryManager.obtainHttpUtil().post(request, QueryCarFaultRecordLatestResponse.class);
    }

    @Override
    public Observable<DrivingStatisticsResponse> loadRecentDriveInfo(String carId) {
        // The time window is built from the device clock at call time. Today's date string D gives
        // the window "D 00:00:00" to "D 23:59:59", so the statistics cover only the current
        // calendar day.
        String curDateTime = DateTimeUtils.getStringByDate(new Date(), "yyyy-MM-dd");
        String startTime  = curDateTime + " " + "00:00:00";
        String endTime  = curDateTime + " " + "23:59:59";

        DrivingStatisticsRequest request = new DrivingStatisticsRequest();
        request.setCarId(carId);
        request.setBeginTime(startTime);
        request.setEndTime(endTime);
        request.setType("");
        return  mRepositoryManager.obtainHttpUtil().post(request, DrivingStatisticsResponse.class);

    }

    @Override
    public Observable<QueryCarResponse> queryCar(String currentCarId) {
        QueryCarRequest request = new QueryCarRequest();
        request.setCarId(currentCarId);
        return  mRepositoryManager.obtainHttpUtil().post(request, QueryCarResponse.class);
    }

    @Override
    public Observable<QueryFenceResponse> queryFence(String currentElectronicFenceId) {
        QueryFenceRequest request = new QueryFenceRequest();
        request.setFenceId(currentElectronicFenceId);
        return  mRepositoryManager.obtainHttpUtil().post(request, QueryFenceResponse.class);
    }

    @Override
    public Observable<QueryCarTrackResponse> queryTrack(String trackId) {
        QueryCarTrackRequest request = new QueryCarTrackRequest();
        request.setTrackId(trackId);
        request.setTimeType("");
        return  mRepositoryManager.obtainHttpUtil().post(request, QueryCarTrackResponse.class);
    }

    @Override
    public DbCarData getCarDataFromDbByCarId(String id) {
        // Returns whatever RealmManager returns for this id, with no null check or fallback.
        DbCarData dbCarData = RealmManager.getRealmManager().getCarData(id);

        return dbCarData;
    }

    @Override
    public List<DbCarData> getCarDataListFromDb() {
        // Reads every cached car, copies the list, then moves the default car to index 0.
        List<DbCarData> dbCarDatas = RealmManager.getRealmManager().getCarDataList();
        List<DbCarData> carDatas = new ArrayList<>();

        DbCarData tmpDbCarData = null;
        // A missing or empty cache yields null rather than an empty list, so callers must
        // null-check the result.
        if(null == dbCarDatas||dbCarDatas.size() ==0){
            return null;
        }else{

            // The default car id is read only once the cache has entries. It comes from the user
            // info held by the app component's user service.
            String currentCarId = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId();

            if(dbCarDatas!=null||dbCarDatas.size()>0 ) {
                // The references go into a new ArrayList, so the reordering below leaves the list
                // that RealmManager returned untouched.
                carDatas.addAll(dbCarDatas);

                // move the default car to the front of the list
                if(null != currentCarId&&!currentCarId.equals("")&&null!=carDatas){
                    // Example: cached [A, B, C] with default B returns [B, A, C]. If no car id
                    // matches, the order is unchanged. An empty default id skips the search
                    // entirely.
                    for(DbCarData dbCarData : carDatas){
                        if(dbCarData.getCarId().equals(currentCarId)){
                            carDatas.remove(dbCarData);
                            tmpDbCarData = dbCarData;
                            // The break right after remove ends the for-each before its iterator
                            // advances again; that keeps it clear of a
                            // ConcurrentModificationException. Only the first matching car is
                            // moved.
                            break;
                        }
                    }

                    if(null != tmpDbCarData){
                        carDatas.add(0, tmpDbCarData);
                    }

                }
            }
            return carDatas;
        }
    }

    @Override
    public void saveCarInfo(List<DbCarData> utilCarDatas) {
        RealmManager.getRealmManager().addCarDataList(utilCarDatas);
    }

    @Override
    public void saveTerminals(String carId, List<TerminalAbilityData> modelTerminalDatas){
        RealmManager.getRealmManager().saveTerminals(carId, modelTerminalDatas);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
