/*
 * Shows a row of car-control buttons for one car and turns taps into commands sent over the
 * network or over Bluetooth. updateCarInfo works out which abilities the car's terminals report
 * and fills the two-entry list behind img2 and img3. refreshButtons and updateWarning then paint
 * those buttons and img1 from the stored body states. The stored states come from a 4-second
 * polling timer, from the Bluetooth listener callback, or from a poll that follows each successful
 * network command. onClick reads each button's tag to pick the action: a network call when online,
 * a Bluetooth packet to the connected terminal when offline, or an activity launch.
 */
package cn.melsavan.icfw.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.activity.CarDrivingRecordActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.activity.MainActivity;
import cn.melsavan.icfw.activity.MessageContentActivity;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.btTerminal.jtt808Package.BleMasterManager;
import cn.melsavan.icfw.btTerminal.utils.BLControlUtil;
import cn.melsavan.icfw.btTerminal.utils.LeProxy;
import cn.melsavan.icfw.car.carControl.dataSource.CarControlDataRepository;
import cn.melsavan.icfw.car_module.mvp.model.entity.AbilityInfo;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.car_module.mvp.ui.activity.CarMapActivity;
import cn.melsavan.icfw.car_module.utils.CarCheckUtil;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.response.CarControlResponse;
import cn.melsavan.icfw.domain.response.QueryCarControlStateResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.frame.utils.ArmsUtils;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import iconfont.VfacFont;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import utils.JSWebUtil;
import utils.LogUtils;

/**
 * Listens for clicks on its own buttons and registers itself with the shared BLControlUtil, so
 * Bluetooth state updates come back through onStateDataRefresh.
 */
public class ControlView extends LinearLayout implements View.OnClickListener ,BLControlUtil.BLControlListener {
    public static final String TAG = "ControlView";
    IconicsImageView img1;
    IconicsImageView img2;
    IconicsImageView img3;
    IconicsImageView img4;
    Context mContext;
    OnControlSuccessListener listener;
    View contentView;
    DbCarData dbCarData;
    /**
     * Op values sent with the next lock, power and oil-control command. refreshButton resets each
     * one to its default and flips it from the latest body state, so a tap always sends whatever
     * the current icon shows.
     */
    String lockCommand="0";
    String fireCommand="1";
    String oilCommand = "0";
    /**
     * The order of this array is also the priority order: getAvilibleControls keeps only the first
     * two available abilities, in this order.
     */
    String[] abilities = {"48","38","32","17","18","37"};//48表示锁车,38表示断电,32表示拍照,17表示车辆体检,18表示数据流，  37表示油路控制
    /**
     * Holds one entry per ability, in array order; updateCarInfo rebuilds it and sets the
     * available flags.
     */
    List<CircleControlData> initDatas = new ArrayList<>();
    /**
     * Always holds exactly two entries after updateCarInfo: index 0 drives img2 and index 1 drives
     * img3, in both refreshButtons and onClick.
     */
    List<CircleControlData> avilibleControls = new ArrayList<>();
    /**
     * Holds the number of the terminal checked for a Bluetooth connection; it stays empty when no
     * terminal type matches in updateCarInfo.
     */
    String terminalNumber = "";
    BLControlUtil controlUtil;

    @Override
    public void onStateDataRefresh(List<BodyState> te) {
        dbCarData.setControlStateDatas(te);
        updateWarning();
        refreshButtons(avilibleControls);
    }

    public interface OnControlSuccessListener{
        void onControlSuccess();
    }
    /**
     * init must run first because it sets mContext, which BLControlUtil.getInstance, the dialog
     * and the default control list all use afterwards.
     */
    public ControlView(Context context, OnControlSuccessListener listener) {
        super(context);
        this.listener = listener;
        init(context);
        initCircleControlData();
        controlUtil = BLControlUtil.getInstance(mContext);
        controlUtil.checkBLEFeature();
        controlUtil.registerReceiver();
        controlUtil.setListener(this);

    }

    /**
     * Appends to initDatas and does not clear it, so callers clear the list first, as
     * updateCarInfo does, to avoid duplicate entries.
     */
    void initCircleControlData(){
        for (int i = 0; i < abilities.length; i++) {
            CircleControlData data = new CircleControlData(abilities[i],false);
            initDatas.add(data);
        }
    }
    protected ProgressDialog progressDialog;

    /**
     * Builds a non-cancelable progress dialog once; showLoadingDialog replaces its message and
     * shows it for each network command.
     */
    public void initDialog()
    {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在下发控制命令，请稍等");
        progressDialog.setCancelable(false);
        progressDialog.cancel();
    }

    /**
     * img1 gets no listener here; updateWarning attaches or clears its click handler each time the
     * states are refreshed.
     */
    private void init(Context context) {
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.control_view,this);
        initDialog();
        img1 = (IconicsImageView)contentView.findViewById(R.id.img1);
        img2 = (IconicsImageView)contentView.findViewById(R.id.img2);
        img3 = (IconicsImageView)contentView.findViewById(R.id.img3);
        img4 = (IconicsImageView)contentView.findViewById(R.id.img4);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onNetWorkConnected() {

    }

    /**
     * img2 and img3 share one path: their tags, set by refreshButton, choose the action. img4
     * opens the full control screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img2:
            case R.id.img3:
                // Blocks taps on a button whose ability the car does not support. Index 0 matches
                // img2 and index 1 matches img3.
                if (((v.getId() == R.id.img2) && !(avilibleControls.get(0).isAvilible)) || (v.getId() == R.id.img3 && !(avilibleControls.get(1).isAvilible))){
                    ToastUtil.showToast(mContext,"当前设备不可用!");
                    return;
                }
                String buttonType = (String)v.getTag();
                // Two equal abilities occur only when getAvilibleControls duplicated "32". In that
                // case both buttons open the recording screen, with shootType "0" for img2 and "1"
                // for img3.
                if (avilibleControls.get(0).getAbility().equals(avilibleControls.get(1).getAbility())){
                    Intent intent = new Intent(mContext, CarDrivingRecordActivity.class);
                    intent.putExtra("carid",dbCarData.getCarId());
                    intent.putExtra("userid", ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
                    if (v.getId() == R.id.img2)
                        intent.putExtra("shootType", "0");
                    else
                        intent.putExtra("shootType", "1");
                    // The screen opens only when the device status is exactly "1"; a null status
                    // or any other value shows the unavailable toast instead.
                    if (dbCarData.getDeviceStatus()!=null&&dbCarData.getDeviceStatus().equals("1"))
                        mContext.startActivity(intent);
                    else
                        ToastUtil.showToast(mContext, "当前设备不可用!");
                    return;
                }

                if (buttonType!=null){
                    if (buttonType.equals("48")){
                        // Without a network the command goes to the terminal over Bluetooth. This
                        // works only if the terminal whose number is in terminalNumber is
                        // connected; otherwise the connection dialog is offered.
                        if (!CommonUitl.isNetWorkConnected(mContext)){
                            if (controlUtil.checkTerminalConnected(terminalNumber)){
                                byte[] message;
                                // lockCommand "1" sends the lock packet and "0" sends the unlock
                                // packet; refreshButton keeps that value in step with the last
                                // known state.
                                if (lockCommand.equals("1"))
                                    message = new BleMasterManager().lockCar();
                                else
                                    message = new BleMasterManager().unLockCar();
                                LeProxy.getInstance().send(controlUtil.getCurrentDevice().getAddress(),message);
                            }else {
                                controlUtil.showConnectionDialog();
                            }
                        }else {
                            // With a network the same toggle goes through the server as command
                            // "11", with lockCommand as the op.
                            carControl(dbCarData.getCarId(),"11",lockCommand);
                        }
                    }
                    else if (buttonType.equals("38")){

                        if (!CommonUitl.isNetWorkConnected(mContext)){
                            if (controlUtil.checkTerminalConnected(terminalNumber)){
                                byte[] message;
                                // Same pattern as the lock button, keyed on fireCommand: "1"
                                // builds the fireCar packet and "0" builds unFireCar.
                                if (fireCommand.equals("1"))
                                    message = new BleMasterManager().fireCar();
                                else
                                    message = new BleMasterManager().unFireCar();
                                LeProxy.getInstance().send(controlUtil.getCurrentDevice().getAddress(),message);
                            }else {
                                controlUtil.showConnectionDialog();
                            }
                        }else {
                            // Online, this uses command "10" with fireCommand as the op.
                            carControl(dbCarData.getCarId(),"10",fireCommand);
                        }

                    }
                    else if (buttonType.equals("32")){
                        // A single "32" button always opens the recording screen with shootType
                        // "0"; the "1" variant only exists in the duplicated two-button layout
                        // above.
                        Intent intent = new Intent(mContext, CarDrivingRecordActivity.class);
                        intent.putExtra("carid",dbCarData.getCarId());
                        intent.putExtra("userid", ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
                        intent.putExtra("shootType", "0");
                        if (dbCarData.getDeviceStatus()!=null&&dbCarData.getDeviceStatus().equals("1"))
                            mContext.startActivity(intent);
                        else
                            ToastUtil.showToast(mContext, "当前设备不可用!");
                    }
                    else if (buttonType.equals("17")){
                        // Casts the context to BaseActivity, so this action needs the view to be
                        // hosted in one.
                        CarCheckUtil checkUtil = new CarCheckUtil((BaseActivity)mContext);
                        checkUtil.startCheckCarTrouble(dbCarData.getCarId(), dbCarData.getTerminalAbilityDataRealmList());
                    }
                    else if (buttonType.equals("18")){
                        // Puts the car id in under both "carid" and "carId".
                        Intent intent = new Intent(mContext, JsBaseActivity.class);
                        intent.putExtra("type", JSWebUtil.JS_TYPE.JS_DATA_FLOW);
                        intent.putExtra("carid",dbCarData.getCarId());
                        intent.putExtra("carId", dbCarData.getCarId());
                        mContext.startActivity(intent);
                    }
                    else if (buttonType.equals("37")){
                        // This ability has no Bluetooth path; it is always sent through the
                        // server, as command "9" with oilCommand as the op.
                        carControl(dbCarData.getCarId(),"9",oilCommand);
                    }
                }
                break;
            case R.id.img4:
                // The last path segment of the car icon decides isCar. For example, "icons/truck"
                // ends in "truck", giving false, while "icons/sedan" gives true.
                String path = dbCarData.getIcon().getPath();
                // Assumes the host is either CarMapActivity or MainActivity; the cast fails for
                // any other context.
                com.melsavan.frame.base.BaseActivity mActivity = mContext instanceof CarMapActivity ? (CarMapActivity)mContext : (MainActivity)mContext;
                // Request code 9999 routes the result back to the hosting activity.
                ARouter.getInstance()
                        .build("/app/ControlActivity")
                        .withString("carId",dbCarData.getCarId())
                        .withString("terminal_number",terminalNumber)
                        .withString("carPlateNumber",dbCarData.getCarPlateNumber())
                        .withString("carBrandLogo",dbCarData.getBrandLogo())
                        .withBoolean("isCar",!path.split("/")[path.split("/").length-1].equals("truck"))
                        .navigation(mActivity,9999);
                break;
        }
    }
    private Timer getBodyStatesTimer;
    /**
     * The timer task runs on a background thread, so it only posts message 100 here. The
     * no-argument Handler runs handleMessage on the looper of the thread that built the view,
     * which is where the network request and the icon updates start.
     */
    private Handler myHandler = new Handler(){

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 100){
                getBodyStates();
            }
            super.handleMessage(msg);
        }
    };
    private TimerTask getBodyStatesTimerTask;
    /**
     * Offline, it only repaints from the cached states and starts no polling. Online, it cancels
     * any earlier timer first, so repeated calls never leave two timers running. It then polls at
     * once and every 4000 ms after that on a daemon Timer.
     */
    public void startGetBodyStatesTimer(){
        if (!CommonUitl.isNetWorkConnected(mContext)){
            refreshButtons(avilibleControls);
            return;
        }
        this.cancelBodyStatesTimer();
        getBodyStatesTimer = new Timer(true);
        getBodyStatesTimerTask = new TimerTask() {

            @Override
            public void run() {
                Message message = myHandler.obtainMessage();
                message.what = 100;
                myHandler.sendMessage(message);
            }

        };
        getBodyStatesTimer.schedule(getBodyStatesTimerTask, 0, 1000 * 4);
    }
    /**
     * 取消计时器timer和task
     */
    public void cancelBodyStatesTimer() {
        // purge drops cancelled tasks and cancel stops the timer thread. A cancelled Timer cannot
        // be reused, so the field is cleared and the next start creates a new one.
        if (getBodyStatesTimer != null) {
            getBodyStatesTimer.purge();
            getBodyStatesTimer.cancel();
            getBodyStatesTimer = null;
        }
        if (getBodyStatesTimerTask != null) {
            getBodyStatesTimerTask = null;
        }
    }

    /*
    获取车辆外设控制状态
     */
    private void getBodyStates() {
        // Only a response with result code "100" replaces the stored states and repaints. Failures
        // and other codes leave the last known states and icons unchanged.
        CarControlDataRepository.getInstance().getCarControlState(dbCarData.getCarId(), new BaseDataSource.LoadDataCallback<QueryCarControlStateResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarControlStateResponse qcsr) {
                if (qcsr != null && qcsr.getResultCode() != null && "100".equals(qcsr.getResultCode())) {//获取详细控制状态信息成功
                    dbCarData.setControlStateDatas(qcsr.getStates());
                    updateWarning();
                    refreshButtons(avilibleControls);
                }
            }

            @Override
            public void onDataGetfailed(String errorCode) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    /**
     * Rebuilds img1 on each refresh. When checkWarning finds a matching state, it shows a red icon
     * whose tap opens the message list. Otherwise it shows a green icon and swaps in an empty
     * listener so the old tap action is removed.
     */
    private void updateWarning() {
        if (checkWarning()) {
            img1.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_warning).sizeDp(34).color(getResources().getColor(R.color.red)));
            img1.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(mContext, MessageContentActivity.class);
                intent.putExtra("title", "小V车辆");
                intent.putExtra("category", "0");
                // Starts the message screen for a result with request code 111, using whichever of
                // the two supported host activities holds the view.
                if (mContext instanceof CarMapActivity){
                    ((CarMapActivity)mContext).startActivityForResult(intent,111);
                }else {
                    ((MainActivity)mContext).startActivityForResult(intent,111);
                }
            });
        } else {
            img1.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_no_warning).sizeDp(34).color(getResources().getColor(R.color.green)));
            img1.setOnClickListener(v -> {});
        }
    }

    /**
     * Must run before polling, refreshing or clicking, since all of them read dbCarData. It resets
     * terminalNumber and the ability flags on each call, so nothing carries over from a previously
     * shown car.
     */
    public void updateCarInfo(DbCarData dbCarData){
        this.dbCarData = dbCarData;
        terminalNumber = "";
        initDatas.clear();
        initCircleControlData();
        RealmList<TerminalAbilityData> terminalAbilityDataRealmList = dbCarData.getTerminalAbilityDataRealmList();
        avilibleControls.clear();
        // With no terminal data at all, the else branch falls back to lock and power buttons, both
        // marked unavailable.
        if (terminalAbilityDataRealmList !=null && terminalAbilityDataRealmList.size()>0){
            for (TerminalAbilityData tad :
                    terminalAbilityDataRealmList) {
                // Takes the number of the first terminal whose type contains this text; that
                // number is the one checked for a Bluetooth connection. If no terminal matches,
                // terminalNumber stays empty.
                if (tad.getTerminaltype().contains("乐行宝盒")){
                    terminalNumber = tad.getNumber();
                    break;
                }
            }
            // Collects the abilities of every terminal into one list, so an ability reported by
            // any terminal enables its button.
            RealmList<AbilityInfo> abilities = new RealmList<>();
            for (TerminalAbilityData tad: terminalAbilityDataRealmList) {
                if (tad.getAbility()!=null && tad.getAbility().size()>0){
                    abilities.addAll(tad.getAbility());
                }
            }
            Common.removeDuplicateWithOrder(abilities);
            if (abilities.size()>0){
                // Marks each default entry available when any collected ability has the same code.
                // For example, terminals reporting "38" and "17" enable those two entries and
                // leave the others false.
                for (int i = 0; i < initDatas.size(); i++) {
                    for (AbilityInfo abi :
                            abilities) {
                        if (initDatas.get(i).getAbility().equals(abi.getAbility())){
                            initDatas.get(i).setAvilible(true);
                        }
                    }
                }
            }
            avilibleControls.addAll(getAvilibleControls());
            // Pads the list to two entries so index 0 and index 1 always exist. With no match, it
            // shows unavailable lock and power buttons. With one match, such as "17", it puts an
            // unavailable "48" in front, giving ["48", "17"].
            if (avilibleControls.size()==0){
                avilibleControls.add(new CircleControlData("48",false));
                avilibleControls.add(new CircleControlData("38",false));
            }else if (avilibleControls.size()==1){
                avilibleControls.add(0,new CircleControlData("48",false));
            }
        }else {
            avilibleControls.add(new CircleControlData("48",false));
            avilibleControls.add(new CircleControlData("38",false));
        }
    }

    /**
     * Keeps available entries in array order, trims to two, and duplicates "32" in place before
     * trimming again. For example, available "32" and "17" gives [32, 17], then [32, 32, 17], then
     * [32, 32], which refreshButtons shows as photo and video. Available "48" and "32" becomes
     * [48, 32, 32] and is trimmed back to [48, 32]. A lone "32" becomes [32, 32].
     */
    private List<CircleControlData> getAvilibleControls() {
        List<CircleControlData> controlDatas = new ArrayList<>();
        LogUtils.e("", "");
        for (int i = 0; i < initDatas.size(); i++) {
            if (initDatas.get(i).isAvilible)
                controlDatas.add(initDatas.get(i));
        }
        if (controlDatas.size() > 2)
            controlDatas = controlDatas.subList(0, 2);
        boolean hasThemore = false;
        int indexs = 0;
        for (int i = 0; i < controlDatas.size(); i++) {
            if (controlDatas.get(i).getAbility().equals("32")){
                hasThemore = true;
                indexs = i;
            }
        }
        if (hasThemore){
            controlDatas.add(indexs,controlDatas.get(indexs));
        }
        if (controlDatas.size() > 2)
            controlDatas = controlDatas.subList(0, 2);
        return controlDatas;
    }

    /**
     * Pairs an ability code with whether the current car supports it; the instances in initDatas
     * are shared with avilibleControls, so flags set on one list show in the other.
     */
    class CircleControlData implements Serializable{
        private static final long serialVersionUID = 1L;
        private String ability="";
        private boolean isAvilible;
        public CircleControlData(String ability,boolean isAvilible ){
            this.ability = ability;
            this.isAvilible = isAvilible;
        }

        public String getAbility() {
            return ability;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public boolean isAvilible() {
            return isAvilible;
        }

        public void setAvilible(boolean isAvilible) {
            this.isAvilible = isAvilible;
        }
    }
    /*
    更新车身可用按钮状态
     */
    private void refreshButtons(List<CircleControlData> avilibleControls) {
        // Draws nothing until updateCarInfo has filled the two entries. Two equal entries switch
        // to the fixed photo and video icons and skip the tags, which onClick does not need in
        // that case.
        if (avilibleControls.size()<2)
            return;
        if (avilibleControls.get(0).getAbility().equals(avilibleControls.get(1).getAbility())){
            img2.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_take_photo).sizeDp(34).color(getResources().getColor(R.color.body)));
            img3.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_take_video).sizeDp(34).color(getResources().getColor(R.color.body)));
        }else {
            refreshButton(avilibleControls,img2,0);
            refreshButton(avilibleControls,img3,1);
        }
    }

    /**
     * The tag set here is what onClick reads to decide the action. Unsupported abilities get a
     * gray icon and leave their command field untouched; supported ones get the body color.
     */
    private void refreshButton(List<CircleControlData> avilibleControls,IconicsImageView imageView, int index) {
        imageView.setTag(avilibleControls.get(index).getAbility());
        List<BodyState> controlStateDatas = dbCarData.getControlStateDatas();
        switch (avilibleControls.get(index).getAbility()){
            case "48":
                if (!avilibleControls.get(index).isAvilible){
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_unLock).sizeDp(34).color(getResources().getColor(R.color.gray)));
                }else {
                    // Defaults to "0" with the unlock icon. It switches to "1" and the lock icon
                    // only when the first state of type "11" has value "0".
                    lockCommand = "0";
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_unLock).sizeDp(34).color(getResources().getColor(R.color.body)));
                    if (controlStateDatas!=null && controlStateDatas.size()>0){
                        for (int i = 0; i < controlStateDatas.size(); i++) {
                            if (controlStateDatas.get(i).getType().equals("11")){
                                if (controlStateDatas.get(i).getValue().equals("0")){
                                    lockCommand = "1";
                                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_lock).sizeDp(34).color(getResources().getColor(R.color.body)));
                                }
                                // Stops at the first state of the matching type, so any later
                                // duplicate of that type is ignored.
                                break;
                            }
                        }
                    }
                }
                break;
            case "38":
                if (!avilibleControls.get(index).isAvilible){
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_fire).sizeDp(34).color(getResources().getColor(R.color.gray)));
                }else {
                    // Defaults to "1" with the fire icon. The first state of type "0" with value
                    // "1" switches it to "0" and the unFire icon.
                    fireCommand = "1";
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_fire).sizeDp(34).color(getResources().getColor(R.color.body)));
                    if (controlStateDatas!=null && controlStateDatas.size()>0){
                        for (int i = 0; i < controlStateDatas.size(); i++) {
                            if (controlStateDatas.get(i).getType().equals("0")){
                                if (controlStateDatas.get(i).getValue().equals("1")){
                                    fireCommand = "0";
                                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_unFire).sizeDp(34).color(getResources().getColor(R.color.body)));
                                }
                                break;
                            }
                        }
                    }
                }

                break;
            case "17":
                if (!avilibleControls.get(index).isAvilible){
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_test).sizeDp(34).color(getResources().getColor(R.color.gray)));
                }else {
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_test).sizeDp(34).color(getResources().getColor(R.color.body)));
                }
                break;
            case "32":
                if (!avilibleControls.get(index).isAvilible){
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_take_photo).sizeDp(34).color(getResources().getColor(R.color.gray)));
                }else {
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_take_photo).sizeDp(34).color(getResources().getColor(R.color.body)));
                }
                break;
            case "18":
                if (!avilibleControls.get(index).isAvilible){
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_data_flow).sizeDp(34).color(getResources().getColor(R.color.gray)));
                }else {
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_data_flow).sizeDp(34).color(getResources().getColor(R.color.body)));
                }
                break;
            case "37":
                if (!avilibleControls.get(index).isAvilible){
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_oil_cut).sizeDp(34).color(getResources().getColor(R.color.gray)));
                }else {
                    // Defaults to "0" with the oil-cut icon. The first state of type "2" with
                    // value "0" switches it to "1" and the oil-give icon.
                    oilCommand = "0";
                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_oil_cut).sizeDp(34).color(getResources().getColor(R.color.body)));
                    if (controlStateDatas!=null && controlStateDatas.size()>0){
                        for (int i = 0; i < controlStateDatas.size(); i++) {
                            if (controlStateDatas.get(i).getType().equals("2")){
                                if (controlStateDatas.get(i).getValue().equals("0")){
                                    oilCommand = "1";
                                    imageView.setIcon(new IconicsDrawable(mContext, VfacFont.Icon.fon_control_circle_oil_give).sizeDp(34).color(getResources().getColor(R.color.body)));
                                }
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Maps each state type to the value that counts as a warning, and returns true at the first
     * state that matches. For example, a state with type "2" and value "0" triggers it, while type
     * "2" with value "1" or an unlisted type such as "5" does not. A null or empty state list
     * gives false.
     */
    private boolean checkWarning(){
        Map<String, String> warningMap = new HashMap<String, String>() {{
            put("0", "1");
            put("2", "0");
            put("3", "1");
            put("4", "1");
            put("7", "1");
            put("9", "1");
            put("10", "1");
            put("11", "0");
            put("13", "1");
            put("16", "1");
            put("17", "1");
        }};

        List<BodyState> controlStateData = dbCarData.getControlStateDatas();
        if (controlStateData==null||!(dbCarData.getControlStateDatas().size()>0))
            return false;
        for (int i = 0; i < dbCarData.getControlStateDatas().size(); i++) {
            String type = dbCarData.getControlStateDatas().get(i).getType();
            String value = dbCarData.getControlStateDatas().get(i).getValue();
            String condition = warningMap.get(type);
            if (condition!=null && condition.equals(value)){
                return true;
            }
        }
        return false;
    }

    public DbCarData getDbCarData(){
        return dbCarData;
    }

    /*
    下发控制
     */
    public void carControl(String carId, String command, String op) {
        CarControlDataRepository.getInstance().carControl(carId, command, op, new BaseDataSource.LoadDataCallback<CarControlResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog("指令已经下发，请稍候！");
            }

            @Override
            public void onDataGetSuccess(CarControlResponse ccr) {
                if (ccr != null && ccr.getResultCode() != null) {
                    if("100".equals(ccr.getResultCode())){
                        listener.onControlSuccess();
                        ControlView.this.getBodyStates();
                    }
                    else {
                        showErrorMessage(ccr.getResultCode(), ccr.getErrorMessage());
                    }
                }
            }

            @Override
            public void onDataGetfailed(String errorCode) {
                showErrorMessage("", errorCode);
            }

            @Override
            public void onDataGetfinished() {
                cancelLoadingDialog();
            }
        });
    }

    /**
     * Offers the connection dialog only when the terminal in terminalNumber is not connected; it
     * does nothing when it is.
     */
    public void checkTerminalConnected() {
        if (!controlUtil.checkTerminalConnected(terminalNumber)){
            controlUtil.showConnectionDialog();
        }
    }


    public void showErrorMessage(String errorCode, String errorMessage) {
        ErrorPrompt.showErrorPrompt(errorCode, errorMessage);
    }


    /**
     * Does nothing if the dialog was never built; otherwise it reuses the same dialog with a new
     * message.
     */
    public void showLoadingDialog(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void cancelLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

}
