/*
 * Drives the car map screen. It loads the user's cars from remote repositories, merges their live
 * state, stores them locally, and pushes the results to the attached view. queryCarInfoList
 * rebuilds the shared carDatas list and the carDatasMap index, then chains to queryCarStateList.
 * That step fills in position and state, saves everything, and fires one queryCarAbility request
 * per car. loadCarState and loadCarBodyState update only entries already in carDatasMap, so the
 * map has to be filled first by queryCarInfoList or loadCarData. currentCarId records the car on
 * display and decides which asynchronous callbacks redraw the title. Each callback reaches the
 * view only through an isAttach check, so a detached view simply drops late responses.
 */
package cn.melsavan.icfw.car.car.Presenter;

import android.content.Intent;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.car.Contract.CarPositionMapContract;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car.car.dataSource.localData.CarLocalDataSource;
import cn.melsavan.icfw.car.car.dataSource.remoteData.CarRemoteDataSource;
import cn.melsavan.icfw.car.carControl.dataSource.CarControlDataRepository;
import cn.melsavan.icfw.car.carFence.dataSource.CarFenceRepository;
import cn.melsavan.icfw.car.carTrack.dataSource.CarTrackRepository;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.car_module.mvp.model.entity.AbilityInfo;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.response.CarControlResponse;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.domain.response.DrivingStatisticsResponse;
import cn.melsavan.icfw.domain.response.FenceData;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.domain.response.ListCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarControlStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.domain.response.QueryCarResponse;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackListResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackResponse;
import cn.melsavan.icfw.domain.response.QueryLatestCarTrackResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.utils.DateTimeUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to one ICarPositionMapView. Its repositories are shared singletons, but the car
 * list, the id map and the current car id belong to this instance.
 */
public class CarPositionMapPresenter extends BasePresenterImpl<CarPositionMapContract.ICarPositionMapView>
        implements CarPositionMapContract.ICarPositionMapPresenter {
    public static final String TAG = "CarPositionMapPresenter";
    /**
     * Cleared and refilled by queryCarInfoList, and replaced wholesale by loadCarData, which may
     * set it to null when the local store is empty. Its order is the order in which cars are saved
     * and their abilities queried.
     */
    List<DbCarData> carDatas = new ArrayList<DbCarData>();     //保存车辆的所有相关信息
    /**
     * Holds the same DbCarData objects as carDatas, so changing an entry through either one
     * changes both. loadCarData adds to it without clearing, so ids from earlier loads stay until
     * queryCarInfoList clears it.
     */
    Map<String, DbCarData> carDatasMap = new HashMap<>();  //车辆id与 车辆相关信息映射
    //数据仓库
    public CarControlDataRepository carControlDataRepository = CarControlDataRepository.getInstance();
    /**
     * The car repository is built from the remote and local car data sources. Besides the network
     * queries, it is used here to save cars and terminals and to read them back.
     */
    public CarDataRepository mCarDataRepository = CarDataRepository.getInstance(CarRemoteDataSource.getInstance(), CarLocalDataSource.getInstance());
    public CarTrackRepository carTrackRepository = CarTrackRepository.getInstance();
    public CarFenceRepository carFenceRepository = CarFenceRepository.getInstance();
    /**
     * Obtained from Realm.getDefaultInstance in the constructor.
     */
    private Realm mRealm;
    /**
     * Set by loadCarState, and by initWithIntent when the intent carries a "carid" extra.
     * queryCarAbility compares against it to decide whether to refresh the title.
     */
    private String currentCarId;  //当前显示状态车辆ID
    //地图显示模式
    public enum VIEW_MODE {
        normal,//默认模式
        allCars,//显示所有车辆
        track,//显示车辆轨迹
        gps,
        fence,
    }

    /**
     * The view is attached before setPresenter is called, so isAttach already holds when the view
     * registers this presenter under TAG. init runs last.
     */
    public CarPositionMapPresenter(@NonNull CarPositionMapContract.ICarPositionMapView view) {
        super();
        mRealm = Realm.getDefaultInstance();
        attachView(view);
        view.setPresenter(TAG, this);
        init();
    }

    @Override
    public void init() {
        super.init();

    }

    /**
     * 发送请求：查询所有的车辆列表信息
     */

    @Override
    public void queryCarInfoList() {
        // First step of the full refresh. On success it rebuilds the in-memory car list and only
        // then requests the state list, so the state merge always sees the fresh list.
        mCarDataRepository.queryCarSimpleInfoList(new BaseDataSource.LoadDataCallback<ListCarResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(ListCarResponse response) {
                // A missing response or result code is ignored without any message to the view.
                if (response == null || response.getResultCode() == null) {
                    return;
                }
                // Result code "100" is the only one treated as success. Any other code goes to
                // showErrorMessage together with the server's error text.
                if ("100".equals(response.getResultCode())) {
                    // Both the list and the map are emptied so that cars no longer returned by the
                    // server do not survive the rebuild.
                    if (carDatas == null) {
                        carDatas = new ArrayList<>();
                    } else {
                        carDatas.clear();
                    }
                    carDatasMap.clear();
                    //遍历车辆信息列表
                    List<CarData> carDataList = new ArrayList<>();
                    if (response.getOwnCars() != null) {
                        carDataList.addAll(response.getOwnCars());
                        for (int i = 0; i < response.getOwnCars().size(); i++) {
                            DbCarData dbCarData = new DbCarData();
                            dbCarData.setCarId(response.getOwnCars().get(i).getId());
                            dbCarData.setDefaultCar(response.getOwnCars().get(i).getDefaultCar());
                            // A car whose default flag is "1" becomes the account's default car
                            // id. Other cars are processed after own cars, so when several are
                            // flagged, the last flagged car in that order wins.
                            if(response.getOwnCars().get(i).getDefaultCar().equals("1")){
                                ProjectionApplication.getInstance().getAccountData().setDefaultCarId(response.getOwnCars().get(i).getId());
                            }
                            dbCarData.setCarPlateNumber(response.getOwnCars().get(i).getPlateNumber());
                            dbCarData.setBrandLogo(response.getOwnCars().get(i).getBrandLogo());//保存车辆品牌标识信息(url信息)
                            // Marks the entry as still lacking state data. queryCarStateList sets
                            // this to true for every car it finds in the state response.
                            dbCarData.setHaveTerminal(false);// 表示车辆状态信息尚未更新到数据库
                            dbCarData.setMine(true);
                            carDatas.add(dbCarData);
                            carDatasMap.put(dbCarData.getCarId(), dbCarData);
                        }
                    }
                    if (response.getOtherCars() != null) {
                        carDataList.addAll(response.getOtherCars());
                        for (int i = 0; i < response.getOtherCars().size(); i++) {
                            DbCarData dbCarData = new DbCarData();
                            dbCarData.setCarId(response.getOtherCars().get(i).getId());
                            dbCarData.setDefaultCar(response.getOtherCars().get(i).getDefaultCar());
                            if(response.getOtherCars().get(i).getDefaultCar().equals("1")){
                                ProjectionApplication.getInstance().getAccountData().setDefaultCarId(response.getOtherCars().get(i).getId());
                            }
                            dbCarData.setCarPlateNumber(response.getOtherCars().get(i).getPlateNumber());
                            dbCarData.setBrandLogo(response.getOtherCars().get(i).getBrandLogo());
                            dbCarData.setHaveTerminal(false);// 表示车辆状态信息尚未更新到数据库
                            dbCarData.setMine(false);
                            carDatas.add(dbCarData);
                            carDatasMap.put(dbCarData.getCarId(), dbCarData);
                        }
                    }
                    // The state request is only sent after a successful list, because the merge
                    // below works on carDatas.
                    queryCarStateList();
                } else {
                    showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                showErrorMessage("", "\u670d\u52a1\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    /**
     * 发送请求：查询车辆状态信息
     */
    @Override
    public void queryCarStateList() {
        // Second step of the full refresh. It merges the per-car state into the entries built by
        // queryCarInfoList, then saves them and asks for abilities.
        mCarDataRepository.queryUseCarStateList(ProjectionApplication.getInstance().getAccountData().getUserId(), new BaseDataSource.LoadDataCallback<ListCarStateResponse>() {
            @Override
            public void onDataGetSuccess(ListCarStateResponse response) {
                // Own and other cars' states go into one list, so the match below ignores which
                // group a state came from.
                List<CarStateData> carStateDataList = new ArrayList<>();
                if (response != null) {
                    if (response.getOwnCars() != null) {
                        carStateDataList.addAll(response.getOwnCars());
                    }
                    if (response.getOtherCars() != null) {
                        carStateDataList.addAll(response.getOtherCars());
                    }
                }
                // For each car, the nested loop looks for the first state with the same car id.
                // Cars with no matching state keep only their list data and haveTerminal false.
                for (int i = 0; i < carDatas.size(); i++) {
                    for (int j = 0; j < carStateDataList.size(); j++) {
                        DbCarData dbCarData = carDatas.get(i);
                        if (dbCarData.getCarId().equals(carStateDataList.get(j).getCar().getId())) {//表示更新这辆车的相关信息
                            // The matched entry is taken out here and re-inserted at the same
                            // index i further down, so the list order does not change. For
                            // example, with [A, B, C] and a state for B, i is 1, B is removed and
                            // updated, then added back at 1, giving [A, B, C] again.
                            carDatas.remove(i);
                        }else{
                            continue;
                        }
                        dbCarData.setCreatorId(carStateDataList.get(j).getCar().getMember().getId());
                        dbCarData.setCreatorName(carStateDataList.get(j).getCar().getMember().getName());
                        dbCarData.setIcon(carStateDataList.get(j).getCar().getIcon());
                        dbCarData.setDeviceStatus(carStateDataList.get(j).getDeviceStatus());
                        dbCarData.setDirection(carStateDataList.get(j).getDirection());
                        dbCarData.setLatitude(carStateDataList.get(j).getLatitude());
                        dbCarData.setLongitude(carStateDataList.get(j).getLongitude());
                        dbCarData.setRunningStatus(carStateDataList.get(j).getRunningStatus());
                        dbCarData.setSpeed(carStateDataList.get(j).getSpeed());
                        dbCarData.setHappenDate(carStateDataList.get(j).getHappenDate());
                        dbCarData.setAddress(carStateDataList.get(j).getAddress());
                        dbCarData.setHaveTerminal(true);

                        carDatasMap.put(dbCarData.getCarId(), dbCarData);
                        carDatas.add(i, dbCarData);
                        // Stops at the first matching state, so any further states with the same
                        // car id are ignored.
                        break;
                    }

                }

                //保存车辆信息
                saveCarInfo(carDatas);
                // 发送查询车辆能力
                for (DbCarData item : carDatas) {
                    queryCarAbility(item.getCarId());
                }
                // The title is built from the list read back from the local store, which puts the
                // default car first, not from carDatas directly.
                if (isAttach()) {
                    getView().initTitle(getCarDatasFromDb(), currentCarId);
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                showErrorMessage("", "\u670d\u52a1\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }

            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetPre() {

            }
        });
    }



    /**
     * 存储数据得到的车辆信息
     *
     * @param dbCarDataList
     */
    public void saveCarInfo(final List<DbCarData> dbCarDataList) {
        // An empty list skips the repository call entirely.
        if (dbCarDataList.size() > 0) {
            mCarDataRepository.saveCarInfo(dbCarDataList);
        }

    }

    @Override
    public void queryCarAbility(final String carId) {
        // Works out whether a car offers remote control, saves its terminals with that flag, and
        // redraws the title if the car is the one on display.
        carControlDataRepository.getCarAbility(carId, new BaseDataSource.LoadDataCallback<QueryCarAbilityResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarAbilityResponse response) {
                if (response == null) {
                    return;
                }
                // Non-success codes, a null terminal list and network failures are all ignored
                // without notifying the view.
                if ("100".equals(response.getResultCode())) {
                    List<TerminalAbilityData> terminals = response.getTerminals();
                    if (terminals != null) {
                        // 保存远控指令列表
                        List<AbilityInfo> controlAbilities = new ArrayList<AbilityInfo>();
                        // Control abilities from all of the car's terminals are gathered into one
                        // list, skipping terminals that have none.
                        if (terminals != null && terminals.size() > 0) {
                            for (TerminalAbilityData abilityData : terminals) {
                                if (abilityData.getControlAbilities() != null && abilityData.getControlAbilities().size() > 0) {
                                    controlAbilities.addAll(abilityData.getControlAbilities());
                                }
                            }

                        }
                        // Common.removeDuplicateWithOrder runs before the count below.
                        Common.removeDuplicateWithOrder(controlAbilities);
                        // True as soon as at least one control ability exists across all
                        // terminals. For example, two terminals with zero and three abilities give
                        // true.
                        boolean controllable = false;  //用来标识车辆状态是否显示远程控制的图标
                        if (controlAbilities != null && controlAbilities.size() > 0) {
                            controllable = true;
                        }
                        // An empty terminal list is not saved, so whatever terminal data the store
                        // already holds for that car is not overwritten.
                        if (terminals != null && terminals.size() > 0) {
                            mCarDataRepository.saveTerminalsInfo(carId, terminals, controllable);
                        }
                        // Only the car on display triggers a redraw. Otherwise the refresh loop in
                        // queryCarStateList would rebuild the title once per car.
                        if (carId.equals(currentCarId) && isAttach()) {
                            getView().initTitle(getCarDatasFromDb(), currentCarId);
                        }
                    }
                }

            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void changeMapMode(VIEW_MODE mode) {
        switch (mode) {
            case normal: {
                break;
            }
           default:break;
        }
    }

    @Override
    public void loadCarData() {
        // Fills the in-memory list from the local store instead of the network, for example when
        // showing cached cars before a refresh. The result can be null.
        carDatas = getCarDatasFromDb();
        if (carDatas != null && carDatas.size() > 0) {
            for (DbCarData dbCarData : carDatas) {
                carDatasMap.put(dbCarData.getCarId(), dbCarData);
            }

        }
        // The view receives carDatas as read, which is null when the store is empty.
        if (isAttach()) {
            getView().initTitle(carDatas, currentCarId);
        }

    }

    @Override
    public List<DbCarData> getCarDatasList() {
        return carDatas;
    }

    @Override
    public Map<String, DbCarData> getCarDatasMap() {
        return carDatasMap;
    }

    /**
     * 获取电子围栏的线的信息
     *
     * @param fenceId
     */
    @Override
    public void queryFenceData(String fenceId) {
        // Passes the fence response to the view unchanged, and failures are ignored.
        carFenceRepository.getFence(fenceId, new BaseDataSource.LoadDataCallback<FenceData>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(FenceData response) {
                if (isAttach()) {
                    getView().onFenceDataLoaded(response);
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void getCarTrackInfo(String trackId, final int driveBehavior) {
        // An empty string goes in as the second repository argument. driveBehavior is carried
        // through to the view unchanged.
        carTrackRepository.getCarTrackInfo(trackId, "", new BaseDataSource.LoadDataCallback<QueryCarTrackResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarTrackResponse response) {

                // The track data is built from the whole response, without a result code check.
                CarTrackData mTrackData = new CarTrackData(response);
                if (isAttach()) {
                    getView().onLatestCarTrackLoaded(mTrackData, driveBehavior);
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                showErrorMessage("", errmessage);
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void loadCarTrackList(String carId, String startTime, String endTime) {
        // Tracks are requested for the logged-in user's id, the given car and the time range, with
        // an empty string as the last query argument.
        carTrackRepository.loadCarTrackList(ProjectionApplication.getInstance().getAccountData().getUserId(), carId, startTime, endTime, "", new BaseDataSource.LoadDataCallback<QueryCarTrackListResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarTrackListResponse response) {
                if (response == null || response.getResultCode() == null) {
                    return;
                }
                List<CarTrackData> carTracks;
                // Non-success codes and failures leave the view untouched, so any track list
                // already shown stays on screen.
                if (response.getResultCode().equals("100")) {
                    //成功，刷新界面
                    carTracks = response.getCarTracks();
                    if (isAttach()) {
                        getView().onCarTrackListLoaded(carTracks);
                    }
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void LoadLatestCarTrack(final String carId) {
        carTrackRepository.loadLatestCarTrack(carId, new BaseDataSource.LoadDataCallback<QueryLatestCarTrackResponse>() {

            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryLatestCarTrackResponse response) {
                if (response == null || response.getResultCode() == null) {
                    return;
                }
                CarTrackData carTrack;
                if (response.getResultCode().equals("100")) {
                    //成功，刷新界面
                    carTrack = response.getCarTrack();
                    if (isAttach()) {
                        // Passes -1 as driveBehavior, unlike getCarTrackInfo, which passes the
                        // caller's value through.
                        getView().onLatestCarTrackLoaded(carTrack, -1);
                    }
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void loadCarFenceList(final String carId) {
        carFenceRepository.getFenceList(0, "", new BaseDataSource.LoadDataCallback<List<FenceData>>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(List<FenceData> response) {

            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void loadCarBodyState(final String carId) {
        // Requests the open or closed state of the car body. loadCarState calls it once the car's
        // state has loaded successfully.
        carControlDataRepository.getCarControlState(carId, new BaseDataSource.LoadDataCallback<QueryCarControlStateResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarControlStateResponse response) {
                DbCarData dbCarData;
                List<DbCarData> dbCarDatas = new ArrayList<>();
                // The cached entry is looked up before the response is checked. Only a successful
                // response for a car present in carDatasMap fills the list sent to the view.
                dbCarData = carDatasMap.get(carId);
                // On a non-success code the view still gets refreshCarState, but with an empty
                // list.
                if (response == null || !response.getResultCode().equals("100")) {
                } else {
                    if (dbCarData == null) {
                        // An unknown car id ends the callback without calling the view at all.
                        return;
                    }
                    List<BodyState> bodyStates = response.getStates();
                    if (bodyStates != null) {
                        // A null state list leaves the entry's previous body states in place.
                        dbCarData.setControlStateDatas(bodyStates);
                    }
                    carDatasMap.put(carId, dbCarData);
                    dbCarDatas.add(dbCarData);
                }
                if (isAttach()) {
                    getView().refreshCarState(dbCarDatas);
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public CarImgData queryCarIcon(String carId) {
        // Reads from the local store, not from carDatasMap, so the icon reflects the last save.
        DbCarData carData = getCarDataFromDbByCarId(carId);
        return carData.getIcon();
    }

    /**
     * 获取显示地图的车辆的数据
     *
     * @param carId
     */
    @Override
    public void loadCarState(final String carId) {
        // currentCarId is set before the request goes out, so ability callbacks that arrive
        // meanwhile already compare against the new car.
        this.currentCarId = carId;
        mCarDataRepository.queryCarState(carId, new BaseDataSource.LoadDataCallback<QueryCarStateResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarStateResponse response) {
                DbCarData dbCarData;
                List<DbCarData> dbCarDatas = new ArrayList<>();
                // As in loadCarBodyState, the cached entry must exist; an unknown id returns
                // without notifying the view.
                dbCarData = carDatasMap.get(carId);
                if (response == null || !response.getResultCode().equals("100")) {
                } else {
                    if (dbCarData == null) {
                        return;
                    }
                    //根据车辆id查询车辆状态
                    loadCarBodyState(carId);
                    CarStateData carStateData = response.getCarState();
                    if (carStateData != null) {
                        dbCarData.setDeviceStatus(carStateData.getDeviceStatus());
                        dbCarData.setDirection(carStateData.getDirection());
                        // The icon comes from the car object nested inside the state, while the
                        // other fields are read from the state itself.
                        dbCarData.setIcon(carStateData.getCar().getIcon());
                        dbCarData.setLatitude(carStateData.getLatitude());
                        dbCarData.setLongitude(carStateData.getLongitude());
                        dbCarData.setRunningStatus(carStateData.getRunningStatus());
                        dbCarData.setSpeed(carStateData.getSpeed());
                        dbCarData.setHappenDate(carStateData.getHappenDate());
                        dbCarData.setAddress(carStateData.getAddress());
                    }
                    // The updated entry is not saved to the local store here, so a later read from
                    // the store can return older state.
                    carDatasMap.put(carId, dbCarData);
                    dbCarDatas.add(dbCarData);
                }
                if (isAttach()) {
                    getView().refreshCarState(dbCarDatas);
                }
            }

            // Even on failure the view is refreshed with the cached entry, so the map keeps
            // showing the last known state. For an id missing from the map, that list holds a
            // single null.
            @Override
            public void onDataGetfailed(String errmessage) {
                DbCarData dbCarData;
                List<DbCarData> dbCarDatas = new ArrayList<>();
                dbCarData = carDatasMap.get(carId);
                dbCarDatas.add(dbCarData);
                if (isAttach()) {
                    getView().refreshCarState(dbCarDatas);
                }
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    /**
     * 查车
     *
     * @param carId
     */
    @Override
    public void findCar(String carId) {
        // Sends a remote control command with fixed codes "13" and "1". The loading dialog opens
        // in onDataGetPre and closes in onDataGetfinished.
        carControlDataRepository.carControl(carId, "13", "1", new BaseDataSource.LoadDataCallback<CarControlResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog("正在下发控制命令");
            }

            @Override
            public void onDataGetSuccess(CarControlResponse response) {
                // A missing response, a missing code or a non-success code all show an error. A
                // null response shows an empty message.
                if (response == null || response.getResultCode() == null || !response.getResultCode().equals("100")) {
                    showErrorMessage("", response == null ? "" : response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                showErrorMessage("", errmessage);
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }
        });

    }

    /**
     * 刷新车辆故障信息
     */
    @Override
    public void loadLatestCarfaultInfo(String carId) {
        // Any failure or non-success result clears the fault display through initCarFault instead
        // of leaving the old record on screen.
        mCarDataRepository.queryCarFaultRecordLatest(carId, new BaseDataSource.LoadDataCallback<QueryCarFaultRecordLatestResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarFaultRecordLatestResponse response) {
                if (response == null || response.getResultCode() == null || !("100".equals(response.getResultCode()))) {
                    initCarFault();
                    return;
                }
                if (isAttach()) {
                    getView().refreshLatestCarfaultInfo(response);
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                initCarFault();
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    /**
     * Sends null to refreshLatestCarfaultInfo, which the view receives as the no-fault case.
     */
    public void initCarFault() {
        if (isAttach()) {
            getView().refreshLatestCarfaultInfo(null);
        }
    }

    /*
    刷新最近驾驶信息
     */
    @Override
    public void loadRecentDriveInfo(String carId) {
        // Statistics cover the current day only. For a date string D, the range is "D 00:00:00" to
        // "D 23:59:59" in the device's clock.
        String dateStr = DateTimeUtils.getStringByDate(new Date(), "yyyy-MM-dd");
        String beginDateStr = dateStr + " 00:00:00";
        String endDateStr = dateStr + " 23:59:59";
        mCarDataRepository.getDrivingStatistics(carId, beginDateStr, endDateStr, "", new BaseDataSource.LoadDataCallback<DrivingStatisticsResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(DrivingStatisticsResponse response) {
                // Both a non-success response and a network failure blank all three values with
                // empty strings, so stale figures are not shown.
                if (response == null || response.getResultCode() == null || !("100".equals(response.getResultCode()))) {
                    if (isAttach()) {
                        getView().refreshRecentDriveInfo("", "", "");
                    }
                    return;
                } else {
                    String driveScore = response.getTotalScore();
                    String oil = response.getTotalOil();
                    String distance = response.getTotalMiles();
                    if (isAttach()) {
                        getView().refreshRecentDriveInfo(driveScore, oil, distance);
                    }
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                if (isAttach()) {
                    getView().refreshRecentDriveInfo("", "", "");
                }
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }


    /**
     * 根据carId得到车辆相关信息
     *
     * @param carId
     * @return
     */
    @Override
    public DbCarData getCarDataFromDbByCarId(String carId) {
        DbCarData carData = mCarDataRepository.getCarDataFromDbByCarId(carId);
        return carData;

    }

    @Override
    public List<DbCarData> getCarDatasFromDb() {

        // Returns null, not an empty list, when the store has no cars. Otherwise it returns a copy
        // with the account's default car moved to the front.
        List<DbCarData> dbCarDataList = mCarDataRepository.getCarDatasFromDb();
        List<DbCarData> sortCarDatas= new ArrayList<>();
        if(dbCarDataList==null || dbCarDataList.size()==0){
            sortCarDatas=null;
            return sortCarDatas;

        }
        String defaultCarId=ProjectionApplication.getInstance().getAccountData().getDefaultCarId();
        if(dbCarDataList!=null ||dbCarDataList.size()>0){
            sortCarDatas.addAll(dbCarDataList);
            DbCarData defCarData=null;
            // Without a default car id, the stored order is returned unchanged.
            if(defaultCarId!=null&&!defaultCarId.equals("")&&sortCarDatas!=null){
                for(DbCarData item:sortCarDatas){
                    if(item.getCarId().equals(defaultCarId)){
                        defCarData=item;
                        // The break right after the remove keeps the for-each loop from continuing
                        // over the modified list. For example, with [A, B, C] and default C, C is
                        // removed and then inserted at 0, giving [C, A, B].
                        sortCarDatas.remove(item);
                        break;
                    }
                }
                if(defCarData!=null){
                    sortCarDatas.add(0, defCarData);
                }
            }
        }
        return sortCarDatas;
    }

    @Override
    public void queryCarInfo(String carId) {
        // Loads one car's details and passes them to refreshCarInfo. Failures and non-success
        // codes are dropped without any message.
        mCarDataRepository.queryCar(carId, new BaseDataSource.LoadDataCallback<QueryCarResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarResponse response) {
                if (response == null || response.getResultCode() == null || !response.getResultCode().equals("100")) {
                    return;
                }
                CarData data = response.getCar();
                if (isAttach()) {
                    getView().refreshCarInfo(data);
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void initWithIntent(Intent intent) {
        // currentCarId is only overwritten when the "carid" extra is present, so an intent without
        // it keeps the previous selection.
        if (intent != null && intent.getExtras() != null && intent.getExtras().getString("carid") != null) {
            this.currentCarId = intent.getExtras().getString("carid");
        }
    }

    /**
     * This helper and the two below do nothing once the view has detached, so callbacks that
     * arrive late cannot reach a destroyed view.
     */
    void showLoadingDialog(String message) {
        if (isAttach()) {
            getView().showLoadingDialog(message);
        }
    }

    void cancleLoadingDialog() {
        if (isAttach()) {
            getView().cancelLoadingDialog();
        }
    }

    void showErrorMessage(String code, String message) {
        if (isAttach()) {
            getView().showErrorMessage(code, message);
        }
    }
}
