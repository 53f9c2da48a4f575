/*
 * Shows a form for booking a test drive of one car product and submits it to the server. The
 * product id comes from the launching intent or from a car-selection screen. With an id, the
 * screen fetches the product header and any existing appointment. Without one, it prefills the
 * form from the logged-in account. Four list rows (name, appellation, phone, arrival time) all
 * read from one shared appointment object. Each row tap opens a dialog that writes back into that
 * object and rebuilds the list, and the submit button validates every field before posting a
 * create request.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonViewAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.EditDialogInputTypeDialog;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.domain.request.carService.CreateTestAppointmentRequest;
import cn.melsavan.icfw.domain.request.carService.QueryTestAppointmentRequest;
import cn.melsavan.icfw.domain.request.eCommerce.QueryProductRequest;
import cn.melsavan.icfw.domain.response.AppointmentData;
import cn.melsavan.icfw.domain.response.CreateTestAppointmentResponse;
import cn.melsavan.icfw.domain.response.QueryTestAppointmentResponse;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.domain.response.showroom.QueryProductResponse;
import cn.melsavan.icfw.ui.CustomerDatePickerDialog;
import cn.melsavan.icfw.ui.DatePickerRedDialog;
import cn.melsavan.icfw.utils.CheckInputUtil;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.DateTimeUtils;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.commonservice.login.bean.AccountData;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import utils.LogUtils;

/**
 * Every editor dialog writes into testAppointment, and both the list rows and the create request
 * read from it, so this one mutable object is the form's state.
 */
public class CarTestDriveAppointmentActivity extends BaseActivity {

    private String TAG = CarTestDriveAppointmentActivity.class.getSimpleName();
    /**
     * Created on the first refreshListView call and reused afterwards through refresh, so the
     * ListView is bound to an adapter only once.
     */
    private CommonViewAdapter listViewaAdapter = null;
    private FunctionExtendMenuItemClickListener listClickListener = null;
    private ListView vehicleTestAppointListView = null;
    /**
     * Starts as an empty instance. initListData replaces it with the server's appointment whenever
     * a query response has been stored.
     */
    private AppointmentData testAppointment = new AppointmentData();
    /**
     * Read from the user service in onCreate and sent with both the query and the create requests.
     */
    private String currentUserId = "";
    /**
     * An empty value means no car is chosen yet: the screen shows the select prompt and
     * subTestAppointmentCheck refuses to submit. It is set from the "productID" extra or from the
     * car-selection result.
     */
    String productId = "";
    /**
     * Set only by the loadListData callback. While it is non-null, every list rebuild takes
     * testAppointment from it.
     */
    private QueryTestAppointmentResponse mQueryTestAppointmentResponse = null;
    /**
     * Set by the loadTitleProductData callback. refreshTitleContent does nothing until it is
     * present.
     */
    private QueryProductResponse mProdutDetailsResponse = null;
    /**
     * Built once in initTitleView because both onCreate branches call that method.
     */
    TitleContentController mTitleContent = null;
    /**
     * The "choose a car" prompt row. It is visible only while productId is empty and hidden again
     * in onActivityResult after a selection.
     */
    private LinearLayout toSelect;




    /**
     * The user id must be read, and initFromActivityData must run, before the branch, because both
     * requests and the layout depend on productId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_test_drive);
        currentUserId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
        initFromActivityData();
        // With a product id, both requests start asynchronously, and the header and list are drawn
        // straight away with current data. The callbacks redraw them when responses arrive.
        // Without an id, the account prefill has to happen before the first list build so the rows
        // show it.
        if (!productId.isEmpty()){
            loadTitleProductData();
            loadListData();
            initTitleView();
            refreshListView();
        }else {
            initTitleView();
            initAccountData();
            refreshListView();
        }
    }

    /**
     * Copies name, gender and mobile from the logged-in account. It clears the arrival date so the
     * date dialog opens at the current time and the submit check asks for a time.
     */
    private void initAccountData() {
        AccountData userInfo = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo();
        testAppointment.setName(userInfo.getRealName());
        testAppointment.setGender(userInfo.getGender());
        testAppointment.setMobile(userInfo.getMobile());
        testAppointment.setAppontmentDate("");
    }

    /**
     * Sets the title bar, creates the header controller once, and shows either the product header
     * or the select prompt depending on productId. It finishes by wiring the submit button.
     */
    private void initTitleView() {
        setTitle(mContext.getString(R.string.testDriveAppointment));
        setLeftBack();
        if (mTitleContent == null){
            mTitleContent = new TitleContentController(
                    (ImageView) findViewById(R.id.contactitem_avatar),
                    (TextView)findViewById(R.id.testdrive_tv_brands),
                    (TextView)findViewById(R.id.testdrive_tv_price));
        }
        LinearLayout carSelectLayout = ((LinearLayout) $(R.id.car_select_ly));
        toSelect = ((LinearLayout) $(R.id.toSelect));
        if (productId.isEmpty()){
            carSelectLayout.setVisibility(View.GONE);
            toSelect.setVisibility(View.VISIBLE);
            // Opens NewCarSelectActivity with request code 327. The chosen id comes back through
            // onActivityResult, which keys on result code 326.
            toSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent newIntent = new Intent(mContext, NewCarSelectActivity.class);
                    newIntent.putExtra("chooseType",2);
                    newIntent.putExtra("from", 326);
                    startActivityForResult(newIntent, 327);
                }
            });
        }else {
            toSelect.setVisibility(View.GONE);
            carSelectLayout.setVisibility(View.VISIBLE);
        }
        // Attached even when the header row is hidden, so the row is already clickable once a
        // selection makes it visible.
        carSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(mContext, NewCarSelectActivity.class);
                newIntent.putExtra("chooseType",2);
                newIntent.putExtra("from", 326);
                startActivityForResult(newIntent, 327);
            }
        });
        appointmentButtonClick();
    }

    /**
     * productId keeps its "" default unless the intent carries extras.
     */
    private void initFromActivityData() {
        if (getIntent().getExtras() != null) {
            productId = getIntent().getStringExtra("productID");
        }
    }

    /**
     * Looks up the ListView once and caches it for later adapter binding.
     */
    ListView getvehicleTestAppointListView() {
        if (vehicleTestAppointListView == null) {
            vehicleTestAppointListView = (ListView) findViewById(R.id.ListView);
        }

        return vehicleTestAppointListView;
    }

    /**
     * Builds one map per row with keys "title", "value" and "id". Each id equals its position,
     * which is what doVechilePriceSelected switches on. Values stay "" when there is no
     * appointment.
     */
    ArrayList<Map<String, Object>> initListData() {
        ArrayList<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();

        String[] titleAlphabetsStrings = {  mContext.getString(R.string.Common_name),
                mContext.getString(R.string.Common_prefixal),
                mContext.getString(R.string.Common_telphone),
                mContext.getString(R.string.arriveTime)};

        String[] nameStrings = { "",
                "",
                "",
                ""};

        // Each rebuild after a successful query pulls the appointment from the stored response, so
        // later edits act on that object.
        if (mQueryTestAppointmentResponse != null) {
            testAppointment = mQueryTestAppointmentResponse.getTestAppointment();
        }
        if (testAppointment != null) {
            nameStrings[0] = testAppointment.getName();
            // Gender "0" shows the first appellation and "1" the second. Any other value leaves
            // that row's value blank.
            if(testAppointment.getGender().equals("0")) {
                nameStrings[1] = Common.GENDER_APPELLATION_STRINGS[0];
            } else if(testAppointment.getGender().equals("1")){
                nameStrings[1] = Common.GENDER_APPELLATION_STRINGS[1];
            }
            nameStrings[2] = testAppointment.getMobile();
            nameStrings[3] = testAppointment.getAppontmentDate();
        }

        for (int i = 0; i < titleAlphabetsStrings.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", titleAlphabetsStrings[i]);
            map.put("value", nameStrings[i]);
            map.put("id", i);
            listData.add(map);
        }

        return listData;
    }

    /**
     * The first call creates the adapter with a listener that passes the tapped row position to
     * doVechilePriceSelected. Later calls only push fresh row data, and every edit and server load
     * ends here.
     */
    void refreshListView() {
        ArrayList<Map<String, Object>> listData = initListData();
        if (listViewaAdapter == null) {
            listClickListener = new FunctionExtendMenuItemClickListener() {

                @Override
                public void onClick(int position, View v) {
                    doVechilePriceSelected(position);
                }

            };
            listViewaAdapter = new CommonViewAdapter(this, listData,
                    R.layout.car_testdrive_list_item, listClickListener);
            getvehicleTestAppointListView().setAdapter(listViewaAdapter);
        } else {
            listViewaAdapter.refresh(listData);
        }
    }

    /**
     * Fills the header's name, image and formatted price from the stored product response. It is
     * called only after a response with code "100".
     */
    private void refreshTitleContent() {
        if (mProdutDetailsResponse != null) {
            ProductData product = mProdutDetailsResponse.getProduct();
            mTitleContent.setTitle(product.getFullName());
            mTitleContent.setImage(product.getImage());
            mTitleContent.setPrice(CommonUitl.priceFormat(product.getPrice()));
        }
    }

    /**
     * Positions follow the row order from initListData: 0 name, 1 appellation, 2 phone, 3 arrival
     * time. Other positions are ignored.
     */
    void doVechilePriceSelected(int position) {
        switch (position) {
            case 0:
                changeTestAppointName();
                break;
            case 1:
                changeTestAppointGender();
                break;
            case 2:
                changeTestAppointPhoneNum();
                break;
            case 3:
                changeTestAppointDate();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog opens with the current name and limits input to 20 characters. Any non-null
     * input, even an empty one, is stored, and an empty name is caught later by
     * subTestAppointmentCheck.
     */
    void changeTestAppointName() {
        EditDialogInputTypeDialog dialog = new EditDialogInputTypeDialog();
        dialog.setDisplay(getString(R.string.setName), testAppointment.getName());
        dialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener() {
            @Override
            public void onInputComplete(String input) {
                if (input != null) {
                    testAppointment.setName(input);
                    refreshListView();
                }
            }
        });
        dialog.setInputFilters(new InputFilter[] { new InputFilter.LengthFilter(20)});
        dialog.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.show(getSupportFragmentManager(), "MaintenanceNameDialog");
    }

    /**
     * Preselects the second entry only when the stored gender is "1"; any other value preselects
     * the first. Picking the first appellation stores "0" and picking the other stores "1",
     * matching the mapping in initListData.
     */
    void changeTestAppointGender() {
        int checkIndex = 0;
        if (testAppointment.getGender().equals("1")) {
            checkIndex = 1;
        }
        SingleCheckDialog dialog = new SingleCheckDialog();
        dialog.setTitle(getString(R.string.setGender));
        dialog.setItems(Common.GENDER_APPELLATION_STRINGS);
        dialog.setChecked(checkIndex);
        dialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {

            @Override
            public void onSelect(int position) {
                String selectedItem = Common.GENDER_APPELLATION_STRINGS[position];
                if (Common.GENDER_APPELLATION_STRINGS[0] == selectedItem) {
                    testAppointment.setGender("0");
                } else {
                    testAppointment.setGender("1");
                }

                refreshListView();
            }
        });
        dialog.show(getSupportFragmentManager(), "changeGender");
    }

    /**
     * Uses a numeric keyboard capped at 32 characters. Empty input shows the phoneNull toast, and
     * input that CheckInputUtil.checkPhoneNumber rejects shows the phoneNumberError toast. In both
     * cases the stored number is unchanged.
     */
    void changeTestAppointPhoneNum() {
        EditDialogInputTypeDialog dialog = new EditDialogInputTypeDialog();
        dialog.setDisplay(getString(R.string.setPhoneNumber), testAppointment.getMobile());
        dialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener() {
            @Override
            public void onInputComplete(String input) {
                if (input != null && !input.isEmpty()) {
                    if (CheckInputUtil.checkPhoneNumber(input)) {
                        testAppointment.setMobile(input);
                        refreshListView();
                    } else {
                        ToastUtil.showToast(mContext,
                                mContext.getString(R.string.phoneNumberError));
                    }
                } else {
                    ToastUtil.showToast(mContext,
                            mContext.getString(R.string.phoneNull));
                }
            }
        });
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setInputFilters(new InputFilter[] { new InputFilter.LengthFilter(32)});
        dialog.show(getSupportFragmentManager(), "MaintenancePhoneDialog");
    }

    /**
     * Works out the picker's starting year, month, day, hour and minute. It uses the current time
     * when no date is stored, and otherwise parses the stored string.
     */
    void changeTestAppointDate() {
        int year;
        int month;
        int day;
        int hour;
        int minute;

        if (testAppointment.getAppontmentDate() == null || testAppointment.getAppontmentDate().isEmpty()) {
            // Calendar.MONTH is already zero-based, which is what the picker takes, so no
            // adjustment is needed here.
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DATE);
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
        }else {
            // stored format: yyyy-MM-dd HH:mm:ss
            String date[] = testAppointment.getAppontmentDate().split("-");
            year = Integer.parseInt(date[0]);
            month = Integer.parseInt(date[1])-1;
            String dates[] = date[2].split(" ");
            day = Integer.parseInt(dates[0]);
            String times[] = dates[1].split(":");
            hour = Integer.parseInt(times[0]);
            minute = Integer.parseInt(times[1]);
            Integer.parseInt(times[2]);

        }

        CustomerDatePickerDialog dialog = new CustomerDatePickerDialog(
                mContext,
                new DatePickerRedDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth, int hourOfDay, int minute) {

                        // Builds an unpadded string in which the month is shifted back to
                        // one-based. For example, month 2, day 5, hour 9, minute 5 gives
                        // "<year>-3-5 9:5".
                        String arriveTime = year + "-" + (month + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute;
                        // The string is compared with the current time at minute precision. A
                        // result of 1 shows the early-than-now warning and a result of 0 shows the
                        // same-time toast. Both return without storing anything, and any other
                        // result falls through and stores the date.
                        int compare = DateTimeUtils.whoEarly(arriveTime,DateTimeUtils.getStringByDate(new Date(),"yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm");
                        if (compare == 1){
                            ToastUtil.showToast(mContext,mContext.getString(R.string.early_than_now_warning));
                            return;
                        }else if (compare == 0){
                            ToastUtil.showToast(mContext,"不能选择当前时间");
                            return;
                        }

                        // Stored in yyyy-MM-dd HH:mm:ss form because the split-based parsing above
                        // expects that layout the next time the dialog opens.
                        String dateStr = DateTimeUtils.getStringByString(arriveTime, "yyyy-M-d HH:mm", "yyyy-MM-dd HH:mm:ss");
                        testAppointment.setAppontmentDate(dateStr);
                        refreshListView();
                    }
                },
                year,
                month,
                day,
                1,
                true,
                hour,
                minute,
                "到店时间"
        );

        dialog.myShow();
    }

    /**
     * Submit posts only when subTestAppointmentCheck passes. That check shows its own toast for
     * the first missing field.
     */
    void appointmentButtonClick() {
        Button subButton = (Button) findViewById(R.id.appointmentButton);
        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subTestAppointmentCheck()) {
                    subTestAppointmentApplication();
                }
            }
        });
    }

    /**
     * Fetches this user's test-drive appointment for productId. Only result code "100" stores the
     * response and rebuilds the list; other codes go to ErrorPrompt.
     */
    void loadListData() {
        QueryTestAppointmentRequest queryTestAppointmentRequest = new QueryTestAppointmentRequest();
        queryTestAppointmentRequest.setUserId(currentUserId);
        queryTestAppointmentRequest.setProductId(productId);
        LmkjHttpUtil.post(queryTestAppointmentRequest,10000, new LmkjHttpCallBack() {


            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                super.onFinish();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An HTML body is treated as a service error. It is reported with a toast and not
                // handed to Gson.
                if (response.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + response);
                mQueryTestAppointmentResponse = ProjectionApplication.getGson().fromJson(response,
                        QueryTestAppointmentResponse.class);

                if ("100".equals(mQueryTestAppointmentResponse.getResultCode())) {
                    if (mQueryTestAppointmentResponse != null) {
                        refreshListView();
                    }
                }else {
                    ErrorPrompt.showErrorPrompt(mQueryTestAppointmentResponse.getResultCode(),mQueryTestAppointmentResponse.getErrorMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                // Failures are only logged, so the list keeps showing whatever data it already
                // had.
                super.onFailure(statusCode, response);
                LogUtils.d(TAG, "onFailure = " + response);
            }

        });
    }

    /**
     * Fetches the product's details for the header. Result code "100" fills the header and other
     * codes go to ErrorPrompt, as in loadListData.
     */
    private void loadTitleProductData(){
        QueryProductRequest queryProductRequest = new QueryProductRequest();
        queryProductRequest.setProductId(productId);
        LmkjHttpUtil.post(queryProductRequest,10000, new LmkjHttpCallBack() {


            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                super.onFinish();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (response.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + response);
                mProdutDetailsResponse = ProjectionApplication.getGson().fromJson(response , QueryProductResponse.class);

                if ("100".equals(mProdutDetailsResponse.getResultCode())) {
                    refreshTitleContent();
                }else {
                    ErrorPrompt.showErrorPrompt(mProdutDetailsResponse.getResultCode() , mProdutDetailsResponse.getErrorMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
                LogUtils.d(TAG, "onFailure = " + response);
            }

        });
    }

    /**
     * Checks, in order, product, name, gender, mobile and arrival date. It stops at the first
     * missing value with its own toast, so one tap shows at most one warning.
     */
    public boolean subTestAppointmentCheck() {
        if(productId.isEmpty()) {
            ToastUtil.showToast(mContext, getString(R.string.inputOrChooseCarModel));
            return false;
        }
        if(testAppointment.getName() == null || testAppointment.getName().isEmpty()){
            ToastUtil.showToast(mContext, mContext.getString(R.string.Name_null_warning));
            return false;
        }
        if(testAppointment.getGender() == null || testAppointment.getGender().isEmpty()){
            ToastUtil.showToast(mContext, mContext.getString(R.string.Gender_null_warning));
            return false;
        }
        if(testAppointment.getMobile() == null || testAppointment.getMobile().isEmpty()){
            ToastUtil.showToast(mContext, mContext.getString(R.string.Phone_Number_null_warning));
            return false;
        }
        if(testAppointment.getAppontmentDate() == null || testAppointment.getAppontmentDate().isEmpty()){
            ToastUtil.showToast(mContext, mContext.getString(R.string.Arrive_time_null_warning));
            return false;
        }
        return true;
    }

    /**
     * Completes the shared appointment with shop id, user id and product id, sets the car id to
     * null, and wraps it in a create request.
     */
    private void subTestAppointmentApplication() {
        CreateTestAppointmentRequest appointment = new CreateTestAppointmentRequest();
        testAppointment.setShopId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId());
        testAppointment.setUserId(currentUserId);
        testAppointment.setProductId(productId);
        testAppointment.setCarId(null);
        appointment.setTestAppointment(testAppointment);
        LmkjHttpUtil.post(appointment,10000, new LmkjHttpCallBack() {


            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                super.onFinish();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (response.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + response);
                CreateTestAppointmentResponse appointmentResponse = ProjectionApplication.getGson().fromJson(response , CreateTestAppointmentResponse.class);

                // Result code "100" confirms with a toast and finish() closes the screen. Any
                // other code leaves the form open with its data, so the user can correct it and
                // submit again.
                if ("100".equals(appointmentResponse.getResultCode())) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.submit_success_alert));
                    finish();
                }else {
                    ErrorPrompt.showErrorPrompt(appointmentResponse.getResultCode() , appointmentResponse.getErrorMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
                LogUtils.d(TAG, "onFailure = " + response);
            }

        });
    }

    /**
     * Holds the three header views. refreshTitleContent calls its setters once product details
     * have loaded.
     */
    class TitleContentController{
        ImageView imageView;
        TextView titleView;
        TextView priceView;

        TitleContentController(ImageView imageView,TextView titleView,TextView priceView){
            this.imageView = imageView;
            this.titleView = titleView;
            this.priceView = priceView;
        }

        void setTitle(String title){
            titleView.setText(title);
        }

        void setPrice(String price){
            priceView.setText(price);
        }

        /**
         * The full image address is the user service's download URL followed by the product's
         * image path. The default car logo is used as placeholder, error image and fallback.
         */
        void setImage(String imageUrl){
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_car_logo)
                    .placeholder(R.drawable.default_car_logo)
                    .fallback(R.drawable.default_car_logo);
            String image = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+ imageUrl;
            LMImageLoader.loadImage(mContext, image, options,imageView );
        }
    }

    /**
     * Returns before any handling when no data intent comes back. Only result code 326 is acted
     * on, and requestCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == data){
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 326) {
            // The chosen product replaces productId, so the submit check and create request use
            // it. The prompt is swapped for the header row, the header is reloaded for the new
            // product, and the list is rebuilt from the current appointment.
            this.productId = data.getStringExtra("productID");
            toSelect.setVisibility(View.GONE);
            LinearLayout carSelectLayout = ((LinearLayout) findViewById(R.id.car_select_ly));
            carSelectLayout.setVisibility(View.VISIBLE);
            loadTitleProductData();
            refreshListView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
