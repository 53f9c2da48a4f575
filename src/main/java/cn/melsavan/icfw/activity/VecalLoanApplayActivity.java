/*
 * Collects a loan appointment (name, gender, phone) for one product and submits it with the
 * financial plan chosen on the previous screen. onCreate reads the user ID and intent extras,
 * starts an async query for any saved appointment, wires the title bar and submit button, and
 * draws a three-row list. Tapping a row opens a dialog whose result is written into
 * loanAppointment and redrawn through refreshListView. loanAppointment is the one shared object:
 * the list reads it, the dialogs edit it, the query response replaces it and the submit request
 * sends it. Submitting runs subLoanAppointmentCheck, then subLoanAppointmentApplication, which
 * closes the screen on a "100" result.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonViewAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.EditDialogInputTypeDialog;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.domain.request.carService.CreateProductAppointmentRequest;
import cn.melsavan.icfw.domain.request.eCommerce.QueryProductAppointmentRequest;
import cn.melsavan.icfw.domain.response.AppointmentData;
import cn.melsavan.icfw.domain.response.CreateProductAppointmentResponse;
import cn.melsavan.icfw.domain.response.QueryProductAppointmentResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import utils.LogUtils;

/**
 * Loan appointment for a product: the user fills in name, gender and phone
 * number and submits them together with the chosen financial plan.
 */

public class VecalLoanApplayActivity extends BaseActivity {
    private String TAG = VecalLoanApplayActivity.class.getSimpleName();

    private CommonViewAdapter listViewaAdapter = null;
    private FunctionExtendMenuItemClickListener listClickListener = null;

    private ListView vehicleCalcListView = null;
    /**
     * Empty until a non-null "productId" extra replaces it; subLoanAppointmentCheck blocks
     * submission while it is empty.
     */
    String productId="";
    private String currentUserId = "";

    /**
     * Keeps the last parsed query response; it is set only in loadListData.
     */
    private QueryProductAppointmentResponse mQueryProductAppointmentResponse = null;
    /**
     * Starts as a blank object and is replaced by the server's appointment when the query
     * succeeds.
     */
    private AppointmentData loanAppointment = new AppointmentData();

    private String financialPlanId = ""; //金融方案ID
    private String downPayment = "";//首付
    /**
     * Unlike the two fields above, this can become null, because initFromActivity copies its extra
     * without a null test.
     */
    private String loanTermId = "";  //分期数ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vecal_loan_applay_activity);

        // This ID is used for the saved-appointment query and written into the appointment at
        // submit time.
        currentUserId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
        // Must run before loadListData, because the query reads productId.
        initFromActivity();
        loadListData();
        initTitleView();

        // The first draw uses the current loanAppointment; a successful query redraws the list
        // later.
        refreshListView();
    }

    /**
     * 获取从上一个页面传递过来的参数
     */
    private void initFromActivity(){
        if(getIntent()!=null){
            Intent intent = getIntent();
            // Each absent extra leaves the field at its empty-string default.
            if(intent.getStringExtra("productId")!=null){
                productId = intent.getStringExtra("productId");
            }
            if (intent.getStringExtra("financialPlanId")!=null){
                financialPlanId = intent.getStringExtra("financialPlanId");
            }
            if (intent.getStringExtra("downPayment")!=null){
                downPayment = intent.getStringExtra("downPayment");
            }
            loanTermId = intent.getStringExtra("loanTermId");
        }
    }

    private void initTitleView(){
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.VehicleCalcActivity_title);

        View ib_back = findViewById(R.id.ib_back);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(v);
            }
        });

        appointmentButtonClick();
    }


    /**
     * get vehicle calculate list view, the list view is used to show other
     * parameter.
     *
     * @return get the vehicle calculate list view.
     */
    ListView getVehicleCalcListView() {
        // The view is looked up once and cached, so refreshListView reuses it.
        if (vehicleCalcListView == null) {
            vehicleCalcListView = (ListView) findViewById(R.id.ListView);
        }
        return vehicleCalcListView;
    }

    /**
     * initialize list data
     *
     * @return list data
     */
    ArrayList<Map<String, Object>> initListData() {

        ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        // One value per row, in the same order as item_titles; any value that is never assigned
        // stays an empty string.
        String[] item_values = { "", "", "" };

        if (loanAppointment != null) {
            item_values[0] = loanAppointment.getName();
            // Gender code "0" shows label 0 and "1" shows label 1; any other code leaves the row
            // value empty.
            if(loanAppointment.getGender().equals("0")){
                item_values[1] =     Common.GENDER_APPELLATION_STRINGS[0];
            }else if(loanAppointment.getGender().equals("1")){
                item_values[1] =     Common.GENDER_APPELLATION_STRINGS[1];
            }
            item_values[2] = loanAppointment.getMobile();
        }

        String[] item_titles = {
                mContext.getString(R.string.Common_name),
                mContext.getString(R.string.Common_prefixal),
                mContext.getString(R.string.Common_telphone)};

        // Each row map holds its title, its value and its index as "id", with indexes 0 to 2
        // matching the cases in doListItemSelected.
        int i = 0;
        while (i < item_titles.length) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("title", item_titles[i]);
            item.put("value", item_values[i]);
            item.put("id", i);
            list.add(item);
            i++;
        }

        return list;
    }

    /**
     * refresh list view
     */

    void refreshListView() {
        ArrayList<Map<String, Object>> list = initListData();

        // The first call builds the adapter and click listener; every later call only pushes the
        // new rows into the same adapter.
        if (listViewaAdapter == null) {
            listClickListener = new FunctionExtendMenuItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    doListItemSelected(position);
                }
            };

            listViewaAdapter = new CommonViewAdapter(this, list,
                    R.layout.query_traffic_violations_list_item, listClickListener);

            getVehicleCalcListView().setAdapter(listViewaAdapter);
        } else {
            listViewaAdapter.refresh(list);
        }
    }

    void appointmentButtonClick() {
        Button appointmentButton = (Button) findViewById(R.id.appointmentButton);

        appointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subLoanAppointmentCheck()){
                    subLoanAppointmentApplication();
                }
            }
        });
    }

    void doListItemSelected(int position) {

        // Positions follow the row order built in initListData: 0 is name, 1 is gender, 2 is
        // phone; any other position does nothing.
        switch (position) {
            case 0:
                changeLoanAppointName();
                break;
            case 1:
                changeLoanAppointGender();
                break;
            case 2:
                changeLoanAppointPhoneNum();
                break;
        }
    }

    /**
     * change  name
     */

    void changeLoanAppointName(){
        EditDialogInputTypeDialog nameDialog =  new EditDialogInputTypeDialog();
        // The dialog opens prefilled with the current name.
        nameDialog.setDisplay(getString(R.string.setName), loanAppointment.getName());	//设置提示信息
        nameDialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener(){
            @Override
            public void onInputComplete(String inputString) {
                // A null result is ignored, while an empty string is stored and later rejected by
                // subLoanAppointmentCheck.
                if (inputString != null ){
                    loanAppointment.setName(inputString);
                    refreshListView();
                }
            }
        });
        nameDialog.setInputType(InputType.TYPE_CLASS_TEXT);//输入控制，可以限制输入内容的爱
        nameDialog.show(getSupportFragmentManager(), "MaintenanceNameDialog");
    }

    /**
     * change gender
     */

    void  changeLoanAppointGender(){
        // The dialog preselects index 1 when the stored code is "1", and index 0 for any other
        // code.
        int checkedNumber = 0;
        if(loanAppointment.getGender().equals("1")){
            checkedNumber = 1;
        }
        SingleCheckDialog genederDialog =  new SingleCheckDialog();
        genederDialog.setTitle(getString(R.string.setGender));
        genederDialog.setItems(Common.GENDER_APPELLATION_STRINGS);
        genederDialog.setChecked(checkedNumber);
        genederDialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
            @Override
            public void onSelect(int which) {
                String gendor = Common.GENDER_APPELLATION_STRINGS[which];
                // gendor is taken from the same array, so this reference comparison holds only for
                // index 0: choosing index 0 stores "0" and any other index stores "1".
                if (Common.GENDER_APPELLATION_STRINGS[0] == gendor) {
                    loanAppointment.setGender("0");
                    refreshListView();

                } else {
                    loanAppointment.setGender("1");
                    refreshListView();
                }

            }
        });
        genederDialog.show(getSupportFragmentManager(), "changeGender");
    }

    /**
     * change  gsm
     */

    void changeLoanAppointPhoneNum(){
        EditDialogInputTypeDialog phonenumberDialog =  new EditDialogInputTypeDialog();
        phonenumberDialog.setDisplay(getString(R.string.setPhoneNumber), loanAppointment.getMobile());	//设置提示信息
        phonenumberDialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener(){
            @Override
            public void onInputComplete(String inputString) {
                if (inputString != null ){
                    loanAppointment.setMobile(inputString);
                    refreshListView();
                }
            }
        });
        // A numeric input type is set so the phone field gets a number keyboard.
        phonenumberDialog.setInputType(InputType.TYPE_CLASS_NUMBER);//输入控制，可以限制输入内容的爱
        phonenumberDialog.show(getSupportFragmentManager(), "MaintenancePhoneDialog");
    }



    /**
     * initialize list in the activity by server
     */
    void loadListData() {
        QueryProductAppointmentRequest request = new QueryProductAppointmentRequest();
        request.setUserId(currentUserId);
        // productId comes from the intent, which is why initFromActivity runs first.
        request.setProductId(productId);

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The server can answer with an HTML page, so that case is caught before JSON
                // parsing and shown as a service error.
                if (response.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + response);
                mQueryProductAppointmentResponse = ProjectionApplication.getGson().fromJson(response,
                        QueryProductAppointmentResponse.class);
                if (mQueryProductAppointmentResponse != null  && mQueryProductAppointmentResponse.getResultCode() != null) {
                    if("100".equals(mQueryProductAppointmentResponse.getResultCode())){
                        if (mQueryProductAppointmentResponse != null) {
                            // The server object replaces loanAppointment entirely, so edits made
                            // before this response arrives are discarded and the list is redrawn
                            // from the server's values.
                            loanAppointment = mQueryProductAppointmentResponse.getProductAppointment();

                            refreshListView();
                        }
                    }else {
                        // A non-"100" code goes to ErrorPrompt together with the server's message.
                        ErrorPrompt.showErrorPrompt(mQueryProductAppointmentResponse.getResultCode(),mQueryProductAppointmentResponse.getErrorMessage());
                    }
                }else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                super.onFailure(statusCode, msg);
                LogUtils.d(TAG, "onFailure = " + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                super.onFinish();
            }
        });
    }


    /**
     * Fields are checked in a fixed order (product, name, gender, mobile), and only the first
     * missing one gets a toast. For example, with a name filled in but an empty gender, the gender
     * warning is shown and false is returned without checking the mobile.
     */
    public boolean subLoanAppointmentCheck(){
        boolean submitAllow = true;
        // productId starts as "" and is replaced only by a non-null extra, so in practice the
        // isEmpty test decides this branch.
        if (productId.isEmpty() || productId==null ){
            // 请选择试驾车型
            ToastUtil.showToast(mContext,mContext.getString(R.string.Test_car_null_warning));
            return false;
        }else if(loanAppointment.getName() == null || loanAppointment.getName().isEmpty()){
            // 请选择预约人姓名
            ToastUtil.showToast(mContext,mContext.getString(R.string.Name_null_warning));
            return false;
        }else if(loanAppointment.getGender() == null || loanAppointment.getGender().isEmpty()){
            // 请选择预约人性别
            ToastUtil.showToast(mContext,mContext.getString(R.string.Gender_null_warning));
            return false;
        }else if(loanAppointment.getMobile() == null || loanAppointment.getMobile().isEmpty()) {
            // 请选择预约人电话号码
            ToastUtil.showToast(mContext, mContext.getString(R.string.Phone_Number_null_warning));
            return false;
        }
        return submitAllow;
    }


    //发送贷款申请
    private void subLoanAppointmentApplication(){
        // The financial plan is checked only here, after the field checks have passed; submission
        // stops until a plan ID came in from the intent.
        if (TextUtils.isEmpty(financialPlanId)){
            ToastUtil.showToast(mContext,"请先选择金融方案");
            return;
        }

        CreateProductAppointmentRequest request = new CreateProductAppointmentRequest();

        // Identifying and plan fields are written into the shared appointment just before sending,
        // overriding whatever the query response carried; carId is always cleared.
        loanAppointment.setShopId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId());
        loanAppointment.setUserId(currentUserId);
        loanAppointment.setProductId(productId);
        loanAppointment.setCarId(null);
        loanAppointment.setDownPayment(downPayment);
        loanAppointment.setFinancialPlanId(financialPlanId);
        loanAppointment.setLoanTermId(loanTermId);

        // The same object the list displays is sent, so the user's dialog edits go out as they
        // are.
        request.setProductAppointment(loanAppointment);

        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (response.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + response);
                CreateProductAppointmentResponse cpar = ProjectionApplication.getGson().fromJson(response,
                        CreateProductAppointmentResponse.class);
                if (cpar != null && cpar.getResultCode() != null){
                    // On success a toast is shown and finish() closes the screen; on failure the
                    // screen stays open so the user can retry.
                    if ("100".equals(cpar.getResultCode())){
                        ToastUtil.showToast(mContext, mContext.getString(R.string.submit_success_alert));
                        finish();
                    }else {
                        ErrorPrompt.showErrorPrompt(cpar.getResultCode(),cpar.getErrorMessage());
                    }
                }else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                super.onFailure(statusCode, msg);
                // Failures are only logged here; whatever else is shown is left to the base
                // callback.
                LogUtils.d(TAG, "onFailure = " + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                super.onFinish();
            }
        });
    }


    @Override
	public void onDestroy() {
        super.onDestroy();
    }
}
