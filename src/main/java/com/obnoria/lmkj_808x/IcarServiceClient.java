/*
 * Builds, sends and receives numbered binary message packages between a vehicle terminal and a
 * remote server, over a connection managed by IcarServerClientConnection. When the connection
 * reports it is up, a SendHandler is started and a timer sends the 0x0102 authentication message
 * every five seconds until a 0x8001 reply sets the auth flag; a disconnect stops both and clears
 * the flag. The public report methods refuse to send until that flag is set. They then fill a
 * message body, wrap it in an L808xPackage whose header carries the SIM id and a serial number
 * from one shared counter, and pass it to sendOnePacket. Incoming packages arrive through
 * onReadOnePacket and are dispatched by message type, either to login handling or to the
 * server-request callback.
 */
package com.obnoria.lmkj_808x;

import android.util.Log;

import com.obnoria.handler.Callback;
import com.obnoria.handler.IReader;
import com.obnoria.handler.SendHandler;
import com.obnoria.lmkj_808x.model.AlarmItemInfo;
import com.obnoria.lmkj_808x.model.ObdData;
import com.obnoria.lmkj_808x.model.PositionInfo;
import com.obnoria.lmkj_808x.model.RemoteServerRequestEventCallback;
import com.obnoria.lmkj_808x.model.TravelData;
import com.obnoria.lmkj_808x.protocol.IAlarmItem;
import com.obnoria.lmkj_808x.protocol.IPositionAdditionalItem;
import com.obnoria.lmkj_808x.protocol.JTTX_0100;
import com.obnoria.lmkj_808x.protocol.JTTX_0102;
import com.obnoria.lmkj_808x.protocol.JTTX_0200;
import com.obnoria.lmkj_808x.protocol.JTTX_0801;
import com.obnoria.lmkj_808x.protocol.JTTX_0F02;
import com.obnoria.lmkj_808x.protocol.JTTX_0F10;
import com.obnoria.lmkj_808x.protocol.JTTX_0F12;
import com.obnoria.lmkj_808x.protocol.JTTX_0F13;
import com.obnoria.lmkj_808x.protocol.JTTX_8001;
import com.obnoria.lmkj_808x.protocol.JTTX_8100;
import com.obnoria.lmkj_808x.protocol.JTTX_8801;
import com.obnoria.lmkj_808x.protocol.JTTX_8F00;
import com.obnoria.lmkj_808x.protocol.JTTX_8F01;
import com.obnoria.lmkj_808x.protocol.L808xPackage;
import com.obnoria.lmkj_808x.protocol.MessageHeader;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Mileage;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Oil;
import com.obnoria.lmkj_808x.protocol.PositionAdditional_Speed;
import com.obnoria.servicemanager.DatabaseManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class IcarServiceClient implements IReader {
    /**
     * Pattern shared by every timestamp sent. Each method builds its own SimpleDateFormat from it
     * in the default locale, because that class keeps mutable state and is not thread-safe. HH is
     * the 24-hour field, so the output is always 19 characters.
     */
    public final String DataFormateStr = "yyyy-MM-dd HH:mm:ss";
    private RemoteServerRequestEventCallback mRemoteServerRequestEventCallback = null;
    /**
     * Set by onLogin when the server's 0x8001 reply arrives and cleared on logout or disconnect.
     * Every report method checks it first, and the polling timer stops sending authentication once
     * it is true.
     */
    private boolean auth = false;
    /**
     * Shared counter for every outgoing header; it is only read and advanced through the
     * synchronized getMessageSerialNo.
     */
    private short messageSerialNo = 0x00;
    boolean autoConnect = false;
    private Timer timer;
    /**
     * Period in milliseconds between authentication attempts while the link is up but not yet
     * authenticated.
     */
    private static final int timerDelay = 5000;
    private int responseLimit = 0x00;
    private IMediaUpload mMediaUploadHelper = null;
    /**
     * Must be set before connecting, because auth and every report method read the SIM id and the
     * terminal identifiers from it.
     */
    private TerminalBaseInfo mTerminalBasicInfo = null;
    public long error;

    private String TAG = "IcarServiceClient";

    /**
     * 构造函数
     */
    public IcarServiceClient() {
        overflow = new LinkedList<>();
        requests = new ConcurrentHashMap<>();
        processed = new HashMap<>();
        // Field initializers run before this body, so serviceConnectListener already exists when
        // it is registered here. The connection calls back into this object through that listener
        // for status changes, and through setIReader for each received package.
        clientHelper = new IcarServerClientConnection();
        clientHelper.setOnConnectStatusListener(serviceConnectListener);
        clientHelper.setIReader(this);

        // The handler wraps the same connection and is only started once onConnected fires.
        sendHandler = new SendHandler(clientHelper);

    }

    /**
     * 获取消息流水号
     *
     * @return
     */
    public synchronized short getMessageSerialNo() {
        // Post-increment returns the current value, so the first header gets 0 and the next gets
        // 1. After 32767 the short wraps to -32768. Synchronization keeps two concurrent callers
        // from taking the same number.
        return messageSerialNo++;
    }

    /**
     * 连接
     */
    public void connect() {
        // Skips the call when already connected, so repeated connect() calls do not reopen the
        // link. Authentication starts later from the onConnected callback, not here.
        if (clientHelper.isConnect() == false)
            clientHelper.connect();
    }

    /**
     * 断开连接
     */
    public void disConnect() {
        clientHelper.disConnect();
    }

    /**
     * 是否已经连接
     *
     * @return
     */
    public boolean isConnect() {
        // True only when the link is up and the server has acknowledged authentication, so a
        // connected but unauthenticated client reports false.
        return clientHelper.isConnect() && isAuth();
    }

    /**
     * 设置认证标识
     *
     * @param isAuth
     */
    private void setAuth(boolean isAuth) {
        this.auth = isAuth;
    }

    /**
     * 是否已经通过服务器认证
     *
     * @return
     */
    private boolean isAuth() {
        return auth;
    }

    /**
     * 设置媒体上传辅助类
     *
     * @param mediaUploadHelper
     */
    public void setMediaUploadHelper(IMediaUpload mediaUploadHelper) {
        this.mMediaUploadHelper = mediaUploadHelper;
    }

    /**
     * 获取媒体上传辅助类
     * @return
     */
    public IMediaUpload getMediaUploadHelper() {
        return mMediaUploadHelper;
    }

    /**
     * 设置终端基本信息
     *
     * @param basicInfo
     */
    public void setTerminalBasicInfo(TerminalBaseInfo basicInfo) {
        this.mTerminalBasicInfo = basicInfo;
    }

    /**
     * 获取终端基本信息
     * @return
     */
    public TerminalBaseInfo getTerminalBasicInfo() {
        return mTerminalBasicInfo;
    }

    /**
     * 连接地址
     */
    private ServerAddr serverAddr;

    /**
     * 设置联接地址
     *
     * @param serverAddr
     */
    public void setAddr(ServerAddr serverAddr) {
        this.serverAddr = serverAddr;
        // Kept here and also forwarded, since the connection uses its own copy when it connects.
        clientHelper.setAddr(serverAddr);
    }

    /**
     * 设置是否重联
     *
     * @param autoConnect
     */
    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
        // Forwarded so the connection itself decides whether to reconnect after a drop.
        clientHelper.setAutoConnect(autoConnect);
    }

    /**
     * 设置服务器请求事件回调触发接口
     *
     * @param callback
     */
    public void setRemoteServerRequestEventCallback(RemoteServerRequestEventCallback callback) {
        this.mRemoteServerRequestEventCallback = callback;
    }

    /**
     * 获取服务器请求事件回调触发接口
     * @return
     */
    public RemoteServerRequestEventCallback getRemoteServerRequestEventCallback() {
        return mRemoteServerRequestEventCallback;
    }

    /**
     * 终端构建消息监听接口
     */
    private OnDataSendAndReceiveListener mOnDataSendAndReceiveListener;

    /**
     * 设置终端构建消息监听
     *
     * @param listener
     */
    public void setOnDataSendAndReceiveListener(OnDataSendAndReceiveListener listener) {
        this.mOnDataSendAndReceiveListener = listener;
    }

    /**
     * 获取终端构建消息监听接口
     * @return
     */
    public OnDataSendAndReceiveListener getOnDataSendAndReceiveListener() {
        return mOnDataSendAndReceiveListener;
    }

    private OnLoginIcarServerListener mOnLoginIcarServerListener;

    /**
     * 设置登录监听
     * @param listener
     */
    public void setOnLoginIcarServerListener(OnLoginIcarServerListener listener) {
        this.mOnLoginIcarServerListener = listener;
    }

    /**
     * 获取登录监听
     * @return
     */
    public OnLoginIcarServerListener getOnLoginIcarServerListener() {
        return mOnLoginIcarServerListener;
    }

    private void loginIcarServer() {
        // Cancels any timer left from an earlier connection, so reconnects do not leave several
        // polling tasks running side by side.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread. Once auth is true the task keeps firing but sends
                // nothing, and while the link is down it also sends nothing.
                if (clientHelper.isConnect() && !isAuth()) {
                    auth();
                }

            }
        };
        // Delay 0 makes the first attempt immediate, and the period repeats it at 0, 5000, 10000
        // ms and so on until the timer is cancelled on disconnect or on the next connect.
        timer.schedule(task, 0, timerDelay);
    }

    private void logoutIcarServer() {
        if (timer != null) {
            timer.cancel();
        }
        // The logout listener fires only if the client had been authenticated, so a drop before
        // the 0x8001 reply produces no onLogout.
        if (auth == true) {
            setAuth(false);
            if (getOnLoginIcarServerListener() != null) {
                getOnLoginIcarServerListener().onLogout();
            }
        }
    }

    /**
     * 鉴权 回复
     */
    private void auth() {
        JTTX_0102 authMessage = new JTTX_0102();

        //注册码 制造商id+"&"+终端号型+"&"+终端id
        String registerNo = mTerminalBasicInfo.getMenufacturid() + "&" + mTerminalBasicInfo.getTerminalModelNo() + "&" + mTerminalBasicInfo.getTerminaId();
        authMessage.setRegisterNo(registerNo);


        L808xPackage pkg = new L808xPackage();
        pkg.setMessageContents(authMessage);
        pkg.setHeader(new MessageHeader());
        pkg.getHeader().setMessageType(0x0102);
        pkg.getHeader().setSimId(mTerminalBasicInfo.getSimId());
        // Each package takes a fresh serial number, so every timer-driven retry of authentication
        // carries a new number.
        pkg.getHeader().setMessageSerialNo(getMessageSerialNo());
        pkg.getHeader().setIsPackage(false);

        sendOnePacket(pkg);
    }


    /**
     * 鉴权注册，目前不需要
     */
    private void register() {
        JTTX_0100 tokenMessage = new JTTX_0100();
        // The casts keep the low 16 bits of the province and city values and the low 8 bits of the
        // plate colour.
        tokenMessage.setProvinceId((short) mTerminalBasicInfo.getProviceId());
        tokenMessage.setCityId((short) mTerminalBasicInfo.getCityId());
        tokenMessage.setManufactureId(mTerminalBasicInfo.getMenufacturid());
        tokenMessage.setTerminalModelNo(mTerminalBasicInfo.getTerminalModelNo());
        tokenMessage.setTerminalId(mTerminalBasicInfo.getTerminaId());
        tokenMessage.setPlateNo(mTerminalBasicInfo.getPlateNo());//TODO: 鉴权时是否需要修改 车牌号
        tokenMessage.setPlateColor((byte) mTerminalBasicInfo.getPlateColor());

        L808xPackage pkg = new L808xPackage();
        pkg.setMessageContents(tokenMessage);
        pkg.setHeader(new MessageHeader());
        pkg.getHeader().setMessageType(0x0100);
        pkg.getHeader().setSimId(mTerminalBasicInfo.getSimId());
        pkg.getHeader().setMessageSerialNo(getMessageSerialNo());
        pkg.getHeader().setIsPackage(false);

        sendOnePacket(pkg);
    }

    /**
     * 上报行程数据
     *
     * @param travelData
     * @return 0 成功, 3 未鉴权, 4 参数不完整
     */
    public int reportTravelData(TravelData travelData) {
        // The auth check comes before the parameter check, so an unauthenticated call returns
        // CLIENT_AUTH_FAILT even when the times are missing.
        if (auth == false) {
            return IcarServerClientTypes.CLIENT_AUTH_FAILT;
        }
        if (travelData.getBeginTime() == null || travelData.getEndTime() == null) {
            return IcarServerClientTypes.INCOMPLETE_PARAMETER;
        }
        JTTX_0F02 msg = new JTTX_0F02();
        SimpleDateFormat df = new SimpleDateFormat(DataFormateStr, Locale.getDefault());
        String startTime = df.format(travelData.getBeginTime());
        String endTime = df.format(travelData.getEndTime());
        msg.setBeginTime(startTime);
        msg.setEndTime(endTime);
        msg.setConsumption(travelData.getConsumption());
        msg.setIdlingConsumption(travelData.getIdlingConsumption());
        msg.setIdlingDuration(travelData.getIdlingDuration());
        msg.setMaxSpeed(travelData.getMaxSpeed());
        msg.setMaxRPM(travelData.getMaxRPM());
        msg.setMileage(travelData.getMileage());

        // The enum ordinal goes on the wire, so reordering the travel-state constants changes the
        // value the server receives.
        msg.setTravelState(travelData.getTravleState().ordinal());
        msg.setOriginalConsumption(travelData.getOriginalConsumption());


        L808xPackage pkg = new L808xPackage();
        pkg.setMessageContents(msg);
        pkg.setHeader(new MessageHeader());
        pkg.getHeader().setMessageType(0x0F02);
        pkg.getHeader().setSimId(mTerminalBasicInfo.getSimId());
        pkg.getHeader().setMessageSerialNo(getMessageSerialNo());
        pkg.getHeader().setIsPackage(false);

        sendOnePacket(pkg);
        return IcarServerClientTypes.OK;
    }

    /**
     * OBD上报故障码
     */
    public int reportObdFault(java.util.List<java.lang.Short> faultCodeList) {
        if (auth == false) {
            return IcarServerClientTypes.CLIENT_AUTH_FAILT;
        }
        JTTX_0F10 msg = new JTTX_0F10();
        // The list is passed on as given; this method does not reject an empty list.
        msg.setFaultsList(faultCodeList);

        L808xPackage pkg = new L808xPackage();
        pkg.setMessageContents(msg);
        pkg.setHeader(new MessageHeader());
        pkg.getHeader().setMessageType(0x0F10);
        pkg.getHeader().setSimId(mTerminalBasicInfo.getSimId());
        pkg.getHeader().setMessageSerialNo(getMessageSerialNo());
        pkg.getHeader().setIsPackage(false);

        sendOnePacket(pkg);
        return IcarServerClientTypes.OK;
    }

    /**
     * 上报Obd数据
     *
     * @param obd  数据
     * @param time 采集时间
     * @return 状态码
     */
    public int reportObdData(ObdData obd, Date time) {
        if (auth == false) {
            return IcarServerClientTypes.CLIENT_AUTH_FAILT;
        }
        // Both the data and its sampling time are required. The time is formatted with the shared
        // pattern, like every other timestamp.
        if (obd == null || time == null) {
            return IcarServerClientTypes.INCOMPLETE_PARAMETER;
        }

        JTTX_0F12 msg = new JTTX_0F12();
        msg.setObdData(obd);
        SimpleDateFormat df = new SimpleDateFormat(DataFormateStr, Locale.getDefault());
        String timeStr = df.format(time);
        msg.setTime(timeStr);

        L808xPackage pkg = new L808xPackage();
        pkg.setMessageContents(msg);
        pkg.setHeader(new MessageHeader());
        pkg.getHeader().setMessageType(0x0F12);
        pkg.getHeader().setSimId(mTerminalBasicInfo.getSimId());
        pkg.getHeader().setMessageSerialNo(getMessageSerialNo());
        pkg.getHeader().setIsPackage(false);

        sendOnePacket(pkg);
        return IcarServerClientTypes.OK;
    }

    /**
     * 上报媒体事件信息
     */
    public void reportMediaEvent() {

    }


    /**
     * onConnected starts the send handler before the authentication timer, so the handler is
     * already started when the first authentication package is passed to it. onDisconnected stops
     * the handler, then cancels the timer and clears the auth flag.
     */
    private OnConnectStatusListener serviceConnectListener = new OnConnectStatusListener() {
        @Override
        public void onConnected() {
            sendHandler.startHandler();
            loginIcarServer();
        }

        @Override
        public void onDisconnected() {
            sendHandler.stopHandler();
            logoutIcarServer();
        }

        @Override
        public void onError(int errorCode) {
            // Connection errors are only logged; they change neither the auth flag nor the timer.
            Log.e(TAG, "OnConnectStatusListener: on error");
        }
    };


    private SendHandler sendHandler;

    private static class Request {
        private final short id;
        private final Callback cb;
        private L808xPackage pkg;

        Request(int id, L808xPackage pkg, Callback<?> cb) {
            this.id = (short) id;
            this.cb = cb;
            this.pkg = pkg;
        }
    }

    private LinkedList<Request> overflow;
    private Map<Short, Request> requests;
    private final HashMap<Short, Callback<Void>> processed;
    private IcarServerClientConnection clientHelper;

    /**
     * 上报人物报警
     *
     * @param positionInfo
     * @param reportData
     * @return
     */
    public int reportAlarm(PositionInfo positionInfo, java.util.List<AlarmItemInfo> reportData) {
        if (auth == false) {
            return IcarServerClientTypes.CLIENT_AUTH_FAILT;
        }

        JTTX_0200 msg = new JTTX_0200();
        if (positionInfo.getDate() == null) {
            return IcarServerClientTypes.INCOMPLETE_PARAMETER;
        }
        SimpleDateFormat df = new SimpleDateFormat(DataFormateStr, Locale.getDefault());
        String timeStr = df.format(positionInfo.getDate());
        msg.setTime(timeStr);

        // Degrees are scaled by 1,000,000 and truncated toward zero by the int cast. For example,
        // 120.25 becomes 120250000 and -0.0000005 becomes 0.
        msg.setLatitude((int) (positionInfo.getLatitude() * 1000000));
        msg.setLongitude((int) (positionInfo.getLongitude() * 1000000));

        // A missing course or speed is sent as 0 rather than causing the report to be rejected.
        if (positionInfo.getCourse() == null) {
            msg.setCourse((short) 0);
        } else {
            msg.setCourse(positionInfo.getCourse());
        }


        if (positionInfo.getSpeed() == null) {
            msg.setSpeed((short) 0);
        } else {
            msg.setSpeed(positionInfo.getSpeed());
        }

        //需要设置状态
        switch (positionInfo.getDrivingState()) {
            case ACC_ON:
                msg.setStatus(0x03);
                break;
            case IDLING:
                msg.setStatus(0x43);
                break;
            case DRIVING:
                msg.setStatus(0x83);
                break;
            case ACC_OFF_OR_UNKNOW:
                msg.setStatus(0xC3);
                break;
            default:
                msg.setStatus(0x103);
                break;
        }

        // Optional items are added only when their value is present, in the order oil, mileage,
        // recorder speed, so the list may be empty.
        ArrayList<IPositionAdditionalItem> additionalInfo = new ArrayList<>();
        if (positionInfo.getOil() != null) {
            PositionAdditional_Oil pao = new PositionAdditional_Oil();
            pao.setOil(positionInfo.getOil());
            additionalInfo.add(pao);
        }
        if (positionInfo.getMileage() != null) {
            PositionAdditional_Mileage pam = new PositionAdditional_Mileage();
            pam.setMileage(positionInfo.getMileage());
            additionalInfo.add(pam);
        }
        if (positionInfo.getRspeed() != null) {
            PositionAdditional_Speed pas = new PositionAdditional_Speed();
            pas.setRecorderSpeed(positionInfo.getRspeed());
            additionalInfo.add(pas);
        }

        List<IAlarmItem> alarmItems = new ArrayList<>();
        // Each AlarmItemInfo contributes its protocol alarm item in list order. An empty list
        // still sends a position report, with no alarm items.
        for (AlarmItemInfo item : reportData) {
            alarmItems.add(item.getAlarmIterm());
            if (mMediaUploadHelper != null && item.getMediaPath() != null) {
                item.getMediaType();
            }
        }

        msg.setAdditionals(additionalInfo);
        msg.setAlarmItemList(alarmItems);

        L808xPackage pkg = new L808xPackage();
        pkg.setMessageContents(msg);
        pkg.setHeader(new MessageHeader());
        pkg.getHeader().setMessageType(0x0200);
        pkg.getHeader().setSimId(mTerminalBasicInfo.getSimId());
        pkg.getHeader().setMessageSerialNo(getMessageSerialNo());
        pkg.getHeader().setIsPackage(false);

        sendOnePacket(pkg);

        return IcarServerClientTypes.OK;
    }

    /**
     * 请求油量 检测
     *
     * @return
     */
    public int requestOilParameter() {
        if (auth == false) {
            return IcarServerClientTypes.CLIENT_AUTH_FAILT;
        }
        // No fields are set on this body here; the header type 0x0F13 identifies the request.
        JTTX_0F13 msg = new JTTX_0F13();
        L808xPackage pkg = new L808xPackage();
        pkg.setMessageContents(msg);
        pkg.setHeader(new MessageHeader());
        pkg.getHeader().setMessageType(0x0F13);
        pkg.getHeader().setSimId(mTerminalBasicInfo.getSimId());
        pkg.getHeader().setMessageSerialNo(getMessageSerialNo());
        pkg.getHeader().setIsPackage(false);

        sendOnePacket(pkg);

        return IcarServerClientTypes.OK;
    }

    /**
     * 上传位置信息
     *
     * @param positionInfo
     * @return
     */
    public int reportPositionInfo(PositionInfo positionInfo) {
        if (auth == false) {
            return IcarServerClientTypes.CLIENT_AUTH_FAILT;
        }

        JTTX_0200 msg = new JTTX_0200();
        if (positionInfo.getDate() == null) {
            return IcarServerClientTypes.INCOMPLETE_PARAMETER;
        }
        SimpleDateFormat df = new SimpleDateFormat(DataFormateStr, Locale.getDefault());
        String timeStr = df.format(positionInfo.getDate());
        msg.setTime(timeStr);

        msg.setLatitude((int) (positionInfo.getLatitude() * 1000000));
        msg.setLongitude((int) (positionInfo.getLongitude() * 1000000));

        if (positionInfo.getCourse() == null) {
            msg.setCourse((short) 0);
        } else {
            msg.setCourse(positionInfo.getCourse());
        }


        if (positionInfo.getSpeed() == null) {
            msg.setSpeed((short) 0);
        } else {
            msg.setSpeed(positionInfo.getSpeed());
        }

        //需要设置状态
        switch (positionInfo.getDrivingState()) {
            // Same status mapping as in reportAlarm, so both position messages encode a driving
            // state identically.
            case ACC_ON:
                msg.setStatus(0x03);
                break;
            case IDLING:
                msg.setStatus(0x43);
                break;
            case DRIVING:
                msg.setStatus(0x83);
                break;
            case ACC_OFF_OR_UNKNOW:
                msg.setStatus(0xC3);
                break;
            default:
                msg.setStatus(0x103);
                break;
        }

        // Optional additional items follow the same presence rule and order as in reportAlarm.
        ArrayList<IPositionAdditionalItem> additionalInfo = new ArrayList<>();
        if (positionInfo.getOil() != null) {
            PositionAdditional_Oil pao = new PositionAdditional_Oil();
            pao.setOil(positionInfo.getOil());
            additionalInfo.add(pao);
        }
        if (positionInfo.getMileage() != null) {
            PositionAdditional_Mileage pam = new PositionAdditional_Mileage();
            pam.setMileage(positionInfo.getMileage());
            additionalInfo.add(pam);
        }
        if (positionInfo.getSpeed() != null) {
            PositionAdditional_Speed pas = new PositionAdditional_Speed();
            pas.setRecorderSpeed(positionInfo.getSpeed());
            additionalInfo.add(pas);
        }

        msg.setAdditionals(additionalInfo);

        L808xPackage pkg = new L808xPackage();
        pkg.setMessageContents(msg);
        pkg.setHeader(new MessageHeader());
        pkg.getHeader().setMessageType(0x0200);
        pkg.getHeader().setSimId(mTerminalBasicInfo.getSimId());
        pkg.getHeader().setMessageSerialNo(getMessageSerialNo());
        pkg.getHeader().setIsPackage(false);

        sendOnePacket(pkg);

        return IcarServerClientTypes.OK;
    }

    /**
     * Called from handleReceive when the authentication reply arrives. The flag is set first, so
     * the listener already sees the authenticated state when onLogin runs.
     */
    void onLogin() {
        setAuth(true);
        if (getOnLoginIcarServerListener() != null) {
            getOnLoginIcarServerListener().onLogin();
        }
    }

    /**
     * Only clears the flag. Unlike logoutIcarServer, it does not notify the login listener and
     * leaves the timer running, so the next tick resends authentication while the link is up.
     */
    void onLogout() {
        setAuth(false);
    }

    /**
     * 服务器命令处理
     * @param pkg
     */
    private void handleReceive(L808xPackage pkg) {
        // Masking keeps only the low 16 bits. If the header yields a sign-extended value such as
        // -32767, it becomes 0x8001, so the hex cases below match.
        long type = pkg.getHeader().getMessageType() & 0xFFFF;
        Log.e("handleReceive", type + "");
        switch ((int) type) {
            case 0x8001:
                JTTX_8001 authMessage = (JTTX_8001) pkg.getMessageContents();
                if (authMessage == null) {
                    return;
                }
                // Only the first 0x8001 after the flag was cleared triggers onLogin; later ones
                // leave the state unchanged.
                if (isAuth() == false) {
                    onLogin();
                }
                break;
            case 0x8100:
                // The contents are only checked for presence; no state changes on this reply.
                if (((JTTX_8100) pkg.getMessageContents()) == null) {
                    return;
                }
                break;
            case 0x8500:
                // Commands 0x8500, 0x8801, 0x8F00 and 0x8F01 go to the callback given to
                // setRemoteServerRequestEventCallback, which must be set before such commands
                // arrive.
                mRemoteServerRequestEventCallback.onCarControl();
                break;
            case 0x8801:
                JTTX_8801 jttx_8801 = (JTTX_8801) pkg.getMessageContents();
                if (jttx_8801 == null) {
                    return;
                }
                IcarServerClientTypes.MediaChannelType channelType;
                // Channel 0 maps to the front camera and 1 to the back camera. Any other id also
                // falls back to the front camera.
                switch (jttx_8801.getChannelId()) {
                    case 0:
                        channelType = IcarServerClientTypes.MediaChannelType.FRONT_CHANNEL_0;
                        break;
                    case 1:
                        channelType = IcarServerClientTypes.MediaChannelType.BACK_CHANNEL_0;
                        break;
                    default:
                        channelType = IcarServerClientTypes.MediaChannelType.FRONT_CHANNEL_0;
                }

                IcarServerClientTypes.MediaType mediaType = IcarServerClientTypes.MediaType.MEDIA_TYPE_VEDIO;
                // A photo command of -1 selects video. Any other value, including 0, selects
                // photo.
                if (jttx_8801.getPhotoCommand() == -1) {
                    mediaType = IcarServerClientTypes.MediaType.MEDIA_TYPE_VEDIO;
                } else {
                    mediaType = IcarServerClientTypes.MediaType.MEDIA_TYPE_PHOTO;
                }
                mRemoteServerRequestEventCallback.onMediaDataRequet(mediaType, channelType);
                break;
            case 0x8F00:
                JTTX_8F00 jttx_8F00_fauits = (JTTX_8F00) pkg.getMessageContents();
                mRemoteServerRequestEventCallback.onCheckFaults();
                break;
            case 0x8F01:
                JTTX_8F01 jttx_8F01_fauits = (JTTX_8F01) pkg.getMessageContents();
                mRemoteServerRequestEventCallback.onClearFaults();
                break;
            // Unknown message types are ignored.
            default:
                break;
        }
    }

    /**
     * 上报媒体文件上传请求
     *
     * @param positionInfo 上下文环境
     * @param mediaPath    媒体路径
     * @param mediaType    媒体类型
     * @param eventType    事件类型
     * @param channelType  主从相机类型
     * @return
     */
    public int reportMediaFile(PositionInfo positionInfo, String mediaPath, IcarServerClientTypes.MediaType mediaType, IcarServerClientTypes.MeidaEventType eventType, IcarServerClientTypes.MediaChannelType channelType) {
        // Stays NULL unless the file extension is jpg, mp4 or avi. NULL is later sent as the
        // code-format byte 0xff.
        IcarServerClientTypes.MediaFormatType mediaFormatType = IcarServerClientTypes.MediaFormatType.MediaFormatType_NULL;//媒体格式类型

        // Unlike the other report methods, parameters are checked here, and the failure logged to
        // the database, before the auth check.
        if (mediaType == null || channelType == null || eventType == null || positionInfo == null || mediaPath == null) {
            DatabaseManager.getInstance().saveLogData("发送媒体文件错误 IcarServerClientTypes.INCOMPLETE_PARAMETER"+mediaType+channelType+eventType+positionInfo+mediaPath);
            return IcarServerClientTypes.INCOMPLETE_PARAMETER;
        }
        File file = new File(mediaPath);
        if (!file.exists()) {
            Log.e("reportMediaFile", "file no exists:" + mediaPath);
            DatabaseManager.getInstance().saveLogData("发送媒体文件错误 file no exists:" + mediaPath);
        }
        // lastIndexOf returns -1 when there is no dot, so the whole path then becomes the
        // extension. For example, /a/b.MP4 gives MP4, which is lowercased later to mp4.
        String subFileName = mediaPath.substring(mediaPath.lastIndexOf(".") + 1);
        // Media type and channel appear in the file name as enum ordinals; the second constant of
        // each gives 1.
        String typeStr = mediaType.ordinal() + "";
        String channenlStr = channelType.ordinal() + "";
        Log.e("reportMediaFile","file.exists:"+mediaPath);
        // Only the crush event changes the code. The later byte cast keeps the low 8 bits, so
        // crush is sent as 0xE6 and every other event as 0xFF.
        int eventNotFund = 0xFFFFFFE6;
        int eventCode = 0xFFFFFFFF;
        switch (eventType) {
            case MEDIA_EVENT_TYPE_CRUSH:
                eventCode = eventNotFund;
                break;
            default:
                break;


        }
        //媒体事件编码待添加

        //判断是否鉴权
        if (auth == false) {
            DatabaseManager.getInstance().saveLogData("发送媒体文件错误 鉴权失败");
            return IcarServerClientTypes.CLIENT_AUTH_FAILT;
        }
        // This position body is not sent on its own; it is embedded as the position of the 0x0801
        // media message.
        JTTX_0200 msg = new JTTX_0200();
        if (positionInfo.getDate() == null) {
            DatabaseManager.getInstance().saveLogData("发送媒体文件错误  位置信息为空");
            return IcarServerClientTypes.INCOMPLETE_PARAMETER;
        }
        SimpleDateFormat df = new SimpleDateFormat(DataFormateStr, Locale.getDefault());
        String timeStr = df.format(positionInfo.getDate());
        msg.setTime(timeStr);

        msg.setLatitude((int) (positionInfo.getLatitude() * 1000000));
        msg.setLongitude((int) (positionInfo.getLongitude() * 1000000));

        if (positionInfo.getCourse() == null) {
            msg.setCourse((short) 0);
        } else {
            msg.setCourse(positionInfo.getCourse());
        }


        if (positionInfo.getSpeed() == null) {
            msg.setSpeed((short) 0);
        } else {
            msg.setSpeed(positionInfo.getSpeed());
        }

        // Without an upload helper nothing is sent, and MEDIA_UP_FAIL is returned after logging.
        if (mMediaUploadHelper != null) {
            String time = df.format(positionInfo.getDate());
            String deviceNo = mTerminalBasicInfo.getMenufacturid() + "&" + mTerminalBasicInfo.getTerminalModelNo() + "&" + mTerminalBasicInfo.getTerminaId();
            // The name is device-time-type-channel plus the extension. For example, M1&T2&7, the
            // formatted time, 1 and 0 give M1&T2&7-<time>-1-0.jpg, and the time part contains a
            // space and colons from the shared pattern.
            String fileName = deviceNo + "-" + time + "-" + typeStr + "-" + channenlStr;
            if (subFileName != null) {
                subFileName = subFileName.toLowerCase(Locale.getDefault());
                // Matching uses the lowercased extension, so JPG and jpg both give the JPG format.
                // These listed extensions, and any extension not named below, leave the format
                // NULL.
                if (subFileName.equals("jpeg") || subFileName.equals("tif") || subFileName.equals("mp3") || subFileName.equals("wav") || subFileName.equals("wmv")) {
                    mediaFormatType = IcarServerClientTypes.MediaFormatType.MediaFormatType_NULL;
                } else if (subFileName.equals("jpg")) {
                    mediaFormatType = IcarServerClientTypes.MediaFormatType.MediaFormatType_JPG;
                    Log.e("reportMediaFile", "formatType:" + mediaFormatType);
                } else if (subFileName.equals("mp4")) {
                    mediaFormatType = IcarServerClientTypes.MediaFormatType.MediaFormatType_MP4;
                    Log.e("reportMediaFile", "formatType:" + mediaFormatType);
                } else if (subFileName.equals("avi")) {
                    mediaFormatType = IcarServerClientTypes.MediaFormatType.MediaFormatType_AVI;
                    Log.e("reportMediaFile", "formatType:" + mediaFormatType);
                }
                fileName = fileName + "." + subFileName;
            }
            Log.e("reportMediaFile", "fileName:" + fileName);
            // The file is handed to the upload helper before the 0x0801 message is built. If the
            // helper returns false, no message is sent.
            if (mMediaUploadHelper.putMediaFile(fileName, mediaPath) == false) {
                DatabaseManager.getInstance().saveLogData("发送媒体文件错误 文件类型错误");
                return IcarServerClientTypes.MEDIA_UP_FAIL;
            }

            final JTTX_0801 mediaMessage = new JTTX_0801();


            // The media id is always 0 here. Type, channel and format are sent as enum ordinals,
            // so reordering those enums changes the wire values.
            mediaMessage.setMultimediaDataId(0);//媒体id
            mediaMessage.setMultimediaType((byte) mediaType.ordinal());//媒体类型
            mediaMessage.setChannelId((byte) channelType.ordinal());//通道
            mediaMessage.setEventCode((byte) eventCode);//事件编码
            mediaMessage.setPosition(msg);

            if (mediaFormatType==IcarServerClientTypes.MediaFormatType.MediaFormatType_NULL){
                mediaMessage.setMultidediaCodeFormat((byte)0xff);
            }else {
                mediaMessage.setMultidediaCodeFormat((byte) mediaFormatType.ordinal());//媒体格式类型
            }

            L808xPackage pkg = new L808xPackage();
            pkg.setMessageContents(mediaMessage);
            pkg.setHeader(new MessageHeader());
            pkg.getHeader().setMessageType(0x0801);
            pkg.getHeader().setSimId(mTerminalBasicInfo.getSimId());
            pkg.getHeader().setMessageSerialNo(getMessageSerialNo());
            pkg.getHeader().setIsPackage(false);

            sendOnePacket(pkg);
            DatabaseManager.getInstance().saveLogData("*************发送媒体文件成功**************");
        } else {
            DatabaseManager.getInstance().saveLogData("发送媒体文件错误 mMediaUploadHelper is null ");
            return IcarServerClientTypes.MEDIA_UP_FAIL;
        }

        return IcarServerClientTypes.OK;
    }

    /**
     * Every outgoing package, including each timer-driven authentication attempt, goes through
     * here.
     */
    public boolean sendOnePacket(L808xPackage pack) {

        // The listener receives the serialized bytes before the package is handed to the send
        // handler.
        if (this.getOnDataSendAndReceiveListener() != null) {
            this.getOnDataSendAndReceiveListener().onSend(pack.WriteToBytes());
        }
        // Recreates the handler if it is missing; the constructor normally builds it.
        if (sendHandler==null){
            sendHandler = new SendHandler(clientHelper);
        }
        sendHandler.put(pack);
        // Always returns true, so the result does not show whether the bytes reached the server.
        return true;
    }

    @Override
    public void onReadOnePacket(L808xPackage pack) {
        // Called by the connection for each decoded incoming package. The package is dispatched
        // first and only then reported to the listener as bytes.
        handleReceive(pack);
        if (this.getOnDataSendAndReceiveListener() != null) {
            this.getOnDataSendAndReceiveListener().onReceive(pack.WriteToBytes());
        }
    }
}
