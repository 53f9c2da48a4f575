/*
 * Keeps the state of eleven body-control tiles and feeds it to the car-control view, built from
 * either a cloud query or a Bluetooth state list. The constructor seeds mInitList with one entry
 * per code in types, all with value "2". convertRemoteList or convertBluetoothList then overwrites
 * those entries by type and copies them into mConvertedList, the list passed to setUpGridView and
 * indexed by the tap handlers. getCarAbilities has to finish before initCarBodyStates, because the
 * remote conversion keeps only states matching the collected abilities and yields an empty grid
 * when there are none. A successful online control command triggers a fresh state query, so the
 * grid redraws after each command.
 */
package cn.melsavan.icfw.car.carControl.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.btTerminal.jtt808Package.BleMasterManager;
import cn.melsavan.icfw.btTerminal.utils.LeProxy;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car.car.dataSource.localData.CarLocalDataSource;
import cn.melsavan.icfw.car.car.dataSource.remoteData.CarRemoteDataSource;
import cn.melsavan.icfw.car.carControl.CarControllerContract;
import cn.melsavan.icfw.car.carControl.dataSource.CarControlDataRepository;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.car_module.mvp.model.entity.AbilityInfo;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.response.CarControlResponse;
import cn.melsavan.icfw.domain.response.QueryCarAbilityResponse;
import cn.melsavan.icfw.domain.response.QueryCarControlStateResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;

import java.util.ArrayList;
import java.util.List;

public class CarControllerPresenter extends BasePresenterImpl<CarControllerContract.ICarControllerView> implements
        CarControllerContract.ICarControllerPresenter {

    public static final String TAG = "CarControllerPresenter";

    public CarDataRepository mCarDataRepository;

    public CarControlDataRepository carControlDataRepository;

    /**
     * Filled by getCarAbilities from every terminal; it is only appended to and never cleared
     * here.
     */
    List<AbilityInfo> controlAbilities = new ArrayList<>();

    //11解锁  0熄火 99左前 9 天窗 8 左后 10 后备厢 13语音搜车 97左上后视镜 98右上后视镜 2陪驾模式 96左下后视镜
    public String[] types = {"11", "0", "99", "9", "8", "10", "13", "97", "98", "2", "96"};

    List<BodyState> mRemoteList = new ArrayList<>(); //刷新/车控下发指令从云端查询的数据

    List<BodyState> mConvertedList = new ArrayList<>(); //转换后的bodystates列表

    List<BodyState> mInitList = new ArrayList<>();//初始化11个车身控制数据

    List<BodyState> testData = new ArrayList<>();

    /**
     * Null until the first getCarAbilities response arrives; getTerminals dereferences it
     * directly, so it must not be called earlier.
     */
    public QueryCarAbilityResponse queryCarAbilityResponse = null;

    public CarControllerPresenter(@NonNull CarControlDataRepository carControlDataRepository, @NonNull CarControllerContract.ICarControllerView iCarControllerView) {
        this.carControlDataRepository = carControlDataRepository;
        mCarDataRepository = CarDataRepository.getInstance(CarRemoteDataSource.getInstance(), CarLocalDataSource.getInstance());
        attachView(iCarControllerView); //设置到baseview
        iCarControllerView.setPresenter(TAG, this);
        initBodyStates();

    }

    /**
     * 初始化11个车身状态控制数据
     */
    public void initBodyStates() {

        // This loop fixes the grid order: index k of mInitList, and so of mConvertedList, holds
        // the slot for types[k], e.g. index 2 is the "99" slot.
        for (int i = 0; i < types.length; i++) {

            BodyState mCarControlStataData = new BodyState();
            mCarControlStataData.setType(types[i]);

            // Value "2" is drawn by the adapter as the plain, unselected tile, so every slot
            // starts that way until real state arrives.
            mCarControlStataData.setValue("2");

            mInitList.add(mCarControlStataData);
        }

    }

    @Override
    public List<BodyState> getInitList() {

        return mInitList;
    }

    /**
     * 将蓝牙获取的车身状态按type合并到初始化的车身控制列表中
     *
     * @param mBluetoothList
     */
    public void convertBluetoothList(List<BodyState> mBluetoothList) {
        mConvertedList.clear();

        for (int i = 0; i < mInitList.size(); i++) {
            // For each slot the first Bluetooth entry with the same type wins; entries whose type
            // is not in types are dropped, and slots without a match keep their current entry.
            for (int j = 0; j < mBluetoothList.size(); j++) {

                if (mInitList.get(i).getType().equals(mBluetoothList.get(j).getType())) {
                    // Written into mInitList itself, so the replacement persists and a later
                    // conversion starts from these merged states rather than from the "2"
                    // defaults.
                    mInitList.set(i, mBluetoothList.get(j));
                    break;
                }
            }
        }

        mConvertedList.addAll(mInitList);

    }

    /**
     * 通过Remote接口获取的数据只有本地11中车身控制项ability列表的部分值，
     * 按控制能力过滤后合并到初始化的车身控制列表中
     *
     * @param mRemoteList
     */
    public void convertRemoteList(List<BodyState> mRemoteList) {
        mConvertedList.clear();

        List<BodyState> abilityList = new ArrayList<>();
        // With no abilities loaded, the method returns right after the clear above, leaving
        // mConvertedList empty.
        if (controlAbilities == null || controlAbilities.size() < 1) {
            return;
        }
        boolean appointment = false;
        boolean test = false;
        boolean dataFlow = false;
        // abilityList follows the order of controlAbilities. A remote state is kept only if its
        // abilityId equals an ability, and states with an empty abilityId never pass. The matching
        // ability's controlType is written onto that state object, which is what carControl(carId,
        // index) later sends.
        for (int i = 0; i < controlAbilities.size(); i++) {
            for (int j = 0; j < mRemoteList.size(); j++) {
                BodyState data = mRemoteList.get(j);
                if (TextUtils.isEmpty(data.getAbilityId())) {
                    continue;
                } else {
                    if (data.getAbilityId().equals(controlAbilities.get(i).getAbility())) {
                        data.setControlType(controlAbilities.get(i).getControlType());
                        abilityList.add(data);
                    }
                }
            }
            // These flags only note that the ability exists; after the final merge they force a
            // value into fixed slots.
            if (controlAbilities.get(i).getAbility().equals("38")) {
                //预约启动
                appointment = true;
            }
            if (controlAbilities.get(i).getAbility().equals("18")) {
                //数据流
                dataFlow = true;
            }
            if (controlAbilities.get(i).getAbility().equals("17")) {
                //测试
                test = true;
            }
        }


        //将type为9的多条车控数据合并为一条，放在其首次出现的位置
        int position = -1;

        // Finds the first type "9" entry; since every entry before it is not type "9", that index
        // is still valid in otherSatateDataList once the "9" entries are pulled out.
        for (int i = 0; i < abilityList.size(); i++) {

            BodyState carControlStateData = abilityList.get(i);
            if (carControlStateData.getType().equals("9")) {

                position = i;

                break;
            }

        }
        if (position >= 0) {
            List<BodyState> nineSatateDataList = new ArrayList<>();
            List<BodyState> otherSatateDataList = new ArrayList<>();
            for (int i = 0; i < abilityList.size(); i++) {

                BodyState carControlStateData = abilityList.get(i);
                if (carControlStateData.getType().equals("9")) {



                    nineSatateDataList.add(carControlStateData);
                } else {

                    otherSatateDataList.add(carControlStateData);
                }
            }

            // Picks the first "9" entry whose value is "1", otherwise the last "9" entry: values
            // 0,0,1,0 pick the third, 0,0,0,0 pick the fourth. The placeholder new BodyState() is
            // always replaced because at least one "9" entry exists here.
            BodyState data = new BodyState();
            for (BodyState item : nineSatateDataList) {
                if (item.getValue().equals("1")) {
                    data = item;
                    break;
                } else {
                    data = item;
                }
            }

            otherSatateDataList.add(position, data);
            mConvertedList.addAll(otherSatateDataList);
        } else {
            mConvertedList.addAll(abilityList);
        }

        // The same collapse is repeated for type "3" on a copy, because mConvertedList is cleared
        // and refilled.
        List<BodyState> convertedList1 = new ArrayList<>();
        convertedList1.addAll(mConvertedList);
        mConvertedList.clear();
        //将type为3的多条车控数据合并为一条，放在其首次出现的位置
        int convertedListPosition = -1;

        for (int i = 0; i < convertedList1.size(); i++) {

            BodyState carControlStateData = convertedList1.get(i);
            if (carControlStateData.getType().equals("3")) {

                convertedListPosition = i;

                break;
            }

        }
        if (convertedListPosition >= 0) {
            List<BodyState> nineSatateDataList = new ArrayList<>();
            List<BodyState> otherSatateDataList = new ArrayList<>();
            for (int i = 0; i < convertedList1.size(); i++) {

                BodyState carControlStateData = convertedList1.get(i);
                if (carControlStateData.getType().equals("3")) {
                    nineSatateDataList.add(carControlStateData);
                } else {
                    otherSatateDataList.add(carControlStateData);
                }
            }

            BodyState data = new BodyState();
            for (BodyState item : nineSatateDataList) {
                if (item.getValue().equals("1")) {
                    data = item;
                    break;
                } else {
                    data = item;
                }
            }

            otherSatateDataList.add(convertedListPosition, data);
            mConvertedList.addAll(otherSatateDataList);
        } else {
            mConvertedList.addAll(convertedList1);
        }

        List<BodyState> convertedList2 = new ArrayList<>();
        convertedList2.addAll(mConvertedList);
        mConvertedList.clear();

        // Writes the collapsed states into their type slots as convertBluetoothList does: first
        // match per type wins, and types without a slot are dropped.
        for (int i = 0; i < mInitList.size(); i++) {
            for (int j = 0; j < convertedList2.size(); j++) {

                if (mInitList.get(i).getType().equals(convertedList2.get(j).getType())) {
                    mInitList.set(i, convertedList2.get(j));
                    break;
                }
            }
        }

        mConvertedList.addAll(mInitList);
        // Indexes follow types: 2 is the "99" slot, 7 the "97" slot and 8 the "98" slot. setValue
        // changes the shared BodyState objects, so the forced "0" also stays in mInitList and in
        // any remote entry that filled that slot.
        if (appointment) {
            //当有预约时候，无反馈就当定时启动已关闭处理
            mConvertedList.get(2).setValue("0");
        }
        if (test) {
            //当有测试时候，无反馈就当测试已关闭处理
            mConvertedList.get(7).setValue("0");
        }
        if (dataFlow) {
            //当有数据流时候，无反馈就当数据流已关闭
            mConvertedList.get(8).setValue("0");
        }


    }

    @Override
    public void init() {
    }

    @Override
    public void carControl(String carId, int index) {

        // index is a grid position into the list built by the last conversion. The command
        // toggles: a value of "0" sends "1", and "1", "2" or anything else sends "0".
        String type = mConvertedList.get(index).getControlType();

        String jointValue = "";
        if (mConvertedList.get(index).getValue().equals("0")) {

            jointValue = "1";

        } else {

            jointValue = "0";

        }

        carControl(carId,type,jointValue );

    }

    @Override
    public void carControlOffline(int position, String deviceAddress) {
        byte[] instructions = null;
        // Only types "11" and "0" build a frame, chosen by whether the value is "1"; for any other
        // type instructions stays null and that null is passed to send.
        if (mConvertedList.get(position).getType().equals("11")) {
            if (mConvertedList.get(position).getValue().equals("1")) {
                //解锁
                BleMasterManager bleMasterManager = new BleMasterManager();
                instructions = bleMasterManager.unLockCar();

            } else {
                //上锁
                BleMasterManager bleMasterManager = new BleMasterManager();
                instructions = bleMasterManager.lockCar();
            }

        } else if (mConvertedList.get(position).getType().equals("0")) {
            if (mConvertedList.get(position).getValue().equals("1")) {
                //熄火
                BleMasterManager bleMasterManager = new BleMasterManager();
                instructions = bleMasterManager.unFireCar();

            } else {
                //点火
                BleMasterManager bleMasterManager = new BleMasterManager();
                instructions = bleMasterManager.fireCar();
            }

        }
        LeProxy.getInstance().send(deviceAddress, instructions);


    }

    @Override
    public void getOfflineBodyStates(List<BodyState> bodtStates) {

        // Copies the entries, so later changes to the caller's list itself do not reach
        // mRemoteList. Bluetooth states skip the ability filter and the "9"/"3" collapse used for
        // remote data.
        mRemoteList.clear();
        mRemoteList.addAll(bodtStates);
        convertBluetoothList(mRemoteList);
        if (isAttach()) {
            getView().setUpGridView(mConvertedList,mRemoteList);
        }

    }

    List<BodyState> getTestData() {

        // Parses a fixed JSON literal with the application's Gson and returns the states of the
        // resulting response.
        String content = "{\"bodyStates\":[" +
                "{\"type\":\"0\",\"value\":\"1\",\"abilityId\":\"38\"},"+
                "{\"type\":\"2\",\"value\":\"1\",\"abilityId\":\"37\"},"+
                "{\"type\":\"3\",\"value\":\"0\",\"position\":\"left\",\"abilityId\":\"42\",\"id\":\"1\"},"+
                "{\"type\":\"3\",\"value\":\"0\",\"position\":\"left\",\"abilityId\":\"42\",\"id\":\"2\"},"+
                "{\"type\":\"3\",\"value\":\"0\",\"position\":\"right\",\"abilityId\":\"42\",\"id\":\"1\"},"+
                "{\"type\":\"3\",\"value\":\"0\",\"position\":\"right\",\"abilityId\":\"42\",\"id\":\"2\"},"+
                "{\"type\":\"4\",\"value\":\"0\"},"+
                "{\"type\":\"9\",\"value\":\"0\",\"position\":\"left\",\"abilityId\":\"40\",\"id\":\"1\"},\n" +
                "{\"type\":\"9\",\"value\":\"0\",\"position\":\"left\",\"abilityId\":\"40\",\"id\":\"2\"},\n" +
                "{\"type\":\"9\",\"value\":\"0\",\"position\":\"right\",\"abilityId\":\"40\",\"id\":\"1\"},\n" +
                "{\"type\":\"9\",\"value\":\"0\",\"position\":\"right\",\"abilityId\":\"40\",\"id\":\"2\"},\n" +
                "{\"type\":\"10\",\"value\":\"0\",\"abilityId\":\"43\"},"+
                "{\"type\":\"11\",\"value\":\"1\",\"abilityId\":\"48\"},"+
                "{\"type\":\"12\",\"value\":\"0\",\"abilityId\":\"50\"},"+
                "{\"type\":\"13\",\"value\":\"1\",\"abilityId\":\"51\"},"+
                "{\"type\":\"14\",\"value\":\"1\"},"+
                "{\"type\":\"15\",\"value\":\"11.5\"},"+
                "{\"type\":\"16\",\"value\":\"0\",\"abilityId\":\"96\"},"+
                "{\"type\":\"17\",\"value\":\"1\",\"abilityId\":\"95\"}],\"resultCode\":\"100\",\"repResult\":\"SUCCESS\"}";
                QueryCarControlStateResponse mCarControlStateResponse = ProjectionApplication.getGson().fromJson(content, QueryCarControlStateResponse.class);
        return mCarControlStateResponse.getStates();

    }

    @Override
    public  void  initCarBodyStates(final String carId){
        carControlDataRepository.getCarControlState(carId, new BaseDataSource.LoadDataCallback<QueryCarControlStateResponse>() {

            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarControlStateResponse response) {

                // Only a result code of "100" is processed; a null response, a null code, any
                // other code or a failure leaves the lists and the grid unchanged.
                if(response==null||response.getResultCode()==null){
                    return;
                }

                if ("100".equals(response.getResultCode())) {

                    mRemoteList.clear();
                    // mRemoteList now refers to the response's own list rather than a copy.
                    mRemoteList = response.getStates();
                    convertRemoteList(mRemoteList);
                    if (isAttach()) {
                        //将control ability和carcontrolstates 在此类中进行匹配，更新灰显状态
                        getView().setUpGridView(mConvertedList,mRemoteList);
                    }

                }

            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    public DbCarData getCarDataFromDbByCarId(String carId){

        return mCarDataRepository.getCarDataFromDbByCarId(carId);
    }

    /**
     * 构造用于测试的车辆能力数据
     */
    QueryCarAbilityResponse getTestQueryCarAbilityResponse() {

        // Parses a fixed JSON literal with the application's Gson into a QueryCarAbilityResponse.
        String content = "{\"terminals\":[{\"number\":\"KOC01180500001\",\"terminaltype\":\"乐行宝盒\",\"originalName\":\"carowl_smartbox\",\"terminaltypeId\":13,\"macAddress\":\"89860317452031385711\",\"ability\":[{\"id\":8281,\"name\":\"智能管家\",\"ability\":\"52\",\"abilityCategory\":\"1\",\"checked\":\"1\"}],\"controlAbilities\":[{\"id\":8288,\"name\":\"车辆启动\",\"ability\":\"38\",\"abilityCategory\":\"3\",\"checked\":\"1\",\"controlType\":\"10\"},{\"id\":8290,\"name\":\"车锁开关\",\"ability\":\"48\",\"abilityCategory\":\"3\",\"checked\":\"1\",\"controlType\":\"11\"},{\"id\":8291,\"name\":\"空调开关\",\"ability\":\"51\",\"abilityCategory\":\"3\",\"checked\":\"1\",\"controlType\":\"11\"},{\"id\":8291,\"name\":\"后备箱开关\",\"ability\":\"43\",\"abilityCategory\":\"3\",\"checked\":\"1\",\"controlType\":\"11\"},{\"id\":8291,\"name\":\"车窗开关\",\"ability\":\"40\",\"abilityCategory\":\"3\",\"checked\":\"1\",\"controlType\":\"11\"},{\"id\":8289,\"name\":\"一键寻车\",\"ability\":\"49\",\"abilityCategory\":\"3\",\"checked\":\"1\",\"controlType\":\"13\"}],\"id\":\"457\"}],\"resultCode\":\"100\",\"repResult\":\"SUCCESS\"}";

        QueryCarAbilityResponse mQueryCarAbilityResponse = ProjectionApplication.getGson().fromJson(content, QueryCarAbilityResponse.class);

        return mQueryCarAbilityResponse;

    }


    @Override
    public void getCarAbilities(String carId) {
        carControlDataRepository.getCarAbility(carId, new BaseDataSource.LoadDataCallback<QueryCarAbilityResponse>() {

            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryCarAbilityResponse response) {
                // Stored before it is checked, so getTerminals returns the terminals of the last
                // response even when its result code was not "100".
                queryCarAbilityResponse = response;
                if (queryCarAbilityResponse != null && "100".equals(queryCarAbilityResponse.getResultCode())) {
                    if (queryCarAbilityResponse.getTerminals() != null && queryCarAbilityResponse.getTerminals().size() > 0) {
                        for (TerminalAbilityData t : queryCarAbilityResponse.getTerminals()) {
                            // Only each terminal's ability list is collected; terminals with a
                            // null or empty list add nothing.
                            if (t.getAbility() == null || t.getAbility().size() <= 0) {
                                continue;
                            }
                            controlAbilities.addAll(t.getAbility());
                        }
                    }
                    Common.removeDuplicateWithOrder(controlAbilities);
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });


    }

    @Override
    public List<TerminalAbilityData> getTerminals(String carId) {

        return queryCarAbilityResponse.getTerminals();
    }

    /**
     * 下发车控指令，成功后重新获取车身状态
     */
    public void carControl(final String carId, String controlType, String controlValue) {

        // The loading dialog opens when the request starts and closes in onDataGetfinished. A
        // "100" result re-queries the body states, which converts them and redraws the grid. Other
        // codes and transport failures go to showErrorMessage, the latter with an empty code.
        carControlDataRepository.carControl(carId,controlType,controlValue, new BaseDataSource.LoadDataCallback<CarControlResponse>() {

            @Override
            public void onDataGetPre() {

                if (isAttach()) {
                    getView().showLoadingDialog();
                }

            }

            @Override
            public void onDataGetSuccess(CarControlResponse response) {

                // A null response or null code returns without showing any message.
                if(response==null||response.getResultCode()==null){
                    return;
                }


                if ("100".equals(response.getResultCode())) {
                   //获取车辆状态
                    initCarBodyStates(carId);

                } else {
                    if (isAttach()) {
                        getView().showErrorMessage(response.getResultCode(), response.getErrorMessage());
                    }

                }

            }

            @Override
            public void onDataGetfailed(final String errmessage) {
                if(isAttach()){
                    getView().showErrorMessage("", errmessage);
                }

            }

            @Override
            public void onDataGetfinished() {
                if (isAttach()) {

                    getView().cancelLoadingDialog();
                }

            }
        });

    }

}
