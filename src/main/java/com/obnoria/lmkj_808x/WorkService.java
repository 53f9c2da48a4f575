/*
 * Keeps a vehicle terminal reporting to a remote server, combining live position from the platform
 * location service with OBD data from a Bluetooth terminal. Bus events from the Bluetooth manager
 * set the shared static terminal and, once an OBD-II terminal connects with a non-empty id, create
 * and connect the server client. The main-thread handler runs timerRunnable, and each run calls
 * requestData, which reads the last known location and sends a position record while the terminal
 * is connected. OBD vehicle-data events are converted, logged to the database and sent; speed and
 * ignition events shorten or lengthen the timer interval. Upload work runs as ObdDateWriter tasks
 * on a fixed thread pool.
 */
package com.obnoria.lmkj_808x;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import cn.melsavan.icfw.btTerminal.manager.BtTerminalManager;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleData;
import cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata.VehicleDataVehicleStateType;
import cn.melsavan.icfw.btTerminal.terminal.BtTerminal;
import cn.melsavan.icfw.btTerminal.terminal.ObdiiTerminal;
import cn.melsavan.icfw.constant.Common;

import com.google.gson.Gson;
import com.obnoria.lmkj_808x.model.PositionInfo;
import com.obnoria.lmkj_808x.model.RemoteServerRequestEventCallback;
import com.obnoria.servicemanager.DataConvertUtil;
import com.obnoria.servicemanager.DatabaseManager;
import com.obnoria.servicemanager.DbOpenHelper;
import com.obnoria.servicemanager.ObdDateWriter;
import com.obnoria.servicemanager.SpeedTimerConfig;
import com.obnoria.servicemanager.obdmodel.OBDDataDao;
import com.obnoria.tool.NetWorkUtils;
import com.obnoria.tool.SystemPropertiesInvoke;
import com.obnoria.tool.Tools;

import icfw.melsavan.cn.maplib.location.sp.LocationDataHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.LogUtils;

public class WorkService extends Service {
    /**
     * Timer period in milliseconds, shared by every instance because it is static. It starts at
     * one minute; setTimer replaces it with an interval chosen from the current speed.
     */
    public static int timeInMillis = 60000;
    static Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    String TAG = WorkService.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request also triggers an immediate position read and send, separate from the
        // periodic timer.
        requestData();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "WorkService onCreate ");
        mContext = this;
        // The database must be initialised before initGPSLocation, because that method writes the
        // last known position to it.
        DatabaseManager.initializeInstance(DbOpenHelper.getInstance(this));
        allTaskExecutor = Executors.newFixedThreadPool(maxThreadNo);
        initGPSLocation();
        DatabaseManager.getInstance().saveLogData("WorkService on Create");
        IntentFilter intentFilter = new IntentFilter("com.spt.record.jinghe.filepath");
        // The same receiver instance gets both filters, so the single unregisterReceiver call in
        // onDestroy removes both.
        registerReceiver(mediaPathCallBackReceiver, intentFilter);
        IntentFilter intentTime = new IntentFilter("android.intent.action.DATE_CHANGED");
        registerReceiver(mediaPathCallBackReceiver, intentTime);
        EventBus.getDefault().register(this);
        LogUtils.d(TAG, "开启定时器  timeInMillis =" + timeInMillis);
        // The first timer run comes one full interval after creation. The Bluetooth connect
        // handler reposts it once a terminal logs in.
        handler.postDelayed(timerRunnable, timeInMillis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        allTaskExecutor.shutdown();
        if (mCarInfoCenterClient != null) {
            // The client is static, so it is disconnected and cleared here; the next connect event
            // then builds a fresh one in initCarInfoCenterClient.
            mCarInfoCenterClient.disConnect();
            mCarInfoCenterClient = null;
        }
        // destroyLocation also removes every pending callback from the shared handler, which stops
        // timerRunnable.
        destroyLocation();

        if (mediaPathCallBackReceiver != null)
            unregisterReceiver(mediaPathCallBackReceiver);
        DatabaseManager.getInstance().saveLogData("WorkService on onDestroy");
        EventBus.getDefault().unregister(this);
    }

    void requestData() {
        // Always sends. The position is only transmitted when an OBD-II terminal is connected;
        // otherwise the attempt is written to the log table.
        updateLoactionInfo(true);
    }

    public static void updataServer() {
        if (mCarInfoCenterClient != null) {
            // Only updates the address of an existing client; without a client nothing is changed.
            mCarInfoCenterClient.setAddr(new ServerAddr(Common.getService(true), getServicePort()));
        }
    }

    void initCarInfoCenterClient(String sn) {
        LogUtils.e("terminaId", "登陆前SN：" + sn);
        // If the client already has the same non-empty id, it is kept and only reconnected if
        // needed. If the id differs, the old client is disconnected and a new one is built below.
        if (mCarInfoCenterClient != null) {
            String oldSN = mCarInfoCenterClient.getTerminalBasicInfo().getTerminaId();
            if (!TextUtils.isEmpty(oldSN) && !TextUtils.isEmpty(sn) && oldSN.equals(sn)) {
                LogUtils.e("terminaId", "已经设置Client：" + sn);
                //Client存在但已断开连接时重新连接
                if (!mCarInfoCenterClient.isConnect()) {
                    mCarInfoCenterClient.connect();
                    LogUtils.e("terminaId", "已经设置Client 没有重新连接：" + sn);
                }
                return;
            } else {
                mCarInfoCenterClient.disConnect();
            }
            LogUtils.e("terminaId", "登陆前初始化：" + mCarInfoCenterClient.getTerminalBasicInfo().getTerminaId());
        }
        // The new client gets its terminal identity, the server address from
        // Common.getService(true) with the fixed port, a media upload helper, and the request and
        // login callbacks. It is connected only after all of these are set.
        mCarInfoCenterClient = new IcarServiceClient();
        TerminalBaseInfo mTerminalBaseInfo = new TerminalBaseInfo();
        mTerminalBaseInfo.setMenufacturid("LMKJ");        // set manufactorid
        mTerminalBaseInfo.setTerminalModelNo("OBD");
        mTerminalBaseInfo.setTerminaId(sn);

        mCarInfoCenterClient.setTerminalBasicInfo(mTerminalBaseInfo);
        mCarInfoCenterClient.setAddr(new ServerAddr(Common.getService(true), getServicePort()));

        ExtensionMediaCenter extCfgInfo = new ExtensionMediaCenter();
        extCfgInfo.setAccessKeyId("YOUR_ACCESS_KEY_ID");
        extCfgInfo.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");
        extCfgInfo.setBucketName("YOUR_BUCKET_NAME");
        extCfgInfo.setEndpoint("oss-cn-beijing.aliyuncs.com");
        mMediaUploadHelper = new MediaUploadHelper(getApplicationContext(), extCfgInfo);
        mCarInfoCenterClient.setMediaUploadHelper(mMediaUploadHelper);

        mCarInfoCenterClient.setRemoteServerRequestEventCallback(serverCallBack);
        mCarInfoCenterClient.setOnLoginIcarServerListener(logInListener);
        if (mCarInfoCenterClient != null)
            LogUtils.e("WorkService", "登录设备服务器:" + new Gson().toJson(mCarInfoCenterClient.getTerminalBasicInfo()));
        mCarInfoCenterClient.connect();
        LogUtils.e("terminaId", "登陆后：" + mCarInfoCenterClient.getTerminalBasicInfo().getTerminaId());
    }

    /*远程服务器请求回调*/
    RemoteServerRequestEventCallback serverCallBack = new RemoteServerRequestEventCallback() {

        // Left empty, so media requests from the server are ignored.
        @Override
        public void onMediaDataRequet(IcarServerClientTypes.MediaType mediaType, IcarServerClientTypes.MediaChannelType channelType) {

        }

        /*
         *
         * 查看当前车辆所有故障的回调
         * */
        @Override
        public void onCheckFaults() {
            // The exam request only reaches the terminal when an OBD-II terminal is connected;
            // otherwise it is dropped silently, but the start is still logged.
            StartCarCheck();
            LogUtils.e(TAG, "##开始车辆检测");
            DatabaseManager.getInstance().saveLogData("开始车辆检测");
        }

        /*
         * 远程控制请求的回调，这里用于上传数据库和日志文件
         * */
        @Override
        public void onCarControl() {
            // Uploads the local database file and the log file on external storage. Each upload
            // key is the first space-separated token of the gsm.serial property plus the time to
            // the minute, for example "<serial>-<yyyy-MM-dd HH:mm>.db" and "<serial>-<yyyy-MM-dd
            // HH:mm>-reset.txt". A file that does not exist is skipped.
            LogUtils.d(TAG, "********&&&&&&&&&&&&&&&&&&&&&&&&&&&&& 上传日志 *****************&&&&&&&&&&&&&&&");
            File file = WorkService.this.getDatabasePath("CarInfoData.db");
            String gsmserial = SystemPropertiesInvoke.get("gsm.serial", "").split(" ")[0];
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(System.currentTimeMillis());
            String media_key = gsmserial + '-' + time + ".db";
            LogUtils.d(TAG, "key :" + media_key + " || file : " + file.getAbsolutePath());
            if (file != null && file.exists())
                mMediaUploadHelper.putMediaFile(media_key, file.getAbsolutePath());

            File resetfile = new File(Environment.getExternalStorageDirectory(), "acfw.log");
            LogUtils.d(TAG, " resetfile : " + resetfile.getAbsolutePath());
            if (resetfile != null && resetfile.exists()) {
                String key = gsmserial + '-' + time + "-reset.txt";
                mMediaUploadHelper.putMediaFile(key, resetfile.getAbsolutePath());
            }
        }

        @Override
        public void onClearFaults() {

        }

        @Override
        public void onLogUploadRequest() {

        }
    };
    //数据接收回调接口实现
    OnDataSendAndReceiveListener dataReceiveListener = new OnDataSendAndReceiveListener() {
        @Override
        public void onSend(byte[] data) {
            // Logs traffic as hex only; it changes nothing.
            LogUtils.d(TAG, "onSend = " + Tools.ToHexFormatString(data));
        }

        @Override
        public void onReceive(byte[] data) {
            LogUtils.d(TAG, "onReceive = " + Tools.ToHexFormatString(data));
        }
    };
    //登录服务器回调
    OnLoginIcarServerListener logInListener = new OnLoginIcarServerListener() {
        @Override
        public void onLogout() {
            // Reconnects after a logout only if the client has really dropped and the Bluetooth
            // OBD-II terminal is still connected. Otherwise the client waits for the next connect
            // event or the next sendDataToService call.
            if (mCarInfoCenterClient != null && !mCarInfoCenterClient.isConnect()) {
                if (terminal != null
                        && terminal.getTerminalState() == BtTerminal.TerminalState.STATE_CONNECTED
                        && terminal.mTerminalType == BtTerminal.TerminalType.OBDII
                        ) {
                    mCarInfoCenterClient.connect();
                    LogUtils.e(TAG, "##onLogout 自动重连");
                }
            }
            LogUtils.e(TAG, "onLogout");
        }

        @Override
        public void onLogin() {
            LogUtils.d(TAG, "client is Login");
            // Login sends a null record with isLogin true; sendDataToService lets that case
            // through, so ObdDateWriter gets a login task without a record.
            sendDataToService(null, true);
        }
    };

    /**
     * Reconnects the client first if it dropped while the OBD-II terminal is still connected, then
     * queues the write on the pool. A task is queued only when a terminal exists and the call is a
     * login or carries a record; a non-login call with a null record is dropped.
     */
    public void sendDataToService(final OBDDataDao dao, boolean isLogin) {

        if (allTaskExecutor == null)
            allTaskExecutor = Executors.newFixedThreadPool(maxThreadNo);
        if (mCarInfoCenterClient != null && !mCarInfoCenterClient.isConnect()) {
            if (terminal != null
                    && terminal.getTerminalState() == BtTerminal.TerminalState.STATE_CONNECTED
                    && terminal.mTerminalType == BtTerminal.TerminalType.OBDII
                    )
                mCarInfoCenterClient.connect();
        }
        if (terminal != null) {
            if ((!isLogin && dao != null) || isLogin)
                getTastExcutor().execute(new ObdDateWriter(dao, isLogin));
        }
    }

    public void sendPositionData() {
        {
            LogUtils.d("WorkService", new Gson().toJson(getPositionInfo()));
        }
        // getPositionInfo is called twice, once for the log and once to send, so the two can
        // differ in timestamp and in the recorded driving state.
        sendDataToService(DataConvertUtil.convertLocFromLoctionInfo(getPositionInfo()), false);
    }

    public static IcarServiceClient getCarInfoCenterClient() {
        return mCarInfoCenterClient;
    }

    public static boolean isConnect() {
        // True only when a client exists and reports itself connected.
        boolean bRe = mCarInfoCenterClient != null
                && mCarInfoCenterClient.isConnect();
        LogUtils.d("WorkService", "isConnect =" + bRe);
        return bRe;
    }

    /* 接收OBD数据*/
    void convetOBDVehicleDate(VehicleData event) {

        // Converts using the current position snapshot, and the speed-based timer is updated
        // before anything is logged. Only records that convert to a non-null value are sent; null
        // ones are just logged with their data type id.
        OBDDataDao dataDao = DataConvertUtil.convertFromVehicleData(event, getPositionInfo());
        upDateTimerBySpeed(event);
        if (dataDao != null) {
            try {
                String json = jsonFormaterGson.toJson(dataDao);
                // Re-creates the database manager if it is missing, so logging works even if this
                // runs before or after the service's own setup.
                if (DatabaseManager.getInstance() == null)
                    DatabaseManager.initializeInstance(DbOpenHelper.getInstance(this));
                String date_type = "data type : " + event.getDataID() + "\n";
                String log = "OBD上传数据 \n" + date_type + json;
                DatabaseManager.getInstance().saveLogData(log);
                LogUtils.d(TAG, log);
            } catch (Exception e) {
                LogUtils.d(TAG, e.getMessage());
            }
        } else {
            String date_type = "data type : " + event.getDataID() + "\n";
            DatabaseManager.getInstance().saveLogData(date_type);
            LogUtils.d(TAG, date_type);
        }
        if (dataDao != null)
            sendDataToService(dataDao, false);
    }

    List<SpeedTimerConfig.SpeedTimer> listTiemer = null;
    PositionInfo.DrivingStateType currentDrivingStateType = PositionInfo.DrivingStateType.ACC_OFF_OR_UNKNOW;

    /**
     * Speed events change the interval only while the OBD-II terminal is connected and a location
     * exists, using the terminal speed × 3.6. Vehicle-state events use the GPS speed instead. ACC
     * off forces speed 0, the slowest bucket, and ACC on or idle without a connected terminal uses
     * speed 1.
     */
    void upDateTimerBySpeed(VehicleData event) {
        if (event.getDataID() == VehicleData.VEHICLE_DATA_TYPE_SPEED) {

            if (terminal != null && terminal.mTerminalType == BtTerminal.TerminalType.OBDII
                    && terminal.getTerminalState() == BtTerminal.TerminalState.STATE_CONNECTED) {
                if (currentLocation != null) {
                    //根据OBD当前速度设置定时器
                    setTimer((int) (((ObdiiTerminal) terminal).getCurrentSpeed() * 3.6));
                }

            }
        } else if (event.getDataID() == VehicleData.VEHICLE_DATA_TYPE_VEHICLE_STATE_TYPE) {
            switch (((VehicleDataVehicleStateType) event).getVehicleStateType()) {
                // DRIVING breaks out of the switch, so it reaches the GPS-speed update below; the
                // other handled states return or set the timer here.
                case DRIVING:

                    break;
                case ACC_OFF_OR_UNKNOW:
                    setTimer(0);
                    return;
                case ACC_ON:
                case IDLING:
                    if (terminal != null && terminal.mTerminalType == BtTerminal.TerminalType.OBDII
                            && terminal.getTerminalState() == BtTerminal.TerminalState.STATE_CONNECTED) {
                        setTimer((int) (currentLocation.getSpeed() * 3.6));
                        break;
                    }
                    setTimer(1);
                    return;
                default:
                    return;
            }
            if (terminal != null && terminal.mTerminalType == BtTerminal.TerminalType.OBDII
                    && terminal.getTerminalState() == BtTerminal.TerminalState.STATE_CONNECTED) {
                setTimer((int) (currentLocation.getSpeed() * 3.6));
            }

        }

    }

    /**
     * Picks the first entry in the configured list whose speed limit is at or above the given
     * speed; if none matches, the current interval stays. For example, with entries (20 → 30000)
     * and (60 → 10000), speed 36 skips the first and gives 10000. The list is loaded once and
     * kept.
     */
    void setTimer(int speed) {
        int time = timeInMillis;
        if (listTiemer == null)
            listTiemer = new SpeedTimerConfig().getListTimer();
        for (SpeedTimerConfig.SpeedTimer timer : listTiemer) {
            if (speed <= timer.getSpeed()) {
                time = timer.getTimer();
                break;
            }
        }
        if (time != timeInMillis) {
            // The position refresh runs before the new period is stored. The new period applies
            // only when timerRunnable next reposts itself, after the delay already pending.
            refreshLocationTimer();
            timeInMillis = time;
        }
    }

    /**
     * Builds a fresh snapshot that defaults to speed 0, course 0 and the current time. With a
     * connected OBD-II terminal, latitude, longitude and course come from GPS, while speed,
     * mileage and driving state come from the terminal. Otherwise the GPS speed and the last
     * recorded driving state are used.
     */
    PositionInfo getPositionInfo() {
        PositionInfo positionInfo = new PositionInfo();

        positionInfo.setCourse((short) 0);//方向
        positionInfo.setSpeed((short) 0);
        positionInfo.setDate(new Date(System.currentTimeMillis()));
        if (terminal != null && terminal.mTerminalType == BtTerminal.TerminalType.OBDII
                && terminal.getTerminalState() == BtTerminal.TerminalState.STATE_CONNECTED) {
            if (currentLocation != null) {
                // Location speed is in metres per second; × 3.6 gives km/h, and the cast to short
                // truncates, so 12.4 m/s gives 44.64 and becomes 44.
                positionInfo.setSpeed((short) (currentLocation.getSpeed() * 3.6));//速度
                positionInfo.setCourse((short) currentLocation.getBearing());//方向
                positionInfo.setLatitude(currentLocation.getLatitude());
                positionInfo.setLongitude(currentLocation.getLongitude());
            }
            positionInfo.setMileage(((ObdiiTerminal) terminal).getCurrentDistance());
            // Overwrites the GPS speed just set, so with a connected terminal the reported speed
            // always comes from the terminal.
            positionInfo.setSpeed((short) (((ObdiiTerminal) terminal).getCurrentSpeed() * 3.6));//速度
            PositionInfo.DrivingStateType drivingStateType = PositionInfo.DrivingStateType.ACC_OFF_OR_UNKNOW;
            switch (((ObdiiTerminal) terminal).getVehicleState()) {
                case DRIVING:
                    drivingStateType = PositionInfo.DrivingStateType.DRIVING;
                    // Each state also updates currentDrivingStateType, which the non-OBD branch
                    // below reuses once the terminal disconnects.
                    currentDrivingStateType = drivingStateType;
                    positionInfo.setDrivingState(drivingStateType);
                    break;
                case ACC_OFF_OR_UNKNOW:
                    drivingStateType = PositionInfo.DrivingStateType.ACC_OFF_OR_UNKNOW;
                    currentDrivingStateType = drivingStateType;
                    positionInfo.setDrivingState(drivingStateType);
                    // With ACC off or unknown the reported speed is forced to 0, whatever the
                    // terminal or GPS said.
                    positionInfo.setSpeed((short) 0);
                    break;
                case IDLING:
                    drivingStateType = PositionInfo.DrivingStateType.IDLING;
                    currentDrivingStateType = drivingStateType;
                    positionInfo.setDrivingState(drivingStateType);
                    break;
                case ACC_ON:
                    drivingStateType = PositionInfo.DrivingStateType.ACC_ON;
                    currentDrivingStateType = drivingStateType;
                    positionInfo.setDrivingState(drivingStateType);
                    break;
            }
        } else if (currentLocation != null) {
            positionInfo.setSpeed((short) (currentLocation.getSpeed() * 3.6));//速度
            positionInfo.setCourse((short) currentLocation.getBearing());//方向
            positionInfo.setLatitude(currentLocation.getLatitude());
            positionInfo.setLongitude(currentLocation.getLongitude());
            positionInfo.setDrivingState(currentDrivingStateType);
        }
        return positionInfo;
    }

    public static boolean isNetworkAvailable() {
        boolean bRe = false;
        // mContext is static and is set in onCreate, so this depends on the service having been
        // created.
        bRe = NetWorkUtils.isNetworkAvailable(mContext);
        return bRe;
    }

    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                LogUtils.d(TAG, "timerRunnable is Running");
                // Removes any other queued copy first, so a repost from the connect handler cannot
                // leave two timer chains running.
                handler.removeCallbacks(timerRunnable);
                requestData();
                // Reposts with the current timeInMillis, so interval changes from setTimer take
                // effect here. If requestData throws, this repost is skipped and the timer stays
                // stopped until the connect handler posts it again.
                handler.postDelayed(this, timeInMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    void refreshLocationTimer() {
        // Refreshing means an immediate position read and send, not a change of the location
        // request rate.
        updateGpsTimer();
    }

    private static Context mContext = null;
    private static IcarServiceClient mCarInfoCenterClient = null;
    static BtTerminal terminal;
    private MediaUploadHelper mMediaUploadHelper = null;
    Gson jsonFormaterGson = new Gson();
    /**
     * Thread count for the upload pool, used by every lazy re-creation of it.
     */
    final int maxThreadNo = 10;

    private void destroyLocation() {
        // Passing null removes every callback and message on the static handler, including
        // timerRunnable.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (lm != null) {
            try {
                // Some platform levels throw here for GpsStatus, so the failure is only logged and
                // the location updates below are still removed.
                lm.removeGpsStatusListener(Gpslistener);
            } catch (UnsupportedOperationException e) {
                LogUtils.i(TAG, "GpsStatus 不可用: " + e.getMessage());
            }
            lm.removeUpdates(locationListener);
            // Clearing the static manager lets a later initGPSLocation register its listeners
            // again.
            lm = null;
        }
    }

    /**
     * Returns the smaller angle between two bearings, from 0 to 180. For example, bearings 350 and
     * 10 give |340| % 360 = 340, which is over 180, so the result is 360 − 340 = 20.
     */
    private static float bearingDelta(float a, float b) {
        float d = Math.abs(a - b) % 360;
        return d > 180 ? 360 - d : d;
    }
    private ExecutorService allTaskExecutor = null;

    ExecutorService getTastExcutor() {
        // Recreated lazily because onDestroy shuts the pool down and callers may still submit
        // work.
        if (allTaskExecutor == null)
            allTaskExecutor = Executors.newFixedThreadPool(maxThreadNo);
        return allTaskExecutor;
    }
    long requestNo = 0;

    void StartCarCheck() {
        // The exam request is sent only to a connected OBD-II terminal; otherwise the call does
        // nothing.
        if (terminal != null && terminal.mTerminalType == BtTerminal.TerminalType.OBDII
                && terminal.getTerminalState() == BtTerminal.TerminalState.STATE_CONNECTED) {
            ((ObdiiTerminal) terminal).reqExamination();
        }
    }

    private static LocationManager lm;
    /**
     * Requests location updates with no minimum time or distance, so every fix arrives here.
     * Positions are sent from here only on turns sharper than 30 degrees, so heading changes are
     * reported between timer runs.
     */
    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                String log = "GPS位置回调 lat =" + location.getLatitude() + " lon = " + location.getLongitude() + "\n";
                boolean bNeadRefreshTimer = false;
                // Compares with the stored current fix first. A turn over 30 degrees makes this
                // fix current, sends it, and skips the history scan below.
                if (currentLocation != null) {
                    float turn = bearingDelta(location.getBearing(), currentLocation.getBearing());
                    if (Math.abs(turn) > 30) {
                        currentLocation = location;
                        sendPositionData();
                        bNeadRefreshTimer = true;
                    }
                }
                // Scans up to five recent fixes. Those within 3000 ms before this one are compared
                // by bearing, and any outside that window are dropped. For example, a stored fix
                // at t = 10000 with bearing 90 and a new one at t = 12000 with bearing 130 are
                // 2000 ms apart and 40 degrees apart, so the new fix is sent.
                if (locationgInfos.size() != 0 && !bNeadRefreshTimer) {
                    Iterator<Location> itLoc = locationgInfos.iterator();
                    while (itLoc.hasNext()) {
                        Location lastLoc = itLoc.next();
                        long timer = lastLoc.getTime();
                        long currentTimer = location.getTime() - timer;
                        if (currentTimer < 3000 && currentTimer > 0) {
                            float tempTurn = bearingDelta(lastLoc.getBearing(), location.getBearing());
                            if (Math.abs(tempTurn) > 30) {
                                currentLocation = location;
                                sendPositionData();
                                // Stops at the first sharp turn, so at most one send happens per
                                // fix, and any older entries left in the list are not pruned this
                                // time.
                                break;
                            }
                        } else {
                            itLoc.remove();
                        }
                    }
                }
                // The oldest entry is dropped before adding, so the history never holds more than
                // five fixes.
                if (locationgInfos.size() == 5) {
                    locationgInfos.remove(0);
                }
                locationgInfos.add(location);


                DatabaseManager.getInstance().savePositionData(log);
            } else {
                LogUtils.d(TAG, "GPS回调数据错误");
                DatabaseManager.getInstance().savePositionData("GPS回调数据错误");
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Only logs the provider status; location handling does not change.
            switch (status) {
                // GPS状态为可见时
                case LocationProvider.AVAILABLE:
                    LogUtils.i(TAG, "当前GPS状态为可见状态");
                    DatabaseManager.getInstance().savePositionData("当前GPS状态为可见状态");
                    break;
                // GPS状态为服务区外时
                case LocationProvider.OUT_OF_SERVICE:
                    LogUtils.i(TAG, "当前GPS状态为服务区外状态");
                    DatabaseManager.getInstance().savePositionData("当前GPS状态为服务区外状态");
                    break;
                // GPS状态为暂停服务时
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    LogUtils.i(TAG, "当前GPS状态为暂停服务状态");
                    DatabaseManager.getInstance().savePositionData("当前GPS状态为暂停服务状态");
                    break;
            }
        }

        // GPS开启时触发
        @Override
        public void onProviderEnabled(String provider) {
            // Uses the provider's last known fix as current, which may be null if none is cached.
            Location location = lm.getLastKnownLocation(provider);

            currentLocation = location;
            LogUtils.d(TAG, "GPS开启时触发");
            DatabaseManager.getInstance().savePositionData("GPS开启时触发");
        }

        // GPS禁用时触发
        @Override
        public void onProviderDisabled(String provider) {
            DatabaseManager.getInstance().savePositionData("GPS禁用时触发");
            LogUtils.d(TAG, "GPS禁用时触发");
        }

    };
    Location mLastLocation = null;
    Location currentLocation = null;

    /**
     * Only logs GPS status; the satellite count is written to the position log only when fewer
     * than four satellites are seen.
     */
    GpsStatus.Listener Gpslistener = new GpsStatus.Listener() {

        @Override
        public void onGpsStatusChanged(int event) {
            switch (event) {
                // 第一次定位
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    LogUtils.i(TAG, "第一次定位");
                    break;
                // 卫星状态改变
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    // Passing null makes the platform allocate a new GpsStatus on each satellite
                    // event.
                    GpsStatus gpsStatus = lm.getGpsStatus(null);

                    int maxNum = gpsStatus.getMaxSatellites();
                    //返回一个当前星历的迭代器
                    Iterator<GpsSatellite> iters = gpsStatus.
                            getSatellites().iterator();
                    int count = 0;
                    // Counting is capped at maxNum + 1 iterations, so a long satellite list cannot
                    // run past the reported maximum by much.
                    while (iters.hasNext() && count <= maxNum) {
                        iters.next();
                        count++;
                    }
                    if (count < 4) {
                        DatabaseManager.getInstance().savePositionData("卫星状态改变 搜索到：" + count + "颗卫星");
                        LogUtils.i(TAG, "搜索到：" + count + "颗卫星");
                    }


                    break;
                // 定位启动
                case GpsStatus.GPS_EVENT_STARTED:
                    LogUtils.i(TAG, "定位启动");
                    break;
                // 定位结束
                case GpsStatus.GPS_EVENT_STOPPED:
                    LogUtils.i(TAG, "定位结束");
                    break;
            }
        }
    };

    void updateGpsTimer() {
        updateLoactionInfo(true);
    }

    /**
     * Asks for a fine, high-power provider that supplies speed and bearing but not altitude;
     * getBestProvider may still return null if no enabled provider fits.
     */
    private static Criteria getCriteria() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(true);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(true);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);
        return criteria;
    }

    /*
     *
     * 初始化GPS定位监听
     */
    void initGPSLocation() {

        // Opens the system location settings if GPS is off but continues anyway. It reads the last
        // fix from the best provider, falling back to GPS if none is found, and always registers
        // for updates from the GPS provider itself.
        LogUtils.d(TAG, "initGPSLocation lm = " + lm);

        // Set-up runs only while lm is null. Since lm is static, it runs once until destroyLocation clears it.
        if (lm == null) {
            lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            // 判断GPS模块是否开启，如果没有则打开设置界面
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A new-task flag is required to start an activity from a service context.
                startActivity(intent);
            }
            String bestProvider = lm.getBestProvider(getCriteria(), true);// 获取GPS信息
            if (TextUtils.isEmpty(bestProvider))
                bestProvider = LocationManager.GPS_PROVIDER;

            // Only the best provider's cached fix is used here; the passive and stored fallbacks
            // are applied later in updateLoactionInfo.
            currentLocation = lm.getLastKnownLocation(bestProvider); // 获取最后已知位置
            LogUtils.d(TAG, "mLastLocation = " + currentLocation + "  bestProvider: " + bestProvider);
            LogUtils.d(TAG, "启动GPS 监听");
            if (currentLocation != null) {
                String loc = "GPS 当前位置lat =" + currentLocation.getLatitude() + " lon = " + currentLocation.getLongitude() + "\n";

                LogUtils.d(TAG, loc + "");

                DatabaseManager.getInstance().savePositionData("GPS 计时器数据 " + loc);
            }
            try {
                lm.addGpsStatusListener(Gpslistener);
            } catch (UnsupportedOperationException e) {
                // Android 12 起目标版本较高的应用不能再用 GpsStatus, 卫星数日志随之停用
                LogUtils.i(TAG, "GpsStatus 不可用: " + e.getMessage());
            }
            // Registers with GPS_PROVIDER regardless of bestProvider, with zero minimum time and
            // distance. It must run on a thread with a looper, and onCreate provides the main one.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);

        }
    }

    /**
     * Static lookup with a fallback order of best provider, then passive, then network. It returns
     * null if the manager was never created or no provider has a cached fix.
     */
    public static Location getCurrentLocation() {
        Location location = null;
        if (lm != null) {
            String bestProvider = lm.getBestProvider(getCriteria(), true);
            if (bestProvider != null)
                location = lm.getLastKnownLocation(bestProvider);
            if (location == null) {
                if (lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER))
                    location = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
            if (location == null) {
                if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                    location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }

        if (location != null)
            LogUtils.d("GPSLocation", "speed:" + location.getSpeed() * 3.6);

        return location;
    }

    /**
     * Rebuilds currentLocation from the best provider, then from the passive provider, and finally
     * from the latitude and longitude stored by LocationDataHelper. The stored fallback has speed
     * and bearing 0, so a timer-driven send then reports GPS speed 0.
     */
    void updateLoactionInfo(boolean sendData) {

        // Relies on initGPSLocation assigning lm. It does so even when GPS is disabled.
        if (lm == null) {
            initGPSLocation();
        }
        String locationProvider = lm.getBestProvider(getCriteria(), true);
        if (TextUtils.isEmpty(locationProvider)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        }
        // This replaces any fix kept by the turn detector, so each timer run resets
        // currentLocation to the cached platform value.
        currentLocation = lm.getLastKnownLocation(locationProvider);
        if (currentLocation == null) {
            currentLocation = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (currentLocation == null) {
                // 使用本地保存的最后位置
                currentLocation = new Location(locationProvider);
                currentLocation.setLatitude(LocationDataHelper.getLatitude(this));
                currentLocation.setLongitude(LocationDataHelper.getLontitude(this));
            }
        }


        if (currentLocation != null) {
            if (sendData) {
                // A position is sent only while the OBD-II terminal is connected; otherwise only
                // the attempt is logged.
                if (terminal != null
                        && terminal.mTerminalType == BtTerminal.TerminalType.OBDII
                        && terminal.getTerminalState() == BtTerminal.TerminalState.STATE_CONNECTED) {
                    sendPositionData();
                } else {
                    DatabaseManager.getInstance().saveLogData("terminal is invilide");
                }
            }
        } else {
            LogUtils.d(TAG, "updateLoactionInfo  sendData " + "GPS 实时数据获取失败");
            DatabaseManager.getInstance().savePositionData("GPS 实时数据获取失败");
        }


    }

    /**
     * Recent GPS fixes used by the turn detector, oldest first, at most five.
     */
    List<Location> locationgInfos = new ArrayList<Location>();
    // 监听日期改变，删除三天前的数据
    MediaPathCallBackReceiver mediaPathCallBackReceiver = new MediaPathCallBackReceiver();

    /**
     * Handles two actions: the date-change broadcast purges old rows, and the file-path action is
     * received but not acted on.
     */
    private class MediaPathCallBackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.DATE_CHANGED".equals(intent.getAction())) {
                // 1000 × 60 × 60 × 24 × 3 = 259,200,000 ms, which fits in an int before it is
                // subtracted from the long clock. Rows older than three days from now are deleted,
                // with the cutoff passed as a string.
                long time = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 3;
                DatabaseManager.getInstance().deleteOldDate(String.valueOf(time));
            }

        }
    }

    public void LogOutFromService() {
        if (mCarInfoCenterClient != null) {
            // Disconnects but keeps the static client, so a later connect event with the same id
            // reuses it and reconnects.
            mCarInfoCenterClient.disConnect();
            LogUtils.e(TAG, "mCarInfoCenterClient.disConnect() 断开连接");
        }
    }

    /*蓝牙连接状态回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BtTerminalManager.ManagerStateCode stateCode) {
        // Every manager state event refreshes the static terminal, keeping it only if the current
        // terminal is OBD-II and otherwise clearing it. The rest of the service uses this field to
        // decide whether to send.
        LogUtils.e(TAG, "#Bluethooth ManagerStateCode  接收器 stateCode = " + stateCode);
        if (mCarInfoCenterClient != null) {
            LogUtils.e("terminaId", mCarInfoCenterClient.getTerminalBasicInfo().getTerminaId());
        }
        BtTerminal currentTerminal = BtTerminalManager.getInstance().getCurrentTerminal();
        if (currentTerminal != null && currentTerminal.mTerminalType == BtTerminal.TerminalType.OBDII) {
            terminal = currentTerminal;
        } else {
            terminal = null;
        }
        // Logs in to the server only on a connected state with a non-empty terminal id, then
        // restarts the timer so the first position goes out one interval after login.
        if (BtTerminalManager.ManagerStateCode.CNT_CONNECTED == stateCode && terminal != null && terminal.mTerminalType == BtTerminal.TerminalType.OBDII) {
            String sn = terminal.getTerminalId();
            if (!TextUtils.isEmpty(sn)) {
                initCarInfoCenterClient(sn);
                handler.removeCallbacks(timerRunnable);
                handler.postDelayed(timerRunnable, timeInMillis);
            } else {
                LogUtils.e(TAG, "登录的SN为空");
            }
        }
    }


    /*OBD数据回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VehicleData event) {
        try {
            LogUtils.e(TAG, "#NotifyWarningReceiver 接收器 传数据");
            // Errors in conversion or sending are caught here so the bus keeps delivering. The log
            // line after it also throws, and is caught, when no client exists yet.
            convetOBDVehicleDate(event);
            LogUtils.e(TAG, mCarInfoCenterClient.getTerminalBasicInfo().getTerminaId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when no client has been created yet.
     */
    public static String getSN() {
        String sn = "";
        if (mCarInfoCenterClient != null) {
            sn = mCarInfoCenterClient.getTerminalBasicInfo().getTerminaId();
        }
        return sn;
    }

    static int getServicePort() {
        // A fixed port, used both when a client is built and when updataServer re-addresses it.
        int po = 3522;
        return po;
    }

    public static BtTerminal getTerminal() {
        // Null unless the last Bluetooth state event found an OBD-II terminal.
        return terminal;
    }
}
