/*
 * Holds one car's editable record, its insurance data and its maintenance data for a car-info
 * screen, and moves them between the view, the repositories and the local Realm store. The view
 * writes single fields through the setters or through changeCarInfo, which routes a CarInfoEnum
 * position to the car, insurance or maintenance object by ordinal range. getDataList turns the
 * three objects into display rows and, as a side effect, computes the terminal map and priority
 * flag. addCar, editCar, loadCarInfo, removeCar and createCarApply call a repository and report
 * back through the view, but only while a view is attached. current_carId must be set before
 * loadCarInfo or removeCar, because both use it as the car key.
 */
package cn.melsavan.icfw.car.carInfoEdit.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource.LoadDataCallback;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.btTerminal.manager.BtTerminalManager;
import cn.melsavan.icfw.car.car.dataSource.CarDataRepository;
import cn.melsavan.icfw.car.car.dataSource.localData.CarLocalDataSource;
import cn.melsavan.icfw.car.car.dataSource.remoteData.CarRemoteDataSource;
import cn.melsavan.icfw.car.carInfoEdit.contract.CarInfoContract;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.CarInfoEditRepository;
import cn.melsavan.icfw.constant.CarInfoDefine.CarInfoEnum;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;
import cn.melsavan.icfw.domain.CarInfoDisplayData;
import cn.melsavan.icfw.domain.MESSAGE_CAR;
import cn.melsavan.icfw.domain.carMaintain.CarMaintainData;
import cn.melsavan.icfw.domain.response.AddCarResponse;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.response.CarInsuranceData;
import cn.melsavan.icfw.domain.response.CreateCarApplyResponse;
import cn.melsavan.icfw.domain.response.EditCarResponse;
import cn.melsavan.icfw.domain.response.QueryCarInfoResponse;
import cn.melsavan.icfw.domain.response.RemoveCarResponse;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.utils.TerminalHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class CarInfoAtyPresenter extends BasePresenterImpl<CarInfoContract.ICarInfoAtyView> implements CarInfoContract.ICarInfoAtyPresenter {
    public static final String TAG = "CarInfoAtyPresenter";
    /**
     * The three data objects start as empty instances so the add flow can write fields before
     * anything is loaded; loadCarInfo replaces them with whatever the response holds, which may be
     * null.
     */
    public CarData carData = new CarData();
    public CarMaintainData carMaintainData = new CarMaintainData();
    public CarInsuranceData carInsuranceData = new CarInsuranceData();
    /**
     * Maps terminal type to terminal name; stays null until getDataList finds a terminal list, and
     * is then rebuilt on each call.
     */
    private TreeMap<String, String> resultMap;
    /**
     * Key for the server query, the server removal and both Realm lookups; set through
     * setCurrentCarId.
     */
    private String current_carId;
    /**
     * When this equals "1", getDataList in edit mode leaves out the DefaultCar row.
     */
    private String defaultCar;
    public CarInfoEditRepository carInfoEditRepository;
    CarDataRepository carDataRepository;
    /**
     * Only ever set to true by getDataList and loadCarInfo; only setIsCreator can set it back to
     * false.
     */
    private Boolean isCreator = false;
    /**
     * True when the car has at least two terminals with different non-empty types; recomputed by
     * getDataList.
     */
    boolean priorityShow = false;
    /**
     * Once non-empty, getBasicValueString returns this path for the car image and stops reading
     * the icon path from the car data.
     */
    private String carPath = "";//本地路径
    private String carIconId = "";//id
    /**
     * Default Realm instance opened in the constructor on the calling thread; every Realm write in
     * this class runs on it between beginTransaction and commitTransaction.
     */
    private Realm mRealm;

    public CarInfoAtyPresenter(@NonNull CarInfoEditRepository carInfoEditRepository,
                               @NonNull CarInfoContract.ICarInfoAtyView view) {
        this.carInfoEditRepository = carInfoEditRepository;
        carDataRepository = CarDataRepository.getInstance(CarRemoteDataSource.getInstance(), CarLocalDataSource.getInstance());
        mRealm=Realm.getDefaultInstance();
        // The view must be attached before getView is called on the next line, which registers
        // this presenter under TAG.
        attachView(view);
        getView().setPresenter(TAG, this);
    }

    /**
     * 比较时间大小
     */
    @Override
    public boolean compareDate(Date startTime, Date endTime) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(startTime);
        c2.setTime(endTime);
        // Calendar.compareTo compares the millisecond time values, so a result of 0 means the two
        // instants are exactly equal.
        int result = c1.compareTo(c2);
        // Returns true when startTime is the same as or later than endTime. A null date throws from setTime.
        return result >= 0;
    }


    @Override
    public void editCar() {
        // Sends the current in-memory car, insurance and maintenance objects; result code "100"
        // counts as success, any other code goes to the view's error display, and a transport
        // failure is reported with code "900".
        carInfoEditRepository.editCar(carData, carInsuranceData, carMaintainData, new LoadDataCallback<EditCarResponse>() {
            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetSuccess(EditCarResponse data) {
                // A null response produces no callback at all to the view.
                if (data != null) {
                    if ("100".equals(data.getResultCode())) {
                        // Terminals are marked real before the view is notified, so a view reading
                        // getCarData inside onEditCarFinished sees the updated flags.
                        setTerminalDataReal();
                        if (isAttach()) {

                            getView().onEditCarFinished(data);
                        }
                    } else {
                        showErrorMessage(data.getResultCode(), data.getErrorMessage());
                    }
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                showErrorMessage("900", errmessage);
            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    /**
     * Copies the response fields onto the stored DbCarData row that matches both the current
     * user's uuid and current_carId, all inside one Realm transaction; when the car is the default
     * car ("1"), the account's default car id and plate number are updated first.
     */
    private void editLocalCache(CarData response, CarInsuranceData carInsuranceData, CarMaintainData carMaintainData) {
        if (response.getDefaultCar().equals("1")) {
            ProjectionApplication.getInstance().getAccountData().setDefaultCarId(response.getId());
            ProjectionApplication.getInstance().getAccountData().setCarPlateNumber(response.getPlateNumber());
        }
        mRealm.beginTransaction();
        DbCarData dbcarData = mRealm.where(DbCarData.class).equalTo("uuId", ProjectionApplication.getInstance().getAccountData().getUserUuid())
                .equalTo("carId", current_carId).findFirst();
        // toRealmList creates Realm objects, so it has to run here inside the open transaction.
        dbcarData.setTerminals(toRealmList(response.getTerminals()));
        dbcarData.setCarPlateNumber(response.getPlateNumber());
        dbcarData.setBrand(response.getBrand());
        dbcarData.setBrandLogo(response.getBrandLogo());
        dbcarData.setSeries(response.getSeries());
        dbcarData.setType(response.getType());
        dbcarData.setNoticDate(response.getNoticDate());
        dbcarData.setDrivingRange(response.getDrivingRange());
        dbcarData.setOnTime(response.getOnTime());
        dbcarData.setVin(response.getVin());
        dbcarData.setEngineNumber(response.getEngineNumber());
        dbcarData.setIsCV(response.getIsCV());
        // Each related object is upserted with copyToRealmOrUpdate, which requires its class to
        // have a primary key, before the stored car is linked to it.
        mRealm.copyToRealmOrUpdate(response.getIcon());
        dbcarData.setIcon(response.getIcon());
        mRealm.copyToRealmOrUpdate(carMaintainData);
        dbcarData.setCarMaintain(carMaintainData);
        mRealm.copyToRealmOrUpdate(carInsuranceData);
        dbcarData.setCarInsurance(carInsuranceData);
        mRealm.copyToRealmOrUpdate(dbcarData);
        mRealm.commitTransaction();
    }

    /**
     * For each terminal, looks up the stored TerminalData by id, creates it with that id as
     * primary key when it is absent, copies every field over, upserts it and collects it; it must
     * run inside a write transaction and needs a non-null list, and an empty list gives an empty
     * RealmList.
     */
    public RealmList<TerminalData> toRealmList(List<TerminalData> arrayList) {
        RealmList<TerminalData> mRealmList = new RealmList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            TerminalData terminalData = mRealm.where(TerminalData.class).equalTo("id", arrayList.get(i).getId()).findFirst();
            if (terminalData == null) {
                // createObject takes the primary key value as its second argument, so the id is
                // fixed at creation and is not set again below.
                terminalData = mRealm.createObject(TerminalData.class, arrayList.get(i).getId());
            }
            terminalData.setCarId(arrayList.get(i).getCarId());
            terminalData.setMacAddress(arrayList.get(i).getMacAddress());
            terminalData.setName(arrayList.get(i).getName());
            terminalData.setNumber(arrayList.get(i).getNumber());
            terminalData.setCarTerminalBindingId(arrayList.get(i).getCarTerminalBindingId());
            terminalData.setStatus(arrayList.get(i).getStatus());
            terminalData.setType(arrayList.get(i).getType());
            terminalData.setCarPlateNumber(arrayList.get(i).getCarPlateNumber());
            terminalData.setMacAddress(arrayList.get(i).getMacAddress());
            terminalData.setReal(arrayList.get(i).isReal());
            terminalData.setCommunicationType(arrayList.get(i).getCommunicationType());
            terminalData.setSimIccid(arrayList.get(i).getSimIccid());
            terminalData.setProtocol(arrayList.get(i).getProtocol());
            terminalData.setVersion(arrayList.get(i).getVersion());
            terminalData.setSaleDate(arrayList.get(i).getSaleDate());
            terminalData.setStandard(arrayList.get(i).getStandard());
            terminalData.setSupplier(arrayList.get(i).getSupplier());
            mRealm.copyToRealmOrUpdate(terminalData);
            mRealmList.add(terminalData);
        }
        return mRealmList;
    }

    /**
     * 将添加的终端设置为真实数据
     */
    private void setTerminalDataReal() {
        if (carData != null) {
            if (carData.getTerminals() != null) {
                List<TerminalData> lists = carData.getTerminals();
                for (TerminalData terminalData : lists) {
                    if (!terminalData.isReal()) {
                        terminalData.setReal(true);
                    }
                }
            }
        }
    }

    @Override
    public void addCar() {
        // Same flow as editCar, with an empty string as the fourth argument; on success the view
        // gets onAddCarFinished with no response data.
        carInfoEditRepository.addCar(carData, carInsuranceData, carMaintainData, "", new LoadDataCallback<AddCarResponse>() {
            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetSuccess(AddCarResponse data) {
                if (data != null) {
                    if ("100".equals(data.getResultCode())) {
                        setTerminalDataReal();
                        if (isAttach()) {
                            getView().onAddCarFinished();
                        }
                    } else {
                        showErrorMessage(data.getResultCode(), data.getErrorMessage());
                    }
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                showErrorMessage("900", errmessage);
            }

            @Override
            public void onDataGetfinished() {


            }
        });
    }

    @Override
    public List<CarInfoDisplayData> getDataList(boolean isAddState) {
        List<CarInfoDisplayData> list = new ArrayList<>();
        if (!isAddState) {//编辑
            if (this.carData != null) {
                if (!TextUtils.isEmpty(this.carData.getCreatorId()) && this.carData.getCreatorId().equals(ProjectionApplication.getInstance().getAccountData().getUserId())) {
                    isCreator = true;
                }
                if (this.carData.getTerminals() != null) {
                    // TreeMap keyed by type, so duplicate types keep the last name; for example,
                    // terminals (A,x), (B,y), (A,z) give {A=z, B=y}.
                    TreeMap<String, String> map = new TreeMap<>();
                    List<TerminalData> terminalDatas = this.carData.getTerminals();
                    for (TerminalData terminalData : terminalDatas) {
                        if (!TextUtils.isEmpty(terminalData.getType())) {
                            map.put(terminalData.getType(), terminalData.getName());
                        }
                    }
                    resultMap = sortMapByKey(map);
                    priorityShow = false;
                    // Remembers the first non-empty type and stops at the first different one;
                    // types "", "A", "A" leave the flag false, and "A", "B" set it true.
                    if (terminalDatas.size() >= 2) {
                        String type = "";
                        for (TerminalData terminalData : terminalDatas) {
                            if (!TextUtils.isEmpty(terminalData.getType())) {
                                if (TextUtils.isEmpty(type)) {
                                    type = terminalData.getType();
                                } else {
                                    if (!type.equals(terminalData.getType())) {
                                        priorityShow = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (CarInfoEnum dispEnum : CarInfoEnum.values()) {
                CarInfoDisplayData data = new CarInfoDisplayData(dispEnum);
                // Routing depends on enum order: insurance constants must sit between
                // InsuranceInfo and InsuranceDate, and maintenance constants between
                // LastMaintenanceDate and MaintenanceMileageInterval, so reordering CarInfoEnum
                // changes where every row reads from.
                if (dispEnum.ordinal() >= CarInfoEnum.InsuranceInfo.ordinal() && dispEnum.ordinal() <= CarInfoEnum.InsuranceDate.ordinal()) {
                    if (carInsuranceData != null) {
                        String str = getInsuranceData(carInsuranceData, dispEnum);
                        if (!TextUtils.isEmpty(str)) {
                            data.setValue(str);
                        }
                    }
                } else if (dispEnum.ordinal() >= CarInfoEnum.LastMaintenanceDate.ordinal() && dispEnum.ordinal() <= CarInfoEnum.MaintenanceMileageInterval.ordinal()) {
                    if (carMaintainData != null) {
                        String str = getMaintainData(carMaintainData, dispEnum);
                        if (!TextUtils.isEmpty(str)) {
                            data.setValue(str);
                        }
                    }
                } else {
                    if (carData != null) {
                        // 已是默认车时不显示默认车项
                        if ("1".equals(defaultCar) && dispEnum == CarInfoEnum.DefaultCar) {
                            continue;
                        }
                        String str = getBasicValueString(carData, dispEnum);
                        if (!TextUtils.isEmpty(str)) {
                            data.setValue(str);
                        }
                    }
                }
                list.add(data);
            }
        } else {//添加
            for (CarInfoEnum dispEnum : CarInfoEnum.values()) {
                CarInfoDisplayData data = new CarInfoDisplayData(dispEnum);
                if (dispEnum.ordinal() >= CarInfoEnum.InsuranceInfo.ordinal() && dispEnum.ordinal() <= CarInfoEnum.InsuranceDate.ordinal()) {
                    if (carInsuranceData != null) {
                        String str = getInsuranceData(carInsuranceData, dispEnum);
                        if (!TextUtils.isEmpty(str)) {
                            data.setValue(str);
                        }
                    }
                } else if (dispEnum.ordinal() >= CarInfoEnum.LastMaintenanceDate.ordinal() && dispEnum.ordinal() <= CarInfoEnum.MaintenanceMileageInterval.ordinal()) {
                    if (carMaintainData != null) {
                        String str = getMaintainData(carMaintainData, dispEnum);
                        if (!TextUtils.isEmpty(str)) {
                            data.setValue(str);
                        }
                    }
                } else {//基本信息
                    if (carData != null) {
                        String str = getBasicValueString(carData, dispEnum);
                        if (!TextUtils.isEmpty(str)) {
                            data.setValue(str);
                        }
                        // Rebuilt once for every basic-info row in add mode; the outcome matches
                        // the edit-mode block above.
                        if (carData.getTerminals() != null) {
                            TreeMap<String, String> map = new TreeMap<>();
                            List<TerminalData> terminalDatas = carData.getTerminals();
                            for (TerminalData terminalData : terminalDatas) {
                                if (!TextUtils.isEmpty(terminalData.getType())) {
                                    map.put(terminalData.getType(), terminalData.getName());
                                }
                            }
                            resultMap = sortMapByKey(map);
                            priorityShow = false;
                            if (terminalDatas.size() >= 2) {
                                String type = "";
                                for (TerminalData terminalData : terminalDatas) {
                                    if (!TextUtils.isEmpty(terminalData.getType())) {
                                        if (TextUtils.isEmpty(type)) {
                                            type = terminalData.getType();
                                        } else {
                                            if (!type.equals(terminalData.getType())) {
                                                priorityShow = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                list.add(data);
            }
        }
        return list;
    }

    @Override
    public void loadCarInfo() {
        // On success, replaces all three data objects with the response's values, which may be
        // null, and updates the creator flag; the resultMap and priorityShow passed to the view
        // come from the most recent getDataList call, so they are null and false if getDataList
        // has not run yet.
        carInfoEditRepository.queryCarInfo(current_carId, "", "", "1", new LoadDataCallback<QueryCarInfoResponse>() {
            @Override
            public void onDataGetPre() {
                // The loading dialog is shown here and dismissed in onDataGetfinished, both only
                // while a view is attached.
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(QueryCarInfoResponse data) {
                // A null response or a null result code is reported as code "900" with the app's
                // common service-error string.
                if (data != null && data.getResultCode() != null) {
                    if ("100".equals(data.getResultCode())) {
                        carData = data.getCar();
                        carInsuranceData = data.getCarInsurance();
                        carMaintainData = data.getCarMaintain();
                        if (carData != null && !TextUtils.isEmpty(carData.getCreatorId()) && carData.getCreatorId().equals(ProjectionApplication.getInstance().getAccountData().getUserId())) {
                            isCreator = true;
                        }
                        if (isAttach()) {
                            getView().onLoadCarInfoFinished(resultMap, priorityShow, isCreator);
                        }
                    } else {
                        showErrorMessage(data.getResultCode(), data.getErrorMessage());
                    }
                } else {
                    showErrorMessage("900", ProjectionApplication.getInstance().getApplicationContext().getString(R.string.Common_service_error));
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();

            }
        });
    }

    @Override
    public void removeCar() {
        // On code "100", local cleanup runs in a fixed order: the delete event is posted and the
        // Realm row removed, then the Bluetooth terminal is unregistered, and only after that is
        // the view notified.
        carInfoEditRepository.removeCar(current_carId, new LoadDataCallback<RemoveCarResponse>() {
            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(RemoveCarResponse data) {
                if ("100".equals(data.getResultCode())) {
                    removeLocalCar(data);
                    //删除蓝牙登录
                    unRegisterTerminal();
                    if (isAttach()) {
                        getView().onRemoveCarFinished(data);

                    }
                } else {
                    showErrorMessage(data.getResultCode(), data.getErrorMessage());
                }

            }

            @Override
            public void onDataGetfailed(String errmessage) {
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();

            }
        });
    }

    /**
     * Compares the number of each terminal on the car with the stored Bluetooth terminal; on a
     * match, it clears the stored terminal and unregisters through BtTerminalManager. The view
     * must be an Activity, because its application context is taken through a cast.
     */
    private void unRegisterTerminal() {
        List<TerminalData> lisTerminalDatas = carData.getTerminals();
        TerminalHelper mHelper = TerminalHelper.getInstance(((Activity) getView()).getApplicationContext());
        if (lisTerminalDatas != null) {
            for (TerminalData terminalDatas : lisTerminalDatas) {
                TerminalData data = mHelper.getBlueToothTerminalData();
                if (terminalDatas.getNumber() != null && terminalDatas.getNumber().equals(data.getNumber())) {
                    mHelper.clearBlueToothTerminalData();
                    BtTerminalManager btTerminalManager = BtTerminalManager.getInstance();
                    btTerminalManager.unregister();
                }
            }
        }
    }

    private void removeLocalCar(RemoveCarResponse data) {
        // Subscribers receive the removed car's id, the creator flag and the delete operation
        // before the local row is gone.
        MESSAGE_CAR messCar = new MESSAGE_CAR();
        messCar.setCarId(current_carId);
        messCar.setIscreator(isCreator);
        messCar.setType(MESSAGE_CAR.Operation.delete);
        EventBus.getDefault().post(messCar);
        mRealm.beginTransaction();
        DbCarData car = mRealm.where(DbCarData.class).equalTo("uuId", ProjectionApplication.getInstance().getAccountData().getUserUuid()).equalTo("carId", current_carId).findFirst();
        // A missing row is tolerated; the transaction still commits with no change.
        if(car!=null){
            car.deleteFromRealm();
        }
        mRealm.commitTransaction();
        // The account's default car is replaced with whatever the server response names, so the
        // removed car no longer stays the default.
        ProjectionApplication.getInstance().getAccountData().setDefaultCarId(data.getDefaultCarId());
    }

    @Override
    public CarData getCarData() {
        return carData;
    }
    @Override
    public CarMaintainData getCarMaintainData() {
        return carMaintainData;
    }
    @Override
    public CarInsuranceData getCarInsuranceData() {
        return carInsuranceData;
    }
    @Override
    public void setCarData(CarData data) {
        this.carData = data;
    }

    @Override
    public void setIsCreator(boolean isCreator) {
        this.isCreator = isCreator;
    }

    @Override
    public void setDefaultCar(String defaultCar) {
        this.defaultCar = defaultCar;
    }

    @Override
    public void setCurrentCarId(String carId) {
        this.current_carId = carId;
    }

    /**
     * Brand, series and model form a cascade: choosing a brand clears series, notice date, type
     * and exhaust, so values from a previous brand never remain; tCarBrand must not be null.
     */
    @Override
    public void setCarBrandInfo(CarBrandData tCarBrand) {
        if (carData != null) {
            carData.setBrand(tCarBrand.getBrandName());
            carData.setBrandLogo(tCarBrand.getBrandLogo());
            //清空 车系/车型
            carData.setSeries("");
            carData.setNoticDate("");
            carData.setType("");
            carData.setExhaust("");
        }
    }

    /**
     * Choosing a series clears only the fields below it, which keeps the brand.
     */
    @Override
    public void setCarSeriesInfo(String tCarSerial) {
        if (carData != null) {
            carData.setSeries(tCarSerial);
            //清空 排量/车型
            carData.setNoticDate("");
            carData.setType("");
            carData.setExhaust("");
        }
    }

    @Override
    public void setCarModelInfo(String carModel) {
        // An empty model string is ignored and leaves type and exhaust as they were.
        if (!TextUtils.isEmpty(carModel) && carData != null) {
            carData.setType(carModel);
            //清空 排气量
            carData.setExhaust("");
        }
    }

    @Override
    public void setTerminals(List<TerminalData> terinals) {
        // Needs carData to be non-null, since there is no check here.
        carData.setTerminals(terinals);
    }

    @Override
    public void setInsuranceCompany(String insurance) {
        carInsuranceData.setInsuranceCompany(insurance);
    }

    @Override
    public void setPlatNumberInfo(String plateNumber, String type) {
        // A null argument leaves its field unchanged, while an empty string is written through.
        if (plateNumber != null) {
            carData.setPlateNumber(plateNumber);
        }
        if (type != null) {
            carData.setPlateNumberType(type);
        }
    }

    /**
     * The local path is kept only for display, through the carImg row; the id goes into carData as
     * a fresh icon object via changeCarData.
     */
    @Override
    public void setCarIconInfo(String carPath, String carId) {
        this.carPath = carPath;
        this.carIconId = carId;
        changeCarData(CarInfoEnum.carImg, carIconId);
    }

    @Override
    public void changeCarInfo(String pos, String value) {
        CarInfoEnum[] arrayEnums = CarInfoEnum.values();
        try {
            // pos is the decimal ordinal of a CarInfoEnum constant; for example, "abc" or null
            // throws NumberFormatException and is only logged, and "-1" or any value past the last
            // constant is ignored.
            int p = Integer.valueOf(pos);
            if (p >= 0 && p < arrayEnums.length) {
                if (p >= CarInfoEnum.InsuranceInfo.ordinal() && p <= CarInfoEnum.InsuranceDate.ordinal()) {
                    changeInsuranceData(arrayEnums[p], value);
                } else if (p >= CarInfoEnum.LastMaintenanceDate.ordinal() && p <= CarInfoEnum.MaintenanceMileageInterval.ordinal()) {
                    changeMaintainData(arrayEnums[p], value);
                } else {
                    changeCarData(arrayEnums[p], value);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public TreeMap<String, String> getResultMap() {
        return resultMap;
    }

    @Override
    public boolean getPriorityShow() {
        return priorityShow;
    }

    /**
     * Constants with no case here, including the insurance and maintenance ones, are ignored;
     * carImg replaces the whole icon with a new CarImgData that carries only the id.
     */
    void changeCarData(CarInfoEnum dispEnum, String str) {
        switch (dispEnum) {
            case PlateNumber:
                carData.setPlateNumber(str);
                break;
            case Type:
                carData.setType(str);
                break;
            case carImg:
                CarImgData data = new CarImgData();
                data.setId(str);
                carData.setIcon(data);
                break;
            case Vin:
                carData.setVin(str);
                break;
            case EngineNumber:
                carData.setEngineNumber(str);
                break;
            case OperatingVehicles:
                carData.setIsCV(str);
                break;
            case TotalMileage:
                carData.setDrivingRange(str);
                break;
            case RegistrationDate:
                carData.setOnTime(str);
                break;
            case DeviceInfoSelect:
                carData.setTerminalpriority(str);
                break;
            case DefaultCar:
                carData.setDefaultCar(str);
                break;
        }
    }

    @Override
    public void changeInsuranceData(CarInfoEnum dispEnum, String str) {
        switch (dispEnum) {
            case InsuranceCompany:
                carInsuranceData.setInsuranceCompany(str);
                break;
            case InsuranceDate:
                carInsuranceData.setPolicyEffectiveDate(str);
                break;
        }
    }

    @Override
    public void changeMaintainData(CarInfoEnum dispEnum, String str) {
        switch (dispEnum) {
            case LastMaintenanceDate:
                carMaintainData.setHappenDate(str);
                break;
            case LastMaintenanceMileage:
                // The maintenance mileage may not exceed the car's total mileage: with total
                // "5000", the value "6000" shows a toast and is not stored, while "4000" is
                // stored; an empty total asks for it first, and text that is not a number shows
                // the format toast.
                try {
                    if (carData.getDrivingRange() != null && !carData.getDrivingRange().equals("")) {
                        double value = Double.parseDouble(str);
                        double drivingRange = Double.parseDouble(carData.getDrivingRange());
                        if (value > drivingRange) {
                            if (isAttach()) {
                                getView().showLastMaintenanceDrivingRangeMoreToast();
                            }
                        } else {
                            carMaintainData.setDrivingRange(str);
                        }

                    } else {
                        if (isAttach()) {
                            getView().showPlaseDrivingRangeFristToast();
                        }
                    }
                } catch (Exception e) {
                    if (isAttach()) {
                        getView().showOverspeedModeNumformatErrorToast();
                    }
                    e.printStackTrace();
                }
                break;
            case MaintenanceMileageInterval:
                carMaintainData.setDrivingRangeGap(str);
                break;
        }
    }

    @Override
    public String getBasicValueString(CarData info, CarInfoEnum dispEnum) {
        String str = "";
        if (info == null) {
            return str;
        }
        switch (dispEnum) {
            case PlateNumber:
                str = info.getPlateNumber();
                break;
            case Type:
                str = info.getType();
                break;
            case carImg:
                if (TextUtils.isEmpty(carPath)) {
                    if (info.getIcon() != null) {
                        carPath = info.getIcon().getPath();
                    }
                }
                str = carPath;
                break;
            case Vin:
                str = info.getVin();
                break;
            case EngineNumber:
                str = info.getEngineNumber();
                break;
            case OperatingVehicles:
                // Only the exact string "true" selects the first label; null or any other value
                // selects the second.
                if (info.getIsCV() != null && info.getIsCV().equals("true")){
                    str = "是";
                }else {
                    str = "否";
                }
                break;
            case TotalMileage:
                str = info.getDrivingRange();
                break;
            case RegistrationDate:
                str = info.getOnTime();
                break;
            case DefaultCar:
                str = info.getDefaultCar();
                break;
            case DeviceInfoSelect:
                str = info.getTerminalpriority();
                break;
            case TerminalInfo:
                List<TerminalData> list = info.getTerminals();
                // The bound label is used as soon as any terminal has a non-empty number; an empty
                // list, a null list, or only numberless terminals keep the unbound label.
                if (list==null||list.size() == 0) {
                    str = "未绑定";
                } else {
                    str = "未绑定";
                    for (TerminalData terminalData : list) {
                        if (terminalData.getNumber()!=null&&!terminalData.getNumber().isEmpty()) {
                            str = "已绑定";
                            break;
                        }
                    }
                }
                break;
        }
        return str;
    }

    @Override
    public void createCarApply() {
        // Needs a non-null carData for its id; "2" is passed as is, and only code "100" notifies
        // the view.
        carDataRepository.createCarApply("2", carData.getId(), new LoadDataCallback<CreateCarApplyResponse>() {

            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetSuccess(CreateCarApplyResponse data) {
                if ("100".equals(data.getResultCode())) {
                    if (isAttach()) {
                        getView().onCreateCarApplySuccess();
                    }
                } else {
                    showErrorMessage(data.getResultCode(), data.getErrorMessage());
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

    /**
     * Returns "" for constants with no case, otherwise the getter's value, which may be null;
     * getDataList treats both as no value.
     */
    String getInsuranceData(CarInsuranceData info, CarInfoEnum dispEnum) {
        String str = "";
        switch (dispEnum) {
            case InsuranceCompany:
                str = info.getInsuranceCompany();
                break;
            case InsuranceDate:
                str = info.getPolicyEffectiveDate();
                break;
        }
        return str;
    }

    String getMaintainData(CarMaintainData info, CarInfoEnum dispEnum) {
        String str = "";
        switch (dispEnum) {
            case LastMaintenanceDate:
                str = info.getHappenDate();
                break;
            case LastMaintenanceMileage:
                str = info.getDrivingRange();
                break;
            case MaintenanceMileageInterval:
                str = info.getDrivingRangeGap();
                break;
        }
        return str;
    }

    /**
     * Natural String order, the same as a TreeMap's default ordering, so the sorted copy iterates
     * exactly like its input; keys "B", "A" come out as A, B. Null keys would throw, but
     * getDataList only puts non-empty types.
     */
    class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    }

    /**
     * Returns a new map instead of the argument, so later changes to the input do not affect
     * resultMap; a null input gives null.
     */
    public TreeMap<String, String> sortMapByKey(TreeMap<String, String> map) {
        if (map == null) {
            return null;
        }
        TreeMap<String, String> sortMap = new TreeMap<String, String>(
                new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * These three helpers check isAttach so callbacks that arrive after the view detaches do not
     * touch it.
     */
    void showLoadingDialog() {
        if (isAttach()) {
            getView().showLoadingDialog();
        }
    }

    void cancleLoadingDialog() {
        if (isAttach()) {
            getView().cancelLoadingDialog();
        }
    }

    void showErrorMessage(String code, String msg) {
        if (isAttach()) {
            getView().showErrorMessage(code, msg);
        }
    }

}
