/*
 * Shows the signed-in user's service records: per-type counts, a total, and a sticky-header list,
 * filtered by a type chosen from a popup menu. loadListData stores the chosen type in
 * serviceTypeRec and posts a query. A successful reply is kept in mQueryServiceRecordResponse and
 * drives refreshGridView, refreshSubTitleView and refreshListView. onCreate calls the three
 * refresh methods once with no reply yet, so the screen starts at zero counts and an empty list.
 * setOnClickItem either opens the evaluation screen or asks to cancel a record. Cancelling, or an
 * evaluation that reports an update, reloads the list with the current filter.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.ServiceRecordAdapter;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.request.carService.QueryServiceRecordRequest;
import cn.melsavan.icfw.domain.request.carService.UpdateServiceRecordStateRequest;
import cn.melsavan.icfw.domain.response.QueryServiceRecordResponse;
import cn.melsavan.icfw.domain.response.ServiceRecordData;
import cn.melsavan.icfw.domain.response.UpdateServiceRecordStateResponse;
import cn.melsavan.icfw.ui.ActionItem;
import cn.melsavan.icfw.ui.TitlePopup;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import utils.LogUtils;

/**
 * 服务记录
 */
public class ServiceRecordActivity extends BaseActivity {
	/**
	 * Log tag used by the request callbacks below.
	 */
	private String TAG = ServiceRecordActivity.class.getSimpleName();
	// 这里就获得资源
	static final int[]  resArray = new int[]{
			R.string.ServiceRecordActivity_all_kind,
			R.string.activity,
			R.string.services_record_oneKeyRescue,
			R.string.services_record_oneKeyRisk,
			R.string.replacement,
			R.string.testDrive,
			R.string.maintenance,
			R.string.repair,
	};

	/**
	 * Parallel to resArray: the label at index i requests type searchType[i], e.g. index 4
	 * (replacement) sends "3"; the empty string at index 0 means all types.
	 */
	static final String[]  searchType = new String[]{
			"",
			"5",
			"6",
			"7",
			"3",
			"0",
			"1",
			"2",
	};

	/**
	 * Number views hold the counts; the tv_ views are the matching captions, recoloured together
	 * with them.
	 */
	TextView vehicle_total_tv,service_type_tv;// 全部服务记录车辆
	TextView testDrive_tv,carMaintenance_tv,carRepair_tv;//试驾、保养、维修
	TextView carReplacement_tv,activity_tv,rescue_tv,insurance_tv;//替换车、活动 救援、保险
    TextView tv_testDrive,tv_carMaintenance,tv_carRepair;//试驾、保养、维修
	TextView tv_carReplacement,tv_activity,tv_rescue,tv_insurance;//替换车、活动 救援、保险

	/**
	 * Filter menu built by initPopViews and opened from service_type_tv.
	 */
	private TitlePopup titlePopupCreate;// 按钮弹出框

	private StickyListHeadersListView mListView = null;// List数据显示
	private ServiceRecordAdapter mAdapter;
	/**
	 * Filled in onCreate before the first query, because every request carries it.
	 */
	private String currentUserId = "";
	/**
	 * Last parsed query reply; null until the first reply arrives, and the refresh methods fall
	 * back to zeros while it is null.
	 */
	private QueryServiceRecordResponse mQueryServiceRecordResponse = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_record_activity);
		// The user id must be read before loadListData, which sends it.
		currentUserId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
		// Sets serviceTypeRec to "" synchronously, so the refresh calls below run in all-types
		// mode; the reply arrives later and refreshes again.
		loadListData("");
		initTitleViews();
		// Builds the menu before refreshSubTitleView attaches the click handler that shows it.
		initPopViews();
		refreshGridView();
		refreshSubTitleView();
		refreshListView();
	}

	/**
	  *标题
	 */
	private void initTitleViews(){
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(mContext.getString(R.string.ServiceRecordActivity_title));
		findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back(v);
			}
		});
	}

	/**
	  *按钮弹出框
	 */
	private void initPopViews(){
		ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
		actionItems.clear();
		// Builds one menu item per resArray entry, tagged with the type code at the same index.
		for(int index=0;index< resArray.length;++index){
			int resid = resArray[index];
			String tag = searchType[index];
			actionItems.add(new ActionItem(mContext,mContext.getString(resid),tag));
		}
		// 初始化标题栏菜单
		titlePopupCreate = new TitlePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titlePopupCreate.addActionItems(actionItems);
		titlePopupCreate.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
			@Override
			public void onItemClick(ActionItem item, int position) {
				String tag = item.tag;
				loadListData(tag);
			}
		});
	}

	/**
	 * 刷新UI部分数据
	 */
	void refreshGridView(){
		// Counts are only refreshed while the all-types filter is active; under a specific filter
		// the views keep their last values. Each view is looked up on first use and cached in its
		// field.
		if(serviceTypeRec.equals("")){// 全部服务记录
			String testDriveTimes = "0";// 试驾
			String maintainTimes = "0";// 保养
			String repairTimes = "0";//维修
			String replacementTimes = "0";//换车
			String activityTimes = "0";//活动
			String rescueTimes = "0";//救援
			String insuranceTimes = "0";//保险
			if(mQueryServiceRecordResponse != null){
				testDriveTimes = mQueryServiceRecordResponse.getTestDriverTimes();
				maintainTimes = mQueryServiceRecordResponse.getMaintainTimes();
				repairTimes = mQueryServiceRecordResponse.getRepairTimes();
				replacementTimes = mQueryServiceRecordResponse.getReplacementTimes();
				activityTimes = mQueryServiceRecordResponse.getActivityTimes();
				rescueTimes = mQueryServiceRecordResponse.getRescueTimes();
				insuranceTimes = mQueryServiceRecordResponse.getInsuranceTimes();
			}
			if(testDrive_tv == null){
				testDrive_tv = (TextView)findViewById(R.id.testDrive_tv);
			}
			if(tv_testDrive == null){
				tv_testDrive = (TextView)findViewById(R.id.tv_testDrive);
			}
			testDrive_tv.setText(testDriveTimes);
			// A count of "0" greys both caption and number; any other value, e.g. "2", shows the
			// caption in black and the number in the body colour.
			if(testDriveTimes.equals("0")){
				tv_testDrive.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
				testDrive_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
			}else{
				tv_testDrive.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_1));
				testDrive_tv.setTextColor(mContext.getResources().getColor(R.color.body));
			}
			if(carMaintenance_tv == null){
				carMaintenance_tv = (TextView)findViewById(R.id.carMaintenance_tv);// 保养
			}
			if(tv_carMaintenance == null){
				tv_carMaintenance = (TextView)findViewById(R.id.tv_carMaintenance);// 保养
			}
			carMaintenance_tv.setText(maintainTimes);
			if(maintainTimes.equals("0")){
				tv_carMaintenance.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
				carMaintenance_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
			}else{
				tv_carMaintenance.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_1));
				carMaintenance_tv.setTextColor(mContext.getResources().getColor(R.color.body));
			}
			if(carRepair_tv == null){
				carRepair_tv = (TextView)findViewById(R.id.carRepair_tv);//维修
			}
			if(tv_carRepair == null){
				tv_carRepair = (TextView)findViewById(R.id.tv_carRepair);//维修
			}
			carRepair_tv.setText(repairTimes);
			if(repairTimes.equals("0")){
				tv_carRepair.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
				carRepair_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
			}else{
				tv_carRepair.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_1));
				carRepair_tv.setTextColor(mContext.getResources().getColor(R.color.body));
			}
			if(carReplacement_tv == null){
				carReplacement_tv = (TextView)findViewById(R.id.carReplacement_tv);//替换车
			}
			if(tv_carReplacement == null){
				tv_carReplacement = (TextView)findViewById(R.id.tv_carReplacement);//替换车
			}
			carReplacement_tv.setText(replacementTimes);
			if(replacementTimes.equals("0")){
				tv_carReplacement.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
				carReplacement_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
			}else{
				tv_carReplacement.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_1));
				carReplacement_tv.setTextColor(mContext.getResources().getColor(R.color.body));
			}
			if(activity_tv == null){
				activity_tv = (TextView)findViewById(R.id.activity_tv);//活动
			}
			if(tv_activity == null){
				tv_activity = (TextView)findViewById(R.id.tv_activity);//活动
			}
			activity_tv.setText(activityTimes);
			if(activityTimes.equals("0")){
				tv_activity.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
				activity_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
			}else{
				tv_activity.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_1));
				activity_tv.setTextColor(mContext.getResources().getColor(R.color.body));
			}
			if(rescue_tv == null){
				rescue_tv = (TextView)findViewById(R.id.rescue_tv);//救援
			}
			if(tv_rescue == null){
				tv_rescue = (TextView)findViewById(R.id.tv_rescue);//救援
			}
			rescue_tv.setText(rescueTimes);
			if(rescueTimes.equals("0")){
				tv_rescue.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
				rescue_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
			}else{
				tv_rescue.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_1));
				rescue_tv.setTextColor(mContext.getResources().getColor(R.color.body));
			}

			if(insurance_tv == null){
				insurance_tv = (TextView)findViewById(R.id.insurance_tv);//保险
			}
			if(tv_insurance == null){
				tv_insurance = (TextView)findViewById(R.id.tv_insurance);//保险
			}
			insurance_tv.setText(insuranceTimes);
			if(insuranceTimes.equals("0")){
				tv_insurance.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
				insurance_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
			}else{
				tv_insurance.setTextColor(mContext.getResources().getColor(R.color.text_color_black_type_1));
				insurance_tv.setTextColor(mContext.getResources().getColor(R.color.body));
			}
		}
	}

	/**
	  *副标题
	 */
	void refreshSubTitleView(){
		// service_type_tv is looked up and given its click handler only here, so the first call
		// must come with the empty filter, as onCreate does; later calls with a type code reuse
		// the cached view.
		if(serviceTypeRec.equals("")){// 全部服务记录
			if(vehicle_total_tv == null){
				vehicle_total_tv = (TextView)findViewById(R.id.vehicle_total_tv);// 全部车辆
			}
			if(mQueryServiceRecordResponse != null){
				String total = mQueryServiceRecordResponse.getServiceRecordTimes();
				// Inserts the total count into the Common_total_num format string; without a reply
				// the view just shows "0".
				String totalString  = String.format(getResources().getString(R.string.Common_total_num),total);
				vehicle_total_tv.setText(totalString);
			}else{
				vehicle_total_tv.setText("0");
			}

			if(service_type_tv == null){
				service_type_tv = (TextView)findViewById(R.id.service_type_tv);// 服务记录类型
				service_type_tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						titlePopupCreate.show(v);
					}
				});
			}
		}
		if (serviceTypeRec != null) {
			int i= 0;
			// Finds the index of the current type code and shows the label at the same index, e.g.
			// "7" matches index 3 and shows services_record_oneKeyRisk.
			for(String type : searchType){
				if(serviceTypeRec.equals(type)){
					service_type_tv.setText(resArray[i]);
					return;
				}
				i++;
			}
		}else{
			service_type_tv.setText(R.string.ServiceRecordActivity_all_kind);
		}
	}




	/**
	 * 刷新List部分数据
	 */
	private List<ServiceRecordData> serviceRecordDatas = new ArrayList<>();
	/**
	 * Takes the reply's list, or keeps the current list when no reply exists. The adapter is
	 * created and attached once, and later calls hand it the new list.
	 */
	void refreshListView(){
		if(mQueryServiceRecordResponse!= null){
			serviceRecordDatas = mQueryServiceRecordResponse.getServiceRecordDatas();
		}
		if (mAdapter == null) {
			mAdapter = new ServiceRecordAdapter(mContext, serviceRecordDatas);
			getListView().setAdapter(mAdapter);
		}else{
			mAdapter.refresh(serviceRecordDatas);
		}
	}

	/**
	 * Looks up the list view lazily on first call and caches it; its item click handler does
	 * nothing.
	 */
	StickyListHeadersListView getListView() {
		if (mListView == null) {
			mListView = (StickyListHeadersListView) findViewById(R.id.account_book_list);
			mListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapter, View v,
												int position, long id) {
						}
					});
		}
		return mListView;
	}

	/**
	 * Current filter type code; "" selects all types, and reloads after a cancel or an evaluation
	 * reuse it.
	 */
	private String serviceTypeRec = "";
	void loadListData(String type){
		// Stored before the request is sent, so the refresh methods run in the callback see the
		// filter the reply belongs to.
		serviceTypeRec = type;
		QueryServiceRecordRequest data = new QueryServiceRecordRequest();
		data.setUserId(currentUserId);
		data.setType(serviceTypeRec);
		LmkjHttpUtil.post(data, 10000, new LmkjHttpCallBack() {

			@Override
			public void onFailure(int statusCode, String content) {
				super.onFailure(statusCode, content);
				LogUtils.d(TAG, "onFailure = " + content);
			}

			@Override
			public void onFinish() {
				LogUtils.d(TAG, "onFinish");
				super.onFinish();
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// A reply containing an HTML page is treated as a server error and never parsed.
				if (result.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
					return;
				}
				LogUtils.d(TAG, "onSuccess = " + result);
				// The field is overwritten before the checks below, so a failed reply also
				// replaces the previous one.
				mQueryServiceRecordResponse = ProjectionApplication.getGson().fromJson(
						result, QueryServiceRecordResponse.class);

				if (mQueryServiceRecordResponse == null
						|| mQueryServiceRecordResponse.getResultCode() == null) {
					ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
					return;
				}
				// "100" is the success code; only then are counts, subtitle and list redrawn, and
				// any other code is handed to ErrorPrompt with the server's message.
				if ("100".equals(mQueryServiceRecordResponse.getResultCode())) {
					if(mQueryServiceRecordResponse!= null){
						refreshGridView();
						refreshSubTitleView();
						refreshListView();
					}
				}else{// 失败
					ErrorPrompt.showErrorPrompt(
							mQueryServiceRecordResponse.getResultCode(), mQueryServiceRecordResponse.getErrorMessage());

				}
			}
		});
	}






	/**
	  *取消服务
	 */
	public void setOnClickItem(final ServiceRecordData proData) {

		// Records of type "6" or "7" (rescue, insurance) open the evaluation screen instead of a
		// cancel prompt: state "1" opens it editable with request code 200 so onActivityResult can
		// reload, state "2" opens it read-only. Any other state does nothing.
		if(proData.getType().equals("6") ||  proData.getType().equals("7")){// 救援、保险
			if(proData.getState().equals("1")){// 待评价
				Intent intent = new Intent(mContext, EvaluateActivity.class);
				intent.putExtra("id", proData.getId());
				intent.putExtra("edit", true);
				startActivityForResult(intent, 200);
			}else if(proData.getState().equals("2")){// 已评价
				Intent intent = new Intent(mContext, EvaluateActivity.class);
				intent.putExtra("id", proData.getId());
				intent.putExtra("edit", false);
				startActivity(intent);
			}
			return;
		}

		// All other types get a confirmation dialog; the negative button, labelled OK, sends the
		// cancel request, and the positive button, labelled abort, only dismisses.
		final CommonTextAlertDialog dialog = new CommonTextAlertDialog(mContext);
		dialog.setTitle(mContext.getString(R.string.visitor_title));
		dialog.setMessage(R.string.cancel_services_record_waring);
		dialog.setNegativeButton(mContext.getString(R.string.OKBtn),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UpdateServcesStatus(proData);
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton(mContext.getString(R.string.alert_abort), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	/**
	  *取消服务接口
	 */
	private void UpdateServcesStatus(final ServiceRecordData proData){
		// Sends the record's type and id with the user id; the server identifies the record by
		// them.
		UpdateServiceRecordStateRequest data = new UpdateServiceRecordStateRequest();
		data.setUserId(currentUserId);
		data.setType(proData.getType());
		data.setId(proData.getId());
		LmkjHttpUtil.post(data, 10000, new LmkjHttpCallBack() {

			@Override
			public void onFailure(int statusCode, String content) {
				super.onFailure(statusCode, content);
				LogUtils.d(TAG, "onFailure = " + content);
			}

			@Override
			public void onFinish() {
				LogUtils.d(TAG, "onFinish");
				super.onFinish();
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				if (result.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext, "服务错误");
					return;
				}
				LogUtils.d(TAG, "onSuccess = " + result);
				UpdateServiceRecordStateResponse updateServiceRecordStateResponse = ProjectionApplication.getGson().fromJson(
						result, UpdateServiceRecordStateResponse.class);

				if (updateServiceRecordStateResponse == null
						|| updateServiceRecordStateResponse.getResultCode() == null) {
					ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
					return;
				}
				// On success the list is reloaded with the same filter, so counts and list reflect
				// the changed state.
				if ("100".equals(updateServiceRecordStateResponse.getResultCode())) {
					// 刷新列表
					loadListData(serviceTypeRec);
				}else{
					ErrorPrompt.showErrorPrompt(
							updateServiceRecordStateResponse.getResultCode(),
							updateServiceRecordStateResponse.getErrorMessage());

				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only for the editable evaluation (request 200) when it returns result 201 with
		// the "update" extra set to true.
		if (requestCode == 200 && resultCode == 201) {
			if (data != null) {
				boolean update = data.getBooleanExtra("update", false);
				if (update) {
					// 刷新列表
					loadListData(serviceTypeRec);
				}
			}
		}
	}

}
