/*
 * Acts as the home-screen presenter. It loads the car list, live car states, control abilities,
 * fault and driving data, shop settings, move-car codes and message summaries through singleton
 * repositories. Results reach the attached view only while isAttach() holds. Cars flow
 * queryCarInfoList → queryCarStateList → saveCarInfo plus one queryCarAbility per car →
 * getCarDatasFromDb → view title, and these steps share localCarDatas and localCarDataMap.
 * Messages flow loadMessageByCategory → saveToDb → initManagerMessageListDatas, while MessageData
 * events posted on EventBus arrive through onEventMainThread. Callbacks that check a result code
 * accept only "100" as success.
 */
package cn.melsavan.icfw.fragment.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.melsavan.icfw.Message.DataSource.LocalData.MessageLocalDataSource;
import cn.melsavan.icfw.Message.DataSource.MessageDataSource;
import cn.melsavan.icfw.Message.DataSource.MessageRepository;
import cn.melsavan.icfw.Message.DataSource.RemoteData.MessageRemoteDataSource;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car.car.dataSource.localData.CarLocalDataSource;
import cn.melsavan.icfw.car.car.dataSource.remoteData.CarRemoteDataSource;
import cn.melsavan.icfw.car.carControl.dataSource.CarControlDataRepository;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.CarInfoEditRepository;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.loacalData.CarInfoEditLocalDataSource;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.remoteData.CarInfoEditRemoteDataSource;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.controller.im.ImHelpController;
import cn.melsavan.icfw.domain.AbilityInfo;
import cn.melsavan.icfw.domain.CarControlStateData;
import cn.melsavan.icfw.domain.CloudData;
import cn.melsavan.icfw.domain.TerminalAbilityData;
import cn.melsavan.icfw.domain.UpdateUnreadLabel;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.CarData;
import cn.melsavan.icfw.domain.response.CarStateData;
import cn.melsavan.icfw.domain.response.DrivingStatisticsResponse;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.domain.response.ListCarStateResponse;
import cn.melsavan.icfw.domain.response.ListPostByCodeResponse;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.Pageable;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarControlStateResponse;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryHomePageResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarMobileResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.QueryStoreResponse;
import cn.melsavan.icfw.domain.response.UpdateDefaultShopResponse;
import cn.melsavan.icfw.domain.response.UpdateMoveCarBindingResponse;
import cn.melsavan.icfw.fragment.contract.NewHomeFrgtContract;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.userSetting.dataSource.UserSettingRepository;
import cn.melsavan.icfw.userSetting.dataSource.localData.UserSettingLocalDataSource;
import cn.melsavan.icfw.userSetting.dataSource.remoteData.UserSettingRemoteDataSource;
import cn.melsavan.icfw.utils.DateTimeUtils;

import com.hyphenate.chat.EMClient;

import entity.TagData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every view call goes through getView() after an isAttach() check, so a reply that arrives after
 * the view detaches still updates the fields but never touches the UI.
 */
public class NewHomeFrgtPresenter extends BasePresenterImpl<NewHomeFrgtContract.INewHomeFrgtView> implements NewHomeFrgtContract.INewHomeFrgtPresenter {
    /**
     * Holds the latest message for each category, keyed by the names "community", "service",
     * "system" and "car". Entries are replaced in place and the same map object is handed to
     * refreshManagerMessageList each time. queryMessageById can add further keys.
     */
    private Map<String, MessageData> lastManagerMessageDatas = new HashMap<>();
    private Map<String, MessageData> lastCarMessageDatas = new HashMap<>();
    /**
     * Holds one buffer per category for the most recent page (10 requested). loadMessageByCategory
     * clears the buffer and refills it with each reply before saving it.
     */
    private List<MessageData> communityMessageDatas = new ArrayList<>();
    private List<MessageData> serviceMessageDatas = new ArrayList<>();
    private List<MessageData> systemMessageDatas = new ArrayList<>();
    private List<MessageData> carMessageDatas = new ArrayList<>();

    public MessageRepository messageRepository;

    public CarDataRepository mCarDataRepository;

    /**
     * Besides logging, this is the key under which the constructor registers this presenter with
     * the view.
     */
    public static final String TAG = "NewHomeFrgtPresenter";

    public UserSettingRepository userSettingRepository;

    public CarInfoEditRepository carInfoEditRepository;

    public CarControlDataRepository carControlDataRepository;


    /**
     * Holds the ordered car cache for the home title. queryCarInfoList rebuilds it,
     * queryCarStateList enriches it in place, and getCarDatasFromDb reorders it or replaces it
     * with the repository's list.
     */
    List<DbCarData> localCarDatas = new ArrayList<>();
    /**
     * Maps car id to cached car alongside localCarDatas. queryCarStateById and queryCarBodyStates
     * only update cars already present here.
     */
    Map<String, DbCarData> localCarDataMap = new HashMap<>();
    /**
     * Holds the latest states from queryCarStateList, own cars first and then other cars. It is
     * cleared at the start of every reply.
     */
    List<CarStateData> carStateDataList = new ArrayList<>();

    public enum MAP_MODE {singleCar, allCars, track, gps, fence}

    /**
     * Attaches the view and wires the repositories before calling init() last. That order lets
     * init() push the placeholder summaries to a live view and read messages through a ready
     * messageRepository.
     */
    public NewHomeFrgtPresenter(@NonNull NewHomeFrgtContract.INewHomeFrgtView iNewHomeFrgtView) {
        attachView(iNewHomeFrgtView);
        iNewHomeFrgtView.setPresenter(TAG, this);

        messageRepository = MessageRepository.getInstance(MessageRemoteDataSource.getInstance()
                , MessageLocalDataSource.getInstance());
        mCarDataRepository = CarDataRepository.getInstance(CarRemoteDataSource.getInstance()
                , CarLocalDataSource.getInstance());
        userSettingRepository = UserSettingRepository.getInstance(UserSettingRemoteDataSource.getInstance(), UserSettingLocalDataSource.getInstance());
        carInfoEditRepository = CarInfoEditRepository.getInstance(CarInfoEditRemoteDataSource.getInstance(), CarInfoEditLocalDataSource.getInstance());
        carControlDataRepository = CarControlDataRepository.getInstance();
        init();
    }

    /**
     * Registers with EventBus before any message loading, so pushed MessageData events are not
     * missed. EventBus rejects a second register of the same subscriber with an exception, so
     * init() must run once per instance. Visitors keep the empty placeholders. Other roles get the
     * latest stored message per category from the database.
     */
    @Override
    public void init() {
        super.init();
        EventBus.getDefault().register(this);
        initLastManagerMessageDatas();
        if (ProjectionApplication.getInstance().getAccountData().getRoleType() != RoleManager.ROLE_ENUM.Vistor) {
            initManagerMessageListDatas();
        }
    }

    /**
     * Resets the four summaries to empty placeholders that carry only a numeric category code and
     * a name: community "5", service "1", system "2", car "0". initManagerMessageListDatas uses
     * the same codes for its database lookups. This method also runs after all messages are
     * deleted on a shop change.
     */
    @Override
    public void initLastManagerMessageDatas() {
        MessageData lastCommunityData = new MessageData();
        lastCommunityData.setCategory("5");
        lastCommunityData.setMsgCategory("community");
        lastManagerMessageDatas.put("community", lastCommunityData);
        MessageData lastServiceData = new MessageData();
        lastServiceData.setCategory("1");
        lastServiceData.setMsgCategory("service");
        lastManagerMessageDatas.put("service", lastServiceData);
        MessageData lastSystemData = new MessageData();
        lastSystemData.setCategory("2");
        lastSystemData.setMsgCategory("system");
        lastManagerMessageDatas.put("system", lastSystemData);
        MessageData lastCarData = new MessageData();
        lastCarData.setCategory("0");
        lastCarData.setMsgCategory("car");
        lastManagerMessageDatas.put("car", lastCarData);
        // With no view attached, the placeholders simply wait in the map for the next refresh.
        if (isAttach()) {
            getView().refreshManagerMessageList(lastManagerMessageDatas);
        }
    }

    /**
     * Collects the control abilities of every terminal of one car and drops duplicates. It then
     * saves the terminals with a controllable flag that is true when at least one ability is left.
     * For example, two terminals that both list the same single ability give a list of one and
     * controllable = true. The title is rebuilt from the database only when carId is the account's
     * default car. Failures and non-"100" results change nothing.
     */
    @Override
    public void queryCarAbility(String carId) {

        carControlDataRepository.getCarAbility(carId, new BaseDataSource.LoadDataCallback<QueryCarAbilityResponse>() {
            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetSuccess(QueryCarAbilityResponse response) {
                if (response != null && "100".equals(response.getResultCode())) {
                    List<TerminalAbilityData> terminals = response.getTerminals();
                    if (terminals != null) {
                        List<AbilityInfo> controlAbilities = new ArrayList<>();
                        if (terminals != null && terminals.size() > 0) {
                            for (TerminalAbilityData abilityData : terminals) {
                                if (abilityData.getControlAbilities() != null && abilityData.getControlAbilities().size() > 0) {
                                    controlAbilities.addAll(abilityData.getControlAbilities());
                                }
                            }
                        }
                        Common.removeDuplicateWithOrder(controlAbilities);

                        boolean controllable = false;
                        if (controlAbilities != null && controlAbilities.size() > 0) {
                            controllable = true;
                        }
                        // An empty terminal list makes no save call at all.
                        if (terminals != null && terminals.size() > 0) {
                            mCarDataRepository.saveTerminalsInfo(carId, terminals, controllable);
                        }
                        // carId must be non-null, since equals is called on it.
                        if (carId.equals(ProjectionApplication.getInstance().getAccountData().getDefaultCarId())) {
                            if (isAttach()) {
                                getView().initTitile(getCarDatasFromDb());
                            }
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

    /**
     * Returns the live map rather than a copy, so callers see later updates, and their changes
     * affect this presenter.
     */
    @Override
    public Map<String, DbCarData> getLocalCarDataMap() {
        return localCarDataMap;
    }

    /**
     * Returns the live list, which getCarDatasFromDb may reorder or replace later.
     */
    @Override
    public List<DbCarData> getLocalCarDatas() {
        return localCarDatas;
    }


    /**
     * Sends the newest fault record of a car to the view. A null response, a missing or non-"100"
     * result code, or a request failure all go through initCarFault. The view must therefore
     * accept null as "no fault info".
     */
    @Override
    public void loadLatestCarfaultInfo(String carId) {
        mCarDataRepository.queryCarFaultRecordLatest(carId, new BaseDataSource.LoadDataCallback<QueryCarFaultRecordLatestResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarFaultRecordLatestResponse response) {
                if (response == null || response.getResultCode() == null
                        || !"100".equals(response.getResultCode())) {
                    initCarFault();
                    return;
                }
                if (isAttach())
                    getView().refreshLatestCarfaultInfo(response);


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
     * Serves as the shared fallback that clears the fault display by passing null.
     */
    public void initCarFault() {
        if (isAttach()) {

            getView().refreshLatestCarfaultInfo(null);
        }
    }

    /**
     * Requests today's driving statistics using the device clock, covering the whole local day.
     * For a date string D the range is "D 00:00:00" to "D 23:59:59", both ends written to the
     * second. The view always receives text: the total score, or "" for a failed request, a bad
     * result or a missing or empty score.
     */
    @Override
    public void loadRecentDriveInfo(String carId) {
        String dateStr = DateTimeUtils.getStringByDate(new Date(), "yyyy-MM-dd");
        String beginDateStr = dateStr + " 00:00:00";
        String endDateStr = dateStr + " 23:59:59";
        mCarDataRepository.getDrivingStatistics(carId, beginDateStr, endDateStr, "", new BaseDataSource.LoadDataCallback<DrivingStatisticsResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(DrivingStatisticsResponse response) {
                if (response == null || response.getResultCode() == null
                        || !"100".equals(response.getResultCode())) {
                    if (isAttach())
                        getView().refreshRecentDriveInfo("");
                    return;
                }
                // A blank score is reported the same way as a failure, so the view sees "" in both
                // cases.
                String driveScore = response.getTotalScore();
                if (driveScore == null || driveScore.isEmpty()) {
                    if (isAttach())
                        getView().refreshRecentDriveInfo("");
                } else {
                    if (isAttach())
                        getView().refreshRecentDriveInfo(driveScore);
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                if (isAttach())
                    getView().refreshRecentDriveInfo("");
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    /**
     * Rebuilds the car cache from the server. Own cars come first and are marked mine, then other
     * cars are marked not mine. Every car starts with haveTerminal false until queryCarStateList
     * finds a state for it. A car flagged defaultCar "1" sets the account's default car id and
     * plate number. If several are flagged, the last one in own-then-other order wins. On "100" it
     * chains to queryCarStateList. Other codes and failures only show an error.
     */
    @Override
    public void queryCarInfoList() {
        mCarDataRepository.queryCarSimpleInfoList(new BaseDataSource.LoadDataCallback<ListCarResponse>() {
            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetSuccess(ListCarResponse response) {
                if (response == null || response.getResultCode() == null)
                    return;
                if ("100".equals(response.getResultCode())) {
                    // The field can be replaced by lists from elsewhere, so it is recreated if
                    // null and otherwise cleared in place.
                    if (localCarDatas == null) {
                        localCarDatas = new ArrayList<>();
                    } else {
                        localCarDatas.clear();
                    }
                    localCarDataMap.clear();
                    List<CarData> carDataList = new ArrayList<>();
                    if (response.getOwnCars() != null) {
                        carDataList.addAll(response.getOwnCars());
                        for (int i = 0; i < response.getOwnCars().size(); i++) {
                            DbCarData dbCarData = new DbCarData();
                            dbCarData.setCarId(response.getOwnCars().get(i).getId());
                            dbCarData.setDefaultCar(response.getOwnCars().get(i).getDefaultCar());
                            // defaultCar must be non-null for every car, since equals is called on
                            // it.
                            if (response.getOwnCars().get(i).getDefaultCar().equals("1")) {
                                ProjectionApplication.getInstance().getAccountData().setDefaultCarId(response.getOwnCars().get(i).getId());
                                ProjectionApplication.getInstance().getAccountData()
                                        .setCarPlateNumber(response.getOwnCars().get(i).getPlateNumber());
                            }
                            dbCarData.setCarPlateNumber(response.getOwnCars().get(i).getPlateNumber());
                            dbCarData.setBrandLogo(response.getOwnCars().get(i).getBrandLogo());
                            dbCarData.setHaveTerminal(false);
                            dbCarData.setMine(true);
                            localCarDatas.add(dbCarData);
                            localCarDataMap.put(dbCarData.getCarId(), dbCarData);
                        }
                    }
                    if (response.getOtherCars() != null) {
                        carDataList.addAll(response.getOtherCars());
                        for (int i = 0; i < response.getOtherCars().size(); i++) {
                            DbCarData dbCarData = new DbCarData();
                            dbCarData.setCarId(response.getOtherCars().get(i).getId());
                            dbCarData.setDefaultCar(response.getOtherCars().get(i).getDefaultCar());
                            if (response.getOtherCars().get(i).getDefaultCar().equals("1")) {
                                ProjectionApplication.getInstance().getAccountData()
                                        .setDefaultCarId(response.getOtherCars().get(i).getId());
                                ProjectionApplication.getInstance().getAccountData()
                                        .setCarPlateNumber(response.getOtherCars().get(i).getPlateNumber());
                            }
                            dbCarData.setCarPlateNumber(response.getOtherCars().get(i).getPlateNumber());
                            dbCarData.setBrandLogo(response.getOtherCars().get(i).getBrandLogo());
                            dbCarData.setHaveTerminal(false);
                            dbCarData.setMine(false);
                            localCarDatas.add(dbCarData);
                            localCarDataMap.put(dbCarData.getCarId(), dbCarData);
                        }
                    }

                    // Saving and the title refresh happen in queryCarStateList. If that request
                    // fails, the rebuilt cache stays only in memory.
                    queryCarStateList();

                } else {
                    showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                showErrorMessage("", "服务连接超时，请检查网络");
            }

            @Override
            public void onDataGetfinished() {
            }
        });
    }

    /**
     * Merges live state into the cached cars. For each cached car whose id matches a state's car
     * id, it copies creator, icon, position, direction, speed, status, time and address, and sets
     * haveTerminal true. The result code is not examined. A null response runs the merge with an
     * empty state list, so every car is saved without a terminal. Afterwards the list is saved,
     * abilities are requested per car, and the title is built from the database.
     */
    @Override
    public void queryCarStateList() {
        mCarDataRepository.queryUseCarStateList(ProjectionApplication.getInstance().getAccountData().getUserId(), new BaseDataSource.LoadDataCallback<ListCarStateResponse>() {
            @Override
            public void onDataGetSuccess(ListCarStateResponse response) {
                carStateDataList.clear();
                if (response != null) {
                    if (response.getOwnCars() != null) {
                        carStateDataList.addAll(response.getOwnCars());
                    }
                    if (response.getOtherCars() != null) {
                        carStateDataList.addAll(response.getOtherCars());
                    }
                }

                // The break makes the first matching state win for each car. Removing at i and
                // reinserting at i keeps both order and size unchanged. Each matched state must
                // carry a member on its car, because getMember() is dereferenced.
                for (int i = 0; i < localCarDatas.size(); i++) {
                    for (int j = 0; j < carStateDataList.size(); j++) {
                        DbCarData dbCarData = localCarDatas.get(i);
                        if (carStateDataList.get(j).getCar() != null &&
                                dbCarData.getCarId().equals(carStateDataList.get(j).getCar().getId())) {
                            localCarDatas.remove(i);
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
                            localCarDataMap.put(dbCarData.getCarId(), dbCarData);
                            localCarDatas.add(i, dbCarData);
                            break;
                        }
                    }
                }
                // Cars are saved before abilities are requested. The title is read back from the
                // database, not from localCarDatas directly.
                saveCarInfo(localCarDatas);
                // Sends one ability request per car. A reply for the default car rebuilds the
                // title again.
                for (DbCarData dbCarData : localCarDatas) {
                    queryCarAbility(dbCarData.getCarId());
                }
                if (isAttach()) {
                    getView().initTitile(getCarDatasFromDb());
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                showErrorMessage("", "服务连接超时，请检查网络");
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
     * Starts from stored data with no network call. It fills the map from the database list, which
     * getCarDatasFromDb has already sorted default-first, and shows the title. With no stored cars
     * nothing is shown. The map is not cleared first, so existing entries whose ids are absent
     * from the database remain.
     */
    @Override
    public void initCarInfoList() {
        localCarDatas = getCarDatasFromDb();
        if (localCarDatas != null && localCarDatas.size() > 0) {
            for (int i = 0; i < localCarDatas.size(); i++) {
                DbCarData dbCarData = localCarDatas.get(i);
                localCarDataMap.put(dbCarData.getCarId(), dbCarData);
            }
            if (isAttach()) {
                getView().initTitile(localCarDatas);
            }
        }
    }

    /**
     * Refreshes one car's live state and sends it to the map view as a one-item list. A non-"100"
     * result sends an empty list. An id missing from localCarDataMap returns without any view
     * call. The cached object is changed in place, so any list holding the same instance sees the
     * change.
     */
    @Override
    public void queryCarStateById(String carId) {
        mCarDataRepository.queryCarState(carId, new BaseDataSource.LoadDataCallback<QueryCarStateResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarStateResponse response) {
                List<DbCarData> dbCarDatas = new ArrayList<>();
                // The result code must be non-null whenever the response is present, since equals
                // is called on it.
                if (response == null || !response.getResultCode().equals("100")) {
                } else {
                    DbCarData dbCarData = localCarDataMap.get(carId);
                    if (dbCarData == null) {
                        return;
                    }
                    CarStateData carStateData = response.getCarState();
                    if (carStateData != null) {
                        dbCarData.setDeviceStatus(carStateData.getDeviceStatus());
                        dbCarData.setDirection(carStateData.getDirection());
                        dbCarData.setLatitude(carStateData.getLatitude());
                        // The state's car must be non-null, because its icon is read here.
                        dbCarData.setIcon(carStateData.getCar().getIcon());
                        dbCarData.setLongitude(carStateData.getLongitude());
                        dbCarData.setRunningStatus(carStateData.getRunningStatus());
                        dbCarData.setSpeed(carStateData.getSpeed());
                        dbCarData.setHappenDate(carStateData.getHappenDate());
                        dbCarData.setAddress(carStateData.getAddress());
                    }
                    localCarDataMap.put(carId, dbCarData);
                    dbCarDatas.add(dbCarData);

                }
                if (isAttach()) {
                    getView().showCarPositions(dbCarDatas);
                }
            }

            // Falls back to the cached car. For an id that is not cached, the list holds a single
            // null.
            @Override
            public void onDataGetfailed(String errmessage) {
                List<DbCarData> dbCarDatas = new ArrayList<>();
                DbCarData dbCarData = localCarDataMap.get(carId);
                dbCarDatas.add(dbCarData);
                if (isAttach()) {
                    getView().showCarPositions(dbCarDatas);
                }
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    /**
     * Attaches the body/control states of one car to its cached entry and redraws it through
     * showCarPositions. A null states list keeps the previous states. A non-"100" result sends an
     * empty list. A failure leaves the view untouched.
     */
    @Override
    public void queryCarBodyStates(String carId) {
        carControlDataRepository.getCarControlState(carId, new BaseDataSource.LoadDataCallback<QueryCarControlStateResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarControlStateResponse response) {
                List<DbCarData> dbCarDatas = new ArrayList<>();
                if (response == null || !response.getResultCode().equals("100")) {
                } else {
                    DbCarData dbCarData = localCarDataMap.get(carId);
                    if (dbCarData == null) {
                        return;
                    }
                    List<CarControlStateData> bodyStates = response.getStates();
                    if (bodyStates != null) {
                        dbCarData.setControlStateDatas(bodyStates);
                    }
                    localCarDataMap.put(carId, dbCarData);
                    dbCarDatas.add(dbCarData);
                }
                if (isAttach()) {
                    getView().showCarPositions(dbCarDatas);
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

    /**
     * Creates a robot record for the code. Every callback is empty, so the outcome never reaches
     * the view.
     */
    @Override
    public void robotLogin(String code) {

        userSettingRepository.createRobotRecord(code, new BaseDataSource.LoadDataCallback<BaseResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(BaseResponse response) {

            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    /**
     * An empty list makes no repository call. The list itself must not be null.
     */
    @Override
    public void saveCarInfo(List<DbCarData> dbCarDataList) {
        if (dbCarDataList.size() > 0) {
            mCarDataRepository.saveCarInfo(dbCarDataList);
        }
    }

    /**
     * Returns the cars with the account's default car moved to the front and the others kept in
     * order. For example, stored [A, B, C] with default B gives [B, A, C]. When the repository
     * returns a list, that list becomes the field first. The sorted content is then copied back
     * into that same list object, which is also what is returned. With no default id, or no
     * matching car, the order stays as it was.
     */
    @Override
    public List<DbCarData> getCarDatasFromDb() {
        if (mCarDataRepository.getCarDatasFromDb() != null) {
            localCarDatas = mCarDataRepository.getCarDatasFromDb();
        }
        String defaultCarId = ProjectionApplication.getInstance().getAccountData().getDefaultCarId();
        if (localCarDatas != null && localCarDatas.size() > 0) {
            List<DbCarData> sortCarDatas = new ArrayList<>();
            sortCarDatas.addAll(localCarDatas);
            DbCarData defCarData = null;
            if (defaultCarId != null && !defaultCarId.equals("") && sortCarDatas != null) {
                for (DbCarData item : sortCarDatas) {
                    if (item.getCarId().equals(defaultCarId)) {
                        defCarData = item;
                        // The for-each removal is followed at once by break, so the iterator never
                        // advances after the list changes.
                        sortCarDatas.remove(item);
                        break;
                    }
                }
                if (defCarData != null) {
                    sortCarDatas.add(0, defCarData);
                }
            }
            localCarDatas.clear();
            localCarDatas.addAll(sortCarDatas);
        }
        return localCarDatas;
    }

    @Override
    public DbCarData getCarDataFromDbByCarId(String carId) {
        return mCarDataRepository.getCarDataFromDbByCarId(carId);
    }


    @Override
    public void queryMessageList() {
    }

    /**
     * Starts four independent first-page requests. Each reply rebuilds all four summaries, so the
     * view may refresh up to four times, in any order.
     */
    @Override
    public void loadAllMessages() {
        loadMessageByCategory("community");
        loadMessageByCategory("service");
        loadMessageByCategory("system");
        loadMessageByCategory("car");

    }

    /**
     * Takes the numeric category code ("5", "1", "2", "0"), not the name that
     * loadMessageByCategory uses.
     */
    public List<MessageData> getMessageListByCategoryFromDb(String category) {
        return messageRepository.getMessageListByCategoryFromDb(category);
    }

    /**
     * For each category, the element at index 0 of the stored list becomes the latest message,
     * falling back to an empty placeholder with the matching code and name. The repository must
     * return a list, never null, since size() is called. The view is refreshed once after all four
     * are set.
     */
    public void initManagerMessageListDatas() {

        List<MessageData> communityDatas = getMessageListByCategoryFromDb("5");
        MessageData lastCommunityData;
        if (communityDatas.size() > 0) {
            lastCommunityData = communityDatas.get(0);
        } else {
            lastCommunityData = new MessageData();
            lastCommunityData.setCategory("5");
            lastCommunityData.setMsgCategory("community");
        }
        lastManagerMessageDatas.put("community", lastCommunityData);

        List<MessageData> serviceDatas = getMessageListByCategoryFromDb("1");
        MessageData lastServiceData;
        if (serviceDatas.size() > 0) {
            lastServiceData = serviceDatas.get(0);
        } else {
            lastServiceData = new MessageData();
            lastServiceData.setCategory("1");
            lastServiceData.setMsgCategory("service");
        }
        lastManagerMessageDatas.put("service", lastServiceData);

        List<MessageData> systemDatas = getMessageListByCategoryFromDb("2");
        MessageData lastSystemData;
        if (systemDatas.size() > 0) {
            lastSystemData = systemDatas.get(0);
        } else {
            lastSystemData = new MessageData();
            lastSystemData.setCategory("2");
            lastSystemData.setMsgCategory("system");
        }
        lastManagerMessageDatas.put("system", lastSystemData);

        List<MessageData> carDatas = getMessageListByCategoryFromDb("0");
        MessageData lastCarData;
        if (carDatas.size() > 0) {
            lastCarData = carDatas.get(0);
        } else {
            lastCarData = new MessageData();
            lastCarData.setCategory("0");
            lastCarData.setMsgCategory("car");
        }
        lastManagerMessageDatas.put("car", lastCarData);


        if (isAttach()) {
            getView().refreshManagerMessageList(lastManagerMessageDatas);
        }

    }

    /**
     * Asks for page "1" with page size "10" for a category name. On a reply, the matching buffer
     * is replaced and saved, which may light that category's red dot. An unknown name saves
     * nothing. Whether the reply succeeds or reports no data, the summaries are rebuilt from the
     * database. messages must be non-null, since addAll reads it.
     */
    @Override
    public void loadMessageByCategory(final String category) {
        Pageable pageable = new Pageable();
        pageable.setPageNumber("1");
        pageable.setPageSize("10");
        messageRepository.loadMessages(category, true, "0", pageable.getPageSize(), pageable, new MessageDataSource.LoadMessagesCallback() {
            @Override
            public void onMessagesLoaded(List<MessageData> messages, String resultCode) {

                if (category.equals("community")) {
                    communityMessageDatas.clear();
                    communityMessageDatas.addAll(messages);
                    saveToDb(communityMessageDatas);
                } else if (category.equals("service")) {
                    serviceMessageDatas.clear();
                    serviceMessageDatas.addAll(messages);
                    saveToDb(serviceMessageDatas);
                } else if (category.equals("system")) {
                    systemMessageDatas.clear();
                    systemMessageDatas.addAll(messages);
                    saveToDb(systemMessageDatas);
                } else if (category.equals("car")) {
                    carMessageDatas.clear();
                    carMessageDatas.addAll(messages);
                    saveToDb(carMessageDatas);
                }
                initManagerMessageListDatas();
            }

            @Override
            public void onDataNotAvailable() {
                initManagerMessageListDatas();

            }
        });
    }

    /**
     * The repository reports each category that got new messages through onSaveHaveNewMessage,
     * which turns that category's unread marker on with "1".
     */
    private void saveToDb(List<MessageData> messages) {
        messageRepository.saveMessageDatas(messages, new MessageDataSource.SaveMessageCallback() {
            @Override
            public void onSaveHaveNewMessage(String category) {
                refreshRedCirclesByCategory(category, "1");
            }
        });
    }

    /**
     * EventBus delivers each posted MessageData here on the main thread. Category "100" only
     * refreshes the IM unread count and broadcasts UpdateUnreadLabel. Any other category fetches
     * the full message by id. getCategory() must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageData messageData) {
        if (messageData.getCategory().equals("100")) {
            if (isAttach()) {
                getView().refreshImUnread();
            }

            EventBus.getDefault().post(new UpdateUnreadLabel());
        } else {
            queryMessageById(messageData.getMessageId());
        }
    }

    /**
     * Saves the fetched message, turns on the unread marker for its category name and makes it
     * that category's latest summary. A msgCategory outside the four names adds a new key to the
     * summary map, and the marker switch ignores it apart from the broadcast.
     */
    @Override
    public void queryMessageById(final String id) {
        messageRepository.loadMessage(id, true, new MessageDataSource.GetMessageCallback() {
            @Override
            public void onMessageLoaded(final MessageData message, String resultCode) {
                messageRepository.saveMessage(message);
                refreshRedCirclesByCategory(message.getMsgCategory(), "1");

                lastManagerMessageDatas.put(message.getMsgCategory(), message);
                if (isAttach()) {
                    getView().refreshManagerMessageList(lastManagerMessageDatas);
                }
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Sets the unread marker for a category on the account. The code passes "1" when new messages
     * arrive and "0" when messages are wiped on a shop change. UpdateUnreadLabel is posted even
     * for unknown categories. category must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    @Override
    public void refreshRedCirclesByCategory(String category, String isShow) {
        switch (category) {
            case "community":
                ProjectionApplication.getInstance().getAccountData().setCommunityMessage(isShow);
                break;
            case "car":
                ProjectionApplication.getInstance().getAccountData().setCarMessage(isShow);
                break;
            case "service":
                ProjectionApplication.getInstance().getAccountData().setServiceMessage(isShow);
                break;
            case "system":
                ProjectionApplication.getInstance().getAccountData().setSystemMessage(isShow);
                break;
            default:
                break;
        }
        EventBus.getDefault().post(new UpdateUnreadLabel());
    }

    @Override
    public Map<String, MessageData> getLastManagerMessageDatas() {
        return null;
    }

    /**
     * Switches the default shop behind a loading dialog opened in onDataGetPre and closed in
     * onDataGetfinished. On "100" the view gets the new shop id. If the shop's cloud domain
     * differs from Common.SERVICE, all four markers are cleared, all messages are deleted and the
     * summaries reset once the delete succeeds. The cloud data then goes to the view and to
     * Common.updateCommonData, the service IM conversation is deleted, and the view reloads the
     * home page for the shop.
     */
    @Override
    public void updateDefaultShop(final String shopId, final String qrCodeText) {
        userSettingRepository.updateDefaultShop(shopId, qrCodeText, new BaseDataSource.LoadDataCallback<UpdateDefaultShopResponse>() {
            @Override
            public void onDataGetPre() {
                NewHomeFrgtPresenter.this.showLoadingDialog("正在加载数据……");
            }

            @Override
            public void onDataGetSuccess(UpdateDefaultShopResponse response) {
                // response must be non-null, since its result code is read without a check.
                if ("100".equals(response.getResultCode())) {
                    if (isAttach()) {
                        getView().updateShopId(shopId);
                    }

                    CloudData cloudData = response.getCloud();
                    if (cloudData != null) {
                        // getDomainName() must be non-null, since equals is called on it.
                        if (!cloudData.getDomainName().equals(Common.SERVICE)) {
                            refreshRedCirclesByCategory("community", "0");
                            refreshRedCirclesByCategory("car", "0");
                            refreshRedCirclesByCategory("service", "0");
                            refreshRedCirclesByCategory("system", "0");
                            messageRepository.deleteAllMessages(new MessageDataSource.DeleteMessageCallback() {
                                @Override
                                public void onDeleteSuccess() {
                                    initLastManagerMessageDatas();
                                }

                                @Override
                                public void onDeleteError(String errorCode) {

                                }
                            });
                        }
                        if (isAttach()) {
                            getView().updateShopCloudData(cloudData);
                        }
                        Common.updateCommonData(cloudData);
                    }



                    // The try/catch keeps an exception from the IM client from skipping the index
                    // and finish calls that follow.
                    try {
                        EMClient.getInstance().chatManager().deleteConversation(
                                ImHelpController.getInstance().getServiceID(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isAttach()) {
                        getView().index(shopId);
                        getView().onUpdateDefaultShopFinished();
                    }
                } else {
                    showErrorMessage(response.getResultCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                showErrorMessage("", "服务连接超时，请检查网络");
            }

            @Override
            public void onDataGetfinished() {
                NewHomeFrgtPresenter.this.cancleLoadingDialog();
            }
        });
    }

    /**
     * Loads home-page data for the shop and saves it as user info on "100". queryStore runs from
     * onDataGetfinished, so it follows this request whether it succeeded or not.
     */
    @Override
    public void index(final String shopId, String weixinOpenId, String imei, String mobileType) {
        userSettingRepository.index(shopId, weixinOpenId, imei, mobileType, new BaseDataSource.LoadDataCallback<QueryHomePageResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryHomePageResponse response) {
                if (response == null || !"100".equals(response.getResultCode()))
                    return;

                userSettingRepository.saveUserInfo(response, "", null);
            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {
                queryStore();
            }
        });
    }

    /**
     * Stores the shop on the account only when the result is "100" and a shop is present.
     * Otherwise nothing changes and the view is not told.
     */
    @Override
    public void queryStore() {
        userSettingRepository.queryStore(new BaseDataSource.LoadDataCallback<QueryStoreResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryStoreResponse response) {
                if (response == null || response.getResultCode() == null
                        || !"100".equals(response.getResultCode()) || response.getShop() == null)
                    return;
                ProjectionApplication.getInstance().getAccountData().setSpData(response.getShop());
            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {
            }
        });

    }

    /**
     * Looks up the phone number behind a move-car code. With a number, the view dials it. Without
     * one, a signed-in user goes on to queryMoveCarInfo with no known number, while a visitor is
     * sent to login. response must be non-null, and request failures are silent.
     */
    @Override
    public void queryMoveCarMobile(final String moveCarCode, final String codeString) {
        userSettingRepository.queryMoveCarMobile(moveCarCode, new BaseDataSource.LoadDataCallback<QueryMoveCarMobileResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryMoveCarMobileResponse response) {

                if ((response.getResultCode() != null) && (response.getResultCode().equals("100"))) {
                    final String mobileString = response.getMobile();
                    if (!TextUtils.isEmpty(mobileString)) {
                        if (isAttach()) {
                            getView().toTel(mobileString);
                        }
                    } else {
                        // 返回中没有电话时的处理
                        if (ProjectionApplication.getInstance().getAccountData().getRoleType() != RoleManager.ROLE_ENUM.Vistor) {
                            queryMoveCarInfo(codeString, "", false);
                        } else if (isAttach()) {
                            getView().toLogin();
                        }
                    }
                } else {
                    showErrorMessage(response.getResultCode(), response.getErrorMessage());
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

    /**
     * The repository takes the mobile first and the code second. Only "100" shows the success
     * dialog, and any other code shows an error.
     */
    @Override
    public void updateMoveCarBinding(final String codeString, final String mobile) {
        userSettingRepository.updateMoveCarCode(mobile, codeString, new BaseDataSource.LoadDataCallback<UpdateMoveCarBindingResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(UpdateMoveCarBindingResponse response) {
                if ("100".equals(response.getResultCode()) && response.getResultCode() != null) {
                    if (isAttach()) {
                        getView().showBindingSuccessDialog();
                    }
                } else {
                    showErrorMessage(response.getResultCode(), response.getErrorMessage());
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

    /**
     * Decides what a scanned code leads to, using the record that queryMoveCarInfo returns, which
     * is requested without the code. With no record (empty id): dial the known number, or bind the
     * account's mobile when none is known. With a record and a known number: a matching mobile
     * shows the own-code dialog, otherwise the number is dialed. With a record and no known
     * number: the view offers the code against the recorded mobile.
     */
    void queryMoveCarInfo(final String codeString, final String mobileString, final boolean isHaveMobile) {
        userSettingRepository.queryMoveCarInfo(new BaseDataSource.LoadDataCallback<QueryMoveCarResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryMoveCarResponse response) {
                if ((response.getResultCode() != null) && (response.getResultCode().equals("100"))) {
                    if (TextUtils.isEmpty(response.getId())) {
                        if (isHaveMobile) {
                            // 已有电话，可直接拨打
                            if (isAttach()) {
                                getView().toTel(mobileString);
                            }
                        } else {
                            // 没有记录，直接绑定当前账号的手机号
                            updateMoveCarBinding(codeString, ProjectionApplication.getInstance().getAccountData().getMobile());
                        }
                    } else {
                        if (isHaveMobile) {
                            // 号码与记录一致时为自己的移车码
                            if (isAttach()) {

                                // mobileString must be non-null whenever isHaveMobile is true,
                                // since equals is called on it.
                                if (mobileString.equals(response.getMobile())) {
                                    getView().showYourOwnCodeDialog();
                                } else {
                                    getView().toTel(mobileString);
                                }
                            }
                        } else {
                            if (isAttach()) {

                                getView().showNewCodeDialog(codeString, response.getMobile());
                            }
                        }
                    }
                } else {
                    showErrorMessage(response.getResultCode(), response.getErrorMessage());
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

    /**
     * These three helpers drop the call when no view is attached. Callbacks route dialogs and
     * errors through them to keep that check in one place.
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

    /**
     * Fetches community tags for a code and passes them to the view on "100", even when the list
     * is null. response must be non-null. Failures and other codes are silent.
     */
    @Override
    public void ListTagByCode(String code) {
        userSettingRepository.ListTagByCode(code, new BaseDataSource.LoadDataCallback<ListPostByCodeResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(ListPostByCodeResponse response) {
                if ((response.getResultCode() != null) && (response.getResultCode().equals("100"))) {
                    if ((response.getResultCode() != null) && (response.getResultCode().equals("100"))) {
                        List<TagData> tags = response.getTags();
                        if (isAttach()) {

                            getView().updateCommunityTags(tags);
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
}
