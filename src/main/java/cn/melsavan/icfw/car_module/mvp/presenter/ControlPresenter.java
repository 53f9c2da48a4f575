/*
 * Presents a car's body and control states to the control screen, fed by network queries through
 * the model or by state lists received over Bluetooth. Both sources go through a conversion step
 * that collapses grouped window entries and merges the result into mInitList, a fixed-order
 * template of tiles. The merged list becomes mConvertedList, which the grid shows and which
 * carControl and carControlOffline index by position. queryCarAbility fills controlAbilities, and
 * convertRemoteList needs that list to match remote states, so abilities should load before remote
 * states. GPS, voltage, SOS and the warning text are then read from the raw list after each
 * update.
 */
package cn.melsavan.icfw.car_module.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import cn.melsavan.icfw.btTerminal.jtt808Package.BleMasterManager;
import cn.melsavan.icfw.btTerminal.utils.LeProxy;
import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.car_module.mvp.model.entity.AbilityInfo;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.response.CarControlResponse;
import cn.melsavan.icfw.domain.response.ClearSosAlarmResponse;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarControlStateResponse;

import com.melsavan.frame.di.scope.ActivityScope;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.mvp.BasePresenter;
import com.melsavan.frame.utils.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ControlPresenter extends BasePresenter<CarContract.ControlModel, CarContract.ControlView> {
    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor and initBodyStates.
     */
    @Inject
    protected Application app;

    //远程控制列表
    List<AbilityInfo> controlAbilities = new ArrayList<>();
    //控制类型
    public String[] types = {"11", "0", "99", "9", "8", "10", "13", "97", "98", "2", "96"};
    //控制ID
    public String[] abilities = {"48", "38", "38", "40", "41", "43", "51", "17", "18", "37", "999"};

    /**
     * Latest raw state list. loadBodyStates replaces it with the response's list, and
     * getOfflineBodyStates refills it by copying. The image, GPS, voltage, SOS and warning updates
     * all read from it.
     */
    List<BodyState> mRemoteList = new ArrayList<>();
    /**
     * Tiles handed to updateFunctionGrid; the position passed to carControl and carControlOffline
     * indexes this list.
     */
    List<BodyState> mConvertedList = new ArrayList<>();
    /**
     * Template built from the parallel types and abilities arrays, where entry i pairs types[i]
     * with abilities[i], giving 11 entries that start at value "2". Conversions overwrite its
     * slots by type, so a slot keeps its earlier state until a later list brings an entry of the
     * same type.
     */
    List<BodyState> mInitList = new ArrayList<>();

    /**
     * Null until the first ability response arrives; getTerminals dereferences it without a check.
     */
    public QueryCarAbilityResponse carAbilityResponse = null;

    @Inject
    public ControlPresenter(CarContract.ControlModel model, CarContract.ControlView rootView) {
        super(model, rootView);
        // Fills mInitList once per instance; calling initBodyStates again would append a second
        // set of 11 entries.
        initBodyStates();
    }

    /**
     * Returns the live template list rather than a copy, so later changes from queryCarAbility and
     * the conversions show through it.
     */
    public List<BodyState> getInitList(){
        return mInitList;
    }

    /**
     * Fetches the state list for carId and runs every view update from it. The order matters:
     * convertRemoteList must fill mConvertedList before updateFunctionGrid reads it.
     */
    public void loadBodyStates(String carId) {
        mModel.queryBodyStates(carId)
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryCarControlStateResponse>() {
                    @Override
                    public void onError(ApiException t) {
                        mRootView.showMessage(t.getMessage());
                    }

                    @Override
                    public void onNext(QueryCarControlStateResponse queryCarControlStateResponse) {
                        // The previous list is cleared before the field is pointed at the
                        // response's list.
                        mRemoteList.clear();
                        mRemoteList = queryCarControlStateResponse.getStates();

                        // Relies on controlAbilities; if queryCarAbility has not filled it yet,
                        // the grid gets the template unchanged.
                        convertRemoteList(mRemoteList);

                        mRootView.updateFunctionGrid(mConvertedList);

                        mRootView.updateVehicleImg(mRemoteList);

                        updateGPS(mRemoteList);

                        updateVoltage(mRemoteList);

                        sosUpdate(mRemoteList);

                        refreshExceptionData(mRemoteList);
                    }
                });

    }

    /**
     * Loads the car's control abilities, then uses them to mark which template tiles are supported
     * and to move the unsupported ones back.
     */
    public void queryCarAbility(String carId) {
        mModel.queryCarAbility(carId)
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<QueryCarAbilityResponse>() {
                    @Override
                    public void onError(ApiException t) {
                        mRootView.showMessage(t.getMessage());
                    }

                    @Override
                    public void onNext(QueryCarAbilityResponse queryCarAbilityResponse) {
                        super.onNext(queryCarAbilityResponse);
                        // Stored even when the result code is not "100", so getTerminals can still
                        // read it.
                        carAbilityResponse = queryCarAbilityResponse;
                        if(carAbilityResponse != null ){
                         if("100".equals(carAbilityResponse.getResultCode())){
                             if(carAbilityResponse.getTerminals() != null  && carAbilityResponse.getTerminals().size() > 0){
                                 for(TerminalAbilityData td :carAbilityResponse.getTerminals()){
                                     if(td.getAbility() != null && td.getAbility().size() > 0){
                                         // Abilities from each terminal are appended after
                                         // whatever earlier calls left in the list.
                                         controlAbilities.addAll(td.getAbility());
                                     }
                                 }
                             }
                             Common.removeDuplicateWithOrder(controlAbilities);
                             // Each template entry whose abilityId matches a loaded ability leaves
                             // the marker "2". It becomes "0", or "1" for types "2" and "11".
                             // Example: when ability "38" is loaded, both the type "0" and the
                             // type "99" entries carry id "38", so both are set to "0".
                             for(BodyState state : mInitList){
                                 for(AbilityInfo info : controlAbilities){
                                     if(state.getAbilityId().equals(info.getAbility())){
                                         state.setValue("0");
                                         if(state.getType().equals("2")||state.getType().equals("11")){
                                             //车门默认锁车
                                             state.setValue("1");
                                         }
                                         break;
                                     }
                                 }
                             }
                             // Bubble passes that swap an entry still at "2" with a following
                             // entry that is not, so matched tiles move forward in their original
                             // order. Eleven outer passes over the 11 entries are enough for each
                             // marker to sink. The inner index stops at size-2, so only slots 0 to
                             // size-2 take part.
                             for(int i = 0; i < mInitList.size(); i++ ){
                                 for(int m = 1; m < mInitList.size()-1; m++ ){
                                     if(mInitList.get(m-1).getValue().equals("2")){
                                         if(!mInitList.get(m).getValue().equals("2")){
                                             BodyState tmp = mInitList.get(m-1);
                                             mInitList.set(m-1,mInitList.get(m));
                                             mInitList.set(m,tmp);
                                         }
                                     }
                                 }
                             }
                         }
                        }
                    }
                });
    }

    /**
     * Throws NullPointerException if called before queryCarAbility has delivered a response.
     */
    public List<TerminalAbilityData> getTerminals(){
        return carAbilityResponse.getTerminals();
    }

    /**
     * Sends a remote toggle for the tile at position in mConvertedList, using the control type
     * that convertRemoteList copied onto it from the matching ability.
     */
    public void carControl(String carId, int position) {
        String abilityId = mConvertedList.get(position).getControlType();
        // Any value other than "0" requests "0": "1" becomes "0", and the marker "2" also becomes
        // "0".
        String operateValue = mConvertedList.get(position).getValue().equals("0") ? "1" : "0";
        mModel.carControl(carId, abilityId, operateValue)
                .doOnSubscribe(disposable -> mRootView.showLoading("指令已经下发，请稍候！"))
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<CarControlResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(CarControlResponse carControlResponse) {
                        // The response is not used to refresh state; the grid changes only after
                        // the next state load.
                        super.onNext(carControlResponse);
                    }
                });
    }

    //清除紧急报警接口
    public void cancelSos(String carId) {
        // Errors are shown to the user as a message.
        mModel.cancelSos(carId)
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<ClearSosAlarmResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(ClearSosAlarmResponse clearSosAlarmResponse) {
                        // As in carControl, success only hides the loading dialog; the SOS flag
                        // refreshes with the next state list.
                        super.onNext(clearSosAlarmResponse);
                    }
                });
    }

    /**
     * Builds the template in the arrays' order. Value "2" is the marker that queryCarAbility
     * replaces once an ability matches.
     */
    public void initBodyStates() {
        for (int i = 0; i < types.length; i++) {
            BodyState bodyState = new BodyState();
            bodyState.setType(types[i]);
            bodyState.setValue("2");
            bodyState.setAbilityId(abilities[i]);
            mInitList.add(bodyState);
        }
    }


    /**
     * Prepares a list received over Bluetooth for the grid. Every type "9" (window) entry
     * collapses into one tile, then each template slot takes the first entry of its type. Unlike
     * convertRemoteList, no ability filter is applied and no control type is set.
     */
    public void convertBluetoothList(List<BodyState> list) {
        mConvertedList.clear();

        List<BodyState> result = new ArrayList<>();

        // Position of the first window entry; the collapsed tile is reinserted there.
        int index = -1;
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getType().equals("9")){
                index = i;
                break;
            }
        }

        if(index >=0){
            List<BodyState> windowList = new ArrayList<>();
            List<BodyState> otherList = new ArrayList<>();
            for(int i = 0; i < list.size(); i++){
                BodyState bodyState = list.get(i);
                if(bodyState.getType().equals("9")){
                    windowList.add(bodyState);
                }else{
                    otherList.add(bodyState);
                }
            }

            // first open window, otherwise the last one
            BodyState temp = new BodyState();
            // Example: for window values "0","1","0" the loop stops on the second entry; for
            // "0","0" it ends on the last one.
            for(BodyState  b : windowList){
                temp = b;
                if(b.getValue().equals("1")){
                    break;
                }
            }

            // The index fits because every entry before the first window went into otherList, so
            // it already holds that many entries.
            otherList.add(index,temp);
            result.addAll(otherList);
        }else{
            result.addAll(list);
        }

        // Each template slot takes the first result entry of the same type. Result entries whose
        // type has no slot are dropped, and slots with no match keep their previous object.
        for (int i = 0; i < mInitList.size(); i++) {
            for (int j = 0; j < result.size(); j++) {
                if (mInitList.get(i).getType().equals(result.get(j).getType())) {
                    mInitList.set(i, result.get(j));
                    break;
                }
            }
        }

        mConvertedList.addAll(mInitList);

    }

    /**
     * Filters the network list by the loaded abilities, collapses grouped window and door entries,
     * and merges the result into the template.
     */
    public void convertRemoteList(List<BodyState> list) {
        mConvertedList.clear();

        List<BodyState> result = new ArrayList<>();

        // With no abilities nothing can match, so the grid gets the template as it stands.
        if (controlAbilities == null || controlAbilities.size() < 1) {
            mConvertedList.addAll(mInitList);
            return;
        }

        // The result follows controlAbilities order, not response order. A state that matches
        // several abilities is added once per match, and the last match's control type stays on
        // the shared object.
        for (int i = 0; i < controlAbilities.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                BodyState bodyState = list.get(j);
                if (!TextUtils.isEmpty(bodyState.getAbilityId()) && bodyState.getAbilityId().equals(controlAbilities.get(i).getAbility())) {
                    bodyState.setControlType(controlAbilities.get(i).getControlType());
                    result.add(bodyState);
                }
            }
        }

        // Same window collapse as in convertBluetoothList, here applied to the filtered list.
        int index = -1;
        for(int i = 0; i < result.size(); i++){
            if(result.get(i).getType().equals("9")){
               index = i;
               break;
            }
        }

        if(index >=0){
            List<BodyState> windowList = new ArrayList<>();
            List<BodyState> otherList = new ArrayList<>();
            for(int i = 0; i < result.size(); i++){
                BodyState bodyState = result.get(i);
                if(bodyState.getType().equals("9")){
                    windowList.add(bodyState);
                }else{
                    otherList.add(bodyState);
                }
            }

            BodyState temp = new BodyState();
            for(BodyState  b : windowList){
                temp = b;
                if(b.getValue().equals("1")){
                    break;
                }
            }

            otherList.add(index,temp);
            mConvertedList.addAll(otherList);
        }else{
            mConvertedList.addAll(result);
        }

        // Second pass collapses type "3" entries (doors in refreshExceptionData's comment) the
        // same way: the first with value "1" is kept, otherwise the last one.
        List<BodyState> result1 = new ArrayList<>();
        result1.addAll(mConvertedList);
        mConvertedList.clear();
        index = -1;
        for(int i = 0; i < result1.size(); i++){
            if(result1.get(i).getType().equals("3")){
                index = i;
                break;
            }
        }

        if(index >=0){
            List<BodyState> windowList = new ArrayList<>();
            List<BodyState> otherList = new ArrayList<>();
            for(int i = 0; i < result1.size(); i++){
                BodyState bodyState = result1.get(i);
                if(bodyState.getType().equals("3")){
                    windowList.add(bodyState);
                }else{
                    otherList.add(bodyState);
                }
            }

            BodyState temp = new BodyState();
            for(BodyState  b : windowList){
                temp = b;
                if(b.getValue().equals("1")){
                    break;
                }
            }

            otherList.add(index,temp);
            mConvertedList.addAll(otherList);
        }else{
            mConvertedList.addAll(result1);
        }

        List<BodyState> result2 = new ArrayList<>();
        result2.addAll(mConvertedList);
        mConvertedList.clear();
        // Merges by type into the template as convertBluetoothList does. mInitList then holds the
        // response's own objects, so a later queryCarAbility edits those objects.
        for (int i = 0; i < mInitList.size(); i++) {
            for (int j = 0; j < result2.size(); j++) {
                if (mInitList.get(i).getType().equals(result2.get(j).getType())) {
                    mInitList.set(i, result2.get(j));
                    break;
                }
            }
        }

        mConvertedList.addAll(mInitList);

    }

    /**
     * Bluetooth counterpart of loadBodyStates's success path; it runs the same view updates in the
     * same order.
     */
    public void getOfflineBodyStates(List<BodyState> list) {
        // Copies into the existing list rather than keeping a reference to the caller's list.
        mRemoteList.clear();
        mRemoteList.addAll(list);
        convertBluetoothList(mRemoteList);
        mRootView.updateFunctionGrid(mConvertedList);
        mRootView.updateVehicleImg(mRemoteList);
        updateGPS(mRemoteList);
        updateVoltage(mRemoteList);
        sosUpdate(mRemoteList);
        refreshExceptionData(mRemoteList);
    }

    /**
     * Builds a BLE frame for the tile at position from its current value and sends it to the
     * device at mac through LeProxy. Only lock ("11"), ignition ("0") and window ("9") tiles map
     * to a command here.
     */
    public void carControlOffline(int position, String mac) {

        byte[] datas = null;
        if (mConvertedList.get(position).getType().equals("11")) {
            //车锁
            if (mConvertedList.get(position).getValue().equals("1")) {
                //车门已锁上执行开锁指令
                datas = new BleMasterManager().unLockCar();
            } else {
                //车门未锁执行锁车指令
                datas = new BleMasterManager().lockCar();
            }
        } else if (mConvertedList.get(position).getType().equals("0")) {
            //车辆点火
            if (mConvertedList.get(position).getValue().equals("1")) {
                //车辆已点火，执行熄火指令
                datas = new BleMasterManager().unFireCar();
            } else {
                //车辆已熄火执行点火指令
                datas = new BleMasterManager().fireCar();
            }
        } else if (mConvertedList.get(position).getType().equals("9")) {
            //车窗
            if (mConvertedList.get(position).getValue().equals("1")) {
                //车窗已开启执行关闭指令
                datas = new BleMasterManager().closeWindow();
            } else {
                //车窗已关闭执行开启指令
                datas = new BleMasterManager().openWindow();
            }
        }

        LeProxy.getInstance().send(
                mac, datas);
    }

    /**
     * Reports GPS from the first type "14" entry. A null or empty list reports false, and a list
     * without that type leaves the view unchanged.
     */
    private void updateGPS(List<BodyState> list) {
        if (list == null || list.size() == 0) {
            mRootView.updateGPS(false);
            return;
        }

        for (BodyState s : list) {
            if (s.getType().equals("14")) {
                if (s.getValue().equals("1")) {
                    mRootView.updateGPS(true);
                } else {
                    mRootView.updateGPS(false);
                }
                break;
            }
        }
    }

    /**
     * Shows the first type "15" value to one decimal with a "V" suffix; for example "12.46"
     * becomes "12.5V". Each earlier entry of another type clears the text first, and a list
     * without type "15" ends with the text cleared. parseDouble throws NumberFormatException on a
     * non-numeric value.
     */
    public void updateVoltage(List<BodyState> list) {
        if (list == null || list != null && list.size() == 0) {
            mRootView.updateVoltage("");
            return;
        }

        for (BodyState state : list) {
            if (state.getType().equals("15")) {
                String temp = String.format("%.1f", Double.parseDouble(state.getValue()));
                mRootView.updateVoltage(temp + "V");
                break;
            } else {
                mRootView.updateVoltage("");
            }
        }
    }

    /**
     * Sets the SOS flag from the first type "7" entry. A null or empty list reports false, and a
     * list without that type leaves the view unchanged.
     */
    public void sosUpdate(List<BodyState> list) {
        if (list == null || list.size() <= 0) {
            mRootView.updateSos(false);
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            BodyState state = list.get(i);
            if (state.getType().equals("7")) {
                if (state.getValue().equals("1")) {
                    mRootView.updateSos(true);
                } else {
                    mRootView.updateSos(false);
                }
                break;
            }
        }
    }

    /**
     * Joins one warning per open or unsafe state, each followed by "、", in list order. For a list
     * with type "0" at "1" and then type "10" at "1", the text is "未熄火、后备箱未关". Door and window
     * warnings also need id "1" or "2" and position "left" or "right". A null list leaves the view
     * untouched.
     */
    public void refreshExceptionData(List<BodyState> list) {
        StringBuffer buffer = new StringBuffer("");
        if (list != null) {
            for (BodyState b : list) {
                //"2" ->油量; “11” -> 车锁; “17” -> 发动机舱盖;
                // “0” -> 未熄火; “9” -> 车窗; “8” -> 天窗; “10” -> 后备箱; “3” -> 车门; “13” -> 空调; “16” -> 手刹;  “4” -> 车灯;
                if (b.getType().equals("2")) {
                    // 0 -> 已断油
                    if (b.getValue().equals("0")) {
                        buffer.append("已断油、");
                    }
                }
                if (b.getType().equals("0")) {
                    // 1 -> 未熄火
                    if (b.getValue().equals("1")) {
                        buffer.append("未熄火、");
                    }
                }
                if (b.getType().equals("11")) {
                    // 0 -> 未锁车
                    if (b.getValue().equals("0")) {
                        buffer.append("车门未锁、");
                    }
                }
                if (b.getType().equals("3")) {
                    // 前/后车门
                    if (b.getValue().equals("1") && b.getId().equals("1") && b.getPosition().equals("left")) {
                        buffer.append("左前车门未关、");
                    }
                    if (b.getValue().equals("1") && b.getId().equals("2") && b.getPosition().equals("left")) {
                        buffer.append("左后车门未关、");
                    }
                    if (b.getValue().equals("1") && b.getId().equals("1") && b.getPosition().equals("right")) {
                        buffer.append("右前车门未关、");
                    }
                    if (b.getValue().equals("1") && b.getId().equals("2") && b.getPosition().equals("right")) {
                        buffer.append("右后车门未关、");
                    }
                }
                if (b.getType().equals("9")) {
                    // 左前 左后 右前 右后 车窗
                    if (b.getValue().equals("1") && b.getId().equals("1") && b.getPosition().equals("left")) {
                        buffer.append("左前车窗未关、");
                    }
                    if (b.getValue().equals("1") && b.getId().equals("2") && b.getPosition().equals("left")) {
                        buffer.append("左后车窗未关、");
                    }
                    if (b.getValue().equals("1") && b.getId().equals("1") && b.getPosition().equals("right")) {
                        buffer.append("右前车窗未关、");
                    }
                    if (b.getValue().equals("1") && b.getId().equals("2") && b.getPosition().equals("right")) {
                        buffer.append("右后车窗未关、");
                    }
                }
                if (b.getType().equals("10")) {
                    //后备箱
                    if (b.getValue().equals("1")) {
                        buffer.append("后备箱未关、");
                    }
                }
                if (b.getType().equals("13")) {
                    //空调
                    if (b.getValue().equals("1")) {
                        buffer.append("空调未关、");
                    }
                }
                if (b.getType().equals("16")) {
                    // 车辆手刹
                    if (b.getValue().equals("1")) {
                        buffer.append("手刹未拉、");
                    }
                }
                if (b.getType().equals("17")) {
                    // 发动机
                    if (b.getValue().equals("1")) {
                        buffer.append("发动机舱盖未关、");
                    }
                }
                if (b.getType().equals("4")) {
                    // 车灯
                    if (b.getValue().equals("1")) {
                        buffer.append("车灯未关、");
                    }
                }
                if (b.getType().equals("8")) {
                    //天窗
                    if (b.getValue().equals("1")) {
                        buffer.append("天窗未关、");
                    }
                }
            }
            if (buffer.length() > 0) {
                // Drops only the final separator character.
                String rs = buffer.substring(0, buffer.length() - 1).toString();
                mRootView.refreshExceptionData(rs);
            } else {
                mRootView.refreshExceptionData("");
            }
        }
    }

}
