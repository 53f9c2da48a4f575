/*
 * Maintains a Bluetooth Low Energy link to a vehicle terminal, used as a fallback when the network
 * is lost. A local broadcast receiver handles adapter, connectivity and LeProxy connection and
 * data actions. When the network drops it offers to enable Bluetooth or to scan. A scan collects
 * named devices for SCAN_PERIOD, after which mScanRunnable picks the one named terminalNumber and
 * offers to connect. Received bytes are unpacked by BleMasterManager, and 0x0200 reports become
 * BodyState entries for the listener. checkBLEFeature must run before scanLeDevice or
 * showConnectionDialog, because both use mBluetoothAdapter, and setListener must precede
 * registerReceiver because the receiver calls listener directly.
 */
package cn.melsavan.icfw.btTerminal.utils;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.MainActivity;
import cn.melsavan.icfw.btTerminal.LeDevice;
import cn.melsavan.icfw.btTerminal.jtt808Package.BleMasterManager;
import cn.melsavan.icfw.btTerminal.jtt808Package.Jtt808CarEntityInterface;
import cn.melsavan.icfw.btTerminal.jtt808Package.Jtt808EntityInterface;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.ui.activity.CarMapActivity;
import cn.melsavan.icfw.car_module.mvp.ui.activity.ControlActivity;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BLControlUtil {

    public static String TAG = BLControlUtil.class.getSimpleName();
    /**
     * Holds the instance most recently built by getInstance.
     */
    private static BLControlUtil INSTANCE;
    /**
     * Request code used by showConnectionDialog when asking the system to enable Bluetooth; the
     * hosting activity receives it back in onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 8765;

    /**
     * Shared by the scan and connect phases; it is cancelled when the scan timer fires and on each
     * connection outcome broadcast.
     */
    protected ProgressDialog progressDialog;
    /**
     * Set by checkTerminalConnected or by a scan match, and cleared on connect timeout, connect
     * error, a failed scan match or a declined connect prompt.
     */
    LeDevice currentDevice;
    /**
     * True after checkTerminalConnected finds the terminal or LeProxy.connect reports success;
     * reset on timeout and error broadcasts.
     */
    boolean isConnected;
    BLControlListener listener;
    /**
     * Callbacks raised from mLocalReceiver, which LocalBroadcastManager delivers on the main
     * thread.
     */
    public interface BLControlListener{
        void onStateDataRefresh(List<BodyState> bodyStates);
        void onNetWorkConnected();
        void onConnectSuccess();
    }
    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }


    public BLControlListener getListener() {
        return listener;
    }

    public void setListener(BLControlListener listener) {
        this.listener = listener;
    }

    public LeDevice getCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(LeDevice currentDevice) {
        this.currentDevice = currentDevice;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public void setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
    }

    /**
     * Terminal name that device names are compared with after trimming; an empty value makes
     * checkTerminalConnected return false immediately.
     */
    String terminalNumber = "";
    Context mContext;
    BleMasterManager bleMasterManager = new BleMasterManager();
    /**
     * Reused for every 0x0200 report: cleared and refilled, so the listener always receives this
     * same list object.
     */
    List<BodyState> bodyStates= new ArrayList<>();

    private BLControlUtil(Context context){
        mContext = context;
        initDialog();
    }
    /**
     * Each call builds a fresh instance bound to the given context, so a caller must keep the
     * returned object to keep its scan and connection state.
     */
    public static BLControlUtil getInstance(Context mContext){
        INSTANCE = new BLControlUtil(mContext);
        return INSTANCE;
    }


    /**
     * Pair with unRegisterReceiver using the same instance, since mLocalReceiver belongs to it.
     */
    public void registerReceiver(){
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mLocalReceiver,makeFilter());
    }
    public void unRegisterReceiver(){
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLocalReceiver);
    }

    /**
     * Non-cancelable so the user cannot dismiss it during a scan or connect; cancel() leaves it
     * hidden until scanLeDevice or the connect prompt shows it.
     */
    public void initDialog() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.cancel();

    }
    /**
     * Covers the system adapter and connectivity actions plus the LeProxy actions handled in
     * mLocalReceiver.
     */
    private IntentFilter makeFilter(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(".LeProxy.ACTION_DATA_AVAILABLE");
        intentFilter.addAction(".LeProxy.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction(".LeProxy.ACTION_CONNECT_TIMEOUT");
        intentFilter.addAction(".LeProxy.ACTION_CONNECT_ERROR");
        return intentFilter;
    }
    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // With the network back the listener resumes normal operation; otherwise the
                    // user is offered the Bluetooth path.
                    if (CommonUitl.isNetWorkConnected(mContext)) {
                        listener.onNetWorkConnected();
                    }else{
                        showConnectionDialog();
                    }
                    break;
                case ".LeProxy.ACTION_GATT_SERVICES_DISCOVERED":
                    // A GATT service discovery is treated as a completed connection.
                    if(progressDialog != null) progressDialog.cancel();

                    listener.onConnectSuccess();
                    ToastUtil.showToast(mContext,"连接成功！");
                    break;
                // Timeout and error both drop the device, so a later scan must find it again.
                case ".LeProxy.ACTION_CONNECT_TIMEOUT":
                    if(progressDialog != null) progressDialog.cancel();
                    ToastUtil.showToast(mContext,"连接超时！");
                    isConnected = false;
                    currentDevice = null;
                    break;
                case ".LeProxy.ACTION_CONNECT_ERROR":
                    if(progressDialog != null) progressDialog.cancel();
                    ToastUtil.showToast(mContext,"连接失败！");
                    isConnected = false;
                    currentDevice = null;
                    break;
                case ".LeProxy.ACTION_DATA_AVAILABLE":
                    // The payload is read from the LeProxy extra and widened to unsigned chars
                    // because aubUnPack takes a char array.
                    byte[] bytes = intent.getByteArrayExtra(".LeProxy.EXTRA_DATA");

                    char[] chars = getChars(bytes);
                    Jtt808EntityInterface.JTT808CommRecvPackage msgRecvUpPkg = null;
                    msgRecvUpPkg = bleMasterManager.aubUnPack(chars);
                    // A null result means the bytes did not form a package, so the broadcast is
                    // ignored.
                    if (msgRecvUpPkg == null){
                        return;
                    }
                    // 0x0200 carries the vehicle state report; everything else is a control reply
                    if (msgRecvUpPkg.stHead.uhMsgID == 0x0200){
                        Jtt808CarEntityInterface.CarMessageData carMessageData = bleMasterManager.unPackCarMessageData(msgRecvUpPkg.stHead.uhMsgID, msgRecvUpPkg.stBody.ubMsgBodyBuf);
                        bodyStates.clear();
                        bodyStates.addAll(convert2BodyStates(carMessageData));
                        // Reports are always stored, but are only pushed to the listener while
                        // offline, when Bluetooth is the data source.
                        if(!CommonUitl.isNetWorkConnected(mContext)){
                            listener.onStateDataRefresh(bodyStates);
                        }

                    }else{
                        bleMasterManager.unPackCarControllMessageData(msgRecvUpPkg.stHead.uhMsgID, msgRecvUpPkg.stBody.ubMsgBodyBuf);
                    }

            }
        }
    };

    /**
     * Searches devices LeProxy already has connected for one whose trimmed name equals
     * terminalNum, and records it as currentDevice; it also stores terminalNum for a later scan
     * match.
     */
    public boolean checkTerminalConnected(String terminalNum){
        if(TextUtils.isEmpty(terminalNum)) return false;
        terminalNumber = terminalNum;

        List<BluetoothDevice> connectedDevices = LeProxy.getInstance().getConnectedDevices();
        // Cleared first so that no match, or an empty list, yields false.
        isConnected = false;
        if(connectedDevices!=null&&connectedDevices.size()>0){
            for(BluetoothDevice device: connectedDevices){
                if(device.getName()!=null&&device.getName().trim().equals(terminalNum)){
                    currentDevice = new LeDevice(device.getName(),device.getAddress());
                    isConnected = true;
                    break;
                }
            }
        }
        return isConnected;
    }
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Only shows toasts on failure and does not throw, so mBluetoothAdapter can still be null
     * afterwards.
     */
    public void checkBLEFeature(){
        // Make sure device supports Bluetooth Low Energy.
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtil.showToast(mContext,mContext.getResources().getString(R.string.ble_not_supported));
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            ToastUtil.showToast(mContext,mContext.getResources().getString(R.string.error_bluetooth_not_supported));
        }
    }

    /**
     * Scan duration in milliseconds.
     */
    private static final long SCAN_PERIOD = 3000;
    private Handler mHandler = new Handler();
    /**
     * With true it starts a 3000 ms scan, unless one is running or the adapter is off, and
     * schedules mScanRunnable to end it; with false it stops the scan and removes the pending
     * runnable.
     */
    public void scanLeDevice(final boolean enable) {
        if (enable) {
            if (mBluetoothAdapter.isEnabled()) {
                if (mScanning) {
                    return;
                } else {
                    mScanning = true;
                    // Results from a previous scan are discarded so only devices seen in this
                    // window can match.
                    deviceList.clear();
                    mHandler.postDelayed(mScanRunnable, SCAN_PERIOD);
                    if (progressDialog != null) {
                        progressDialog.setMessage("正在扫描设备……");
                        progressDialog.show();
                    }
                    mBluetoothAdapter.startLeScan(mLeScanCallback);
                }
            } else {
                ToastUtil.showToast(mContext,mContext.getResources().getString(R.string.scan_bt_disabled));
            }
        } else {
            // Removing the callback matters when the scan is stopped early, so mScanRunnable does
            // not run later and reselect a device.
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mHandler.removeCallbacks(mScanRunnable);
            mScanning = false;
        }

    }

    private boolean mScanning;
    List<LeDevice> deviceList = new ArrayList<>();

    /**
     * Runs when the scan period ends: it stops scanning, hides the progress dialog and takes the
     * first scanned device whose trimmed name equals terminalNumber.
     */
    public final Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(false);
            if(progressDialog!=null) progressDialog.cancel();

            currentDevice = null;
            for(LeDevice device: deviceList){
                if(device.getName().trim().equals(terminalNumber)){
                    currentDevice = device;
                    break;
                }

            }
            // With no match it reports failure and leaves currentDevice null.
            if(currentDevice==null){
                ToastUtil.showToast(mContext,"搜索失败！");
                return;
            };
            {
                // Asks the user whether to connect to the matched terminal before any connection
                // is attempted.
                final CommonTextAlertDialog commonTextAlertDialog = new CommonTextAlertDialog(mContext);
                commonTextAlertDialog.setTitle(R.string.visitor_title);
                commonTextAlertDialog.setMessage("已经扫描到您的车载乐行宝盒，是否连接？");
                commonTextAlertDialog.setCancelable(false);
                commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isConnected reflects only the return value of connect; the final outcome
                        // arrives later as a GATT discovery, timeout or error broadcast.
                        isConnected = LeProxy.getInstance().connect(currentDevice.getAddress(),true);
                       if(progressDialog!=null) {
                           progressDialog.setMessage("正在连接中……");
                           progressDialog.show();
                       }
                        commonTextAlertDialog.dismiss();

                    }
                });
                commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.cancelBtn), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining drops the match so nothing treats it as the active device.
                        currentDevice = null;
                        commonTextAlertDialog.dismiss();
                    }
                });
            }
        }
    };
    /**
     * Collects scan results into deviceList; devices without a name are skipped, and duplicates
     * are filtered through LeDevice's equals via contains.
     */
    public BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    LeDevice leDevice = new LeDevice(device.getName(), device.getAddress(), rssi, scanRecord);
                    if(!deviceList.contains(leDevice)&&leDevice.getName()!=null){
                        deviceList.add(leDevice);
                    }
                }
            };
    /**
     * The prompt text depends on whether the adapter is on: if it is off, confirming requests
     * enabling it; if it is on, confirming starts a scan.
     */
    public void showConnectionDialog() {
        final String message = !mBluetoothAdapter.isEnabled()?"检测到您的网络状态不好，是否启用蓝牙并连接设备！":"您的蓝牙已经打开，是否通过蓝牙连接设备！";
            final CommonTextAlertDialog commonTextAlertDialog = new CommonTextAlertDialog(mContext);
            commonTextAlertDialog.setTitle(R.string.visitor_title);
            commonTextAlertDialog.setMessage(message);
            commonTextAlertDialog.setCancelable(false);
            commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.ok), view -> {
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The enable request is launched only when the context is one of these three
                    // activities; for any other context nothing is started.
                    if(mContext instanceof CarMapActivity){
                        ((CarMapActivity)mContext).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                    }else if(mContext instanceof MainActivity){
                        ((MainActivity)mContext).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                    }else if(mContext instanceof ControlActivity){
                        ((ControlActivity)mContext).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                    }
                } else {
                    scanLeDevice(true);
                }
                commonTextAlertDialog.dismiss();
            });
            commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.cancelBtn), view -> commonTextAlertDialog.dismiss());
    }

    /**
     * Converts each byte through byteToChar, so the result has the same length as the input.
     */
    private char[] getChars(byte[] bytes) {

        char[] chs = new char[bytes.length];
        for(int i =0;i<bytes.length;i++){
            chs[i]=byteToChar(bytes[i]);
        }
        return chs;
    }
    // Reads the byte as an unsigned value
    public char byteToChar(byte b) {
        char cc = 0;
        // Masking stops sign extension: the byte 0xF3 (-13) becomes char 243 rather than 0xFFF3.
        cc |= (0x00FF & b);
        return cc;
    }
    /**
     * Builds one entry for the fire state, one for the central lock and one per valid window,
     * skipping any item whose valid flag is false.
     */
    public static List<BodyState> convert2BodyStates(Jtt808CarEntityInterface.CarMessageData carMessageData) {

        List<BodyState> list = new ArrayList<BodyState>();

        if (carMessageData.driveMessageData.fireState.valid) {
            BodyState bodyState = new BodyState();
            bodyState.setType("0");
            // The top two bits of the common state are read; for example 0x80 gives (0x80 & 0xC0)
            // >> 6 = 2, which sets the value to 1, while 0 or 3 set it to 0.
            int state = (carMessageData.carCommonData.state &0xC0) >> 6;
            if (state==1||state==2){
                bodyState.setValue("1");
            }else {
                bodyState.setValue("0");
            }
            list.add(bodyState);

        }

        if (carMessageData.driveMessageData.motorCentralLock.valid) {
            BodyState bodyState = new BodyState();
            bodyState.setType("11");
            // The lock state is passed on as its decimal text.
            String state = "" + carMessageData.driveMessageData.motorCentralLock.state;
            bodyState.setValue(state);
            list.add(bodyState);
        }

        // Window index 0 maps to id 1 left, 1 to id 1 right, 2 to id 2 left and 3 to id 2 right; a
        // valid window past index 3 is still added but without an id or position.
        for (int i = 0; i < carMessageData.driveMessageData.windows.size(); i++) {
            if (carMessageData.driveMessageData.windows.get(i).valid) {
                BodyState bodyState = new BodyState();
                bodyState.setType("9");
                String value = "" + carMessageData.driveMessageData.windows.get(i).state;
                bodyState.setValue(value);
                switch (i) {
                    case 0:
                        bodyState.setId("1");
                        bodyState.setPosition("left");
                        break;

                    case 1:
                        bodyState.setId("1");
                        bodyState.setPosition("right");
                        break;
                    case 2:
                        bodyState.setId("2");
                        bodyState.setPosition("left");
                        break;

                    case 3:
                        bodyState.setId("2");
                        bodyState.setPosition("right");
                        break;
                    default:
                        break;

                }
                list.add(bodyState);
            }
        }
        return list;
    }
}
