/*
 * MVP contracts for the car screens: view interfaces that the map and control screens implement,
 * and model interfaces whose server queries return RxJava Observables of response objects, mostly
 * keyed by car id. The map model also reads and writes locally stored DbCarData lists and terminal
 * ability data. A presenter subscribes to a model's Observables and pushes the results into the
 * matching view's callbacks. The track-list pair declares nothing beyond its base interfaces.
 */
package cn.melsavan.icfw.car_module.mvp.contract;

import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.response.CarControlResponse;
import cn.melsavan.icfw.domain.response.ClearSosAlarmResponse;
import cn.melsavan.icfw.domain.response.DrivingStatisticsResponse;
import cn.melsavan.icfw.domain.response.FenceData;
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
import cn.melsavan.icfw.realm.bean.DbCarData;

import com.melsavan.frame.mvp.IModel;
import com.melsavan.frame.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface CarContract {
    /**
     * Receives data already fetched and converted, as entities, cached DbCarData or raw response
     * objects, so the view does no loading itself.
     */
    interface CarMapView extends IView {

        void initTitle(List<DbCarData> dbCarInfos, String currentCarId);

        void refreshRecentDriveInfo(String startTime, String Drivetime, String Driveout);

        void refreshLatestCarfaultInfo(QueryCarFaultRecordLatestResponse queryCarFaultRecordLatest);

        void refreshCarInfo(CarData carData);

        void refreshCarState(List<DbCarData> dbCarInfos);

        void onCarTrackListLoaded(List<CarTrackData> carTracks);

        void onFenceDataLoaded(FenceData fenceData);

        void onLatestCarTrackLoaded(CarTrackData carTrackData,int trackState);

        void onBodyStatesLoaded(List<BodyState> bodyStates);

    }

    /**
     * Adds no methods to IView; it exists as a distinct type to bind.
     */
    interface ListTrackView extends IView {}

    /**
     * Each method receives a value the caller has already prepared. The two BodyState methods take
     * the same list type but update different parts of the screen.
     */
    interface ControlView extends IView {
        void updateVoltage(String voltage);
        void updateSos(boolean sosAlarm);
        void updateGPS(boolean canGetGPS);
        void refreshExceptionData(String exceptionData);
        void updateVehicleImg(List<BodyState> bodyStates);
        void updateFunctionGrid(List<BodyState> bodyStates);
    }

    /**
     * Server queries return Observable, so the subscriber chooses the threads and handles errors.
     * The database and save methods return plain values or nothing, so they give their results
     * directly rather than through a stream.
     */
    interface CarMapModel extends IModel {
        Observable<ListCarResponse> loadCarList();

        void saveCarInfo(List<DbCarData> dbCarInfos);

        Observable<CarControlResponse> findCar(String carId);
        DbCarData getCarDataFromDbByCarId(String carId);
        List<DbCarData> getCarDataListFromDb();
        Observable<ListCarStateResponse> loadCarStateList();
        Observable<DrivingStatisticsResponse> loadRecentDriveInfo(String carId);
        Observable<QueryCarResponse> queryCar(String carId);
        Observable<QueryCarStateResponse> queryCarState(String carId);
        Observable<QueryCarControlStateResponse> queryBodyStates(String carId);
        Observable<QueryCarTrackResponse> queryTrack(String carId);
        Observable<QueryFenceResponse> queryFence(String carId);
        Observable<QueryLatestCarTrackResponse> LoadLatestCarTrack(String carId);
        Observable<QueryCarFaultRecordLatestResponse> queryCarFaultRecordLatest(String carId);
        Observable<QueryCarAbilityResponse> queryCarAbility(String carId);


        /**
         * Unlike the other methods here, this one writes data tied to one car id instead of a
         * whole list of cars.
         */
        void saveTerminals(String carId, List<TerminalAbilityData> terminalAbilityDatas);

    }
    /**
     * Declares queryBodyStates and queryCarAbility with the same signatures as CarMapModel, but
     * separately, so an implementation of one interface does not satisfy the other.
     */
    interface ControlModel extends IModel {
        Observable<QueryCarControlStateResponse> queryBodyStates(String carId);
        /**
         * OrderID, command and extra are plain strings; this interface sets no format for them.
         */
        Observable<CarControlResponse> carControl(String OrderID,String command,String extra);
        /**
         * Keyed by an emergency record id rather than a car id, unlike the other methods here.
         */
        Observable<ClearSosAlarmResponse> cancelSos(String emergencyRecordID);
        Observable<QueryCarAbilityResponse> queryCarAbility(String carId);
    }
    /**
     * Adds no methods to IModel; it exists as a distinct type to bind.
     */
    interface ListTrackModel extends IModel {}


}
