/*
 * Collects and submits a car replacement appointment as a seven-row list: name, appellation,
 * mobile, owned car, favoured car, mileage and plate-on date. onCreate opens Realm, reads the user
 * id, posts a query for the user's saved appointment, and, when a productID extra is present,
 * fetches that product's name. Each row opens a dialog or a picker activity. The result goes both
 * into valueReplacementArray, which holds display text, and into replacementAppointment, which is
 * the request payload, and refreshListView then rebuilds the rows. The appointment button
 * validates every field in turn and posts the create request. The activity finishes when the
 * server accepts it.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonViewAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.EditDialogInputTypeDialog;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.domain.request.carService.CreateReplacementAppointmentRequest;
import cn.melsavan.icfw.domain.request.carService.QueryReplacementAppointmentRequest;
import cn.melsavan.icfw.domain.request.eCommerce.QueryProductRequest;
import cn.melsavan.icfw.domain.response.AppointmentData;
import cn.melsavan.icfw.domain.response.CreateReplacementAppointmentResponse;
import cn.melsavan.icfw.domain.response.QueryReplacementAppointmentResponse;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.domain.response.showroom.QueryProductResponse;
import cn.melsavan.icfw.realm.bean.DbCarData;
import cn.melsavan.icfw.ui.CustomerDatePickerDialog;
import cn.melsavan.icfw.ui.DatePickerRedDialog;
import cn.melsavan.icfw.utils.CheckInputUtil;
import cn.melsavan.icfw.utils.DateTimeUtils;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

public class CarReplacementActivity extends BaseActivity {
	private String TAG = CarReplacementActivity.class.getSimpleName();
//================= layout =====================
	private CommonViewAdapter listViewaAdapter = null ;
	private FunctionExtendMenuItemClickListener listClickListener = null ;
	private ListView vehicleReplacementListView = null;
	private Button appointmentButton;
	//====================================================
	private Realm mRealm;
	/**
	 * Must be set before loadData runs, because the query request carries it;
	 * subReplaceApplication later copies it into the appointment.
	 */
	private String currentUserId = "";
	/**
	 * Holds the last parsed query response; loadData's callback reads its result code and
	 * appointment from it.
	 */
	private QueryReplacementAppointmentResponse mListReplacementAppointmentResponse= null;
	/**
	 * Payload of the create request. loadData may replace this object with the server's
	 * appointment, so setters on the old object before that point are lost except the product id.
	 */
	private AppointmentData replacementAppointment = new AppointmentData();
	/**
	 * Set from the owned-car picker's result: 1 takes the saved-car branch, 2 takes the custom-car
	 * branch in onActivityResult.
	 */
	private int carSelectType = 0;
	/**
	 * 当前车辆信息
	 */
	CarData carInfo = new CarData();

	/***************车辆更换列表********************/
	String [] valueReplacementArray  =  new String[]{"","","","","","",""};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_replacement);
		// Opened here and closed in onDestroy; getDefaultCar queries it from loadData's callback,
		// so it must exist before loadData is called.
		mRealm = Realm.getDefaultInstance();
		currentUserId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
		// loadData runs before initView, but its rows only reach the screen through
		// refreshListView, which finds the ListView itself.
		loadData();
		initView();
		refreshListView();

		// A non-empty productID extra preselects the favoured car: the id goes into the payload
		// now and the display name arrives from loadTitleProductData.
		if(getIntent() != null && getIntent().getStringExtra("productID") != null && !getIntent().getStringExtra("productID").isEmpty()) {
			String productId = getIntent().getStringExtra("productID");
			replacementAppointment.setProductId(productId);
			loadTitleProductData(productId);
		}
	}


	/*************************** 请求火热商品详情 ************************************/

	private void loadTitleProductData(final  String productID) {

		final QueryProductRequest mProdutDetailsRequest = new QueryProductRequest() ;
		mProdutDetailsRequest.setProductId(productID);

		String json = ProjectionApplication.getGson().toJson(mProdutDetailsRequest);
		LogUtils.e(TAG, "mProdutDetailsRequest = " + json);

		LmkjHttpUtil.post(mProdutDetailsRequest, new LmkjHttpCallBack() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// An HTML page in place of JSON is treated as a server error; returning here keeps
				// Gson from parsing it.
				if(result.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					return;
				}

				LogUtils.d(TAG, "onSuccess = " + result);


				QueryProductResponse response = ProjectionApplication.getGson().fromJson(result, QueryProductResponse.class);
				// Only result code "100" takes the success branch, which fills display row 4 with
				// the product name; the id was already stored in onCreate.
				if ("100".equals(response.getResultCode())) {
					ProductData product = response.getProduct() ;
					valueReplacementArray[4] = product.getName();
					refreshListView();
				} else {
					ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
				}
			}

			@Override
			public void onFailure(int error_no, String msg) {
				// Failures are only logged, so row 4 keeps its previous text and subReplaceCheck
				// will reject an empty favoured car.
				super.onFailure(error_no, msg);
				LogUtils.d(TAG, "onFailure = " + msg);
			}

			@Override
			public void onFinish() {
				LogUtils.d(TAG, "onFinish");
				super.onFinish();
			}
		});
	}

	/****************************从数据库中获取当前的车辆*******************************/
	private void getDefaultCar(){
		// Called from loadData's success path. It writes the default car id into the payload and
		// clears any custom car, so the owned car defaults to the user's saved default.
		String defaultCarIdString = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId();

		replacementAppointment.setCarId(defaultCarIdString);
		replacementAppointment.setExistingCar(null);

		DbCarData defaultDbCar = null;

		// Cars are filtered by the user's uuid, and copyFromRealm returns detached copies that can
		// be read after the query.
		RealmResults<DbCarData> results = mRealm.where(DbCarData.class).equalTo("uuId",ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getUserUuid()).findAll();
		List<DbCarData> carList = mRealm.copyFromRealm(results);
		// A null list sends the user to the login route and closes this screen.
		if(carList == null){
			ARouter.getInstance().build("/login/LoginActivity").navigation();
			finish();
		}else{
			int carCount = carList.size();
			// With an empty default id or no cars, rows 3, 5 and 6 are left as they were.
			if(carCount>0 && ! defaultCarIdString.equals("")){
				for(int i=0;i<carCount;i++){
					// Scans the whole list, so if several cars share the id the last one wins.
					if(defaultCarIdString.equals(carList.get(i).getCarId())){
						defaultDbCar = carList.get(i);
					}
				}
				if(defaultDbCar != null){

					String brand = defaultDbCar.getBrand();
					String series = defaultDbCar.getSeries();
					String type = defaultDbCar.getType();

					// Builds the display name by prefixing missing parts. Example: brand "A",
					// series "B", type "C" gives series "AB" and type "ABC"; series "AB" already
					// contains "A" and stays unchanged. Combinations not listed, such as a null
					// brand with a series, keep the stored type as it is.
					if(brand != null && series != null && type != null){
						if(-1 == series.indexOf(brand)){
							series = brand + series;
						}
						if(-1 == type.indexOf(series))
							type = series + type;
					}else if( brand != null && series != null && type == null){
						if(-1 == series.indexOf(brand))
							series = brand + series;
						type = series;
					}else if( brand != null && series == null && type == null){
						type = brand;
					}else if( brand == null && series == null && type == null){
						type = "";
					}
					valueReplacementArray[3] = type;

					String drivingRange = defaultDbCar.getDrivingRange();
					// Mileage and plate date overwrite the payload only when the car has non-empty
					// values, so values from the server query stand otherwise.
					if(drivingRange != null && !drivingRange.equals("")){
						valueReplacementArray[5] = drivingRange;
						replacementAppointment.setDrivingRange(drivingRange);
					}
					String onTime = defaultDbCar.getOnTime();
					if(onTime != null && !onTime.equals("")){
						valueReplacementArray[6] = onTime;
						replacementAppointment.setOnTime(onTime);
					}
				}
			}
		}
	}

	private void initView() {

		TextView textView = findViewById(R.id.tv_title);
		// Sets the screen title; the back button calls back(v) from the base activity.
		textView.setText(R.string.ServiceRecordActivity_displace);

		findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back(v);
			}
		});

		initAppointmentButton();
	}

	//================================= 汽车更换列表显示 ====================================

	ListView getvehicleReplacementListView() {

		// Looked up once and cached for later refreshes.
		if (null == vehicleReplacementListView) {
			vehicleReplacementListView =  (ListView) findViewById(R.id.ListView);
		}
		return  vehicleReplacementListView;
	}
	/*************************   汽车更换列表显示初始化  ****************************/
	ArrayList<Map<String, Object>> initListData() {

		// Titles are built in row order and must stay aligned with valueReplacementArray and the
		// switch in doListItemSelected.
		String [] titleReplacementArray = new String[]{
				mContext.getString(R.string.Common_name),
				mContext.getString(R.string.Common_prefixal),
				mContext.getString(R.string.Common_telphone),
				mContext.getString(R.string.ownedCar),
				mContext.getString(R.string.favouriteCar),
				mContext.getString(R.string.driveMileageUnit),
				mContext.getString(R.string.plateOnTime)
		};

		ArrayList<Map<String, Object>> codeKeyList = new ArrayList<Map<String, Object>>();

		if(replacementAppointment != null) {

			// Rows 0, 1, 2, 5 and 6 are recopied from the payload on every rebuild, so edits to
			// them must reach replacementAppointment. Rows 3 and 4 live only in the array. A
			// gender of "0" or "1" picks the first or second appellation; any other value leaves
			// row 1 unchanged.
			valueReplacementArray[0] = replacementAppointment.getName();
			if(replacementAppointment.getGender().equals("0")){
				valueReplacementArray[1] = Common.GENDER_APPELLATION_STRINGS[0];
			}else if(replacementAppointment.getGender().equals("1")){
				valueReplacementArray[1] = Common.GENDER_APPELLATION_STRINGS[1];
			}
			valueReplacementArray[2] = replacementAppointment.getMobile();
			valueReplacementArray[5] = replacementAppointment.getDrivingRange();
			valueReplacementArray[6] = replacementAppointment.getOnTime();

		}

		// Each row is a map with "title", "value" and "id" keys, where id is the row index.
		for (int i = 0; i < titleReplacementArray.length; ++i) {

			Map<String, Object> item = new HashMap<String, Object>();
			item.put("title", titleReplacementArray[i]);
			item.put("value",valueReplacementArray[i]);
			item.put("id", i);
			codeKeyList.add(item);
		}

		return codeKeyList;
	}

	/*************************   汽车更换列表刷新  ****************************/
	void refreshListView() {

		ArrayList<Map<String, Object>> workItems = initListData();
		// The first call builds the adapter with a click listener that passes the row index to
		// doListItemSelected; later calls only refresh the rows.
		if (null == listViewaAdapter) {
			listClickListener = new FunctionExtendMenuItemClickListener() {
				@Override
				public void onClick(int currentIndex, View v) {
					doListItemSelected(currentIndex);
				}
			};
			listViewaAdapter = new CommonViewAdapter(this, workItems, R.layout.car_replacement_list_item,	listClickListener);
			getvehicleReplacementListView().setAdapter (listViewaAdapter);
		}else {
			listViewaAdapter.refresh(workItems);
		}
	}
	/*************************列表项点击处理 ****************************/
	void doListItemSelected(int index){

		// Row index to editor, in the same order as the titles: 0 name through 6 plate-on date.
		switch (index){
			case 0:
				changeReplacementName();
				break;
			case 1:
				changeReplacementGender();
				break;
			case 2:
				changeReplacementPhoneNum();
				break;
			case 3:
				changeMineCarType();
				break;
			case 4:
				changeFavouriteCarType();
				break;
			case 5:
				changeRepairMileage();
				break;
			case 6:
				changeCarPlateDate();
				break;
			default:
				break;
		}
	}

	/*************************** 选择车型操作（目前车型）  ****************************/
	void changeMineCarType() {
		// The result arrives in onActivityResult under request code 318. chooseType is 2 when the
		// user has no default car and 1 otherwise.
		Intent intent = new Intent(mContext,CarSelectAllSeriesActivity.class);
		intent.putExtra("from",317);

		/***************开始判断是否有默认车型*****************/
		String defaultCarIdString = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId();
		LogUtils.e(TAG, "defaultCarIdString = " + defaultCarIdString);
		if (defaultCarIdString.equals("")) {
			intent.putExtra("chooseType", 2);//无默认车
		} else {
			intent.putExtra("chooseType", 1);//有默认车
		}

		startActivityForResult(intent,318);
	}

	/*************************** 选择车型操作（喜欢车型）  ****************************/
	void changeFavouriteCarType() {
		// The favoured car result returns under request code 319, carrying carTypeStr and
		// productID.
		Intent intent = new Intent(mContext, NewCarSelectActivity.class);
		intent.putExtra("from",317);
		intent.putExtra("chooseType", 2);
		startActivityForResult(intent,319);
	}

	/***************************输入替换人名字****************************/
	void changeReplacementName(){
		// The name is capped at 20 characters. Only a null result is ignored, so an empty name is
		// stored and later rejected by subReplaceCheck.
		EditDialogInputTypeDialog mNameDialog = new EditDialogInputTypeDialog();
		mNameDialog.setDisplay(getString(R.string.setName),valueReplacementArray[0]);
		mNameDialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener() {
			@Override
			public void onInputComplete(String editText) {
				if(editText != null) {
					valueReplacementArray[0] = editText;
					replacementAppointment.setName(editText);
					refreshListView();
				}
			}
		});
		mNameDialog.setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		mNameDialog.setInputType(InputType.TYPE_CLASS_TEXT);
		mNameDialog.show(getSupportFragmentManager(), "MaintenanceNameDialog");
	}

	/*************************替换人性别****************************/

	void changeReplacementGender(){

		// The second appellation is preselected only when row 1 already equals it; any other text,
		// including empty, preselects the first.
		int checked = valueReplacementArray[1].equals(Common.GENDER_APPELLATION_STRINGS[1]) ? 1 : 0;
		SingleCheckDialog dialog = new SingleCheckDialog();
		dialog.setTitle(getString(R.string.setGender));
		dialog.setItems(Common.GENDER_APPELLATION_STRINGS);
		dialog.setChecked(checked);
		dialog.setCheckedListener(new SingleCheckDialog.CheckedListener() {
			@Override
			public void onSelect(int which) {
				// The chosen appellation is written to row 1, and the first entry maps to gender
				// code "0", any other entry to "1".
				valueReplacementArray[1] = Common.GENDER_APPELLATION_STRINGS[which];
				if(Common.GENDER_APPELLATION_STRINGS[0] == valueReplacementArray[1]){
					replacementAppointment.setGender("0");
				}else{
					replacementAppointment.setGender("1");
				}
				refreshListView();
			}
		});
		dialog.show(getSupportFragmentManager(), "changeGender");
	}

	/*************************替换人电话****************************/
	void changeReplacementPhoneNum() {

		EditDialogInputTypeDialog mPhoneDialog = new EditDialogInputTypeDialog();
		mPhoneDialog.setDisplay(getString(R.string.setPhoneNumber),valueReplacementArray[2]);
		mPhoneDialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener() {
			@Override
			public void onInputComplete(String editText) {
				// An empty entry shows the phoneNull toast and an invalid number shows
				// phoneNumberError. In both cases the previous mobile is kept; only a number
				// accepted by checkPhoneNumber is stored.
				if(editText != null && !editText.isEmpty()){
					if (CheckInputUtil.checkPhoneNumber(editText)) {
						valueReplacementArray[2] = editText;
						replacementAppointment.setMobile(editText);
						refreshListView();
					}else{
						ToastUtil.showToast(mContext,mContext.getString(R.string.phoneNumberError));
					}
				}else {
					ToastUtil.showToast(mContext, mContext.getString(R.string.phoneNull));
				}
			}
		});
		mPhoneDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
		mPhoneDialog.setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
		mPhoneDialog.show(getSupportFragmentManager(), "MaintenancePhoneDialog");
	}

	/*************************行驶公里数*******************************************/
	void changeRepairMileage(){
		// Numeric keyboard with no length filter; a null result is ignored and any other text
		// becomes the mileage.
		EditDialogInputTypeDialog mMileageDialog = new EditDialogInputTypeDialog();
		mMileageDialog.setDisplay(getString(R.string.setMileage),valueReplacementArray[5]);
		mMileageDialog.setEditInputListener(new EditDialogInputTypeDialog.EditInputListener() {
			@Override
			public void onInputComplete(String editText) {
				if(editText != null) {
					valueReplacementArray[5] = editText;
					replacementAppointment.setDrivingRange(editText);
					refreshListView();
				}

			}
		});
		mMileageDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
		mMileageDialog.show(getSupportFragmentManager(), "MaintenanceMileageDialog");
	}
	/*************************获取本车牌照上牌时间*******************************************/
	void changeCarPlateDate(){
		int year,month,day;
		// The picker starts at today when no date is set. Otherwise the stored "yyyy-MM-dd" text
		// is split on "-", and the month is reduced by one for Calendar's zero-based months, so
		// "03" becomes 2.
		if(valueReplacementArray[6] == null || valueReplacementArray[6].isEmpty()) {
			Calendar currentDate = Calendar.getInstance();
			year = currentDate.get(Calendar.YEAR);
			month = currentDate.get(Calendar.MONTH);
			day = currentDate.get(Calendar.DAY_OF_MONTH);
		}else{
			String [] datesArray = valueReplacementArray[6].split("-");
			year = Integer.parseInt(datesArray[0]);
			month = Integer.parseInt(datesArray[1]) - 1;
			day = Integer.parseInt(datesArray[2]);
		}

		new CustomerDatePickerDialog(mContext, new DatePickerRedDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker picker, int year, int month, int day, int hourOfDay, int minute) {
				// The picker's zero-based month is raised by one, giving unpadded text; month
				// index 2 and day 5 give "-3-5". When whoEarly returns 2, the warning toast is
				// shown and the old date is kept. Otherwise the text is reformatted to
				// "yyyy-MM-dd", giving "-03-05", and stored in row 6 and the payload.
				String dateTime = year + "-" + (month + 1) + "-" + day;
				String nowDate = DateTimeUtils.getStringByDate(new Date(), "yyyy-MM-dd");
				int whoEarly = DateTimeUtils.whoEarly(dateTime, nowDate, "yyyy-MM-dd");

				if (whoEarly == 2) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.late_than_now_warning));
				} else {
					String formatDateString = DateTimeUtils.getStringByString(dateTime, "yyyy-M-d", "yyyy-MM-dd");
					valueReplacementArray[6] = formatDateString;
					replacementAppointment.setOnTime(formatDateString);
					refreshListView();
				}
			}
		}, year, month, day, 1, false, 0, 0,"上牌时间").myShow();
	}

	/******************************预约*******************************/
	void initAppointmentButton(){
		appointmentButton = (Button) findViewById(R.id.appointmentButton);
		appointmentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is posted only after every check passes.
				if(subReplaceCheck()) subReplaceApplication();
			}
		});
	}

	/**
	 * Checks run in row order, and the first missing field shows its own toast and stops. The
	 * owned car passes when either a custom car or a non-empty car id is set, and row 3 is
	 * non-empty as well. The favoured car needs both a product id and a row 4 name.
	 */
	public boolean subReplaceCheck(){

		if (replacementAppointment.getName() == null || replacementAppointment.getName().isEmpty()) {
			ToastUtil.showToast(mContext, mContext.getString(R.string.Name_null_warning));
			return false;
		}else if (replacementAppointment.getGender() == null || replacementAppointment.getGender().isEmpty()) {
			ToastUtil.showToast(mContext,mContext.getString(R.string.Gender_null_warning));
			return false;
		}else if (replacementAppointment.getMobile() == null || replacementAppointment.getMobile().isEmpty()) {
			ToastUtil.showToast(mContext, mContext.getString(R.string.Phone_Number_null_warning));
			return false;
		} else if ((replacementAppointment.getExistingCar() == null && (replacementAppointment.getCarId() == null || replacementAppointment.getCarId().isEmpty())) || valueReplacementArray[3].equals("")) {
			ToastUtil.showToast(mContext, mContext.getString(R.string.owned_car_null_warning));
			return false;
		} else if (replacementAppointment.getProductId() == null || replacementAppointment.getProductId().isEmpty() || valueReplacementArray[4].equals("")) {
			ToastUtil.showToast(mContext,mContext.getString(R.string.favourite_car_null_warning));
			return false;
		} else if(replacementAppointment.getDrivingRange() == null || replacementAppointment.getDrivingRange().isEmpty()){
			ToastUtil.showToast(mContext, mContext.getString(R.string.drive_mileage_null_warning));
			return false;
		} else if(replacementAppointment.getOnTime() == null || replacementAppointment.getOnTime().isEmpty()){
			ToastUtil.showToast(mContext, mContext.getString(R.string.plateOn_time_null_warning));
			return false;
		}
		return true;
	}

	private void subReplaceApplication() {

		final CreateReplacementAppointmentRequest mReservationRequest = new CreateReplacementAppointmentRequest();
		// Shop id and user id are filled only at submit time, just before the payload is attached
		// to the request.
		replacementAppointment.setShopId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId());
		replacementAppointment.setUserId(currentUserId);
		mReservationRequest.setReplacementAppointment(replacementAppointment);


		LmkjHttpUtil.post(mReservationRequest, 10000, new LmkjHttpCallBack() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);

				if(result.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					return;
				}

				LogUtils.d(TAG, "onSuccess = " + result);
				CreateReplacementAppointmentResponse mResponse = ProjectionApplication.getGson().fromJson(result, CreateReplacementAppointmentResponse.class);
				// On "100" the success toast is shown and the activity closes. Other codes go to
				// ErrorPrompt and network failures are only logged, so the form stays open with
				// its values for another try.
				if ("100".equals(mResponse.getResultCode())) {

					ToastUtil.showToast(mContext, mContext.getString(R.string.submit_success_alert));
					finish();
				}else{
					ErrorPrompt.showErrorPrompt(mResponse.getResultCode(),mResponse.getErrorMessage());
				}
			}

			@Override
			public void onFailure(int error_no, String msg) {
				super.onFailure(error_no, msg);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A missing result intent returns at once, leaving every row unchanged; resultCode itself
		// is not checked.
		if(data == null){
			return;
		}

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode){
			case 318:
				// Type 1 is a saved car: its id goes into the payload and any custom car is
				// cleared. The display name is built as in getDefaultCar, and all-null parts leave
				// row 3 empty with a warning, so validation will fail.
				carSelectType = data.getExtras().getInt("carSelectType");
				if (1 == carSelectType) {

					carInfo = (CarData) data.getSerializableExtra("carInfo");
					LogUtils.e(TAG, "carInfo1 = " + ProjectionApplication.getGson().toJson(carInfo));
					replacementAppointment.setCarId(carInfo.getId());
					replacementAppointment.setExistingCar(null);
					String brand = carInfo.getBrand();
					String series = carInfo.getSeries();
					String type = carInfo.getType();

					if(brand != null && series != null && type != null){
						if(-1 == series.indexOf(brand)){
							series = brand + series;
						}
						if(-1 == type.indexOf(series))
							type = series + type;
					}else if( brand != null && series != null && type == null){
						if(-1 == series.indexOf(brand))
							series = brand + series;
						type = series;
					}else if( brand != null && series == null && type == null){
						type = brand;
					}else if( brand == null && series == null && type == null){
						type = "";
						ToastUtil.showToast(mContext,mContext.getString(R.string.selected_owned_car_null_warning));
					}
					valueReplacementArray[3] = type;
					refreshListView();
				} else if (2 == carSelectType) {
					// Type 2 is a custom car object stored as existingCar, and the car id is
					// cleared afterwards so the payload holds only one owned-car form.
					carInfo = (CarData) data.getSerializableExtra("carInfo");
					LogUtils.e(TAG, "carInfo2 = " + ProjectionApplication.getGson().toJson(carInfo));
					replacementAppointment.setExistingCar(carInfo);
					String brand = carInfo.getBrand();
					String series = carInfo.getSeries();
					String type = carInfo.getType();

					if(brand != null && series != null && type != null){
						if(-1 == series.indexOf(brand)){
							series = brand + series;
						}
						if(-1 == type.indexOf(series))
							type = series + type;
					}else if( brand != null && series != null && type == null){
						if(-1 == series.indexOf(brand))
							series = brand + series;
						type = series;
					}else if( brand != null && series == null && type == null){
						type = brand;
					}else if( brand == null && series == null && type == null){
						type = "";
						ToastUtil.showToast(mContext, mContext.getString(R.string.selected_owned_car_null_warning));
					}
					valueReplacementArray[3] = type;
					replacementAppointment.setCarId("");
					refreshListView();
				}

				break;
			case 319:
				// Both extras must be present; otherwise the favoured car stays as it was.
				String carTypeStr = data.getExtras().getString("carTypeStr");
				String productID = data.getExtras().getString("productID") ;
				if(carTypeStr != null && productID != null) {
					switch (requestCode){
						case 319:
							replacementAppointment.setProductId(productID);
							valueReplacementArray[4] = carTypeStr;
							break;
						default:
							break;
					}
					refreshListView();
				}
				break;

			default:
				break;
		}
	}

	/**************************** load data ******************************/
	void loadData(){

		// Posts the user's query. The success path may adopt the server's appointment, then
		// applies the default car and redraws the rows.
		QueryReplacementAppointmentRequest mListReplacementAppointmentRequest = new QueryReplacementAppointmentRequest();
		mListReplacementAppointmentRequest.setUserId(currentUserId);

		LmkjHttpUtil.post(mListReplacementAppointmentRequest, 10000, new LmkjHttpCallBack() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);

				// Same HTML guard as the other requests: the page is reported as a service error
				// and not parsed.
				if(result.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					return;
				}

				LogUtils.d(TAG, "onSuccess = " + result);
				mListReplacementAppointmentResponse = ProjectionApplication.getGson().fromJson(result, QueryReplacementAppointmentResponse.class);

				if ("100".equals(mListReplacementAppointmentResponse.getResultCode())) {
					if (mListReplacementAppointmentResponse != null) {

						// The server's appointment replaces the local one only when a product id
						// is already set, and that id is carried over onto it.
						if(replacementAppointment != null && replacementAppointment.getProductId() != null){
							String  productId = replacementAppointment.getProductId();
							replacementAppointment = mListReplacementAppointmentResponse.getReplacementAppointment();
							replacementAppointment.setProductId(productId);
						}

						// getDefaultCar runs after the replacement so the default car's id,
						// mileage and date land on the object that will be submitted.
						getDefaultCar();
						refreshListView();

					}
				}else{
					ErrorPrompt.showErrorPrompt(mListReplacementAppointmentResponse.getResultCode(),mListReplacementAppointmentResponse.getErrorMessage());
				}
			}

			@Override
			public void onFailure(int error_no, String msg) {
				super.onFailure(error_no, msg);
				// On failure nothing is replaced, so the form keeps its empty initial values.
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
	protected void onDestroy() {
		// Closes the Realm instance opened in onCreate; it is null only if onCreate never reached
		// that line.
		if (mRealm != null) {
			mRealm.close();
		}
		super.onDestroy();
	}

}
