package cn.melsavan.icfw.car_module.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.FireAppointmentActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.btTerminal.utils.BLControlUtil;
import cn.melsavan.icfw.car_module.dagger.component.DaggerControlComponent;
import cn.melsavan.icfw.car_module.dagger.module.ControlModule;
import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.presenter.ControlPresenter;
import cn.melsavan.icfw.car_module.mvp.ui.view.ControlGridView;
import cn.melsavan.icfw.car_module.utils.CarCheckUtil;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.ui.BadgeView;
import cn.melsavan.icfw.utils.CarImgUtil;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.DensityUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonres.activity.LmkjBaseActivity;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.di.component.AppComponent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import utils.JSWebUtil;

@Route(path = "/app/ControlActivity")
public class ControlActivity extends LmkjBaseActivity<ControlPresenter> implements CarContract.ControlView, BLControlUtil.BLControlListener, ControlGridView.OnGridItemClickListener{
    /**
     * Request code checked in onActivityResult to tell when the user declined to turn Bluetooth
     * on.
     */
    private static final int REQUEST_ENABLE_BT = 5678;
    /**
     * Message code the poll task posts to MyHandler; it is the only code handleMessage acts on.
     */
    public static final int UPDATE_BODYSTATES = 10;
    /**
     * Vehicle id from the "carId" extra, used for status loading, ability query, SOS cancel and
     * online control.
     */
    String carId ;
    //底部功能按钮区
    @BindView(R.id.mCarControllerView)
    ControlGridView controlGridView;

    String carPlateNumber = "";
@BindView(R.id.tv_plateNum)
TextView tv_plateNum;
@BindView(R.id.tv_state)
TextView tv_state;
    String carBrandLogo = "";
@BindView(R.id.iv_logo)
ImageView iv_logo;

    //GPS
    @BindView(R.id.iv_gps)
    ImageView iv_gps;

    @BindView(R.id.iv_sos)
    ImageView iv_sos;

    @BindView(R.id.iv_warning)
    ImageView iv_warning;

    @BindView(R.id.iv_v)
    Button iv_v;

    @BindView(R.id.iv_part1)
    ImageView iv_part1;
    @BindView(R.id.iv_part2)
    ImageView iv_part2;
    @BindView(R.id.iv_part3)
    ImageView iv_part3;
    @BindView(R.id.iv_part4)
    ImageView iv_part4;
    @BindView(R.id.iv_part5)
    ImageView iv_part5;
    @BindView(R.id.iv_part6)
    ImageView iv_part6;
    @BindView(R.id.iv_part7)
    ImageView iv_part7;
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    @BindView(R.id.iv_p)
    ImageView iv_p;
    //门，窗，灯，灯和手刹状态图片
    public Map<String, ImageView> imageViews;
    /**
     * Used by onResume to check that the connected Bluetooth device is this vehicle's terminal.
     */
    String terminalNumber = "";//蓝牙盒子编号

    private CommonTextAlertDialog commonTextAlertDialog;
    private final MyHandler myHandler = new MyHandler(this);

    /**
     * Holds the activity through a weak reference so queued poll messages do not keep a finished
     * activity reachable.
     */
    private class MyHandler extends Handler{
        private final WeakReference<ControlActivity> mActivity;

        private MyHandler(ControlActivity activity){
            mActivity = new WeakReference<ControlActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ControlActivity ctr = mActivity.get();
            // The activity was already collected, so the message is dropped.
            if(ctr == null){
                return;
            }
            switch (msg.what){
                case UPDATE_BODYSTATES:
                    // Each poll message starts a fresh daemon timer that runs loadBodyStates once,
                    // 100 ms later, on that timer's thread rather than the main thread.
                    Timer timer1 = new Timer(true);
                    timer1.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            loadBodyStates();
                        }
                    },100);
                    break;
            }
        }
    }


    private void loadBodyStates(){
        mPresenter.loadBodyStates(carId);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerControlComponent
                .builder()
                .appComponent(appComponent)
                .controlModule(new ControlModule(this))
                .build()
                .inject(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_controller;
    }

    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        // Missing extras leave these fields null; carId null makes onConnectSuccess skip loading.
        carId = getIntent().getStringExtra("carId");
        //设置车牌
        carPlateNumber = getIntent().getStringExtra("carPlateNumber");
        carBrandLogo = getIntent().getStringExtra("carBrandLogo");

        terminalNumber = getIntent().getStringExtra("terminal_number");
        //控制工具类实例，连接盒子
        controlUtil = BLControlUtil.getInstance(this);
        controlUtil.checkBLEFeature();
        //注册蓝牙广播接收器
        controlUtil.registerReceiver();
        //设置监听
        controlUtil.setListener(this);

        initDialog();

        // A 20 dp close badge pinned to the top end of ll_all; tapping it returns RESULT_OK and
        // finishes, the same result as the back key.
        BadgeView badgeView = new BadgeView(this);
        badgeView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(20), DensityUtil.dip2px(20)));
        badgeView.setBackground(10, Color.parseColor("#d3321b"));
        badgeView.setBackgroundDrawable(getResources().getDrawable(R.drawable.delete_gray));
        badgeView.setTargetView(findViewById(R.id.ll_all));
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
        badgeView.setVisibility(View.VISIBLE);
        badgeView.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        //门窗灯灯和ABS视图
        imageViews = new HashMap<String, ImageView>() {{

            put("0", iv_part1);
            put("1", iv_part2);
            put("2", iv_part3);
            put("3", iv_part4);
            put("4", iv_part5);
            put("5", iv_part6);
            put("6", iv_part7);
            put("7",iv_lock);
            put("8",iv_p);
        }};
        // Draws the default vehicle image with no states, before any data has arrived.
        updateVehicleImg(new ArrayList<BodyState>());

        //点击事件监听
        controlGridView.setOnGridItemClickListener(this);

        //设置grid样式为白色
        controlGridView.changeBgToWhite();

        //初始化恋车grid数据
        controlGridView.initData(mPresenter.getInitList());

        //查询车辆支持的控车功能
        mPresenter.queryCarAbility(carId);

        // Must be created before startTimer below, which does nothing while mTimer is null.
        mTimer = new Timer(true);

        // The logo loads only when the extra is non-null and non-empty; load errors show the
        // default logo.
        if(carBrandLogo!=null ){
            if(!"".equals(carBrandLogo)){
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.drawable.default_car_logo)
                        .placeholder(R.drawable.default_car_logo)
                        .fallback(R.drawable.default_car_logo);
                LMImageLoader.loadImage(ControlActivity.this, carBrandLogo, requestOptions, iv_logo);
            }
        }
        tv_plateNum.setText(carPlateNumber);

        startTimer();
    }

    @OnClick({R.id.iv_sos})
    public void onSosClick(View v){
        // The positive button asks the presenter to cancel the SOS for carId and closes the
        // dialog; the negative button only closes it.
        commonTextAlertDialog = new CommonTextAlertDialog(this);
        commonTextAlertDialog.setTitle(R.string.visitor_title);
        commonTextAlertDialog.setMessage(R.string.cancelsos);
        commonTextAlertDialog.setPositiveButton("立即取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cancelSos(carId);
                commonTextAlertDialog.dismiss();
            }
        });
        commonTextAlertDialog.setNegativeButton("暂不取消", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                commonTextAlertDialog.dismiss();
            }
        });
    }

    protected ProgressDialog progressDialog;
    public void initDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.cancel();
    }

    @Override
    public void updateGPS(boolean visibility) {
        // true shows the highlighted GPS icon, false the grey one.
        if(visibility){
            iv_gps.setBackground(getDrawable(R.drawable.icon_gps_hightlight));
        }else{
            iv_gps.setBackground(getDrawable(R.drawable.icon_gps_grey));
        }
    }

    @Override
    public void updateVoltage(String voltage) {
        // An empty or null voltage clears the label and shows the grey battery icon.
        if(!TextUtils.isEmpty(voltage)){
            iv_v.setText(voltage);
            iv_v.setBackground(getDrawable(R.drawable.icon_battery_hightlight));
        }else{
            iv_v.setText("");
            iv_v.setBackground(getDrawable(R.drawable.icon_battery_grey));
        }
    }

    @Override
    public void updateVehicleImg(List<BodyState> data) {
        // The "isCar" extra picks the car images and defaults to false, so an intent without it
        // gets truck images; with no intent at all, car images are used.
        if(getIntent()!=null){

            if(getIntent().getBooleanExtra("isCar", false)){
                CarImgUtil.getInstance().updateVehicleImg(this,CarImgUtil.CATEGORY_CAR,data,imageViews);
            }else{
                CarImgUtil.getInstance().updateVehicleImg(this,CarImgUtil.CATEGORY_TRUCK,data,imageViews);
            }
        }else{
            CarImgUtil.getInstance().updateVehicleImg(this,CarImgUtil.CATEGORY_CAR,data,imageViews);
        }
    }

    private Timer mTimer;
    private TimerTask mPollTask;
    @Override
    public void updateSos(boolean visibility) {
        if(visibility){
            iv_sos.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the SOS icon's layout space, so nearby views do not shift.
            iv_sos.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshExceptionData(String data) {
        // A non-empty exception text shows the warning icon and the text; an empty one removes the
        // icon from layout with GONE.
        if(!TextUtils.isEmpty(data)){
            iv_warning.setVisibility(View.VISIBLE);
            tv_state.setText(data);
        }else{
            iv_warning.setVisibility(View.GONE);
            tv_state.setText("");
        }
    }

    @Override
    public void updateFunctionGrid(List<BodyState> list) {
        controlGridView.setUpGridView(list);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    protected int titleName() {
        return 0;
    }

    @Override
    protected int backButtonVisibility() {
        return View.GONE;
    }


    /**
     * The MAC address is stored on the grid so offline commands can target this device.
     */
    @Override
    public void onConnectSuccess() {
        //连接成功后更新grid view macaddress
        controlGridView.setBleMacAddress(controlUtil.getCurrentDevice().getAddress());


        // Without a vehicle id there is nothing to query online; offline states still arrive
        // through onStateDataRefresh.
        if (TextUtils.isEmpty(carId)) {
            return;
        }
        if(CommonUitl.isNetWorkConnected(this)){
            mPresenter.loadBodyStates(carId);
        }
    }


    /**
     * Body states read over Bluetooth go to the presenter's offline path instead of the network
     * load.
     */
    @Override
    public void onStateDataRefresh(List<BodyState> bodyStates) {
        mPresenter.getOfflineBodyStates(bodyStates);
    }

    @Override
    public void onNetWorkConnected() {
        // Each call replaces the repeating task on mTimer.
        startTimer();
    }

    private void startTimer(){
        // Polling runs only while the network is up; offline status comes from the Bluetooth
        // terminal instead.
        if(!CommonUitl.isNetWorkConnected(this)){
            return ;
        }
        if(mTimer!=null) {
            // Cancelling the previous task keeps a single poll running; without it, two tasks
            // would each post every 4 s.
            if(mPollTask!=null){
                mPollTask.cancel();
            }
            //每4秒刷新一次车身状态
            mPollTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = myHandler.obtainMessage();
                    msg.what = UPDATE_BODYSTATES;
                    myHandler.sendMessage(msg);
                }
            };
            // First run is immediate, then every 4000 ms: ticks at 0 s, 4 s, 8 s, each followed
            // about 100 ms later by a presenter load.
            mTimer.schedule(mPollTask,0,4000);
        }
    }
    /**************************************************************************
     *   控车操作
     *************************************************************************/
    //检查蓝牙连接状态的工具实例
    BLControlUtil controlUtil;

    @Override
    protected void onResume() {
        super.onResume();
        // The terminal check happens only when offline, because only offline control needs the
        // Bluetooth link.
        if (!CommonUitl.isNetWorkConnected(this)) {
            //更新与蓝牙盒子的连接状态
            if (controlUtil.checkTerminalConnected(terminalNumber)) {
                controlGridView.setBleMacAddress(controlUtil.getCurrentDevice().getAddress());
            } else {
                controlUtil.showConnectionDialog();
            }
        }
    }


    @Override
    protected void onPause() {
        // Passing 0, 0 turns off the transition animation when this screen is left.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * 广播启动蓝牙请求回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refused Bluetooth request returns early, so the base class never sees this result.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_CANCELED) {
            // 用户拒绝开启蓝牙
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 物理按键回调
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns RESULT_OK, the same result the close badge sets.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 汽车控制button点击回调
     */
    @Override
    public void onGridItemClick(int row, int column, String case_flag) {
        // Flags "99", "98" and "97" open other screens or the fault check, "96" does nothing, and
        // any other flag sends the grid row as a control command.
        switch (case_flag) {
            case "99":
                Intent intent = new Intent(this, FireAppointmentActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            case "98":
                intent = new Intent(this, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_DATA_FLOW);
                intent.putExtra("carid",carId);
                startActivity(intent);

                break;
            case "97":
                CarCheckUtil util = new CarCheckUtil(this);
                util.startCheckCarTrouble(carId, mPresenter.getTerminals());
                break;
            case "96":
                break;
            default:
                //判断网络是否连接
                if(!CommonUitl.isNetWorkConnected(this)) {
                    //离线控车
                    mPresenter.carControlOffline(row, controlUtil.getCurrentDevice().getAddress());
                }else{
                    //在线控车
                    mPresenter.carControl(carId, row);
                }
                break;
        }
    }

    /**
     * Cancelling mTimer stops the 4 s poll; setting it to null makes a later startTimer a no-op.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
        mTimer.purge();
        mTimer = null;
        //解绑蓝牙广播接收器
        controlUtil.unRegisterReceiver();
        controlUtil = null;
    }
}
