/*
 * Shows one vehicle's control grid, plate, logo and status icons, and keeps them current over the
 * network or, when offline, over Bluetooth LE. Online, mTimer posts UPDATE_BODYSTATES to myHandler
 * every 4 s, which makes CarControllerGridView reload states; the grid reports back through
 * onStateChangedListener, which fans the list out to the exception text, SOS, voltage, GPS and
 * vehicle-image updaters. Offline, onResume looks for an already connected device named
 * terminalNumber, or offers a dialog that scans for 3 s and connects through LeProxy. BLE frames
 * arrive as local broadcasts, are unpacked by BleMasterManager and pushed to the grid as offline
 * BodyState lists. The receiver is registered in onCreate and removed, with the timer, in
 * onDestroy.
 */
package cn.melsavan.icfw.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.btTerminal.LeDevice;
import cn.melsavan.icfw.btTerminal.jtt808Package.BleMasterManager;
import cn.melsavan.icfw.btTerminal.jtt808Package.Jtt808CarEntityInterface;
import cn.melsavan.icfw.btTerminal.jtt808Package.Jtt808EntityInterface;
import cn.melsavan.icfw.btTerminal.utils.LeProxy;
import cn.melsavan.icfw.car.carControl.view.CarControllerGridView;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.domain.MESSAGE_SOS;
import cn.melsavan.icfw.domain.request.carControl.ClearSosAlarmRequest;
import cn.melsavan.icfw.domain.response.ClearSosAlarmResponse;
import cn.melsavan.icfw.ui.BadgeView;
import cn.melsavan.icfw.utils.CarImgUtil;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ImageLoaderUtils;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads carId, carPlateNumber, carBrandLogo, terminal_number and isCar from the launching intent;
 * leaving through the badge or the Back key sets RESULT_OK before finishing.
 */
public class ControllerActivity extends BaseActivity implements View.OnClickListener {
    Context mContext;
    private CarControllerGridView mCarControllerView;
    private ImageView iv_logo;
    /**
     * terminalNumber is compared with trimmed BLE device names in onResume and mScanRunnable; when
     * it is empty, onResume skips the Bluetooth lookup entirely.
     */
    String carPlateNumber = "", carBrandLogo = "", carId, terminalNumber = "";//车载乐行宝盒终端号码
    private TextView tv_plateNum, tv_state;
    public ImageView iv_part1, iv_part2, iv_part3, iv_part4, iv_part5, iv_part6, iv_part7, iv_lock, iv_p;
    /**
     * Keys "0" to "8" map to the seven part views, the lock and the P view; CarImgUtil receives
     * this map together with the state list.
     */
    public Map<String, ImageView> imageViews;
    private ImageView iv_badstate, iv_sos, iv_gps;
    private Button iv_v;
    /**
     * Daemon timer created in onCreate, given repeating tasks by initData, and cancelled and set
     * to null in onDestroy so that later initData calls schedule nothing.
     */
    private Timer mTimer;
    public static final int UPDATE_BODYSTATES = 10;
    private CommonTextAlertDialog commonTextAlertDialog;
    /**
     * Scan length in milliseconds; mScanRunnable is posted with this delay to stop the scan and
     * evaluate the results.
     */
    private static final long SCAN_PERIOD = 3000;
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult compares against it.
     */
    private static final int REQUEST_ENABLE_BT = 5678;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set while a scan runs, so a second scanLeDevice(true) does not restart it; cleared only by
     * scanLeDevice(false).
     */
    private boolean mScanning;
    /**
     * Built during field initialisation on the main thread, so mScanRunnable runs on the main
     * thread.
     */
    private Handler mHandler = new Handler();
    BleMasterManager bleMasterManager = new BleMasterManager();
    /**
     * Reused buffer for BLE-derived states; it is cleared for each 0x200 message and then holds at
     * most two entries, ignition type "0" and lock type "11".
     */
    List<BodyState> bodtStates = new ArrayList<BodyState>();
    /**
     * Set by the connected-device search in onResume and by the return value of LeProxy.connect.
     */
    boolean isConnected;
    LeDevice currentDevice;
    /**
     * Single dialog reused for the "scanning" and "connecting" messages; it is closed after the
     * scan ends and when GATT services are discovered.
     */
    protected ProgressDialog progressDialog;
    /**
     * Registered through LocalBroadcastManager with the actions from makeFilter, so onReceive runs
     * on the main thread and may touch views directly.
     */
    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Reads the new adapter state; STATE_ON is matched but nothing is done for it,
                    // and other states fall through.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            break;
                    }
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // When the network returns, initData adds another 4-second polling task to
                    // mTimer; each such broadcast adds one more.
                    if (CommonUitl.isNetWorkConnected(mContext)) {
                        initData();
                    } else {
                        // When the network is lost, the user is offered the Bluetooth connection
                        // dialog instead.
                        showConnectionDialog();
                    }

                    break;
                case ".LeProxy.ACTION_DATA_AVAILABLE":
                    byte[] data = intent.getByteArrayExtra(".LeProxy.EXTRA_DATA");
                    // aubUnPack takes a char array, so each byte is widened to an unsigned value
                    // first; for example byte -1 becomes char 255, not 65535.
                    char[] receiveData = getChars(data);
                    Jtt808EntityInterface.JTT808CommRecvPackage receiveMessage = bleMasterManager.aubUnPack(receiveData);
                    // A null package leaves bodtStates and the grid unchanged.
                    if (receiveMessage != null) {
                        // Message ID 0x200 is decoded into car data and turned into BodyState
                        // entries; every other ID goes to unPackCarControllMessageData, whose
                        // result is not used here.
                        if (receiveMessage.stHead.uhMsgID == 0x200) {
                            Jtt808CarEntityInterface.CarMessageData messageData = bleMasterManager.unPackCarMessageData(receiveMessage.stHead.uhMsgID, receiveMessage.stBody.ubMsgBodyBuf);
                            bodtStates.clear();
                            if (messageData.driveMessageData.fireState.valid) {
                                BodyState fire = new BodyState();
                                fire.setType("0");
                                // Takes bits 7 and 6 of the common state byte. For example, 0x40
                                // gives 1 and 0x80 gives 2, both stored as "1"; 0x00 gives 0 and
                                // 0xC0 gives 3, both stored as "0".
                                int state1 = (messageData.carCommonData.state & 0xC0) >> 6;
                                if (state1 == 1 || state1 == 2) {
                                    fire.setValue("1");
                                } else {
                                    fire.setValue("0");
                                }
                                bodtStates.add(fire);
                            }
                            if (messageData.driveMessageData.motorCentralLock.valid) {
                                BodyState lock = new BodyState();
                                lock.setType("11");
                                // Stores the lock state number as text, so a state of 0 becomes
                                // "0", which refreshExceptionData reports as "车门未锁".
                                lock.setValue(messageData.driveMessageData.motorCentralLock.state + "");
                                bodtStates.add(lock);
                            }

                            // BLE states reach the grid only while the network is down; when
                            // online, network polling drives the grid instead.
                            if (!CommonUitl.isNetWorkConnected(ControllerActivity.this)) {
                                mCarControllerView.initOfflineBodyStates(bodtStates);
                            }
                        } else {
                            bleMasterManager.unPackCarControllMessageData(receiveMessage.stHead.uhMsgID, receiveMessage.stBody.ubMsgBodyBuf);
                        }

                    }
                    break;
                case ".LeProxy.ACTION_GATT_SERVICES_DISCOVERED":
                    // Service discovery closes the "正在连接中……" progress shown by the connect button
                    // in mScanRunnable.
                    if (progressDialog != null) {

                        progressDialog.cancel();
                    }

                    ToastUtil.showToast(mContext, "连接成功！");

                    break;
            }
        }
    };

    /**
     * Expects a non-null array; the result has the same length, with each element masked to the
     * range 0 to 255 by byteToChar.
     */
    private char[] getChars(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = byteToChar(bytes[i]);
        }
        return chars;
    }

    public char byteToChar(byte b) {
        // The 0xFF mask drops sign extension, so every result lies between 0 and 255.
        return (char) (b & 0xFF);
    }

    /**
     * Covers the adapter on/off state, network connectivity, and the two LeProxy actions for
     * incoming data and discovered GATT services.
     */
    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙开关
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//网络状态
        filter.addAction(".LeProxy.ACTION_DATA_AVAILABLE");
        filter.addAction(".LeProxy.ACTION_GATT_SERVICES_DISCOVERED");
        return filter;
    }

    /**
     * check bt_ble feature and bluetooth adapter
     */
    private void checkBLEFeature() {
        // Both checks only show a toast and the activity keeps running; mBluetoothAdapter can stay
        // null, which is why showConnectionDialog checks it before use.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtil.showToast(this, getResources().getString(R.string.ble_not_supported));
        }

        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            ToastUtil.showToast(this, getResources().getString(R.string.error_bluetooth_not_supported));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras are read before initView because initView hands carId, the plate and
        // the logo to the views; the receiver is registered before initData so that connectivity
        // changes are caught.
        super.onCreate(savedInstanceState);
        mContext = ControllerActivity.this;
        setContentView(R.layout.activity_controller);
        carId = getIntent().getStringExtra("carId");
        carPlateNumber = getIntent().getStringExtra("carPlateNumber");
        carBrandLogo = getIntent().getStringExtra("carBrandLogo");
        terminalNumber = getIntent().getStringExtra("terminal_number");

        // The true argument runs the timer on a daemon thread.
        mTimer = new Timer(true);
        initView();
        checkBLEFeature();
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, makeFilter());
        initDialog();
        /*判断蓝牙连接还是网络是否连接，两者都选择时网络优先，使用网络连接*/
        initData();
    }

    /*循环执行获取车辆状态接口*/
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {

        // Runs on the main thread. Each UPDATE_BODYSTATES message creates its own daemon Timer
        // that calls initStateData 100 ms later on that timer's thread, not on the main thread.
        public void handleMessage(Message msg) {   //handle Message
            switch (msg.what) {
                case UPDATE_BODYSTATES:
                    Timer timer = new Timer(true);
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            mCarControllerView.initStateData();
                        }
                    }, 100);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    public void initDialog() {
        // Creates a dialog that cannot be dismissed by the user; cancel leaves it hidden until
        // scanLeDevice or the connect button shows it with a message.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.cancel();
    }

    @Override
    protected void onPause() {
        // Passing zeros turns off the transition animation.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /*
     * 初始化数据
     */
    private void initData() {
        // Polling starts only with a network; the first run is immediate and later runs follow
        // every 4000 ms. The timer thread only posts a message, so the work is handed over through
        // myHandler.
        if (CommonUitl.isNetWorkConnected(mContext)) {//网络连接
            // mTimer is null only after onDestroy, and then nothing is scheduled.
            if (mTimer != null) {

                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        //send message
                        Message message = myHandler.obtainMessage();
                        message.what = UPDATE_BODYSTATES;
                        myHandler.sendMessage(message);
                    }
                }, 0, 4000);
            }
        }
    }

    /**
     * Context.getDrawable(int) needs API 21, which is the reason for the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    /**
     * update gps
     *@param controlStates
     */
    public void updateGPS(List<BodyState> controlStates) {
        // The first type "14" entry decides: "1" highlights the icon and any other value greys it.
        // A non-empty list without type "14" leaves the icon as it was, while a null or empty list
        // greys it.
        if (controlStates != null && controlStates.size() != 0) {
            for (BodyState controlStateData : controlStates) {
                if (controlStateData.getType().equals("14")) {//GPS
                    if (controlStateData.getValue().equals("1")) {
                        iv_gps.setBackground(mContext.getDrawable(R.drawable.icon_gps_hightlight));
                    } else {
                        iv_gps.setBackground(mContext.getDrawable(R.drawable.icon_gps_grey));
                    }
                    return;
                }
            }
        } else {
            iv_gps.setBackground(mContext.getDrawable(R.drawable.icon_gps_grey));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    /**
     * update battery voltage
     *@param controlStates
     */
    public void updateVoltage(List<BodyState> controlStates) {
        // The condition reduces to a non-null, non-empty list. Each entry seen before the first
        // type "15" greys the icon and clears the text; the type "15" value must parse as a double
        // and is shown to one decimal, for example "12.46" shows as "12.5V". If no type "15" entry
        // exists, the icon ends grey.
        if (controlStates != null && !(controlStates != null && controlStates.size() == 0)) {
            for (BodyState controlStateData : controlStates) {
                if (controlStateData.getType().equals("15")) {//电池
                    Double value = Double.parseDouble(controlStateData.getValue());
                    // String.format uses the default locale, so the decimal separator follows the
                    // device settings.
                    String format = String.format("%.1f", value);
                    iv_v.setText(format + "V");
                    iv_v.setBackground(mContext.getDrawable(R.drawable.icon_battery_hightlight));
                    return;
                } else {
                    iv_v.setBackground(mContext.getDrawable(R.drawable.icon_battery_grey));
                    iv_v.setText("");
                }
            }
        } else {
            iv_v.setBackground(mContext.getDrawable(R.drawable.icon_battery_grey));
            iv_v.setText("");

        }


    }

    public void updateVehicleImg(List<BodyState> carControlStateDatas) {

        // A missing or false isCar extra selects truck images and true selects car images; without
        // an intent, car images are used.
        if (getIntent() != null) {
            if (!getIntent().getBooleanExtra("isCar", false)) {//isCar 不为 true 时按货车图片显示
                CarImgUtil.getInstance().updateVehicleImgFromHttp(mContext, CarImgUtil.CATEGORY_TRUCK, carControlStateDatas, imageViews);
            } else {
                CarImgUtil.getInstance().updateVehicleImgFromHttp(mContext, CarImgUtil.CATEGORY_CAR, carControlStateDatas, imageViews);
            }
        } else {
            CarImgUtil.getInstance().updateVehicleImgFromHttp(mContext, CarImgUtil.CATEGORY_CAR, carControlStateDatas, imageViews);

        }

    }

    /*sos标识的显示和隐藏*/
    public void sosUpdate(List<BodyState> controlStates) {
        // The first type "7" entry decides: "1" shows the SOS icon and any other value hides it. A
        // list without type "7" leaves the icon as it was, and a null or empty list hides it.
        if (controlStates != null && controlStates.size() > 0) {
            for (int i = 0; i < controlStates.size(); i++) {
                if (controlStates.get(i).getType().equals("7")) {
                    if (controlStates.get(i).getValue().equals("1")) {
                        iv_sos.setVisibility(View.VISIBLE);
                    } else {
                        iv_sos.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
            }
        } else {
            iv_sos.setVisibility(View.INVISIBLE);
        }
    }

    /*sos的eventbus事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MESSAGE_SOS message) {
        // EventBus delivers this on the main thread. It only ever shows the icon; hiding happens
        // through sosUpdate or a successful cancelSos.
        String carid = message.getCarId();
        if (carId.equals(carid)) {
            iv_sos.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        //追加一个右上角的btn
        BadgeView badge = new BadgeView(mContext);
        badge.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(20), DensityUtil.dip2px(20)));
        badge.setBackground(10, Color.parseColor("#d3321b"));
        badge.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.delete_gray));
        badge.setTargetView(findViewById(R.id.ll_all));
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setVisibility(View.VISIBLE);
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });

        mCarControllerView = (CarControllerGridView) $(R.id.mCarControllerView);
        // The listener is attached before setData and getCarAbilities, so the first results
        // already reach the refresh methods.
        mCarControllerView.setOnStateChangedListener(onStateChangedListener);
        tv_plateNum = (TextView) $(R.id.tv_plateNum);
        tv_state = (TextView) $(R.id.tv_state);
        tv_state.setSelected(true);

        iv_logo = (ImageView) $(R.id.iv_logo);
        iv_part1 = (ImageView) $(R.id.iv_part1);
        iv_part2 = (ImageView) $(R.id.iv_part2);
        iv_part3 = (ImageView) $(R.id.iv_part3);
        iv_part4 = (ImageView) $(R.id.iv_part4);
        iv_part5 = (ImageView) $(R.id.iv_part5);
        iv_part6 = (ImageView) $(R.id.iv_part6);
        iv_part7 = (ImageView) $(R.id.iv_part7);
        iv_lock = (ImageView) $(R.id.iv_lock);
        iv_p = (ImageView) $(R.id.iv_p);
        iv_gps = (ImageView) $(R.id.iv_gps);
        iv_v = (Button) $(R.id.iv_v);

        // The anonymous HashMap subclass fills itself in its initializer from the view fields, so
        // it must run after those fields are looked up.
        imageViews = new HashMap<String, ImageView>() {{
            put("0", iv_part1);
            put("1", iv_part2);
            put("2", iv_part3);
            put("3", iv_part4);
            put("4", iv_part5);
            put("5", iv_part6);
            put("6", iv_part7);
            put("7", iv_lock);
            put("8", iv_p);
        }};
        mCarControllerView.changeBgToWhite();
        iv_badstate = (ImageView) $(R.id.iv_badstate);
        iv_sos = (ImageView) $(R.id.iv_sos);
        // Builds a confirm dialog; the positive button sends cancelSos for this carId, and either
        // button dismisses the dialog.
        iv_sos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonTextAlertDialog = new CommonTextAlertDialog(mContext);
                commonTextAlertDialog.setTitle(R.string.visitor_title);
                commonTextAlertDialog.setMessage(R.string.cancelsos);
                commonTextAlertDialog.setPositiveButton("立即取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelSos(carId);
                        commonTextAlertDialog.dismiss();
                    }
                });
                commonTextAlertDialog.setNegativeButton("暂不取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonTextAlertDialog.dismiss();
                    }
                });
            }
        });
        // carId goes to the grid before getCarAbilities so that the ability request has a vehicle.
        mCarControllerView.setData(carId);
        mCarControllerView.getCarAbilities();

        // The logo is loaded only for a non-empty URL; otherwise the view keeps its layout image.
        if (carBrandLogo != null && !"".equals(carBrandLogo)) {
            ImageLoaderUtils.getInstance().displayImage(carBrandLogo, iv_logo, ImageLoaderUtils.getInstance().getDefaultCarLogoOptions());
        }
        tv_plateNum.setText(carPlateNumber);

    }

    private void cancelSos(String carId) {
        ClearSosAlarmRequest mClearSosAlarmRequest = new ClearSosAlarmRequest();
        mClearSosAlarmRequest.setCarId(carId);
        // Posts with a 20000 timeout; failure and finish only call the base callback, so a failed
        // request leaves the icon and the dialog unchanged.
        LmkjHttpUtil.post(mClearSosAlarmRequest, 20000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // A body containing "<!DOCTYPE html" is an HTML page, not JSON, and is reported as
                // a service error without parsing.
                if (content.contains("<!DOCTYPE html")) {// 接口异常
                    ToastUtil.showToast(mContext,
                            mContext.getString(R.string.Common_service_error));
                } else {

                    ClearSosAlarmResponse mClearSosAlarmResponse = ProjectionApplication
                            .getGson().fromJson(content,
                                    ClearSosAlarmResponse.class);
                    if (mClearSosAlarmResponse != null
                            && mClearSosAlarmResponse.getResultCode() != null) {

                        // Only result code "100" counts as success: it hides the SOS icon and
                        // dismisses the dialog currently held in the field, if it is showing.
                        if ("100".equals(mClearSosAlarmResponse.getResultCode())) {
                            iv_sos.setVisibility(View.INVISIBLE);
                            if (commonTextAlertDialog.isShowing()) {
                                commonTextAlertDialog.dismiss();
                            }
                        } else {
                            // 除100之外返回的错误码提示匹配
                            ErrorPrompt.showErrorPrompt(mClearSosAlarmResponse.getResultCode(),
                                    mClearSosAlarmResponse.getErrorMessage());
                        }
                    } else {
                        // A null response or a null result code is reported with the generic
                        // service error toast.
                        ToastUtil.showToast(mContext,
                                mContext.getString(R.string.Common_service_error));
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Required by View.OnClickListener; the activity handles no clicks here, since each view has
     * its own listener.
     */
    @Override
    public void onClick(View v) {
    }

    private CarControllerGridView.OnStateChangedListener onStateChangedListener = new CarControllerGridView.OnStateChangedListener() {
        /**
         * 数据变化回调
         *
         * @param success
         * @param carId
         */
        public void OnStateChanged(boolean success, String carId, List<BodyState> controlStates) {
            // Failed reports and reports for another vehicle are ignored. The parameter carId
            // shadows the field, so the field is read through ControllerActivity.this.
            if (success) {
                String carId1 = ControllerActivity.this.carId;
                if (carId1.equals(carId)) {
                    // All five updaters receive the same list, in the order text, SOS, voltage,
                    // GPS, image.
                    refreshExceptionData(controlStates);
                    sosUpdate(controlStates);
                    updateVoltage(controlStates);
                    updateGPS(controlStates);
                    updateVehicleImg(controlStates);
                }
            }
        }
    };

    /**
     * 刷新异常显示内容
     *
     * @param controlStates
     */
    public void refreshExceptionData(List<BodyState> controlStates) {
        // Each matching entry appends a phrase ending in "、", and the trailing one is removed at
        // the end. For example, type "2" with value "0" plus type "10" with value "1" yields
        // "已断油、后备箱未关". A null list leaves the text and icon unchanged.
        StringBuffer exceptionText = new StringBuffer();

        if (controlStates != null) {
            for (BodyState controlStateData : controlStates) {

                if (controlStateData.getType().equals("2")
                        && controlStateData.getValue().equals("0")) {// 断油
                    exceptionText.append("已断油、");
                }
                if (controlStateData.getType().equals("0") && controlStateData.getValue().equals("1")) {// 熄火
                    exceptionText.append("未熄火、");
                }
                if (controlStateData.getType().equals("11")
                        && controlStateData.getValue().equals("0")) {// 车门锁状态
                    exceptionText.append("车门未锁、");
                }

                // Door (type "3") and window (type "9") entries with value "1" must have a
                // non-null id and position, because those are read next; only id "1" or "2"
                // combined with "left" or "right" produce text.
                if (controlStateData.getType().equals("3")
                        && controlStateData.getValue().equals("1")
                        && controlStateData.getId().equals("1")
                        && controlStateData.getPosition().equals("left")) {
                    exceptionText.append("左前车门未关、");
                }
                if (controlStateData.getType().equals("3")
                        && controlStateData.getValue().equals("1")
                        && controlStateData.getId().equals("2")
                        && controlStateData.getPosition().equals("left")) {
                    exceptionText.append("左后车门未关、");
                }
                if (controlStateData.getType().equals("3")
                        && controlStateData.getValue().equals("1")
                        && controlStateData.getId().equals("1")
                        && controlStateData.getPosition().equals("right")) {
                    exceptionText.append("右前车门未关、");
                }
                if (controlStateData.getType().equals("3")
                        && controlStateData.getValue().equals("1")
                        && controlStateData.getId().equals("2")
                        && controlStateData.getPosition().equals("right")) {
                    exceptionText.append("右后车门未关、");
                }

                if (controlStateData.getType().equals("9")
                        && controlStateData.getValue().equals("1")
                        && controlStateData.getId().equals("1")
                        && controlStateData.getPosition().equals("left")) {
                    exceptionText.append("左前车窗未关、");
                }
                if (controlStateData.getType().equals("9")
                        && controlStateData.getValue().equals("1")
                        && controlStateData.getId().equals("2")
                        && controlStateData.getPosition().equals("left")) {
                    exceptionText.append("左后车窗未关、");
                }
                if (controlStateData.getType().equals("9")
                        && controlStateData.getValue().equals("1")
                        && controlStateData.getId().equals("1")
                        && controlStateData.getPosition().equals("right")) {
                    exceptionText.append("右前车窗未关、");
                }
                if (controlStateData.getType().equals("9")
                        && controlStateData.getValue().equals("1")
                        && controlStateData.getId().equals("2")
                        && controlStateData.getPosition().equals("right")) {
                    exceptionText.append("右后车窗未关、");
                }

                if (controlStateData.getType().equals("10")
                        && controlStateData.getValue().equals("1")) {// 后备箱状态
                    exceptionText.append("后备箱未关、");
                }
                if (controlStateData.getType().equals("13")
                        && controlStateData.getValue().equals("1")) {// 空调状态
                    exceptionText.append("空调未关、");
                }
                if (controlStateData.getType().equals("16")
                        && controlStateData.getValue().equals("1")) {// 手刹状态
                    exceptionText.append("手刹未拉、");
                }
                if (controlStateData.getType().equals("17")
                        && controlStateData.getValue().equals("1")) {// 发动机舱盖状态
                    exceptionText.append("发动机舱盖未关、");
                }
                if (controlStateData.getType().equals("4")
                        && controlStateData.getValue().equals("1")) {// 车灯状态
                    exceptionText.append("车灯未关、");
                }
                if (controlStateData.getType().equals("8")
                        && controlStateData.getValue().equals("1")) {// 天窗状态
                    exceptionText.append("天窗未关、");
                }
            }
            // substring drops the last character, which is always the "、" separator appended with
            // the last phrase.
            if (exceptionText.length() > 0) {
                String newexceptionValue = exceptionText.substring(0, exceptionText.length() - 1).toString();
                iv_badstate.setVisibility(View.VISIBLE);

                tv_state.setText(newexceptionValue);

            } else {
                // With no exceptions, the warning icon is removed from the layout and the text is
                // cleared.
                iv_badstate.setVisibility(View.GONE);
                tv_state.setText("");
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();


        // The Bluetooth path runs only when there is no network and a terminal number is known;
        // online, the timer polling covers updates.
        if (!CommonUitl.isNetWorkConnected(this)) {
            if (!TextUtils.isEmpty(terminalNumber)) {
                List<BluetoothDevice> bluetoothDevices = LeProxy.getInstance().getConnectedDevices();
                isConnected = false;
                if (bluetoothDevices != null && bluetoothDevices.size() > 0) {
                    for (BluetoothDevice bcd : bluetoothDevices) {
                        // The first connected device whose trimmed name equals terminalNumber
                        // supplies the MAC address to the grid and becomes currentDevice.
                        if (bcd.getName() != null && bcd.getName().trim().equals(terminalNumber)) {
                            //获取到设备的mac地址
                            mCarControllerView.setBleMacAddress(bcd.getAddress());
                            currentDevice = new LeDevice(bcd.getName(), bcd.getAddress());
                            isConnected = true;
                            break;
                        }
                    }
                }
                // When no connected device matches, the user is offered a scan through
                // showConnectionDialog.
                if (!isConnected) {//在之前连接的设备中没有寻到对应的设备，需要重新寻找链接
                    showConnectionDialog();
                }

            }
        }
    }

    public void showConnectionDialog() {
        // Without an adapter, which checkBLEFeature may leave null, no dialog is built.
        if (mBluetoothAdapter == null) {
            return;
        }
        String msg = "";
        // The message depends on whether Bluetooth is already on, matching the two actions of the
        // positive button below.
        if (mBluetoothAdapter.isEnabled()) {
            msg = "您的蓝牙已经打开，是否通过蓝牙连接设备！";
        } else {
            msg = "检测到您的网络状态不好，是否启用蓝牙并连接设备！";
        }
        commonTextAlertDialog = new CommonTextAlertDialog(mContext);
        commonTextAlertDialog.setTitle(R.string.visitor_title);
        commonTextAlertDialog.setMessage(msg);
        commonTextAlertDialog.setCancelable(false);
        commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.ok), new View.OnClickListener() {
            public void onClick(View v) {
                // When Bluetooth is off, the system enable prompt is started; no scan is started
                // from here in that case. When it is on, a 3-second scan starts.
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                } else {
                    scanLeDevice(true);
                }
                commonTextAlertDialog.dismiss();
            }
        });
        commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.cancelBtn), new View.OnClickListener() {
            public void onClick(View v) {
                commonTextAlertDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Cancelling stops the polling tasks on mTimer, and setting it to null makes any later
        // initData call schedule nothing. The receiver is unregistered to balance the registration
        // in onCreate.
        mTimer.cancel();
        mTimer.purge();// 从计时器队列中移除所有已取消的计时器任务 Removes all canceled tasks
        // from the task queue.
        mTimer = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // User chose not to enable Bluetooth: nothing to do here. bt status changes are received by the receiver (ACTION_STATE_CHANGED).
        if (requestCode != REQUEST_ENABLE_BT || resultCode != RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * With true, it needs an enabled adapter and no running scan: it clears deviceList, schedules
     * mScanRunnable after SCAN_PERIOD, shows progress and starts the LE scan. With false, it stops
     * the scan, removes any pending mScanRunnable and clears mScanning.
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            if (mBluetoothAdapter.isEnabled()) {
                if (!mScanning) {
                    mScanning = true;
                    deviceList.clear();
                    mHandler.postDelayed(mScanRunnable, SCAN_PERIOD);
                    if (progressDialog != null) {
                        progressDialog.setMessage("正在扫描设备……");
                        progressDialog.show();
                    }
                    mBluetoothAdapter.startLeScan(mLeScanCallback);
                }
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.scan_bt_disabled));
            }

        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mHandler.removeCallbacks(mScanRunnable);
            mScanning = false;
        }
    }

    /**
     * Runs on the main thread through mHandler once SCAN_PERIOD ends. It stops the scan, closes
     * the progress dialog, then takes the first device in deviceList whose trimmed name equals
     * terminalNumber; with no match it shows "搜索失败！".
     */
    private final Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(false);
            if (progressDialog != null)
                progressDialog.cancel();
            currentDevice = null;
            // deviceList holds this scan's devices. The first entry whose trimmed name equals
            // terminalNumber wins.
            for (LeDevice leDevice : deviceList) {
                // getName is non-null here because the scan callback adds only named devices.
                if (leDevice.getName().trim().equals(terminalNumber)) {
                    currentDevice = leDevice;
                    mCarControllerView.setBleMacAddress(leDevice.getAddress());

                    break;
                }
            }
            if (currentDevice == null) {
                ToastUtil.showToast(mContext, "搜索失败！");
            } else {
                commonTextAlertDialog = new CommonTextAlertDialog(mContext);
                commonTextAlertDialog.setTitle(R.string.visitor_title);
                commonTextAlertDialog.setMessage("已经扫描到您的车载乐行宝盒，是否连接？");
                commonTextAlertDialog.setCancelable(false);
                commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.ok), new View.OnClickListener() {
                    public void onClick(View v) {
                        // Connects with the stored address, shows progress that GATT service
                        // discovery later closes, and then asks the grid to reload its states.
                        isConnected = LeProxy.getInstance().connect(currentDevice.getAddress(), true);
                        if (progressDialog != null) {
                            progressDialog.setMessage("正在连接中……");
                            progressDialog.show();
                        }
                        commonTextAlertDialog.dismiss();
                        mCarControllerView.initStateData();
                    }

                });
                commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.cancelBtn), new View.OnClickListener() {
                    public void onClick(View v) {
                        commonTextAlertDialog.dismiss();
                    }
                });
            }
        }
    };


    /**
     * Filled by mLeScanCallback and read by mScanRunnable, both on the main thread; it is cleared
     * at the start of each scan.
     */
    List<LeDevice> deviceList = new ArrayList<>();
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi,
                                     final byte[] scanRecord) {

                    // The callback hands the work to the UI thread, so deviceList is touched only
                    // on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LeDevice leDevice = new LeDevice(device.getName(), device.getAddress(), rssi, scanRecord);
                            // Duplicates are filtered through LeDevice.equals, and devices without
                            // a name are never added.
                            if (!deviceList.contains(leDevice))
                                if (leDevice.getName() != null) {
                                    deviceList.add(leDevice);
                                }
                        }

                    });
                }
            };

    /**
     * Back on ACTION_DOWN sets RESULT_OK, finishes and consumes the event; every other key, and
     * Back on key release, goes to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    setResult(RESULT_OK);
                    finish();
                    rtn = true;
                    return rtn;
                }
                break;
        }
        rtn = super.onKeyDown(keyCode, event);
        return rtn;
    }
}
