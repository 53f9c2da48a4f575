/*
 * Shows one car's details as a list, lets the user change fields through dialogs and sub-screens,
 * and sends add, edit, delete or owner-apply requests through a presenter. onCreate builds the
 * repository and presenter, which hands itself back through setPresenter. It then copies the
 * intent extras into fields and the presenter, and either asks the presenter to load the car or
 * draws the list at once in add mode. Taps flow from onItemClick or the adapter callback into
 * onFunctionItemCLick, which opens a dialog or starts a screen for result. Dialog listeners and
 * onActivityResult write the chosen values into the presenter, set isHaveUpdate and redraw through
 * refreshList. The presenter reports back through the on...Finished callbacks, which set a result
 * intent and finish the screen.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.carInfoEdit.adapter.CarInfoAdapter;
import cn.melsavan.icfw.car.carInfoEdit.contract.CarInfoContract;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.CarInfoEditRepository;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.loacalData.CarInfoEditLocalDataSource;
import cn.melsavan.icfw.car.carInfoEdit.dataSource.remoteData.CarInfoEditRemoteDataSource;
import cn.melsavan.icfw.car.carInfoEdit.presenter.CarInfoAtyPresenter;
import cn.melsavan.icfw.constant.CarInfoDefine;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.dialog.EditDialogInputTypeDialog;
import cn.melsavan.icfw.dialog.ImageDialog;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.domain.CarInfoDisplayData;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.domain.response.EditCarResponse;
import cn.melsavan.icfw.domain.response.InsuranceData;
import cn.melsavan.icfw.domain.response.RemoveCarResponse;
import cn.melsavan.icfw.ui.CustomListViewDialog;
import cn.melsavan.icfw.ui.CustomerDatePickerDialog;
import cn.melsavan.icfw.ui.DatePickerRedDialog;
import cn.melsavan.icfw.utils.DateTimeUtils;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import utils.LogUtils;

/**
 * Acts as the list's row-click listener, the adapter's function callback and the presenter's view,
 * so every path that changes car data starts or ends in this class.
 */
public class CarInfoInMineActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, CarInfoAdapter.FunctionItemClickListener, CarInfoContract.ICarInfoAtyView {
    private final String TAG = CarInfoInMineActivity.class.getSimpleName();
    private ListView listView;
    private CarInfoAdapter mAdapter;
    /**
     * Gates most edits: when false, the pickers and edit dialogs show the editCarAlert toast
     * instead. Set first from the intent, then replaced by the value the presenter reports in
     * onLoadCarInfoFinished.
     */
    private Boolean iscreator = false;

    /**
     * Assigned inside setPresenter while the CarInfoAtyPresenter constructor runs, so every
     * presenter call in onCreate depends on that constructor having already called back.
     */
    CarInfoContract.ICarInfoAtyPresenter presenter;
    /**
     * Request code for the terminal screen.
     */
    private final int TerminalInfoInt = 0x5b;
    /**
     * Only read from the intent and handed to the presenter. Nothing else in this class uses it.
     */
    private String defaultCar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.car_info_in_mine);
        // Uses one shared repository that combines the remote and local data sources.
        CarInfoEditRepository carInfoEditRepository = CarInfoEditRepository.getInstance(CarInfoEditRemoteDataSource.getInstance(),
                CarInfoEditLocalDataSource.getInstance());

        // the presenter registers itself through setPresenter
        new CarInfoAtyPresenter(carInfoEditRepository, this);
        Intent intent = getIntent();
        // Without an intent the presenter keeps its own defaults and isAdd stays false, so the
        // screen goes on to load data in edit mode.
        if (intent != null) {
            current_carId = intent.getStringExtra("carId");
            presenter.setCurrentCarId(current_carId);
            iscreator = intent.getBooleanExtra("iscreator", false);
            presenter.setIsCreator(iscreator);
            isAdd = intent.getBooleanExtra("isAdd", false);
            // Read from the "from" extra, default 0. The value 34, combined with a non-creator
            // user, switches the button, the adapter type and the save action to the owner-apply
            // flow. The value 333 changes where a successful add leads.
            preView = intent.getIntExtra("from", 0);
            defaultCar = intent.getStringExtra("defaultCar");
            presenter.setDefaultCar(defaultCar);
        }
        initTitleView();
        // In add mode there is nothing to fetch, so the list is built at once from the presenter's
        // current map. In edit mode the list first appears when onLoadCarInfoFinished arrives.
        if (!isAdd) {
            loadData();
        } else {
            refreshList(presenter.getResultMap(), presenter.getPriorityShow());
        }
        // Runs after loadData. showLoadingDialog and cancelLoadingDialog both skip the dialog
        // while mProgDialog is null, so an early loading call simply shows nothing.
        initProgress();
    }

    private void initProgress() {
        this.mProgDialog = new ProgressDialog(this.mContext);
        this.mProgDialog.setMessage(this.mContext.getString(R.string.Common_service_loading));
        // Not cancelable, so the user cannot dismiss the dialog while a request is in progress.
        this.mProgDialog.setCancelable(false);
        this.mProgDialog.cancel();
    }

    private TextView righTextView;
    Button btn;

    /**
     * Picks the button label with the same mode rules that saveCarInfo uses. Add mode shows
     * addCar. preView 34 with a non-creator shows beTheOwner. Any other case keeps the label from
     * the layout.
     */
    void initTitleView() {
        ImageView backImageView = $(R.id.ib_back);
        backImageView.setOnClickListener(this);

        setTitle(R.string.car_message);
        btn = $(R.id.btn);
        if (isAdd) {
            btn.setText(R.string.addCar);
        } else {
            if (preView == 34 && !iscreator) {
                btn.setText(R.string.beTheOwner);
            }
        }
        // The bottom button always goes through saveCarInfo, which chooses between add,
        // owner-apply and edit.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveCarInfo();
            }
        });
        righTextView = $(R.id.tv_right1);
        righTextView.setTextColor(mContext.getResources().getColor(R.color.red));
        righTextView.setText(R.string.deleteStr);
        righTextView.setOnClickListener(this);
        // Delete is hidden in add mode because no stored car exists yet to remove.
        if (!isAdd) {
            //列表
            righTextView.setVisibility(View.VISIBLE);
        } else {
            //添加
            righTextView.setVisibility(View.GONE);
        }
    }


    private String current_carId;

    /**
     * 加载车辆信息状态
     */
    public void loadData() {
        presenter.loadCarInfo();
    }

    private boolean isAdd;
    int preView;

    /**
     * On the first call it creates the adapter and fixes its mode: type 1 for add, type 2 for
     * preView 34 with a non-creator. In edit mode it also sets the terminal-priority flag and map.
     * Later calls pass the fresh data list, map and flag to adapter.refresh, so add mode only
     * receives priority data on those later refreshes.
     */
    void refreshList(TreeMap<String, String> resultMap, boolean priorityShow) {
        if (mAdapter == null) {
            mAdapter = new CarInfoAdapter(mContext, presenter.getDataList(isAdd), this);
            if (isAdd) {
                mAdapter.setType(1);
            } else {
                if (preView == 34) {
                    if (!iscreator)
                        mAdapter.setType(2);
                }
                mAdapter.setShowTerminalpriority(priorityShow);
                mAdapter.setTerminalpriorityMap(resultMap);
            }
            getListView().setAdapter(mAdapter);
        } else {
            mAdapter.refresh(presenter.getDataList(isAdd), resultMap, priorityShow);
        }
    }

    /**
     * Finds the list view lazily and registers the row-click listener, so that listener is only
     * ever set here.
     */
    ListView getListView() {
        if (listView == null) {
            listView = $(R.id.carInfoList);
            listView.setOnItemClickListener(this);
        }
        return listView;
    }

    /**
     * Mirrors the button label. For example, with isAdd false, preView 34 and iscreator false, it
     * calls createCarApply. With iscreator true in the same case, it calls editCar.
     */
    void saveCarInfo() {
        if (isAdd) {
            presenter.addCar();
        } else {
            if (preView == 34 && !iscreator) {
                presenter.createCarApply();
            } else {
                //修改
                presenter.editCar();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                // Both the title back icon and the hardware back key go to the unsaved-changes
                // prompt.
                showBackTextAlertDialog();
                break;
            case R.id.tv_right1:
                showAlertDialog();
                break;
        }

    }

    /**
     * 拦截Back键,有未保存的修改时提示是否保存
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is routed to the unsaved-changes prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackTextAlertDialog();
        }
        return false;
    }

    CommonTextAlertDialog commonTextAlertDialog;

    ImageDialog mImageDialog;

    /**
     * isHaveUpdate is set by changeCarInfo, the insurance picker and the onActivityResult
     * branches. When nothing was changed, the screen closes at once.
     */
    void showBackTextAlertDialog() {
        if (isHaveUpdate) {
            textAlertDialog = new CommonTextAlertDialog(mContext);
            textAlertDialog.setTitle(R.string.visitor_title);
            textAlertDialog.setMessage(R.string.isSaveUpdate);
            textAlertDialog.setPositiveButton(mContext.getString(R.string.saveInformation), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disables delete while the save request runs. The screen closes only when the
                    // presenter reports success through one of the on...Finished callbacks.
                    righTextView.setEnabled(false);
                    textAlertDialog.dismiss();
                    saveCarInfo();
                }
            });
            textAlertDialog.setNegativeButton(mContext.getString(R.string.noSave), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textAlertDialog.dismiss();
                    finish();
                }
            });
        } else {
            finish();
        }

    }

    EditDialogInputTypeDialog mEditDialog;

    /**
     * The tag is the field enum's ordinal as a string. It is passed as the fragment tag and read
     * back through getTag as the key for changeCarInfo. Input is upper-cased before storing, so
     * "abc123" is stored as "ABC123". The type argument is the input type: 1 for VIN and engine
     * number, 2 for mileage fields.
     */
    void showEditDialog(String title, String content, String tag, int type) {
        mEditDialog = new EditDialogInputTypeDialog();
        mEditDialog.setDisplay(title, content);
        mEditDialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener() {

            @Override
            public void onInputComplete(String content) {
                changeCarInfo(mEditDialog.getTag(), content.toUpperCase());
                // Redraws right after storing, so the row shows the new value before any save.
                refreshList(presenter.getResultMap(), presenter.getPriorityShow());
            }
        });
        mEditDialog.setInputType(type);
        mEditDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Keeps one ImageDialog instance and only swaps the image resource before each show.
     */
    void showImageDialog(int res, String tag) {
        if (mImageDialog == null) {
            mImageDialog = new ImageDialog();
            mImageDialog.setDisplay(res);
        } else {
            mImageDialog.setDisplay(res);
        }
        mImageDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * 填写修改车辆信息
     */
    void changeCarInfo(String pos, String content) {
        isHaveUpdate = true;
        presenter.changeCarInfo(pos, content);
    }


    /**
     * First step of the brand, series and model chain. Each successful result in onActivityResult
     * opens the next picker.
     */
    void showBrandList() {
        if (iscreator) {
            Intent intent = new Intent(mContext, CarBrandListActivity.class);
            intent.putExtra("from", CarCategorySelectActivity.BrandListRequest);
            startActivityForResult(intent, CarCategorySelectActivity.BrandListRequest);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
        }
    }

    void showSeriesList() {
        if (iscreator) {
            // A series can only be chosen once a brand is known, because the brand name is sent to
            // the category screen.
            if (presenter.getCarData() != null && !TextUtils.isEmpty(presenter.getCarData().getBrand())) {
                Intent intent = new Intent(mContext, CarCategorySelectActivity.class);
                intent.putExtra("from", CarCategorySelectActivity.SeriesListRequest);
                intent.putExtra("brandName", presenter.getCarData().getBrand());
                startActivityForResult(intent, CarCategorySelectActivity.SeriesListRequest);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.inputOrChooseBrand), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
        }


    }

    void showTypeList() {
        if (iscreator) {
            // The model picker needs both brand and series. The car's notice date is also passed
            // as "selectYear".
            if (presenter.getCarData() != null && !TextUtils.isEmpty(presenter.getCarData().getSeries())) {
                Intent intent = new Intent(mContext, CarCategorySelectActivity.class);
                intent.putExtra("from", CarCategorySelectActivity.CarModelListRequest);
                intent.putExtra("brandName", presenter.getCarData().getBrand());
                intent.putExtra("serialName", presenter.getCarData().getSeries());
                intent.putExtra("selectYear", presenter.getCarData().getNoticDate());
                startActivityForResult(intent, CarCategorySelectActivity.CarModelListRequest);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.inputOrChooseSeries), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before calling super and before the final refresh whenever a screen comes back
        // without a result intent, for example when the user backs out of a picker.
        if(data==null){
            return ;
        }

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CarCategorySelectActivity.BrandListRequest:
                // These picker screens signal success with result code 1, not RESULT_OK (which is
                // -1). The car-image branch below uses RESULT_OK instead.
                if (resultCode == 1) {
                    CarBrandData carBrand = (CarBrandData) data.getSerializableExtra("carBrand");
                    if (carBrand != null) {
                        presenter.setCarBrandInfo(carBrand);
                        isHaveUpdate = true;
                        // Continues the chain: a chosen brand opens the series picker straight
                        // away.
                        showSeriesList();
                    }
                }
                break;
            case CarCategorySelectActivity.SeriesListRequest:
                if (resultCode == 1) {
                    String carSerial = data.getStringExtra("carSerial");
                    if (!TextUtils.isEmpty(carSerial)) {
                        presenter.setCarSeriesInfo(carSerial);
                        isHaveUpdate = true;
                        // A chosen series opens the model picker, which completes the chain.
                        showTypeList();
                    }
                }
                break;
            case CarCategorySelectActivity.CarModelListRequest:// 从另一个Activity中返回到本Activity
                if (resultCode == 1) {
                    String carModel = data.getStringExtra("carModel");
                    if (!TextUtils.isEmpty(carModel)) {
                        presenter.setCarModelInfo(carModel);
                        isHaveUpdate = true;
                    }
                }
                break;
            // Both request codes are handled the same way. Only a missing company extra is
            // ignored; an empty string is still stored.
            case 31:
            case 999:
                if (resultCode == 1) {
                    String company = data.getStringExtra("company");
                    if (company != null) {
                        presenter.setInsuranceCompany(company);
                        isHaveUpdate = true;
                    }
                }
                break;
            case 0x35:
                // getStringExtra returns null for a missing extra, so toString throws. The catch
                // prints the trace and leaves the plate unchanged, but the list is still redrawn
                // at the end.
                if (resultCode == CarAddByPlateActivity.RESULT_PLATE) {
                    try {
                        String value_plateNumberString = data.getStringExtra("plateNumber").toString();
                        String plateNumberType = data.getStringExtra("plateNumberType").toString();
                        presenter.setPlatNumberInfo(value_plateNumberString, plateNumberType);
                        isHaveUpdate = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TerminalInfoInt:
                // Only a true flag is copied, so a false value from the terminal screen never
                // clears changes made earlier here.
                if (data.getBooleanExtra("isHaveUpdate", false)) {
                    isHaveUpdate = data.getBooleanExtra("isHaveUpdate", false);
                }
                if (data.getSerializableExtra("terminalDatas") != null) {
                    // Replaces the car's whole terminal list with the one returned by the binding
                    // screen.
                    presenter.setTerminals((List) data.getSerializableExtra("terminalDatas"));
                    refreshList(presenter.getResultMap(), presenter.getPriorityShow());
                }

                break;
            case CarImgActivity.REQUEST_CODE_CARIMG:
                if (resultCode == RESULT_OK) {
                    // 获取车辆照片单位id
                    presenter.setCarIconInfo(data.getStringExtra("carPath"), data.getStringExtra("carIconId"));
                    isHaveUpdate = true;
                }
                break;
            default:
                break;
        }
        // Every result that arrives with data ends in a redraw, including unknown request codes.
        refreshList(presenter.getResultMap(), presenter.getPriorityShow());
    }

    /**
     * 加载车辆信息完成
     */
    @Override
    public void onLoadCarInfoFinished(TreeMap<String, String> resultMap, boolean priorityShow, Boolean isCreator) {
        iscreator = isCreator;
        refreshList(resultMap, priorityShow);
    }

    /**
     * 添加车辆基本信息完成
     */
    @Override
    public void onAddCarFinished() {
        ToastUtil.showToast(mContext, getString(R.string.submit_success_alert));
        // preView 333 goes to the main screen as a fresh task. Otherwise the caller receives
        // result code 1 with "add" set to "1".
        if (preView == 333) {
            ToMainActivity();
        } else {
            Intent intent = new Intent();
            intent.putExtra("add", "1");
            this.setResult(0x01, intent);
            finish();
        }
    }

    /**
     * 删除车辆基本信息完成
     */
    @Override
    public void onRemoveCarFinished(RemoveCarResponse response) {
        // Reports deletion to the caller as result code 1 with "edit" set to "0".
        Intent intent = new Intent();
        intent.putExtra("edit", "0");
        this.setResult(0x01, intent);
        finish();
    }

    /**
     * 编辑车辆基本信息完成
     */
    @Override
    public void onEditCarFinished(EditCarResponse response) {
        ToastUtil.showToast(mContext, getString(R.string.submit_success_alert));
        Intent intent = new Intent();
        intent.putExtra("edit", "1");
        this.setResult(0x01, intent);
        finish();
    }

    /**
     * 申请成为车主成功
     */
    @Override
    public void onCreateCarApplySuccess() {
        ToastUtil.showToast(mContext, getString(R.string.submit_success_alert));
        Intent intent = new Intent();
        intent.putExtra("edit", "1");
        this.setResult(0x01, intent);
        finish();
    }

    CommonTextAlertDialog textAlertDialog;
    private boolean isHaveUpdate = false;

    /**
     * Expects time as dash-separated year, month and day, where the month is 1-based. For example,
     * a middle part of "07" becomes month index 6 for the picker. A value with fewer than three
     * parts or non-numeric parts throws here. An empty value starts the picker on today.
     */
    void showTimePickDialog(String time, String tag) {

        int year;
        int month;
        int day;
        if (!TextUtils.isEmpty(time)) {
            String[] arrayOfString = time.split("-");
            year = Integer.parseInt(arrayOfString[0]);
            month = Integer.parseInt(arrayOfString[1]) - 1;
            day = Integer.parseInt(arrayOfString[2]);
        } else {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        String titleString;
        // The tag is the field enum's ordinal. The title reads maintenance date, plate
        // registration date, or, for any other field, last insurance date.
        int type = Integer.parseInt(tag);
        if (CarInfoDefine.CarInfoEnum.LastMaintenanceDate.ordinal() == type) {
            titleString = "保养日期";
        } else if (CarInfoDefine.CarInfoEnum.RegistrationDate.ordinal() == type) {
            titleString = "上牌日期";
        } else {
            titleString = "上次投保日期";
        }

        CustomerDatePickerDialog dateDialog = new CustomerDatePickerDialog(mContext,
                new DatePickerRedDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear,
                                          int selectedMonth, int selectedDay, int hour, int minute) {
                        // The picker month is 0-based, so 1 is added before the text is
                        // reformatted with zero padding. For example, month index 2 and day 5 give
                        // "-3-5", which becomes "-03-05".
                        String dateStr = DateTimeUtils.getStringByString(
                                (selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay),
                                "yyyy-M-d", "yyyy-MM-dd");
                        try {
                            // The presenter compares today with the chosen date. When it rejects
                            // the date, a toast is shown and nothing is stored. A parse failure is
                            // only printed.
                            if (CheckNextDate(dateStr)) {
                                changeCarInfo((String) datePicker.getTag(), dateStr);
                                refreshList(presenter.getResultMap(), presenter.getPriorityShow());
                            } else {
                                ToastUtil.showToast(CarInfoInMineActivity.this.mContext, CarInfoInMineActivity.this.getString(R.string.checkDateNow));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day, 1, false, 0, 0, titleString);
        dateDialog.ShowDatePicket(tag);
    }


    /**
     * 网络错误信息
     */
    public void showErrorMessage(String resuluCode, String errorMessage) {
        ErrorPrompt.showErrorPrompt(resuluCode, errorMessage);
    }

    @Override
    public void showLastMaintenanceDrivingRangeMoreToast() {
        ToastUtil.showToast(this.mContext, this.mContext.getString(R.string.LastMaintenanceDrivingRangeMore));
    }

    @Override
    public void showPlaseDrivingRangeFristToast() {
        ToastUtil.showToast(this.mContext, this.mContext.getString(R.string.plaseDrivingRangeFrist));
    }

    @Override
    public void showOverspeedModeNumformatErrorToast() {
        ToastUtil.showToast(this.mContext, this.mContext.getString(R.string.overspeed_mode_numformat_error));
    }

    /**
     * Asks before deleting. Confirming disables the delete text so it cannot be tapped again, then
     * asks the presenter to remove the car. The screen closes in onRemoveCarFinished.
     */
    void showAlertDialog() {
        textAlertDialog = new CommonTextAlertDialog(mContext);
        textAlertDialog.setTitle(R.string.deleteCar);
        textAlertDialog.setMessage(R.string.isDeleteCar);
        textAlertDialog.setPositiveButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                righTextView.setEnabled(false);
                textAlertDialog.dismiss();
                deleteEditCarInfo();
            }
        });
        textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog.dismiss();
            }
        });
    }

    /**
     * 删除当前车辆
     */
    public void deleteEditCarInfo() {
        presenter.removeCar();
    }

    /**
     * Unlike most fields, the insurance company is not gated by iscreator. The chosen name is
     * stored directly, the unsaved flag is set, and the list is redrawn.
     */
    public void showInsuranceDialog() {
        CustomListViewDialog dialog = new CustomListViewDialog();
        dialog.setChooseNameListener(new CustomListViewDialog.ChooseNameListener() {
            @Override
            public void onChooseComplete(InsuranceData insuranceData) {
                presenter.setInsuranceCompany(insuranceData.getName());
                isHaveUpdate = true;
                refreshList(presenter.getResultMap(), presenter.getPriorityShow());
            }
        });
        dialog.show(getSupportFragmentManager(), "chooseInsuranceCompany");
    }

    public void showCarImg() {
        if (iscreator) {
            Intent intent = new Intent();
            intent.setClass(mContext, CarImgActivity.class);
            startActivityForResult(intent, CarImgActivity.REQUEST_CODE_CARIMG);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Parses the yyyy-MM-dd text and lets the presenter compare it with new Date(), which is the
     * current moment including the time of day. A new formatter is created on each call.
     */
    public boolean CheckNextDate(String nowDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return presenter.compareDate(new Date(), sdf.parse(nowDate));
    }

    /**
     * Dismisses any open dialogs before the activity goes away, so no dialog window outlives it.
     */
    @Override
    protected void onDestroy() {
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        if (commonTextAlertDialog != null) {
            commonTextAlertDialog.dismiss();
        }
        if (textAlertDialog != null) {
            textAlertDialog.dismiss();
        }
        super.onDestroy();

    }

    /**
     * Only the normalDrawble item responds: it shows the driver-license picture, using the enum
     * name as the fragment tag.
     */
    @Override
    public void onFunctionItemCLick(CarInfoDefine.DisplayEnum displayEnum) {

        switch (displayEnum) {
            case normalDrawble:
                showImageDialog(R.drawable.pic_driver_license, displayEnum.name());
                break;

            default:
                break;
        }
    }

    /**
     * Loaded from resources on the first mileage-interval tap, then reused. The selection listener
     * indexes into it.
     */
    String[] strAarray = null;

    /**
     * pos is the adapter position, and the type of the row at that position picks the action. Taps
     * are ignored until the adapter exists. Operating-vehicle, device-priority, insurance,
     * terminal, default-car and basic-info rows skip the iscreator check used by the other
     * editable rows.
     */
    @Override
    public void onFunctionItemCLick(int pos, String result) {

        if (mAdapter != null) {
            CarInfoDisplayData displayInfo = mAdapter.getItem(pos);
            final CarInfoDefine.CarInfoEnum type = displayInfo.getType();
            LogUtils.e(TAG, "type=" + type.name());
            switch (type) {
                case carImg:
                    showCarImg();
                    break;
                case Type:
                    // 车型: brand, then series (case 17), then model (case 18) are picked in turn
                    showBrandList();
                    break;
                case InsuranceCompany:
                    showInsuranceDialog();
                    break;
                case PlateNumber:
                    // Sends the current plate and plate type to the plate screen. Its result is
                    // handled under request code 0x35.
                    if (iscreator) {
                        String plateNumber = displayInfo.getValue();
                        Intent intent = new Intent(mContext, CarAddByPlateActivity.class);
                        intent.putExtra("plateNumber", plateNumber);
                        intent.putExtra("plateNumberType", presenter.getCarData().getPlateNumberType());
                        startActivityForResult(intent, 0x35);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Vin:
                case EngineNumber:
                    if (iscreator) {
                        // Keys the edit by the field's ordinal and uses input type 1. The mileage
                        // rows below use input type 2.
                        showEditDialog(mContext.getString(type.getResID()), displayInfo.getValue(), String.valueOf(type.ordinal()), 1);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case TotalMileage:
                case LastMaintenanceMileage:
                    if (iscreator) {
                        showEditDialog(mContext.getString(type.getResID()), displayInfo.getValue(), String.valueOf(type.ordinal()), 2);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MaintenanceMileageInterval:
                    if (iscreator) {
                        if (strAarray == null) {
                            strAarray = mContext.getResources().getStringArray(R.array.MaintenanceMileageInterval);
                        }
                        final SingleCheckDialog singleCheckDialog = new SingleCheckDialog();
                        singleCheckDialog.setTitle(getString(R.string.maintenanceDrivingRangeInterval));
                        singleCheckDialog.setItems(strAarray);
                        // Checks the first entry by default, then moves the check to the entry
                        // that exactly matches the stored interval text. If nothing matches, the
                        // first entry stays checked.
                        singleCheckDialog.setChecked(0);
                        if (presenter.getCarMaintainData() != null) {
                            String drivingRangeGap = presenter.getCarMaintainData().getDrivingRangeGap();
                            if (drivingRangeGap != null && !drivingRangeGap.equals("")) {
                                for (int i = 0, isize = strAarray.length; i < isize; i++) {
                                    if (drivingRangeGap.equals(strAarray[i])) {
                                        singleCheckDialog.setChecked(i);
                                        break;
                                    }
                                }
                            }
                        }

                        singleCheckDialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {

                            @Override
                            public void onSelect(int which) {
                                // This field is keyed by list position rather than enum ordinal
                                // when stored.
                                changeCarInfo(String.valueOf(pos), strAarray[which]);
                                refreshList(presenter.getResultMap(), presenter.getPriorityShow());
                            }
                        });
                        singleCheckDialog.show(getSupportFragmentManager(), "changeDrivingRangeInterval");
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case OperatingVehicles:

                    final SingleCheckDialog singleCheckDialog3 = new SingleCheckDialog();
                    singleCheckDialog3.setTitle(getString(R.string.operatingVehicles));
                    // Shows yes/no labels but stores "true" or "false". Any stored value other
                    // than "true" is shown as "否".
                    String[] operatingArray = new String[]{"是", "否"};
                    singleCheckDialog3.setItems(operatingArray);
                    singleCheckDialog3.setChecked(0);

                    if (presenter.getCarData() != null) {
                        String operatingVehicle = presenter.getCarData().getIsCV();
                        if (operatingVehicle != null && !operatingVehicle.equals("")) {
                            if (operatingVehicle.equals("true")) {
                                operatingVehicle = "是";
                            } else {
                                operatingVehicle = "否";
                            }
                            for (int i = 0, isize = operatingArray.length; i < isize; i++) {
                                if (operatingVehicle.equals(operatingArray[i])) {
                                    singleCheckDialog3.setChecked(i);
                                    break;
                                }
                            }
                        }
                    }

                    singleCheckDialog3.setCheckedListener(new SingleCheckDialog.CheckedListener() {

                        @Override
                        public void onSelect(int which) {
                            String content;
                            if (which == 0) {
                                content = "true";
                            } else {
                                content = "false";
                            }
                            changeCarInfo(String.valueOf(pos), content);
                            refreshList(presenter.getResultMap(), presenter.getPriorityShow());
                        }
                    });
                    singleCheckDialog3.show(getSupportFragmentManager(), "operatingVehicles");
                    break;
                case DeviceInfoSelect:
                    final SingleCheckDialog singleCheckDialog2 = new SingleCheckDialog();
                    singleCheckDialog2.setTitle(getString(R.string.preferredEquipment));
                    // Builds parallel label and key arrays. Slot 0 is the "auto" entry with key
                    // "99", followed by the map entries in the TreeMap's sorted key order. For
                    // example, the map {"1":"A","2":"B"} gives keys ["99","1","2"] and labels
                    // [auto,"A","B"], and picking index 2 stores "2".
                    int size = 0;
                    if (presenter.getResultMap() != null) {
                        size = presenter.getResultMap().size();
                    }
                    String[] mValueAarray = new String[size + 1];
                    final String[] mKeyAarray = new String[size + 1];
                    mValueAarray[0] = mContext.getString(R.string.auto);
                    mKeyAarray[0] = "99";
                    int position = 0;
                    if (presenter.getResultMap() != null) {
                        for (String key : presenter.getResultMap().keySet()) {
                            position += 1;
                            mKeyAarray[position] = key;
                            mValueAarray[position] = presenter.getResultMap().get(key);
                        }
                    }
                    singleCheckDialog2.setItems(mValueAarray);
                    // Checks the entry whose key equals the stored priority. With no match, the
                    // dialog keeps whatever check it starts with.
                    if (presenter.getCarData() != null && !TextUtils.isEmpty(presenter.getCarData().getTerminalpriority())) {
                        String terminalpriority = presenter.getCarData().getTerminalpriority();
                        for (int i = 0, isize = mKeyAarray.length; i < isize; i++) {
                            if (mKeyAarray[i].equals(terminalpriority)) {
                                singleCheckDialog2.setChecked(i);
                                break;
                            }
                        }
                    }

                    singleCheckDialog2.setCheckedListener(new SingleCheckDialog.CheckedListener() {

                        @Override
                        public void onSelect(int which) {
                            String value;
                            value = mKeyAarray[which];
                            changeCarInfo(String.valueOf(pos), value);
                            refreshList(presenter.getResultMap(), presenter.getPriorityShow());
                        }
                    });
                    singleCheckDialog2.setRedPosition(0);
                    singleCheckDialog2.show(getSupportFragmentManager(), "changeDeviceInfoSelect");
                    break;
                case LastMaintenanceDate:
                case RegistrationDate:
                case InsuranceDate:
                    if (iscreator) {
                        showTimePickDialog(displayInfo.getValue(), String.valueOf(type.ordinal()));
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.editCarAlert), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case TerminalInfo:
                    // Hands the car's identity and current terminals to the binding screen. Its
                    // result under TerminalInfoInt may replace the terminal list.
                    Intent intent = new Intent(mContext, TboxBindingActivity.class);
                    intent.putExtra("iscreator", iscreator);
                    intent.putExtra("carId", current_carId);
                    intent.putExtra("carBrand", presenter.getCarData().getBrand());
                    intent.putExtra("carSeries", presenter.getCarData().getSeries());
                    intent.putExtra("carType", presenter.getCarData().getType());
                    intent.putExtra("terminalDatas", (Serializable) presenter.getCarData().getTerminals());
                    startActivityForResult(intent, TerminalInfoInt);
                    break;
                case DefaultCar:
                    // Writes the adapter's value straight into the car data without raising the
                    // unsaved flag or redrawing. Taps arriving through onItemClick pass an empty
                    // string here.
                    presenter.getCarData().setDefaultCar(result);
                    break;
                case BasicInfo:
                    // Opens the friend-car screen only in add mode, and not for a result.
                    if (isAdd) {
                        Intent intent1 = new Intent(mContext, CarAddFriendCarActivity.class);
                        startActivity(intent1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int id, long rowId) {
        // Plain row taps reuse the function dispatcher with an empty result, so both entry points
        // share the same per-field handling.
        onFunctionItemCLick(id, "");
    }

    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        // Called from the presenter's constructor. The presenter is cast to the concrete
        // CarInfoAtyPresenter type, and null is ignored.
        if (presenter != null)
            this.presenter = (CarInfoAtyPresenter) presenter;
    }

    @Override
    public void showLoadingDialog() {
        if (mProgDialog != null) {
            // Replaces the initial loading text with the updating text every time the dialog is
            // shown.
            mProgDialog.setMessage(mContext.getString(R.string.updateDataIng));
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null) {
            mProgDialog.cancel();
        }
    }

    /**
     * 转到主页面
     */
    private void ToMainActivity() {
        Intent MainIntent = new Intent(mContext, MainActivity.class);
        // Starts the main screen in a new task and clears the old one, so back cannot return to
        // the add flow.
        MainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(MainIntent);
        this.finish();
    }

}
