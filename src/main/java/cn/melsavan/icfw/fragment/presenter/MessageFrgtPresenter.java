package cn.melsavan.icfw.fragment.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.Message.DataSource.LocalData.MessageLocalDataSource;
import cn.melsavan.icfw.Message.DataSource.MessageDataSource;
import cn.melsavan.icfw.Message.DataSource.MessageRepository;
import cn.melsavan.icfw.Message.DataSource.RemoteData.MessageRemoteDataSource;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.MessageEvent;
import cn.melsavan.icfw.domain.UpdateUnreadLabel;
import cn.melsavan.icfw.domain.response.CarData;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.Pageable;
import cn.melsavan.icfw.fragment.contract.MessageFrgtContract;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.LogUtils;

/**
 * 消息首页主体界面逻辑实现
 */

public class MessageFrgtPresenter extends BasePresenterImpl<MessageFrgtContract.IMessageFrgtView>
        implements MessageFrgtContract.IMessageFrgtPresenter {

    public static final String TAG = "MessageFrgtPresenter";

    private Map<String, MessageData> lastManagerMessageDatas = new HashMap<String, MessageData>();//车务管家(小区，服务，系统)消息列表最后一条消息（用来显示item）
    private Map<String, MessageData> lastCarMessageDatas = new HashMap<String, MessageData>();//汽车消息列表最后一条消息（用来显示item）

    private List<MessageData> communityMessageDatas = new ArrayList<>();//小区消息列表（本地保存）
    private List<MessageData> serviceMessageDatas = new ArrayList<>();//服务消息列表（本地保存）
    private List<MessageData> systemMessageDatas = new ArrayList<>();//系统消息列表（本地保存）
    private List<MessageData> carMessageDatas = new ArrayList<>();//汽车消息列表（本地保存）
    private Map<String, String> mCarUnreadMap = new HashMap<>();//汽车消息未读标记

    //Message数据仓库，负责数据请求
    public MessageRepository messageRepository;
    {
        messageRepository = MessageRepository.getInstance
                (MessageRemoteDataSource.getInstance(), MessageLocalDataSource.getInstance());
    }

    //Realm实例化，主要用于消息持久化
    private Realm mRealm = Realm.getDefaultInstance();

    /**
     * 持有UI界面的上下文引用
     * @param messageView MessageFrgt的实现类引用
     */
    public MessageFrgtPresenter(@NonNull MessageFrgtContract.IMessageFrgtView messageView){
        attachView(messageView);
        messageView.setPresenter("MessageFrgtPresenter", this);
        init();
    }

    /**
     * MessageFrgtPresenter初始化，依次进行如下操作：
     * 1.入消息总线注册；
     * 2.初始化车务管家（小区，服务，系统）消息列表占位内容；
     * 3.初始化汽车消息列表占位内容
     */
    @Override
    public void init() {
        super.init();
        EventBus.getDefault().register(this);

        initLastManagerMessageDatas();//初始化最新消息，占位数据（车务管家）
        initLastCarMessageDatas();//初始化最新消息，占位数据（汽车）
    }

    /**
     * 初始化最新消息，占位数据（车务管家）
     */
    private void initLastManagerMessageDatas() {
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
    }

    /**
     * 初始化最新消息，占位数据（汽车）
     */
    private void initLastCarMessageDatas() {
        List<CarData> sortCarDatas = getSortCarDatas();
        for (CarData data : sortCarDatas) {
            MessageData lastCarData = new MessageData();
            lastCarData.setCategory("0");
            lastCarData.setMsgCategory("car");
            lastCarData.setImage(data.getBrandLogo());
            lastCarData.setCarPlateNumber(data.getPlateNumber());
            lastCarMessageDatas.put(data.getId(), lastCarData);
        }
    }

    @Override
    public void loadAllMessages() {
        loadMessageByCategory("community");
        loadMessageByCategory("service");
        loadMessageByCategory("system");
        loadMessageByCategory("car");
    }



    /**
     * 初始化车务管家（小区，服务，系统）消息列表界面数据
     */
    @Override
    public void initManagerMessageListDatas() {

        //小区消息列表获取
        RealmResults<MessageData> realmCommunityDatas = mRealm.where(MessageData.class)
                .equalTo("uuId",ProjectionApplication.getInstance().getAccountData().getUserUuid())
                .equalTo("category", "5").findAll();
        realmCommunityDatas = realmCommunityDatas.sort("messageLongId", Sort.DESCENDING);
        List<MessageData> communityDatas = mRealm.copyFromRealm(realmCommunityDatas);

        MessageData lastCommunityData;
        if(communityDatas.size() > 0) {
            lastCommunityData = communityDatas.get(0);
        }else {
            lastCommunityData = new MessageData();
            lastCommunityData.setCategory("5");
            lastCommunityData.setMsgCategory("community");
        }
        lastManagerMessageDatas.put("community", lastCommunityData);

        //服务消息列表获取
        RealmResults<MessageData> realmServiceDatas = mRealm.where(MessageData.class)
                .equalTo("uuId",ProjectionApplication.getInstance().getAccountData().getUserUuid())
                .equalTo("category", "1").findAll();
        realmServiceDatas = realmServiceDatas.sort("messageLongId", Sort.DESCENDING);
        List<MessageData> serviceDatas = mRealm.copyFromRealm(realmServiceDatas);

        MessageData lastServiceData;
        if(serviceDatas.size() > 0) {
            lastServiceData = serviceDatas.get(0);
        }else {
            lastServiceData = new MessageData();
            lastServiceData.setCategory("1");
            lastServiceData.setMsgCategory("service");
        }
        lastManagerMessageDatas.put("service", lastServiceData);

        //系统消息列表获取
        RealmResults<MessageData> realmSystemDatas = mRealm.where(MessageData.class)
                .equalTo("uuId",ProjectionApplication.getInstance().getAccountData().getUserUuid())
                .equalTo("category", "2").findAll();
        realmSystemDatas = realmSystemDatas.sort("messageLongId", Sort.DESCENDING);
        List<MessageData> systemDatas = mRealm.copyFromRealm(realmSystemDatas);

        MessageData lastSystemData;
        if(systemDatas.size() > 0) {
            lastSystemData = systemDatas.get(0);
        }else {
            lastSystemData = new MessageData();
            lastSystemData.setCategory("2");
            lastSystemData.setMsgCategory("system");
        }
        lastManagerMessageDatas.put("system", lastSystemData);

        if(isAttach()) {
            getView().refreshManagerMessageList(lastManagerMessageDatas);
        }
    }

    private List<CarData> getSortCarDatas() {
        List<CarData> carDatas = ProjectionApplication.getInstance().getAccountData().getCars();
        String defaultCarId = ProjectionApplication.getInstance().getAccountData().getDefaultCarId();
        List<CarData> sortCarDatas = new ArrayList<CarData>();
        if(carDatas != null && carDatas.size() > 0) {
            sortCarDatas.addAll(carDatas);
            if(defaultCarId != null && !defaultCarId.equals("") && sortCarDatas != null) {
                CarData defCarData = null;
                for (CarData item : sortCarDatas) {
                    if (item.getId().equals(defaultCarId)) {
                        defCarData = item;
                        sortCarDatas.remove(item);
                        break;
                    }
                }
                if (defCarData != null) {
                    sortCarDatas.add(0, defCarData);
                }
            }
        }
        return sortCarDatas;
    }

    /**
     * 初始化汽车消息列表界面数据
     */
    @Override
    public void initCarMessageListDatas() {
        List<CarData> sortCarDatas = getSortCarDatas();
        for(CarData data : sortCarDatas) {
            RealmResults<MessageData> realmCarDatas = mRealm.where(MessageData.class)
                    .equalTo("category", "0")
                    .equalTo("carId",data.getId())
                    .equalTo("uuId",ProjectionApplication.getInstance().getAccountData().getUserUuid())
                    .findAll();
            realmCarDatas = realmCarDatas.sort("messageLongId", Sort.DESCENDING);
            List<MessageData> carMessageDatas = mRealm.copyFromRealm(realmCarDatas);

            MessageData lastCarData;
            if(carMessageDatas.size() > 0) {
                lastCarData = carMessageDatas.get(0);
                lastCarData.setImage(data.getBrandLogo());
            }else {
                lastCarData = new MessageData();
                lastCarData.setCarId(data.getId());
                lastCarData.setCategory("0");
                lastCarData.setMsgCategory("car");
                lastCarData.setImage(data.getBrandLogo());
                lastCarData.setCarPlateNumber(data.getPlateNumber());
            }
            lastCarMessageDatas.put(data.getId(), lastCarData);
        }

        if(isAttach()) {
            getView().refreshCarMessageList(lastCarMessageDatas,mCarUnreadMap);
        }
    }

    @Override
    public void initImMessageListDatas() {

    }

    public Date stringToDate(String strTime, String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = formatter.parse(strTime);
        return date;
    }
    public long stringToLong(String strTime, String formatType)
            throws ParseException {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            return date.getTime();
        }
    }

    /**
     * 按消息分类，加载消息
     * @param category
     */
    @Override
    public void loadMessageByCategory(final String category) {
        Pageable pageable = new Pageable();
        pageable.setPageNumber("1");
        pageable.setPageSize("10");
        messageRepository.loadMessages(category, true, "0",
                pageable.getPageSize(), pageable, new MessageDataSource.LoadMessagesCallback() {
                    @Override
                    public void onMessagesLoaded(List<MessageData> messages, String resultCode) {
                        if(category.equals("community")) {
                            communityMessageDatas.clear();
                            communityMessageDatas.addAll(messages);
                            saveToDb(communityMessageDatas);
                        }else if(category.equals("service")) {
                            serviceMessageDatas.clear();
                            serviceMessageDatas.addAll(messages);
                            saveToDb(serviceMessageDatas);
                        }else if(category.equals("system")) {
                            systemMessageDatas.clear();
                            systemMessageDatas.addAll(messages);
                            saveToDb(systemMessageDatas);
                        }else if(category.equals("car")) {
                            carMessageDatas.clear();
                            carMessageDatas.addAll(messages);
                            saveToDb(carMessageDatas);
                        }

                        initManagerMessageListDatas();
                        initCarMessageListDatas();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        initManagerMessageListDatas();
                        initCarMessageListDatas();
                    }
                });
    }

    /**
     * 按照消息ID， 插入消息
     * @param id
     */
    @Override
    public void queryMessageById(String id) {
        messageRepository.loadMessage(id, true, new MessageDataSource.GetMessageCallback() {
            @Override
            public void onMessageLoaded(MessageData message, String resultCode) {
                // 执行数据持久化操作
                mRealm.beginTransaction();
                try{
                    MessageData dbMessageItem = mRealm.where(MessageData.class)
                            .equalTo("uuId",ProjectionApplication.getInstance().getAccountData().getUserUuid())
                            .equalTo("messageId", message.getMessageId())
                            .findFirst();
                    if(null == dbMessageItem){
                        dbMessageItem = message;
                        dbMessageItem.setUuId(ProjectionApplication.getInstance().getAccountData().getUserUuid());
                        dbMessageItem.setMessageLongId(Long.parseLong(message.getMessageId()));
                        long time = stringToLong(dbMessageItem.getSendTime(), "yyyy-MM-dd HH:mm:ss");
                        dbMessageItem.setTime(time);
                        dbMessageItem.setDirection("receive");
                        mRealm.copyToRealmOrUpdate(dbMessageItem);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtils.e("mRealm.saveException",e.toString());
                }
/*
 * 消息持久化完毕
 */
                mRealm.commitTransaction();

                if(isAttach()) {
                    refreshRedCirclesByCategory(message.getMsgCategory(),"1");

                    if(message.getCategory().equals("0"))  //汽车消息界面刷新
                    {
                        mCarUnreadMap.put(message.getCarId(), "1");
                        lastCarMessageDatas.put(message.getCarId(), message);
                        getView().refreshCarMessageList(lastCarMessageDatas,mCarUnreadMap);
                    }else{ //车务管家各类消息界面刷新
                        lastManagerMessageDatas.put(message.getMsgCategory(), message);
                        getView().refreshManagerMessageList(lastManagerMessageDatas);
                    }
                }
            }

            @Override
            public void onDataNotAvailable() {
                // 无需处理
            }
        });
    }

    @Override
    public void refreshRedCirclesByCategory(String category, String isShow) {
        switch(category) {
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
    public void setMap(String carId, String isShow) {
        mCarUnreadMap.put(carId, isShow);
        if(isAttach()) {
            getView().refreshCarUnread(mCarUnreadMap);
        }

        String isCarShow = "0";
        for(String s : mCarUnreadMap.values()) {
            if(s.equals("1")) {
                isCarShow = "1";
                break;
            }
        }
        refreshRedCirclesByCategory("car", isCarShow);
    }

    @Override
    public Map<String, MessageData> getLastManagerMessageDatas() {
        return lastManagerMessageDatas;
    }

    @Override
    public  Map<String, MessageData> getLastCarMessageDatas() {
        return lastCarMessageDatas;
    }

    @Override
    public void deleteCarMessages(String carId) {

    }

    @Override
    public void deleteCategoryMessages(String category) {

    }

    private void saveToDb(List<MessageData> messages){
        if(messages.size() > 0) {
  /*
 * 对于分页消息列表加载，保存之前，先执行重复判定，排除重复消息
 */
            mRealm.beginTransaction();
            for (MessageData messageData : messages) {
                try {
                    RealmResults<MessageData> dbMessageItems = mRealm.where(MessageData.class)
                            .equalTo("uuId", ProjectionApplication.getInstance().getAccountData().getUserUuid())
                            .equalTo("messageId", messageData.getMessageId())
                            .findAll();
                    if (null == dbMessageItems || dbMessageItems.size() < 1) {
                        MessageData dbMessageItem = messageData;
                        dbMessageItem.setUuId(ProjectionApplication.getInstance().getAccountData().getUserUuid());
                        dbMessageItem.setMessageLongId(Long.parseLong(messageData.getMessageId()));
                        long time = stringToLong(dbMessageItem.getSendTime(), "yyyy-MM-dd HH:mm:ss");
                        dbMessageItem.setTime(time);
                        dbMessageItem.setDirection("receive");
                        mRealm.copyToRealmOrUpdate(dbMessageItem);
                        LogUtils.e("mRealm.save", "save +++++++ success");

                        refreshRedCirclesByCategory(dbMessageItem.getMsgCategory(),"1");

                        if(dbMessageItem.getMsgCategory().equals("car")) {
                            mCarUnreadMap.put(dbMessageItem.getCarId(), "1");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("mRealm.save", e.toString());
                }
            }
            mRealm.commitTransaction();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageData messageData){ //会话消息接收处理
        if(messageData.getCategory().equals("100")) {
            if(isAttach()) {
                getView().refreshImUnread();
            }

            EventBus.getDefault().post(new UpdateUnreadLabel());
        }else {
            queryMessageById(messageData.getMessageId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
    }

    @Override
    public void onDestory() {
        super.onDestory();
        EventBus.getDefault().unregister(this);

        mRealm.close();
    }
}
