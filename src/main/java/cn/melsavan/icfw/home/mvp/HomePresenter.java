/*
 * Drives the home screen: it loads cars, messages, move-car QR lookups and assorted card data from
 * the model and pushes the results to the view. Car data runs as a chain: loadCarList rebuilds the
 * shared dbCarDataList and carDataMap from the car list response, then its finally step calls
 * queryCarStateList. That method merges live state into the same records, saves them and asks for
 * each car's abilities. Messages go through a shared MessageRepository, one request per category,
 * and unread changes are broadcast as UpdateUnreadLabel events. Every mModel request is bound to
 * the view lifecycle through RxLifecycleUtils.
 */
package cn.melsavan.icfw.home.mvp;

import cn.melsavan.icfw.car_module.mvp.model.entity.AbilityInfo;
import android.app.Application;
import android.text.TextUtils;

import cn.melsavan.icfw.Message.DataSource.LocalData.MessageLocalDataSource;
import cn.melsavan.icfw.Message.DataSource.MessageDataSource;
import cn.melsavan.icfw.Message.DataSource.MessageRepository;
import cn.melsavan.icfw.Message.DataSource.RemoteData.MessageRemoteDataSource;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarStateData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.UpdateUnreadLabel;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.DrivingStatisticsResponse;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.domain.response.ListCarStateResponse;
import cn.melsavan.icfw.domain.response.ListCommunityColumnResponse;
import cn.melsavan.icfw.domain.response.ListServiceResponse;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.Pageable;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarFaultRecordLatestResponse;
import cn.melsavan.icfw.domain.response.QueryCarStateResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarMobileResponse;
import cn.melsavan.icfw.domain.response.QueryMoveCarResponse;
import cn.melsavan.icfw.domain.response.UpdateMoveCarBindingResponse;
import cn.melsavan.icfw.message_module.catche.MessageDataHelper;
import cn.melsavan.icfw.realm.bean.DbCarData;

import com.melsavan.commonservice.login.bean.AccountData;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.di.scope.ActivityScope;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.mvp.BasePresenter;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.melsavan.frame.utils.RxLifecycleUtils;

import entity.TagData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityScope
public class HomePresenter extends BasePresenter<HomeContract.HomeModel, HomeContract.HomeView> {
    /**
     * These category strings do two jobs: loadMessageByCategory uses them to pick which local list
     * to replace, and refreshRedCirclesByCategory uses them to pick which MessageDataHelper
     * counter to set, so both places must keep the same values.
     */
    private static final String CATEGORY_COMMUNITY = "community";
    private static final String CATEGORY_SERVICE = "service";
    private static final String CATEGORY_SYSTEM = "system";
    private static final String CATEGORY_CAR = "car";
    /**
     * Parameters for the first page of a message request: page "1", size "10", cursor "0". They
     * are held as strings because Pageable and loadMessages take strings.
     */
    private static final String INITIAL_PAGE_NUMBER = "1";
    private static final String INITIAL_PAGE_SIZE = "10";
    private static final String INITIAL_CURSOR = "0";

    @Inject
    protected Application app;

    private Map<String, MessageData> lastManagerMessageDatas = new HashMap<>();
    /**
     * Each list holds only the latest loaded page for its category; onMessagesLoaded clears it and
     * refills it, so older pages are never kept here.
     */
    private List<MessageData> communityMessageDataList = new ArrayList<>();
    private List<MessageData> serviceMessageDataList = new ArrayList<>();
    private List<MessageData> systemMessageDataList = new ArrayList<>();
    private List<MessageData> carMessageDataList = new ArrayList<>();

    @Inject
    public HomePresenter(HomeContract.HomeModel model, HomeContract.HomeView rootView) {
        super(model, rootView);
        // Registering at construction lets onEventMainThread receive MessageData posts as soon as
        // the presenter exists. The repository is built from the remote and local singleton
        // sources.
        EventBus.getDefault().register(this);
        messageRepository = MessageRepository.getInstance(MessageRemoteDataSource.getInstance(), MessageLocalDataSource.getInstance());
    }

    /**
     * Returns the live map rather than a copy, so callers see the entries that loadCarList,
     * queryCarStateList and queryCarState later add or change.
     */
    public Map<String, DbCarData> getLocalCarDataMap() {
        return carDataMap;
    }

    /**
     * 查询车辆列表
     */
    List<DbCarData> dbCarDataList = new ArrayList<>();
    /**
     * State shared by the car methods and keyed by car id. The map values are the same objects as
     * the list elements, so a field set through one is seen through the other. loadCarList
     * rebuilds both; queryCarStateList and queryCarState change entries in place.
     */
    Map<String, DbCarData> carDataMap = new HashMap<>();

    /**
     * Shows the cars cached in the database as soon as the request is subscribed, then rebuilds
     * the in-memory list from the server. doFinally runs after success or error, so the state
     * query always follows and works on whatever dbCarDataList holds at that point; after an error
     * that is the previous list.
     */
    public void loadCarList() {
        mModel.queryCarInfoList()
                .doOnSubscribe(disposable -> {
                    // This local variable hides the field, so the field is left as it was; only
                    // the database snapshot is rendered here, before the network answer arrives.
                    List<DbCarData> dbCarDataList = mModel.getCarDataListFromDb();
                    mRootView.initTitle(dbCarDataList);
                })
                .doFinally(() -> {
                    queryCarStateList();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<ListCarResponse>() {
                    @Override
                    public void onError(ApiException t) {
                        mRootView.showMessage("服务连接超时，请检查网络");
                    }

                    @Override
                    public void onNext(ListCarResponse listCarResponse) {
                        super.onNext(listCarResponse);
                        // The list is cleared in place rather than replaced, and the map is
                        // cleared too, so records of cars no longer returned disappear from both.
                        if ( dbCarDataList == null ) dbCarDataList = new ArrayList<>();
                        else dbCarDataList.clear();
                        carDataMap.clear();
                        if ( listCarResponse.getOwnCars() != null ) {
                            for ( int i = 0; i < listCarResponse.getOwnCars().size(); i++ ) {
                                DbCarData dbCarData = new DbCarData();
                                dbCarData.setCarId(listCarResponse.getOwnCars().get(i).getId());
                                dbCarData.setDefaultCar(listCarResponse.getOwnCars().get(i).getDefaultCar());
                                dbCarData.setCreatorId(listCarResponse.getOwnCars().get(i).getMember().getId());
                                dbCarData.setCreatorName(listCarResponse.getOwnCars().get(i).getMember().getName());
                                dbCarData.setIcon(listCarResponse.getOwnCars().get(i).getIcon());
                                // Starts as false; only queryCarStateList sets it to true, and
                                // only for cars that have a matching entry in the state response.
                                dbCarData.setHaveTerminal(false);
                                // A car flagged "1" becomes the account's default car id. Own cars
                                // are processed before other cars, so if several are flagged the
                                // last one wins. Example: own car A and other car B both flagged
                                // leaves B's id stored.
                                if ( listCarResponse.getOwnCars().get(i).getDefaultCar().equals("1") ) {
                                    LoginService userService = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService();
                                    AccountData accountData = userService.getUserInfo();
                                    accountData.setDefaultCarId(listCarResponse.getOwnCars().get(i).getId());
                                    userService.updateAccountData(accountData);
                                }
                                dbCarData.setCarPlateNumber(listCarResponse.getOwnCars().get(i).getPlateNumber());
                                dbCarData.setBrandLogo(listCarResponse.getOwnCars().get(i).getBrandLogo());
                                dbCarData.setMine(true);
                                dbCarDataList.add(dbCarData);
                                carDataMap.put(dbCarData.getCarId(), dbCarData);
                            }
                        }

                        if ( listCarResponse.getOtherCars() != null ) {
                            for ( int i = 0; i < listCarResponse.getOtherCars().size(); i++ ) {
                                DbCarData dbCarData = new DbCarData();
                                dbCarData.setCarId(listCarResponse.getOtherCars().get(i).getId());
                                dbCarData.setDefaultCar(listCarResponse.getOtherCars().get(i).getDefaultCar());
                                dbCarData.setCreatorId(listCarResponse.getOtherCars().get(i).getMember().getId());
                                dbCarData.setCreatorName(listCarResponse.getOtherCars().get(i).getMember().getName());
                                dbCarData.setIcon(listCarResponse.getOtherCars().get(i).getIcon());
                                dbCarData.setHaveTerminal(false);
                                if ( listCarResponse.getOtherCars().get(i).getDefaultCar().equals("1") ) {
                                    LoginService userService = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService();
                                    AccountData accountData = userService.getUserInfo();
                                    accountData.setDefaultCarId(listCarResponse.getOtherCars().get(i).getId());
                                    userService.updateAccountData(accountData);
                                }
                                dbCarData.setCarPlateNumber(listCarResponse.getOtherCars().get(i).getPlateNumber());
                                dbCarData.setBrandLogo(listCarResponse.getOtherCars().get(i).getBrandLogo());
                                dbCarData.setMine(false);
                                dbCarDataList.add(dbCarData);
                                carDataMap.put(dbCarData.getCarId(), dbCarData);
                            }
                        }


                        // saveCarInfo skips empty lists, so this is the only path that clears cars
                        // from the database. A non-empty list is written later, by
                        // queryCarStateList.
                        if ( dbCarDataList.size() == 0 ) {//若车辆绑定数由有到无，需要删除缓存中老数据
                            mModel.removeAllCars();
                        }
                    }
                });
    }

    /**
     * 数据库获取车辆信息
     */
    public List<DbCarData> getCarDataListFromDb() {
        return mModel.getCarDataListFromDb();
    }

    public DbCarData getCarDataFromDbByCarId(String carId) {
        return mModel.getCarDataFromDbByCarId(carId);
    }

    /**
     * 获取车辆位置等信息
     */
    private void queryCarStateList() {
        // Called only from loadCarList's finally step, after dbCarDataList has been rebuilt. Its
        // own finally step re-renders the title from the database, which by then holds what onNext
        // saved, or the earlier rows after an error.
        mModel.queryCarStateList()
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    mRootView.initTitle(mModel.getCarDataListFromDb());
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<ListCarStateResponse>() {
                    @Override
                    public void onError(ApiException t) {
                        mRootView.showMessage("服务连接超时，请检查网络");
                    }

                    @Override
                    public void onNext(ListCarStateResponse listCarStateResponse) {
                        super.onNext(listCarStateResponse);

                        // Own and other car states are merged into one list. A null response or
                        // null sublists give an empty list; in that case the loop below changes
                        // nothing, but the cars are still saved and their abilities still queried.
                        List<CarStateData> carStateData = new ArrayList<>();
                        if ( listCarStateResponse != null ) {
                            if (listCarStateResponse.getOwnCars() != null) {
                                carStateData.addAll(listCarStateResponse.getOwnCars());
                            }
                            if (listCarStateResponse.getOtherCars() != null) {
                                carStateData.addAll(listCarStateResponse.getOtherCars());
                            }
                        }
                        // For each cached car, find the first state entry with the same car id.
                        // The record is removed and re-inserted at the same index, so list order
                        // is kept, and break stops at the first match. Example: cars [A,B] and
                        // states [B] update B at index 1, while A keeps haveTerminal false.
                        for (int dbIndex = 0; dbIndex < dbCarDataList.size(); dbIndex++) {
                            for (int requesIndex = 0; requesIndex < carStateData.size(); requesIndex++) {
                                DbCarData dbCarData = dbCarDataList.get(dbIndex);
                                if ( dbCarData.getCarId().equals(carStateData.get(requesIndex).getCar().getId()) ) {
                                    dbCarDataList.remove(dbIndex);
                                    dbCarData.setDeviceStatus(carStateData.get(requesIndex).getDeviceStatus());
                                    dbCarData.setDirection(carStateData.get(requesIndex).getDirection());
                                    dbCarData.setLatitude(carStateData.get(requesIndex).getLatitude());
                                    dbCarData.setLongitude(carStateData.get(requesIndex).getLongitude());
                                    dbCarData.setRunningStatus(carStateData.get(requesIndex).getRunningStatus());
                                    dbCarData.setSpeed(carStateData.get(requesIndex).getSpeed());
                                    dbCarData.setHappenDate(carStateData.get(requesIndex).getHappenDate());
                                    dbCarData.setAddress(carStateData.get(requesIndex).getAddress());
                                    dbCarData.setHaveTerminal(true);
                                    carDataMap.put(dbCarData.getCarId(), dbCarData);
                                    dbCarDataList.add(dbIndex, dbCarData);
                                    break;
                                }
                            }
                        }

                        // Persists the merged list; saveCarInfo returns early when the list is
                        // empty.
                        saveCarInfo(dbCarDataList);

                        // One ability request per car. Each request shows and hides the loading
                        // view on its own.
                        for (DbCarData dbCarData : dbCarDataList) {
                            queryCarAbility(dbCarData.getCarId());
                        }
                    }
                });
    }

    //刷新某个车辆状态
    public void queryCarState(String carId) {
        // Refreshes a single car. The result is shown through showCarPositions rather than
        // initTitle.
        mModel.queryCarStateById(carId)
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    // Shows the database record for this car whether the request succeeded or not.
                    // onNext updates the in-memory map entry and saves the car list to the
                    // database.
                    List<DbCarData> dbCarDataList = new ArrayList<>();
                    dbCarDataList.add(mModel.getCarDataFromDbByCarId(carId));
                    mRootView.showCarPositions(dbCarDataList);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryCarStateResponse>() {
                    @Override
                    public void onNext(QueryCarStateResponse response) {
                        super.onNext(response);

                        // Only cars already loaded by loadCarList can be updated; an unknown id
                        // stops here without saving, while doFinally still runs.
                        DbCarData dbCarData = carDataMap.get(carId);
                        if ( dbCarData == null ) {
                            return;
                        }

                        CarStateData carState = response.getCarState();
                        if ( carState != null ) {
                            dbCarData.setDeviceStatus(carState.getDeviceStatus());
                            dbCarData.setDirection(carState.getDirection());
                            // Unlike the merge in queryCarStateList, a single-car refresh also
                            // copies the icon from the car embedded in the state.
                            dbCarData.setIcon(carState.getCar().getIcon());
                            dbCarData.setLatitude(carState.getLatitude());
                            dbCarData.setLongitude(carState.getLongitude());
                            dbCarData.setRunningStatus(carState.getRunningStatus());
                            dbCarData.setSpeed(carState.getSpeed());
                            dbCarData.setHappenDate(carState.getHappenDate());
                            dbCarData.setAddress(carState.getAddress());
                        }

                        // The map already holds this object, and the same object is an element of
                        // dbCarDataList, so saving the whole list persists the change.
                        carDataMap.put(carId, dbCarData);
                        saveCarInfo(dbCarDataList);
                    }

                    @Override
                    public void onError(ApiException t) {
                    }
                });
    }

    public void saveCarInfo(List<DbCarData> carDataList) {
        // An empty list is ignored; clearing stored cars is done only through removeAllCars in
        // loadCarList.
        if ( carDataList.size() <= 0 ) return;
        mModel.saveCarInfo(carDataList);
    }

    /**
     * 消息提醒服务
     */
    public MessageRepository messageRepository;

    /**
     * 查询所有类别的消息
     */
    public void loadAllMessages() {
        // Renders the initial list first, then starts four independent category loads. Each
        // callback that fires refreshes the view again, so the view may update several times in an
        // order this code does not fix.
        mRootView.refreshManagerMessageList(mModel.getInitMessageDataList());
        loadMessageByCategory(CATEGORY_COMMUNITY);
        loadMessageByCategory(CATEGORY_SERVICE);
        loadMessageByCategory(CATEGORY_SYSTEM);
        loadMessageByCategory(CATEGORY_CAR);//添加车辆类型
    }

    /**
     * 初始化空的消息列表界面
     */
    public void initManagerMessageList() {
        mRootView.refreshManagerMessageList(mModel.getInitMessageDataList());
    }

    /**
     * 根据消息类别拉取消息
     */
    public void loadMessageByCategory(String category) {
        // Every call requests the first page only; the page size is passed both inside the
        // Pageable and as a separate argument.
        Pageable pageable = new Pageable();
        pageable.setPageNumber(INITIAL_PAGE_NUMBER);
        pageable.setPageSize(INITIAL_PAGE_SIZE);

        messageRepository.loadMessages(category, true, INITIAL_CURSOR, pageable.getPageSize(), pageable, new MessageDataSource.LoadMessagesCallback() {
            @Override
            public void onMessagesLoaded(List<MessageData> messages, String message) {
                // The category decides which local list is replaced and saved. A category outside
                // the four constants stores nothing but still refreshes the view.
                if ( category.equals(CATEGORY_COMMUNITY) ) {
                    communityMessageDataList.clear();
                    communityMessageDataList.addAll(messages);
                    saveMessageListToDb(communityMessageDataList);
                } else if ( category.equals(CATEGORY_SERVICE) ) {
                    serviceMessageDataList.clear();
                    serviceMessageDataList.addAll(messages);
                    saveMessageListToDb(serviceMessageDataList);
                } else if ( category.equals(CATEGORY_SYSTEM) ) {
                    systemMessageDataList.clear();
                    systemMessageDataList.addAll(messages);
                    saveMessageListToDb(systemMessageDataList);
                } else if ( category.equals(CATEGORY_CAR) ) {
                    carMessageDataList.clear();
                    carMessageDataList.addAll(messages);
                    saveMessageListToDb(carMessageDataList);
                }
                // The view is always refreshed from mModel.getInitMessageDataList, not from the
                // lists above; those lists only feed the database save.
                mRootView.refreshManagerMessageList(mModel.getInitMessageDataList());
            }

            @Override
            public void onDataNotAvailable() {
                // When no data is available the view is still refreshed, and the per-category list
                // keeps what it held before.
                mRootView.refreshManagerMessageList(mModel.getInitMessageDataList());
            }
        });
    }

    /**
     * Reached from onEventMainThread for every category except "100". It saves the fetched
     * message, sets that category's unread counter and refreshes the list. A failed load is
     * ignored.
     */
    public void queryMessageById(String messageId) {
        messageRepository.loadMessage(messageId, true, new MessageDataSource.GetMessageCallback() {
            @Override
            public void onMessageLoaded(MessageData messageData, String message) {
                messageRepository.saveMessage(messageData);
                // Uses getMsgCategory, while the event check in onEventMainThread uses
                // getCategory.
                refreshRedCirclesByCategory(messageData.getMsgCategory(), "1");
                mRootView.refreshManagerMessageList(mModel.getInitMessageDataList());
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * 保存消息到本地数据库
     */
    public void saveMessageListToDb(List<MessageData> messageDatas) {
        // The repository calls back with a category, and that category's counter is set with the
        // fixed count "1"; how often the callback fires is up to the repository.
        messageRepository.saveMessageDatas(messageDatas, category -> refreshRedCirclesByCategory(category, "1"));
    }

    /**
     * 根据消息类型刷新对应的 warning
     *
     * @param category 类型
     * @param count    未读数量
     */
    public void refreshRedCirclesByCategory(String category, String count) {
        // A count that Integer.valueOf cannot parse, or a null category in the switch, throws
        // inside the try. The exception is swallowed, so no counter changes, but the event below
        // is still posted.
        try {
            // A category that matches no case leaves every counter as it is.
            switch (category) {
                case CATEGORY_COMMUNITY:
                    MessageDataHelper.getInstance().setCommunityMessage(Integer.valueOf(count));
                    break;

                case CATEGORY_SERVICE:
                    MessageDataHelper.getInstance().setServiceMessage(Integer.valueOf(count));
                    break;

                case CATEGORY_SYSTEM:
                    MessageDataHelper.getInstance().setSystemMessage(Integer.valueOf(count));
                    break;

                case CATEGORY_CAR://添加车辆类型
                    MessageDataHelper.getInstance().setCarMessage(Integer.valueOf(count));
                    break;
            }
        } catch (Exception e) {
        }
        // Posted on every call, whatever the switch did, so unread labels are recomputed even when
        // no counter changed.
        EventBus.getDefault().post(new UpdateUnreadLabel());
    }

    /**
     * 订阅刷新消息列表 EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageData messageData) {
        // ThreadMode.MAIN makes these view calls run on the main thread. Category "100" is handled
        // locally, with no server request; every other category fetches the full message by id.
        if (messageData.getCategory().equals("100")){
            mRootView.refreshImUnread();
            EventBus.getDefault().post(new UpdateUnreadLabel());
        } else {
            queryMessageById(messageData.getMessageId());
        }
    }

    /**
     * Move-car QR flow, step one: if a mobile number is registered for the car, dial it. Otherwise
     * a logged-in user goes on to queryMoveCarInfo, and a logged-out user is sent to login.
     * Request errors are ignored.
     */
    public void queryMoveCarMobile(String carId, String codeString) {
        mModel.queryMoveCarMobile(carId)
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryMoveCarMobileResponse>() {
                    @Override
                    public void onError(ApiException t) {
                    }

                    @Override
                    public void onNext(QueryMoveCarMobileResponse queryMoveCarMobileResponse) {
                        super.onNext(queryMoveCarMobileResponse);
                        String mobile = queryMoveCarMobileResponse.getMobile();

                        if ( !TextUtils.isEmpty(mobile) ) {
                            //直接电话联系车主
                            mRootView.toTel(mobile);
                        } else {
                            LoginService loginService = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService();

                            if ( loginService.isLogin() ) {
                                // The empty mobile and false flag send queryMoveCarInfo down its
                                // no-mobile branches.
                                queryMoveCarInfo(codeString, "", false);
                            } else {
                                //去登录
                                mRootView.toLogin();
                            }
                        }
                    }
                });
    }

    // 1、判断车主有没有登记过挪车手机
    // 2、有登记过手机号，判断是否和当前输入的手机号一致
    // 2-1、一致，跟车主是同一个人
    // 2-2、不一致，直接打给车主
    // 3、没有登记过手机，需要组队手机号
    // 3-1、用户主动选择绑定，直接绑定成功
    // 3-2、用户主动选择电话联系车主
    public void queryMoveCarInfo(String codeString, String mobileString, boolean isHaveMobile) {
        // Decision table: with no owner id and no mobile, bind the code to the account's mobile;
        // with no owner id and a mobile, dial it. With an owner and a mobile equal to the returned
        // one, show the own-code dialog; if it differs, dial it. With an owner and no mobile, ask
        // whether to bind.
        mModel.queryMoveCarInfo()
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryMoveCarResponse>() {
                    @Override
                    public void onError(ApiException t) {
                    }

                    @Override
                    public void onNext(QueryMoveCarResponse moveCarResponse) {
                        super.onNext(moveCarResponse);
                        String carownerId = moveCarResponse.getId();
                        if ( TextUtils.isEmpty(carownerId) ) {//没有车主，没有登记过
                            if ( isHaveMobile ) {
                                mRootView.toTel(mobileString);
                            } else {
                                // The binding uses the mobile stored in the logged-in account
                                // data.
                                updateMoveCarBinding(codeString, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getMobile());
                            }
                        } else {
                            if ( isHaveMobile ) {
                                // An exact string comparison, so the same number written another
                                // way counts as different and leads to a phone call.
                                if ( mobileString.equals(moveCarResponse.getMobile()) ) {
                                    mRootView.showYourOwnCodeDialog();//你扫描的是自己的二维码
                                } else {
                                    mRootView.toTel(mobileString);
                                }
                            } else {
                                //弹出对话框，二维码是否你自己的来确认是否绑定
                                mRootView.showNewCodeDialog(codeString, moveCarResponse.getMobile());
                            }
                        }
                    }
                });
    }

    /**
     * Success only shows the dialog; car and message data are not reloaded here.
     */
    public void updateMoveCarBinding(String codeString, String mobileString) {
        mModel.updateMoveCarBinding(codeString, mobileString)
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<UpdateMoveCarBindingResponse>() {
                    @Override
                    public void onError(ApiException t) {
                    }

                    @Override
                    public void onNext(UpdateMoveCarBindingResponse updateMoveCarBindingResponse) {
                        super.onNext(updateMoveCarBindingResponse);
                        mRootView.showBindingSuccessDialog();
                    }
                });
    }

    /**
     * Gathers every terminal's control abilities into one list and passes it to
     * Common.removeDuplicateWithOrder. Non-empty terminal lists are saved per car. For the
     * account's default car, the title is rebuilt from the database.
     */
    public void queryCarAbility(String carId) {
        mModel.queryCarAbility(carId)
                .doOnSubscribe(disposable -> {
                    // queryCarStateList issues one request per car, so overlapping requests each
                    // show and hide the loading indicator.
                    mRootView.showLoading("数据加载中……");
                })
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryCarAbilityResponse>() {
                    @Override
                    public void onError(ApiException t) {
                        // Unlike most requests here, errors are surfaced to the user with the
                        // exception's message.
                        mRootView.showMessage(t.getMessage());
                    }

                    @Override
                    public void onNext(QueryCarAbilityResponse queryCarAbilityResponse) {
                        super.onNext(queryCarAbilityResponse);
                        List<TerminalAbilityData> terminalsList = queryCarAbilityResponse.getTerminals();

                        // A null terminal list skips all work, including the title refresh for the
                        // default car.
                        if ( terminalsList != null ) {
                            List<AbilityInfo> terminalsAbilities = new ArrayList<>();
                            if ( terminalsList != null && terminalsList.size() > 0 ) {
                                for ( TerminalAbilityData data : terminalsList ) {
                                    if ( data.getControlAbilities() != null && data.getControlAbilities().size() > 0) {
                                        terminalsAbilities.addAll(data.getControlAbilities());
                                    }
                                }
                            }
                            Common.removeDuplicateWithOrder(terminalsAbilities);

                            //保存到数据库
                            if(terminalsList !=null && terminalsList.size() > 0)
                                mModel.saveTerminals(carId, terminalsList);
                            // The default car id is read from the account data, which loadCarList
                            // updates for the car flagged "1".
                            if ( carId.equals(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId()) ) {
                                mRootView.initTitle(mModel.getCarDataListFromDb());
                            }
                        }
                    }
                });
    }

    /**
     * 获取最新车辆故障信息
     */
    public void queryCarFaultRecordLatest(String carId) {
        // Fetches the latest fault record for one car.
        mModel.loadLatestCarFaultInfo(carId)
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryCarFaultRecordLatestResponse>() {
                    @Override
                    public void onError(ApiException t) {
                        // Passing null on error tells the view that no fault record is available.
                        mRootView.refreshLatestCarFaultInfo(null);
                    }

                    @Override
                    public void onNext(QueryCarFaultRecordLatestResponse queryCarFaultRecordLatestResponse) {
                        super.onNext(queryCarFaultRecordLatestResponse);
                        mRootView.refreshLatestCarFaultInfo(queryCarFaultRecordLatestResponse);
                    }
                });
    }

    /**
     * 驾驶评分
     */
    public void loadRecentDriveInfo(String carId) {
        // Fetches the recent driving score for one car.
        mModel.loadRecentDriveInfo(carId)
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<DrivingStatisticsResponse>() {
                    @Override
                    public void onError(ApiException t) {
                        mRootView.refreshRecentDriveInfo("");
                    }

                    @Override
                    public void onNext(DrivingStatisticsResponse drivingStatisticsResponse) {
                        super.onNext(drivingStatisticsResponse);
                        String totalScore = drivingStatisticsResponse.getTotalScore();
                        // A null or empty score is sent as "", the same value used on error, so
                        // the view has a single "no score" input.
                        if ( totalScore == null || totalScore.isEmpty() ) {
                            mRootView.refreshRecentDriveInfo("");
                        } else {
                            mRootView.refreshRecentDriveInfo(totalScore);
                        }
                    }
                });
    }


    //获取社区标签栏目
    public void listCommunityColumn() {
        // Requests the community tag columns.
        mModel.listCommunityColumn()
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<ListCommunityColumnResponse>() {
                    @Override
                    public void onNext(ListCommunityColumnResponse listCommunityColumnResponse) {
                        super.onNext(listCommunityColumnResponse);
                        List<TagData> tagDatas = listCommunityColumnResponse.getTags();
                        // The tags are handed to the view as returned, without a null check.
                        mRootView.updateCommunityTags(tagDatas);
                    }

                    @Override
                    public void onError(ApiException t) {
                    }
                });
    }

    /**
     * On success the view is only told that the robot record was created; errors are ignored.
     */
    public void robotLogin(String userId) {
        mModel.robotLogin(userId)
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onError(ApiException t) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        mRootView.createRobotRecordSuccess();
                    }
                });
    }

    /**
     * 加载功能服务
     */
    public void queryServiceList() {
        // Fetches the member and recommended service lists and stores them through the model.
        mModel.queryServiceList()
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    // Runs after success or error, so the view re-reads whatever function list the
                    // model holds at that point: fresh data after a save, earlier data after a
                    // failure.
                    mRootView.updateFunctionList();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<ListServiceResponse>() {
                    @Override
                    public void onNext(ListServiceResponse listServiceResponse) {
                        super.onNext(listServiceResponse);
                        // Both service lists are stored together in a single model call.
                        mModel.saveFunctionList(listServiceResponse.getMemberServices(),
                                listServiceResponse.getRecommendServices());
                    }

                    @Override
                    public void onError(ApiException t) {
                    }
                });
    }
}
