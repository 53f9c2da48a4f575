/*
 * Backs the car map screen by keeping an in-memory list and a carId-keyed map of DbCarData, filled
 * from the local database or from the server's car list, then adding live state to those entries
 * and pushing them to the view. loadCarList rebuilds both collections and then calls
 * queryCarStateList, which merges positions, saves the list through the model and starts one
 * queryCarAbility request per car. The title is rebuilt from the database at several points.
 * Per-car calls such as queryCarState and queryBodyStates change the entry held in carDatasMap,
 * while the other calls pass server responses straight to the view. Every network request is tied
 * to the view's lifecycle by RxLifecycleUtils.
 */
package cn.melsavan.icfw.car_module.mvp.presenter;

import android.app.Application;

import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.constant.Common;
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
import cn.melsavan.icfw.realm.bean.DbCarData;

import com.melsavan.commonservice.login.bean.AccountData;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.di.scope.ActivityScope;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.mvp.BasePresenter;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.melsavan.frame.utils.RxLifecycleUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Built by CarMapPresenter_Factory, which calls the constructor and then sets app through
 * CarMapPresenter_MembersInjector.
 */
@ActivityScope
public class CarMapPresenter extends BasePresenter<CarContract.CarMapModel, CarContract.CarMapView> {

    /**
     * Field-injected after the constructor returns, so it is still null while the constructor
     * runs.
     */
    @Inject
    protected Application app;

    /**
     * Set only by getLocalCarList. It is read by the title refresh in queryCarStateList and by
     * queryCarAbility to decide whether to rebuild the title. While it is null,
     * carId.equals(currentCarId) is false for any non-null carId.
     */
    private String currentCarId;

    /**
     * The list and the map hold the same DbCarData objects. The list keeps the server order for
     * saving and for the ability requests, while the map lets per-car responses find the entry to
     * change. If two cars share a carId, the map keeps the last one and the list keeps both.
     */
    List<DbCarData> carDatas = new ArrayList<>();
    Map<String, DbCarData> carDatasMap = new HashMap<>();

    public static final String TAG = "CarMapPresenter";

    /**
     * Runs while the presenter is being constructed, so the context held by ContextHolder must
     * already be available at that point.
     */
    AppComponent component = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext());

    /**
     * Records the selected car, loads the saved cars and indexes them by carId, then shows the
     * title at once without waiting for the network. The map is not cleared first, so entries from
     * an earlier load stay unless the same carId replaces them.
     */
    public void getLocalCarList(final String currentCarId) {
        this.currentCarId = currentCarId;
        carDatas = getCarDatasFromDb();
        // When the database returns null, carDatas becomes null. loadCarList handles that case
        // later by creating a new list.
        if(carDatas != null && carDatas.size() > 0){
            for (DbCarData dbCarData : carDatas) {
                carDatasMap.put(dbCarData.getCarId(), dbCarData);
            }
        }
        // Called even when the list is empty or null, so the view must accept both.
        mRootView.initTitle(carDatas, this.currentCarId);//初始化标题
    }

    /**
     * Reads straight from the database through the model and does not use carDatasMap, so it can
     * differ from the in-memory entry.
     */
    public DbCarData getCarDataFromDbByCarId(final String carId) {
        return mModel.getCarDataFromDbByCarId(carId);
    }

    @Inject
    public CarMapPresenter(CarContract.CarMapModel model, CarContract.CarMapView rootView) {
        super(model, rootView);
    }

    /**
     * Returns the live map and not a copy, so changes made by a caller change the presenter's own
     * cache.
     */
    public Map<String, DbCarData> getCarDatasMap() {
        return carDatasMap;
    }

    /**
     * Reads the database on each call. The title therefore shows saved data and not the in-memory
     * list.
     */
    public List<DbCarData> getCarDatasFromDb() {
        return mModel.getCarDataListFromDb();
    }

    /**
     * Fetches the user's cars from the server, rebuilds carDatas and carDatasMap, and then starts
     * the state merge. On error only a message is shown: the state query does not run, and the
     * title is not rebuilt.
     */
    public void loadCarList() {
        mModel.loadCarList()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {

            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<ListCarResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage("服务连接超时，请检查网络");
                    }

                    @Override
                    public void onNext(ListCarResponse carData) {
                        super.onNext(carData);

                        // carDatas can be null here when getLocalCarList read null from the
                        // database.
                        if (carDatas == null) {
                            carDatas = new ArrayList<>();
                        } else {
                            carDatas.clear();
                        }
                        // Clearing the map drops cars that the server no longer returns, so the
                        // map matches the list rebuilt below.
                        carDatasMap.clear();
                        List<CarData> list = new ArrayList<>();
                        if (carData.getOwnCars() != null) {
                            list.addAll(carData.getOwnCars());
                            // Each owned car needs a non-null member and a non-null defaultCar,
                            // because both are read without a check.
                            for (int i = 0; i < carData.getOwnCars().size(); i++) {
                                DbCarData dbCarData = new DbCarData();
                                dbCarData.setCarId(carData.getOwnCars().get(i).getId());
                                dbCarData.setDefaultCar(carData.getOwnCars().get(i).getDefaultCar());
                                dbCarData.setCreatorId(carData.getOwnCars().get(i).getMember().getId());
                                dbCarData.setCreatorName(carData.getOwnCars().get(i).getMember().getName());
                                dbCarData.setIcon(carData.getOwnCars().get(i).getIcon());
                                // Starts false for every car. queryCarStateList sets it to true
                                // only for cars that have a state record.
                                dbCarData.setHaveTerminal(false);
                                // A defaultCar of "1" writes that car's id into the stored
                                // account. Owned cars are processed before other cars, so if one
                                // owned car and one other car are both flagged, the account ends
                                // with the other car's id.
                                if(carData.getOwnCars().get(i).getDefaultCar().equals("1")){
                                    LoginService userService = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService();
                                    AccountData accountData = userService.getUserInfo();
                                    accountData.setDefaultCarId(carData.getOwnCars().get(i).getId());
                                    userService.updateAccountData(accountData);
                                }
                                dbCarData.setCarPlateNumber(carData.getOwnCars().get(i).getPlateNumber());
                                dbCarData.setBrandLogo(carData.getOwnCars().get(i).getBrandLogo());
                                // Marks the car as owned. The loop below sets false for cars from
                                // the other group.
                                dbCarData.setMine(true);
                                carDatas.add(dbCarData);
                                carDatasMap.put(dbCarData.getCarId(), dbCarData);
                            }
                        }
                        // Other cars are added after all owned cars, so the list order is owned
                        // cars first, then other cars.
                        if (carData.getOtherCars() != null) {
                            list.addAll(carData.getOtherCars());
                            for (int i = 0; i < carData.getOtherCars().size(); i++) {
                                DbCarData dbCarData = new DbCarData();
                                dbCarData.setCarId(carData.getOtherCars().get(i).getId());
                                dbCarData.setDefaultCar(carData.getOtherCars().get(i).getDefaultCar());
                                dbCarData.setCreatorId(carData.getOtherCars().get(i).getMember().getId());
                                dbCarData.setCreatorName(carData.getOtherCars().get(i).getMember().getName());
                                dbCarData.setIcon(carData.getOtherCars().get(i).getIcon());
                                dbCarData.setHaveTerminal(false);
                                if(carData.getOtherCars().get(i).getDefaultCar().equals("1")){
                                    LoginService userService = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService();
                                    AccountData accountData = userService.getUserInfo();
                                    accountData.setDefaultCarId(carData.getOtherCars().get(i).getId());
                                    userService.updateAccountData(accountData);
                                }
                                dbCarData.setCarPlateNumber(carData.getOtherCars().get(i).getPlateNumber());
                                dbCarData.setBrandLogo(carData.getOtherCars().get(i).getBrandLogo());
                                dbCarData.setMine(false);
                                carDatas.add(dbCarData);
                                carDatasMap.put(dbCarData.getCarId(), dbCarData);
                            }
                        }
                        // Runs only after both groups are in carDatas, so the state merge can find
                        // every car by id.
                        queryCarStateList();
                    }
                });

    }

    /**
     * Fetches the current state of all cars, copies it onto the matching entries, saves the list
     * and then requests abilities per car. It is private and is only called from loadCarList's
     * onNext, so carDatas is non-null here.
     */
    private void queryCarStateList() {
        mModel.loadCarStateList()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                // doFinally runs after the subscriber has handled success or error. The title is
                // therefore rebuilt in both cases, using data read back from the database.
                mRootView.initTitle(getCarDatasFromDb(), currentCarId);//初始化标题
            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<ListCarStateResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage("服务连接超时，请检查网络");
                    }

                    @Override
                    public void onNext(ListCarStateResponse carStateData) {
                        super.onNext(carStateData);
                        List<CarStateData> list = new ArrayList<>();
                        // A null response skips the merge, but saveCarInfo below still saves the
                        // unchanged list.
                        if (carStateData != null) {
                            if (carStateData.getOwnCars() != null) {
                                list.addAll(carStateData.getOwnCars());
                            }
                            if (carStateData.getOtherCars() != null) {
                                list.addAll(carStateData.getOtherCars());
                            }

                            // For each car, the states are scanned for a matching id, and only the
                            // first match is used. The entry is removed and put back at the same
                            // index, so order is kept. For example, with carDatas [A, B] and
                            // states [stateOfB], nothing matches at i=0; at i=1, B is updated and
                            // put back at index 1, giving [A, B].
                            for (int i = 0; i < carDatas.size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    DbCarData dbCarData = carDatas.get(i);
                                    // Every state record needs a non-null car, because its id is
                                    // read without a check.
                                    if (dbCarData.getCarId().equals(list.get(j).getCar().getId())) {
                                        carDatas.remove(i);
                                        dbCarData.setDeviceStatus(list.get(j).getDeviceStatus());
                                        dbCarData.setDirection(list.get(j).getDirection());
                                        dbCarData.setLatitude(list.get(j).getLatitude());
                                        dbCarData.setLongitude(list.get(j).getLongitude());
                                        dbCarData.setRunningStatus(list.get(j).getRunningStatus());
                                        dbCarData.setSpeed(list.get(j).getSpeed());
                                        dbCarData.setHappenDate(list.get(j).getHappenDate());
                                        dbCarData.setAddress(list.get(j).getAddress());
                                        // Having a state record is what marks a car as having a
                                        // terminal. Cars with no matching record keep false.
                                        dbCarData.setHaveTerminal(true);
                                        // Stores the same object again, so map lookups see the
                                        // merged position, speed and address.
                                        carDatasMap.put(dbCarData.getCarId(), dbCarData);
                                        carDatas.add(i, dbCarData);
                                        break;
                                    }
                                }
                            }
                        }
                        // Saves the merged list even when nothing matched. saveCarInfo does
                        // nothing for an empty list.
                        saveCarInfo(carDatas);
                        // Starts one independent request per car. Each one can rebuild the title
                        // when it finishes, in whatever order they finish.
                        for (DbCarData dbCarData : carDatas) {
                            queryCarAbility(dbCarData.getCarId());
                        }
                    }
                });

    }

    /**
     * An empty list does nothing. The list must not be null, because its size is read first.
     */
    public void saveCarInfo(final List<DbCarData> carDatas) {
        if (carDatas.size() <= 0) {
            return;
        }
        mModel.saveCarInfo(carDatas);
    }

    /**
     * Fetches a car's terminals and their control abilities and saves the terminals under that
     * car's id.
     */
    public void  queryCarAbility(final String carId){
        mModel.queryCarAbility(carId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryCarAbilityResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(QueryCarAbilityResponse response) {
                        super.onNext(response);
                        List<TerminalAbilityData> terminalAbilityDataList = response.getTerminals();
                        // A null terminal list saves nothing and skips the title refresh. An empty
                        // list also saves nothing, but still reaches the title check below.
                        if(terminalAbilityDataList == null){
                            return;
                        }
                        List controlAbilityDataList = new ArrayList<>();
                        if(terminalAbilityDataList != null && terminalAbilityDataList.size() > 0){
                            for(TerminalAbilityData terminalAbilityData : terminalAbilityDataList){
                                if(terminalAbilityData.getControlAbilities() != null && terminalAbilityData.getControlAbilities().size() > 0){
                                    controlAbilityDataList.addAll(terminalAbilityData.getControlAbilities());
                                }
                            }
                        }
                        Common.removeDuplicateWithOrder(controlAbilityDataList);
                        if(terminalAbilityDataList != null && terminalAbilityDataList.size() > 0){
                            // Terminals are saved only when at least one was returned.
                            mModel.saveTerminals(carId, terminalAbilityDataList);//保存该车的终端信息
                        }
                        // Only the car matching currentCarId rebuilds the title, from the database
                        // after its terminals were saved.
                        if(carId.equals(currentCarId)){
                            mRootView.initTitle(getCarDatasFromDb(), currentCarId);
                        }
                    }
                });
    }

    /**
     * Refreshes one car's live state in carDatasMap. The view is refreshed in doFinally on both
     * success and error, so the view still receives the cached entry even when the request fails.
     */
    public void queryCarState(final String carId) {
        mModel.queryCarState(carId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                List<DbCarData> list = new ArrayList<>();
                // Reads the map after onNext has run, so on success the view gets the updated
                // entry, and on error it gets the one already cached.
                list.add(carDatasMap.get(carId));
                mRootView.refreshCarState(list);
            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryCarStateResponse>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onNext(QueryCarStateResponse response) {
                        super.onNext(response);
                        DbCarData dbCarData = carDatasMap.get(carId);
                        // A carId that is not in the cache is ignored. The state is not saved to
                        // the database here.
                        if (dbCarData == null) {
                            return;
                        }
                        CarStateData carState = response.getCarState();
                        if (carState != null) {
                            dbCarData.setDeviceStatus(carState.getDeviceStatus());
                            dbCarData.setDirection(carState.getDirection());
                            // The icon is also taken from the state's car, so that car must be
                            // non-null.
                            dbCarData.setIcon(carState.getCar().getIcon());
                            dbCarData.setLatitude(carState.getLatitude());
                            dbCarData.setLongitude(carState.getLongitude());
                            dbCarData.setRunningStatus(carState.getRunningStatus());
                            dbCarData.setSpeed(carState.getSpeed());
                            dbCarData.setHappenDate(carState.getHappenDate());
                            dbCarData.setAddress(carState.getAddress());
                        }
                        // The entry was already changed in place. Storing it again keeps the same
                        // object under the same key.
                        carDatasMap.put(carId, dbCarData);
                    }
                });
    }

    /**
     * Sends a find-car command. The loading dialog opens when the request is subscribed and closes
     * in doFinally, whether the request succeeds or fails.
     */
    public void findCar(String carId) {
        mModel.findCar(carId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading("正在下发命令……");
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                mRootView.hideLoading();
            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<CarControlResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(CarControlResponse response) {
                        super.onNext(response);
                        // On success, the text shown comes from the response's errorMessage field.
                        mRootView.showMessage(response.getErrorMessage());
                    }
                });
    }

    /**
     * Passes the server's car details to the view. Errors are ignored, and the cache is not
     * touched.
     */
    public void queryCar(String carId) {
        mModel.queryCar(carId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryCarResponse>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onNext(QueryCarResponse response) {
                        super.onNext(response);
                        mRootView.refreshCarInfo(response.getCar());
                    }
                });

    }

    /**
     * Passes the car's fence data to the view. Errors are ignored.
     */
    public void queryFence(String carId) {
        mModel.queryFence(carId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryFenceResponse>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onNext(QueryFenceResponse response) {
                        super.onNext(response);
                        mRootView.onFenceDataLoaded(response.getFence());
                    }
                });
    }

    /**
     * driveBehavior is not used in the request. It is handed back to the view unchanged with the
     * track, so the caller's value returns with the result.
     */
    public void queryTrack(final String carId, final int driveBehavior) {

        mModel.queryTrack(carId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryCarTrackResponse>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onNext(QueryCarTrackResponse response) {
                        super.onNext(response);
                        // The raw response is wrapped in CarTrackData, the same type that
                        // LoadLatestCarTrack passes to the same view callback.
                        CarTrackData carTrackData = new CarTrackData(response);
                        mRootView.onLatestCarTrackLoaded(carTrackData, driveBehavior);
                    }
                });
    }

    /**
     * Passes the total score, average fuel and total mileage from one response to the view. Errors
     * are ignored.
     */
    public void loadRecentDriveInfo(final String carId) {
        mModel.loadRecentDriveInfo(carId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<DrivingStatisticsResponse>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onNext(DrivingStatisticsResponse response) {
                        super.onNext(response);
                        mRootView.refreshRecentDriveInfo(response.getTotalScore(), response.getAvgOil(), response.getTotalMiles());
                    }
                });
    }

    /**
     * Fetches the car's most recent fault record and passes the whole response to the view.
     */
    public void queryCarFaultRecordLatest(String carId) {
        mModel.queryCarFaultRecordLatest(carId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryCarFaultRecordLatestResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        // On error the view receives null, so refreshLatestCarfaultInfo must
                        // accept null as the failure case.
                        mRootView.refreshLatestCarfaultInfo(null);
                    }

                    @Override
                    public void onNext(QueryCarFaultRecordLatestResponse response) {
                        super.onNext(response);
                        mRootView.refreshLatestCarfaultInfo(response);
                    }
                });
    }

    /**
     * Uses the same view callback as queryTrack, but with driveBehavior fixed at -1 instead of a
     * caller's value. Errors are ignored.
     */
    public void LoadLatestCarTrack(String carId) {
        mModel.LoadLatestCarTrack(carId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryLatestCarTrackResponse>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onNext(QueryLatestCarTrackResponse response) {
                        super.onNext(response);
                        CarTrackData carTrackData = response.getCarTrack();
                        mRootView.onLatestCarTrackLoaded(carTrackData, -1);
                    }
                });

    }

    /**
     * Replaces the cached car's body and control states, then refreshes the view with that one
     * car. Unlike queryCarState, nothing reaches the view on error.
     */
    public void queryBodyStates(final String carId) {
        mModel.queryBodyStates(carId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
            }
        })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryCarControlStateResponse>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onNext(QueryCarControlStateResponse response) {
                        super.onNext(response);
                        List<DbCarData> list = new ArrayList<>();
                        DbCarData dbCarData = carDatasMap.get(carId);
                        if (dbCarData == null) {
                            return;
                        }
                        List<BodyState> states = response.getStates();
                        // A null states list keeps the states already cached, but the view is
                        // still refreshed.
                        if (states != null) {
                            dbCarData.setControlStateDatas(states);
                        }
                        carDatasMap.put(carId, dbCarData);
                        list.add(dbCarData);
                        mRootView.refreshCarState(list);
                    }
                });
    }

    /**
     * Reads the icon from the database and not from carDatasMap. The carId must exist in the
     * database, because the entry is used without a null check.
     */
    public CarImgData queryCarIcon(String carId) {
        DbCarData dbCarData = mModel.getCarDataFromDbByCarId(carId);
        return dbCarData.getIcon();
    }
}
