/*
 * Lets a car's creator review, add, configure and unbind the terminals attached to that car, and
 * connect to a real terminal over Bluetooth. The screen starts from a terminal list passed in the
 * launching intent. A QR scan is filtered by checkResult and looked up by the presenter; a good
 * answer arrives in InputTerminalSnSuccess as a pending entry that the submit button appends. The
 * list and the dirty flags isHaveUpdate and isUpdateBlueObd go back to the caller when the user
 * leaves. Bluetooth work goes through the shared BtTerminalManager, whose state changes come back
 * as EventBus events that are handled only while this activity is in front.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.ActivityManager;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.TboxBindAdapter;
import cn.melsavan.icfw.adapter.TboxBindAdapter.FunctionCallBack.Operation;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.btTerminal.manager.BtTerminalManager;
import cn.melsavan.icfw.btTerminal.terminal.BtTerminal;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.terminal.CarTerminalContract;
import cn.melsavan.icfw.terminal.dataSource.TermianlRepository;
import cn.melsavan.icfw.terminal.dataSource.localData.TerminalLocalDataSource;
import cn.melsavan.icfw.terminal.dataSource.remoteData.TerminalRemoteDataSource;
import cn.melsavan.icfw.terminal.presenter.TerminalBindPresenter;
import cn.melsavan.icfw.ui.CustomListView;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.TerminalHelper;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.JSWebUtil;
import utils.LogUtils;

public class TboxBindingActivity extends BaseActivity implements CarTerminalContract.TerminalBindView,
        TboxBindAdapter.FunctionCallBack, OnClickListener {
    /**
     * Serves twice: as the request code for the scanner, and as the result code this screen hands
     * its caller on exit, together with the list and both flags.
     */
    private static final int TBOX_BUNDING_ACTIVITY = 1024;
    private CustomListView listview;
    private TextView buyEquipment;
    private TextView inputText;
    private TextView ICCIDText;
    private RelativeLayout inputLayout;
    private Button submit;

    private TextView listViewTitle;


    /**
     * Gates every editing action: scanning, submitting, diagnose type, configuration, unbinding
     * and communication type. It comes from the "iscreator" extra and defaults to false, so
     * without that extra only buying and connecting do anything.
     */
    private Boolean iscreator = false;

    /**
     * Backing data for the adapter. Entries are changed in place and then redrawn by
     * refreshListView, and the whole list is returned to the caller on exit.
     */
    private List<TerminalData> lists;
    private String carId;
    private String carBrand;
    private String carSeries;
    private String carType;
    /**
     * Terminal found for the last scanned serial that has not been submitted yet, or null when
     * nothing is pending. It is set in InputTerminalSnSuccess and cleared on submit or when the
     * filled input row is tapped.
     */
    private TerminalData addData;
    /**
     * Assigned only in setPresenter, never from the object built in initPresenter, so every use
     * first checks it for null.
     */
    private CarTerminalContract.TerminalBindPresenter terminalBindPresenter;

    private TboxBindAdapter adapter;
    /**
     * Raised by a successful scan lookup, a changed communication type, a change reported by the
     * configuration screen, or a successful unbind. Nothing in this class sets it back to false.
     */
    private boolean isHaveUpdate = false;
    /**
     * Raised only when a scanned terminal reports type "4"; returned to the caller beside
     * isHaveUpdate.
     */
    private boolean isUpdateBlueObd = false;
    /**
     * Counts CNT_FAILED events and wraps back to 0 on every third, which picks the message of the
     * retry dialog.
     */
    private int bluetootHFailCount = 0;
    private TerminalHelper mHelper;
    CommonTextAlertDialog commonTextAlertDialog;
    private CommonTextAlertDialog bluetoothAlertDialog;


    /**
     * Fetched lazily from BtTerminalManager.getInstance() wherever it is used, because
     * connectDevice or a manager event may be the first code to need it.
     */
    private BtTerminalManager btTerminalManager = null;

    //初始化加载对话框
    private void initProgress() {
        // Built once and kept hidden by the cancel() below. Being non-cancelable, the back key
        // cannot dismiss it while the presenter is working; the presenter drives it through the
        // loading-dialog methods.
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbox_binding);
        // Registered here and unregistered in onDestroy, so manager events arrive over the whole
        // lifetime, even while stopped; onEventMainThread filters them by the current activity.
        EventBus.getDefault().register(this);
        initPresenter();
        mHelper = TerminalHelper.getInstance(getApplicationContext());
        // Views must be bound before initProgress and initView, because initView attaches
        // listeners and refreshListView touches listview and listViewTitle.
        findViewById();
        initProgress();
        initView();
    }

    void initPresenter() {
        // The repository and this view are handed to the presenter. The reference is not kept
        // here; terminalBindPresenter is filled only when setPresenter receives a non-null
        // presenter.
        new TerminalBindPresenter(TermianlRepository.getInstance(
                TerminalRemoteDataSource.getInstance(), new TerminalLocalDataSource()
        ), this);
    }


    private void findViewById() {
        inputLayout = (RelativeLayout) $(R.id.inputLayout);
        inputText = (TextView) $(R.id.inputText);
        ICCIDText = (TextView) $(R.id.ICCIDText);
        listview = (CustomListView) $(R.id.listview);
        submit = (Button) $(R.id.submit);
        // The submit button gets its label in code, not from the layout.
        submit.setText(mContext.getString(R.string.bingdingEquipment));
        buyEquipment = (TextView) $(R.id.buyEquipment);
        listViewTitle = (TextView) $(R.id.listViewTitle);

    }


    private void initView() {

        inputLayout.setOnClickListener(this);
        submit.setOnClickListener(this);
        buyEquipment.setOnClickListener(this);
        initTitleView();

        Intent intent = getIntent();
        // Car identity extras, null when absent. They pass unchanged to the presenter with every
        // scanned serial.
        carId = intent.getStringExtra("carId");
        carBrand = intent.getStringExtra("carBrand");
        carSeries = intent.getStringExtra("carSeries");
        carType = intent.getStringExtra("carType");
        iscreator = intent.getBooleanExtra("iscreator", false);
        // Unchecked cast of the serialized list. A missing extra becomes an empty list, so later
        // size, get and add calls have a list to work on.
        lists = (List<TerminalData>) intent.getSerializableExtra("terminalDatas");
        if (lists == null) {
            lists = new ArrayList<TerminalData>();
        }

        refreshListView();

    }

    private void refreshListView() {
        // The list title shows only when there is at least one terminal.
        if (lists.size() == 0) {
            listViewTitle.setVisibility(View.GONE);
        } else {
            listViewTitle.setVisibility(View.VISIBLE);
        }
        // The adapter is created on the first call with this as its callback; later calls only
        // notify it of changes.
        if (adapter == null) {
            adapter = new TboxBindAdapter(mContext, lists, this);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    private void initTitleView() {
        setTitle(mContext.getString(R.string.bingdingEquipment));
        // The title back arrow builds the same result as onKeyDown: list, isUpdateBlueObd,
        // isHaveUpdate and result code TBOX_BUNDING_ACTIVITY. Change both together, since the
        // caller reads these extras.
        findViewById(R.id.ib_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                Intent data = new Intent();
                data.putExtra("terminalDatas", (Serializable) lists);
                data.putExtra("isUpdateBlueObd", isUpdateBlueObd);
                data.putExtra("isHaveUpdate", isHaveUpdate);
                TboxBindingActivity.this.setResult(TBOX_BUNDING_ACTIVITY, data);
                TboxBindingActivity.this.finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.buyEquipment:
                intent = new Intent(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_PRODUCT_GOOS);
                mContext.startActivity(intent);
                break;
            // The input row toggles. If a number is shown, it clears the number, the ICCID and the
            // pending addData. If not, it opens the scanner, whose result returns to the
            // TBOX_BUNDING_ACTIVITY case of onActivityResult.
            case R.id.inputLayout:
                if (iscreator) {
                    if (inputText.getText().toString().length() != 0) {
                        inputText.setText("");
                        ICCIDText.setText("");
                        addData = null;
                    } else {
                        Intent it = new Intent(mContext,CaptureActivity.class);
                        startActivityForResult(it, TBOX_BUNDING_ACTIVITY);
                    }
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.submit:


                // Submit appends the pending terminal locally, marked not real, and sends nothing
                // to the server. The not-real mark makes CarTerminalUnbinding drop the entry
                // without a server call, and makes the connect action refuse it. With no number
                // shown, a fixed toast appears instead.
                if (iscreator) {
                    if (inputText.getText().toString().length() != 0) {
                        if (addData != null) {
                            addData.setReal(false);
                            lists.add(addData);
                            inputText.setText("");
                            ICCIDText.setText("");
                            addData = null;
                            refreshListView();
                        }
                    } else {
                        ToastUtil.showToast(mContext, "\u5f53\u524d\u6ca1\u6709\u65b0\u589e\u8bbe\u5907\uff0c\u65e0\u6cd5\u4fdd\u5b58");
                    }
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    @Override
    public void onclickFunctionByOnwer(int posi, int index, Operation operation) {
        switch (operation) {
            case electronicont:
                if (iscreator) {
                    TerminalData data = lists.get(posi);
                    data.setDiagnoseType(data.getDiagnoseTypes().get(index));
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }


    @Override
    public void onclickFunction(final int posi, Operation operation) {
        // Read before the switch, so every operation, connect included, works on the entry at
        // posi.
        final TerminalData data = lists.get(posi);
        switch (operation) {
            // Opens the configuration screen with the position and current capacities. Request
            // code 5678 brings the edited capacities back into the same list position.
            case terminalConfiguration:
                if (iscreator) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CarTerminalConfigActivity.class);
                    intent.putExtra("posi", posi);
                    intent.putExtra("terminalCapacities", (Serializable) data.getTerminalCapacities());
                    startActivityForResult(intent, 5678);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
                }
                break;
            case unBind:
                if (iscreator) {
                    //解绑
                    Log.e(TAG, "data=" + data.getNumber() + "#" + data.getCommunicationType() + "#" + data.getType());
                    // Unbinding always passes through the confirmation dialog first;
                    // CarTerminalUnbinding runs only from its positive button.
                    ShowUnboundWaring(data);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
                }
                break;
            case selectCommunicationType:
                if (iscreator) {
                    String[] communicationTypes = mContext.getResources().getStringArray(R.array.communicationType);
                    SingleCheckDialog dialog = new SingleCheckDialog();
                    dialog.setTitle(getString(R.string.communicationType));
                    // The listener below rejects positions 1, 2 and 3 with a fixed toast, so only
                    // other positions can change the type.
                    final ArrayList<Integer> gray = new ArrayList<Integer>();
                    gray.add(1);
                    gray.add(2);
                    gray.add(3);
                    dialog.setGrayPositionArrayList(gray);
                    dialog.setItems(communicationTypes);
                    final String type = data.getCommunicationType();
                    try {
                        // The stored type is parsed to preselect a row. A null or non-numeric type
                        // throws, and row 1 is preselected instead.
                        dialog.setChecked(Integer.parseInt(type));
                    } catch (Exception e) {
                        dialog.setChecked(1);
                        e.printStackTrace();
                    }

                    dialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
                        @Override
                        public void onSelect(int position) {
                            boolean isCurrent = true;

                            for (int i : gray) {
                                if (position == i) {
                                    isCurrent = false;
                                    break;
                                }
                            }
                            if (isCurrent) {
                                // The type is stored as the decimal text of the chosen position.
                                // Choosing 0 stores "0"; if the old type was already "0",
                                // isHaveUpdate keeps its value.
                                data.setCommunicationType(position + "");
                                refreshListView();
                                if (!data.getCommunicationType().equals(type)) {
                                    isHaveUpdate = true;
                                }
                            } else {
                                ToastUtil.showToast(mContext, "\u6682\u4e0d\u652f\u6301");
                            }
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "selectCommunicationType");
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
                }
                break;
            case connect:
                try {
                    // Only real entries can connect; entries added locally by submit get a fixed
                    // toast. A null MAC skips the address check, while a malformed non-null MAC
                    // stops the connection here.
                    TerminalData connectData = lists.get(posi);
                    if (connectData != null && connectData.isReal()) {
                        if (connectData.getMacAddress() != null && !BluetoothAdapter.checkBluetoothAddress(connectData.getMacAddress())) {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.notAValidBluetoothAddress));
                            return;
                        }
                        //使用helper类存储
                        mHelper.setBlueToothTerminalData(connectData, ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
                        //检测蓝牙是否开启
                        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        // With no adapter or Bluetooth off, a dialog offers to request enabling;
                        // otherwise connectDevice runs at once against the terminal just stored in
                        // the helper.
                        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                            bluetoothAlertDialog = new CommonTextAlertDialog(mContext);
                            bluetoothAlertDialog.setTitle(R.string.visitor_title);
                            bluetoothAlertDialog.setMessage(R.string.needBlueTooth);
                            bluetoothAlertDialog.setPositiveButton(mContext.getString(R.string.ok), new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //弹出系统提示框
                                    Intent intent = new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    // The request code comes back to onActivityResult, which
                                    // connects once the user has turned Bluetooth on.
                                    startActivityForResult(intent, Common.ACTION_REQUEST_ENABLE);
                                    bluetoothAlertDialog.dismiss();
                                }
                            });
                            bluetoothAlertDialog.setNegativeButton(mContext.getString(R.string.cancel), new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bluetoothAlertDialog.dismiss();
                                }
                            });
                        } else {
                            //开始连接
                            connectDevice(true);
                        }
                    } else {
                        ToastUtil.showToast(mContext, "\u8bbe\u5907\u5217\u8868\u4e3a\u7a7a");
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.bluetoothUnable));
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        LogUtils.e(TAG, "onActivityResult");
        switch (requestCode) {
            // Scanner result. Only RESULT_OK is handled, and the scanned text is read from the
            // "result" extra.
            case TBOX_BUNDING_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    LogUtils.d("deviceAddActivity", "paramInt2 == RESULT_OK");
                    Bundle localBundle = data.getExtras();
                    String deviceNumFromAdd = localBundle.getString("result");

                    if (deviceNumFromAdd != null) {
                        LogUtils.d("\u4e8c\u7ef4\u7801\u626b\u9762\u5b57\u7b26\u521b", "deviceNumFromAdd =" + deviceNumFromAdd);

                        // checkResult returns a serial of 1 to 32 characters, or null after
                        // showing its own toast; an empty result gets the equipmentCodeNotIdentify
                        // toast too.
                        deviceNumFromAdd = checkResult(deviceNumFromAdd);

                        if (deviceNumFromAdd != null && !deviceNumFromAdd.equals("")) {

                            if (terminalBindPresenter != null) {
                                // The serial is upper-cased before lookup, so "ab12" is sent as
                                // "AB12". The presenter answers through InputTerminalSnSuccess or
                                // InputTerminalSnFailed.
                                terminalBindPresenter.InputTerminalSn(deviceNumFromAdd.toUpperCase(),
                                        carId, carBrand, carSeries, carType);
                            }

                        } else {
                            ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.equipmentCodeNotIdentify));
                        }
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.noScanResult));
                    }

                }
                break;
            case 5678:
                // Only the configuration screen's CAR_TERMINAL_CONFIG result is accepted.
                // isHaveUpdate can only be raised here, never cleared, and posi -1 means the extra
                // was missing.
                if (resultCode == CarTerminalConfigActivity.CAR_TERMINAL_CONFIG) {
                    if (data.getBooleanExtra("isHaveUpdate", false)) {
                        isHaveUpdate = data.getBooleanExtra("isHaveUpdate", false);
                    }
                    List capacities = (List) data.getSerializableExtra("terminalCapacities");
                    int posi = data.getIntExtra("posi", -1);
                    if (posi > -1) {
                        // New capacities go into the entry, which is then removed and put back at
                        // the same index, so the order is kept. With posi 2 in a four-item list,
                        // item 2 stays third.
                        TerminalData terminalData = lists.get(posi);
                        terminalData.setTerminalCapacities(capacities);
                        lists.remove(posi);
                        lists.add(posi, terminalData);
                    }
                }
                break;
            // Reply to the enable-Bluetooth request. Only RESULT_OK connects, using the terminal
            // stored in the helper before the request was made.
            case Common.ACTION_REQUEST_ENABLE:
                if (resultCode == RESULT_OK) {//手机蓝牙打开
                    LogUtils.e(TAG, "onActivityResult RESULT_OK");
                    connectDevice(true);
                }
                break;
            default:
                break;
        }

        // super runs after every case, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The Bluetooth dialog is dismissed and the presenter released before EventBus
        // unregistration, so no late manager event can reach a torn-down screen.
        if (bluetoothAlertDialog != null) {
            bluetoothAlertDialog.dismiss();
        }
        if (terminalBindPresenter != null) {
            terminalBindPresenter.onDestory();
        }
        terminalBindPresenter = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void CarTerminalUnbinding(TerminalData terminalData) {
        // Entries never saved on the server, added by submit, are removed locally. Real entries go
        // to the presenter, which reports back in CarTerminalUnbindingSuccess or
        // CarTerminalUnbindingFailed.
        if (!terminalData.isReal()) {
            lists.remove(terminalData);
            refreshListView();
        } else {
            if (terminalBindPresenter != null) {
                terminalBindPresenter.CarTerminalUnbinding(terminalData, carId);
            }
        }
    }

    void ShowUnboundWaring(final TerminalData terminalData) {
        // A new confirmation dialog replaces any earlier one in commonTextAlertDialog. Both
        // buttons dismiss it, and only the positive one goes on to unbind the captured terminal.
        commonTextAlertDialog = new CommonTextAlertDialog(mContext);
        commonTextAlertDialog.setTitle(R.string.visitor_title);
        commonTextAlertDialog.setMessage(R.string.deviceunbound);
        commonTextAlertDialog.setNegativeButton(getString(R.string.cancelBtn), new OnClickListener() {
            @Override
            public void onClick(View v) {
                TboxBindingActivity.this.commonTextAlertDialog.dismiss();
            }
        });

        commonTextAlertDialog.setPositiveButton(getString(R.string.OKBtn), new OnClickListener() {
            @Override
            public void onClick(View v) {
                TboxBindingActivity.this.commonTextAlertDialog.dismiss();
                CarTerminalUnbinding(terminalData);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes with the same result as the title back arrow; no other key is
        // handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent data = new Intent();
            data.putExtra("terminalDatas", (Serializable) lists);
            data.putExtra("isUpdateBlueObd", isUpdateBlueObd);
            data.putExtra("isHaveUpdate", isHaveUpdate);
            TboxBindingActivity.this.setResult(TBOX_BUNDING_ACTIVITY, data);
            TboxBindingActivity.this.finish();
        }
        return false;
    }


    /**
     * With isExit true, registers or reconnects the terminal stored in mHelper; with false,
     * unregisters the manager completely. Outcomes come later as ManagerStateCode events.
     */
    private void connectDevice(boolean isExit) {
        LogUtils.e(TAG, "@connectDevice() = " + isExit);
        if (btTerminalManager == null)
            btTerminalManager = BtTerminalManager.getInstance();
        if (isExit) {
            TerminalData blueToothTerminalData = mHelper.getBlueToothTerminalData();
            // 蓝牙管理器注册和重连

            BtTerminal.TerminalType bluetoothTerminalType = BtTerminal.TerminalType.UNKNOWN;
            // Type "5" registers as TBOX; every other type, "4" included, registers as OBDII.
            if (blueToothTerminalData.getType().equals("5"))
                bluetoothTerminalType = BtTerminal.TerminalType.TBOX;
            else
                bluetoothTerminalType = BtTerminal.TerminalType.OBDII;

            // 当前终端不为空
            if (btTerminalManager.getCurrentTerminal() != null) {
                BtTerminal mbtTerminal = btTerminalManager
                        .getCurrentTerminal();
                // 如果当前蓝牙管理器连接的终端和要连接的设备不一致，则注销后重新注册连接
                if (mbtTerminal.getTerminalId().equals(
                        blueToothTerminalData.getNumber())) {
                    // Same terminal id: if already connected only a toast is shown, otherwise the
                    // manager reconnects with no new registration.
                    if (mbtTerminal.getTerminalState() == BtTerminal.TerminalState.STATE_CONNECTED) {
                        LogUtils.e(TAG, "@connectDevice() = STATE_CONNECTED");
                        ToastUtil.showToast(mContext, mContext.getString(R.string.TerminalIsConnected));
                    } else {
                        // 终端id一致但断开连接，需要进行重连
                        btTerminalManager.connectToTerminal();
                        LogUtils.e(TAG, "@connectDevice() = connectingPlasewait");
                        ToastUtil.showToast(mContext, mContext.getString(R.string.connectingPlasewait), Toast.LENGTH_LONG);
                    }

                } else {
                    // 终端id不一致，需要先注销再注册
                    btTerminalManager.unregister();
                    btTerminalManager.register(bluetoothTerminalType,
                            blueToothTerminalData.getNumber(), blueToothTerminalData.getMacAddress());
                    LogUtils.e(TAG, "@connectDevice() = unregister register connectingPlasewait");
                    ToastUtil.showToast(mContext, mContext.getString(R.string.connectingPlasewait), Toast.LENGTH_LONG);
                }
            } else {
                // No current terminal, so this is a first registration.
                btTerminalManager.register(bluetoothTerminalType,
                        blueToothTerminalData.getNumber(), blueToothTerminalData.getMacAddress());// 终端初次连接

                LogUtils.e(TAG, "@connectDevice() =  register connectingPlasewait");
                ToastUtil.showToast(mContext, mContext.getString(R.string.connectingPlasewait), Toast.LENGTH_LONG);
            }
        } else {
            // 完全注销
            LogUtils.e(TAG, "@connectDevice() = unregister()");
            // Used after the connected terminal has been unbound. The manager is fetched above
            // first, so this also works when no connection was made from this screen.
            btTerminalManager.unregister();

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BtTerminalManager.ManagerStateCode code) {

        LogUtils.e(TAG, "@onEventMainThread");
        // The manager is shared, so its events are acted on only while this activity is in front;
        // otherwise they only reach the log.
        if (ActivityManager.getInstance().getCurrentActivity() == this) {
            LogUtils.e(TAG, "@" + TAG + "\u662f\u5f53\u524dactivity");
            switch (code) {
                case REG_PARAMS_ERROR:
                    LogUtils.e(TAG, "@onEventMainThread =  REG_PARAMS_ERROR");
                    ToastUtil.showToast(mContext, "\u6ce8\u518c\u8bbe\u5907\u53c2\u6570\u9519\u8bef");
                    break;
                case CNT_CONNECTED:
                    LogUtils.e(TAG, "@onEventMainThread =  CNT_CONNECTED");
                    if (btTerminalManager == null)
                        btTerminalManager = BtTerminalManager.getInstance();
                    if (btTerminalManager.getCurrentTerminal() != null) {
                        BtTerminal mbtTerminal = btTerminalManager
                                .getCurrentTerminal();
                        /*连接成功显示*/
                        TerminalData blueToothTerminalData = mHelper.getBlueToothTerminalData();
                        // Both branches show the same connectSuccess toast; the id comparison does
                        // not change what the user sees.
                        if (blueToothTerminalData != null && !mbtTerminal.getTerminalId().isEmpty()
                                && mbtTerminal.getTerminalId().equals(blueToothTerminalData.getNumber())) {
                            ToastUtil.showToast(mContext, mContext.getString((R.string.connectSuccess)));
                        } else {
                            ToastUtil.showToast(mContext, mContext.getString((R.string.connectSuccess)));
                        }
                    }

                    break;
                case CNT_FAILED:
                    LogUtils.e(TAG, "@onEventMainThread =  CNT_FAILED");
                    // The first two failures show the connectBreakIsRetry message with a connect
                    // button. On the third, the count hits 3, resets to 0 and the
                    // connectBreakRetry message is used, so the pattern repeats every three
                    // failures.
                    bluetootHFailCount++;
                    bluetoothAlertDialog = new CommonTextAlertDialog(mContext);
                    bluetoothAlertDialog.setTitle(R.string.visitor_title);
                    OnClickListener onClick = new OnClickListener() {
                        public void onClick(View v) {
                            if (btTerminalManager == null)
                                btTerminalManager = BtTerminalManager.getInstance();
                            // Retrying reconnects the registered terminal and does not register
                            // again.
                            btTerminalManager.connectToTerminal();
                            bluetoothAlertDialog.dismiss();
                        }
                    };
                    if (bluetootHFailCount < 3) {
                        bluetoothAlertDialog.setMessage(R.string.connectBreakIsRetry);
                        bluetoothAlertDialog.setPositiveButton(mContext.getString(R.string.connect), onClick);
                    } else {
                        bluetootHFailCount = 0;
                        bluetoothAlertDialog.setMessage(R.string.connectBreakRetry);
                        bluetoothAlertDialog.setPositiveButton(mContext.getString(R.string.reTry), onClick);
                    }
                    bluetoothAlertDialog.setNegativeButton(mContext.getString(R.string.cancel), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bluetoothAlertDialog.dismiss();
                        }
                    });
                    break;
                case CNT_LOST:
                    LogUtils.e(TAG, "@onEventMainThread =  CNT_LOST");
                    ToastUtil.showToast(mContext, mContext.getString(R.string.connectBreak));
                    break;
                case REG_REGISTERED:
                    LogUtils.e(TAG, "@onEventMainThread =  REG_REGISTERED");
                    ToastUtil.showToast(mContext, "\u5df2\u7ecf\u6709\u8bbe\u5907\u6ce8\u518c");
                    break;
                case BT_DISABLE:
                    LogUtils.e(TAG, "@onEventMainThread =  BT_DISABLE");
                    ToastUtil.showToast(mContext, "\u84dd\u7259\u672a\u4f7f\u80fd");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Turns a scanned string into a device serial, or null after a toast. Null or empty input
     * gives null silently. Text equal to the app's QR code, or starting with that code plus
     * "?type=", is rejected.
     */
    private String checkResult(String deviceNumFromAdd) {
        LogUtils.e(TAG, "resultString = " + deviceNumFromAdd);
        if (deviceNumFromAdd == null || TextUtils.isEmpty(deviceNumFromAdd))
            return null;
        try {
            if (deviceNumFromAdd.equals(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getQRCode()))//判断二维码是否是APP下载地址
            {
                ToastUtil.showToast(mContext, "\u60a8\u5df2\u4e0b\u8f7d\u672c\u5e94\u7528,\u8be5\u4e8c\u7ef4\u7801\u65e0\u6cd5\u6dfb\u52a0\u8bbe\u5907");
                return null;
            } else if (deviceNumFromAdd.startsWith(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getQRCode() + "?type=")) {
                ToastUtil.showToast(mContext, "\u8be5\u4e8c\u7ef4\u7801\u65e0\u6cd5\u6dfb\u52a0\u8bbe\u5907");
                return null;
            } else {// 截取“sn=”后的值

                try {
                    // Everything after the last "sn=" is kept, so "id=1&sn=AB12" gives "AB12".
                    // Text with no "sn=" is used whole.
                    if (deviceNumFromAdd.indexOf("sn=") != -1) {
                        deviceNumFromAdd = deviceNumFromAdd.substring(deviceNumFromAdd.lastIndexOf("sn=") + "sn=".length());
                        LogUtils.e(TAG, " \u5bf9\u6bd4\u957f\u5ea6= " + deviceNumFromAdd);
                    }
                    // The serial must be 1 to 32 characters long, so "id=1&sn=" leaves an empty
                    // string and is rejected.
                    if (1 <= deviceNumFromAdd.length() && deviceNumFromAdd.length() <= 32) {
                        return deviceNumFromAdd;
                    } else {
                        ToastUtil.showToast(mContext, "\u8bbe\u5907\u7801\u957f\u5ea6\u6709\u8bef\uff0c\u65e0\u6cd5\u8bc6\u522b");
                        return null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when either try block catches an exception, so any failure reading the user
        // service or the string gives null.
        return null;

    }

    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        // A null presenter is ignored, so an earlier reference is kept; any other presenter is
        // cast to the terminal-bind contract.
        if (presenter != null) {
            this.terminalBindPresenter = (CarTerminalContract.TerminalBindPresenter) presenter;
        }
    }

    @Override
    public void showLoadingDialog() {
        // All three loading-dialog methods do nothing once the activity is finishing or the dialog
        // was never built.
        if (!this.isFinishing() && mProgDialog != null) {
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (!this.isFinishing() && mProgDialog != null) {
            mProgDialog.cancel();
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        if (!this.isFinishing() && mProgDialog != null) {
            mProgDialog.setMessage(message);
            mProgDialog.show();
        }
    }

    @Override
    public void InputTerminalSnSuccess(TerminalData terminalData) {
        // A null result gives the error toast. A terminal with an empty type is still stored in
        // addData, but the number is not shown, so submit finds the input empty and adds nothing.
        if (terminalData != null) {
            addData = terminalData;
            if (addData.getType() == null || addData.getType().equals("")) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.InputTerminalSnError));
            } else {
                // A valid lookup marks the car as changed before submit is pressed, so leaving
                // after a scan still reports isHaveUpdate true.
                isHaveUpdate = true;
                LogUtils.d("CMjun", "#InputTerminalSn 100 refreshList");
                if (addData.getType().equals("4")) {
                    isUpdateBlueObd = true;
                }
                inputText.setText(addData.getNumber());
                if (!TextUtils.isEmpty(addData.getSimIccid())) {
                    ICCIDText.setText(addData.getSimIccid());
                }

                if (addData != null) {

                    if (addData != null) {
                        //判断mac地址是否正确
                        if (!BluetoothAdapter.checkBluetoothAddress(addData.getMacAddress()) && addData.getType().equals("4")) {
                            ToastUtil.showToast(mContext, "\u84dd\u7259mac\u5730\u5740\u4e0d\u53ef\u7528\uff0c\u53ef\u80fd\u5bfc\u81f4\u84dd\u7259\u65e0\u6cd5\u8fde\u63a5");
                        }
                    }
                }

            }
        } else {
            ToastUtil.showToast(mContext, mContext.getString(R.string.InputTerminalSnError));
        }
    }

    @Override
    public void InputTerminalSnFailed(String errorCode, String errorMsg) {
        // The server message is shown when there is one; otherwise ErrorPrompt handles the error
        // code.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(mContext, errorMsg);
        } else {
            ErrorPrompt.showErrorPrompt(errorCode, errorMsg);
        }
    }

    @Override
    public void CarTerminalUnbindingSuccess(TerminalData data) {
        /*判断设备是否为当前连接的设备*/
        TerminalData blueToothTerminalData = mHelper.getBlueToothTerminalData();
        // If the unbound terminal is the one stored for Bluetooth, its stored data is cleared and
        // the manager unregistered, so the helper never points at a terminal that is gone.
        if (blueToothTerminalData != null && data.getNumber().equals(blueToothTerminalData.getNumber())) {
            //使用helper方法清除数据
            mHelper.clearBlueToothTerminalData();
            //	断开设备连接
            connectDevice(false);
        }

        isHaveUpdate = true;
        // The entry is removed by equals against the presenter's object; isHaveUpdate is raised
        // either way.
        lists.remove(data);
        refreshListView();
    }

    @Override
    public void CarTerminalUnbindingFailed(String errorCode, String errorMsg) {
        // Same message rule as InputTerminalSnFailed; the list is left unchanged on failure.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(mContext, errorMsg);
        } else {
            ErrorPrompt.showErrorPrompt(errorCode, errorMsg);
        }

    }
}
