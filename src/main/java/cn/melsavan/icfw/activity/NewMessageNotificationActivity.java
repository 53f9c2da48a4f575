/*
 * Lets the user switch new-message alerts on or off and reach per-category notification settings.
 * On create it queries the server for the switch settings and stores a successful reply through
 * MessageSwitchDao. It then uses the master value to set the SlideSwitch and to show or hide the
 * group of four category rows. Sliding the switch sends an update request and toggles the group at
 * once. The query fills the response field, updates edit it in place, and each row passes it to
 * MessageSettingActivity with the chosen category.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.db.MessageSwitchDao;
import cn.melsavan.icfw.domain.request.message.QueryMsgSwitchRequest;
import cn.melsavan.icfw.domain.request.message.UpdateMsgSwitchRequest;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.QueryMsgSwitchResponse;
import cn.melsavan.icfw.ui.SlideSwitch;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.google.gson.Gson;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import utils.LogUtils;

public class NewMessageNotificationActivity extends BaseActivity {
	private static final String TAG = "NewMessageNotificationActivity";
	private SlideSwitch newMessageAlert_SS;
	LinearLayout newMessageAlertGroup_ly;
	LinearLayout carMessageNotify_ly;
	LinearLayout serviceMessageNotify_ly;
	LinearLayout communityMessageNotify_ly;
	LinearLayout systemMessageNotify_ly;
	/**
	 * Last parsed switch settings; null until the query succeeds in parsing a reply, edited in
	 * place by updateData, and passed to each category screen.
	 */
	QueryMsgSwitchResponse response;
	/**
	 * Values passed to SlideSwitch.update for the on and off positions.
	 */
	private final boolean SLIDE_SWITCH_0PEN = true;
	private final boolean SLIDE_SWITCH_CLOSE = false;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_message_notification);

		// Created hidden; the query and update requests show it only if it is not showing and
		// cancel it only if it is.
		mProgDialog = new ProgressDialog(this);
		mProgDialog.setMessage(getString(R.string.Common_service_loading));
		mProgDialog.setCancelable(false);
		mProgDialog.cancel();
		
		// initialize the views
		initView();
		// query current alert switch state
		loadAlertData();
	}
	/**
	 * initialize view
	 */
	private void initView() {
		setTitle(mContext.getResources().getString(R.string.newMessageAlert));
		ImageView searchIv = (ImageView) $(R.id.iv_right1);
		setLeftBack();
		searchIv.setVisibility(View.GONE);
		newMessageAlert_SS = (SlideSwitch)$(R.id.newMessageAlert_ss);
		setSlideSwitchListener();
		newMessageAlertGroup_ly = (LinearLayout)$(R.id.newMessageAlertGroup_ly);
	
		carMessageNotify_ly = (LinearLayout)$(R.id.carMessageNotify_ly);
		carMessageNotify_ly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,MessageSettingActivity.class);
				// Each row passes the current response, null if the query has not completed,
				// together with its category.
				intent.putExtra("messageData", response);
				intent.putExtra("categoryType", MessageData.MessageCategory.car);
				startActivity(intent);
			}
		});
		serviceMessageNotify_ly = (LinearLayout)$(R.id.serviceMessageNotify_ly);
		serviceMessageNotify_ly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,MessageSettingActivity.class);
				intent.putExtra("messageData", response);
				intent.putExtra("categoryType", MessageData.MessageCategory.service);
				startActivity(intent);
			}
		});
		communityMessageNotify_ly = (LinearLayout)$(R.id.communityMessageNotify_ly);
		communityMessageNotify_ly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,MessageSettingActivity.class);
				intent.putExtra("messageData", response);
				intent.putExtra("categoryType", MessageData.MessageCategory.community);
				startActivity(intent);
			}
		});
		
		systemMessageNotify_ly = (LinearLayout)$(R.id.systemMessageNotify_ly);
		systemMessageNotify_ly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,MessageSettingActivity.class);
				intent.putExtra("categoryType", MessageData.MessageCategory.system);
				intent.putExtra("messageData", response);
				startActivity(intent);
			}
		});
		
		((TextView)carMessageNotify_ly.findViewById(R.id.title)).setText(R.string.carMessageNotify);
		((TextView)serviceMessageNotify_ly.findViewById(R.id.title)).setText(R.string.serviceMessageNotify);
		((TextView)communityMessageNotify_ly.findViewById(R.id.title)).setText(R.string.communityMessageNotify);
		((TextView)systemMessageNotify_ly.findViewById(R.id.title)).setText("系统消息通知");
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onDestroy() {
		// A dialog still attached at destroy time would leak its window, so it is dismissed first.
		if (mProgDialog != null) {
			mProgDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * query data
	 */
	private void loadAlertData() {
		QueryMsgSwitchRequest request = new QueryMsgSwitchRequest();
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
			@Override
			public void onPreStart() {
				super.onPreStart();
				if (mProgDialog != null && !mProgDialog.isShowing()) {
					mProgDialog.show();
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (mProgDialog != null && mProgDialog.isShowing()) {
					mProgDialog.cancel();
				}
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// An HTML doctype in the body marks a server error page, which is reported instead
				// of parsed as JSON.
				if (result.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.Common_service_error));
				} else {
					LogUtils.d(TAG, "onSuccess = " + result);
					Gson mGson = ProjectionApplication.getGson();
					response = mGson.fromJson(result, QueryMsgSwitchResponse.class);
					if ("100".equals(response.getResultCode())) {
						if(response != null){
							// save response data to database
							MessageSwitchDao messageSwitchDao = new MessageSwitchDao(mContext);
							messageSwitchDao.setMessageSwitch(response);
							
							// Master value "1" turns the slide switch on and shows the category
							// group; any other value turns it off and hides the group.
							if("1".equals(response.getMessageMasterSwitch())){
								newMessageAlert_SS.update(SLIDE_SWITCH_0PEN);
								newMessageAlertGroup_ly.setVisibility(View.VISIBLE);
							}else{
								newMessageAlert_SS.update(SLIDE_SWITCH_CLOSE);
								newMessageAlertGroup_ly.setVisibility(View.GONE);
							}
						}
					} else {
						ErrorPrompt.showErrorPrompt(response.getResultCode(),
								response.getErrorMessage());
					}
				}
			}
		});
	}

	private void setSlideSwitchListener(){
		newMessageAlert_SS.setSlideListener(new SlideSwitch.SlideListener() {
			
			@Override
			public void open() {
				// Sliding sends the new master state and shows or hides the group right away,
				// without waiting for the server's reply.
				updateData(true);
				newMessageAlertGroup_ly.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void close() {
				updateData(false);
				newMessageAlertGroup_ly.setVisibility(View.GONE);
			}
		});
	}

	// send the master switch state to the server
	private void updateData(boolean isOpen) {
		UpdateMsgSwitchRequest request = new UpdateMsgSwitchRequest();
		// The new value is written into the cached response so category screens opened later
		// receive the current master state.
		if(response != null){
			if(isOpen){
				response.setMessageMasterSwitch("1");
			}else{
				response.setMessageMasterSwitch("0");
			}
			
			request.setMessageMasterSwitch(response.getMessageMasterSwitch());
		}
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
			@Override
			public void onPreStart() {
				super.onPreStart();
				if (mProgDialog != null && !mProgDialog.isShowing()) {
					mProgDialog.show();
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (mProgDialog != null && mProgDialog.isShowing()) {
					mProgDialog.cancel();
				}
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				if (result.contains("<!DOCTYPE html"))
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.Common_service_error));
				else {
					LogUtils.d(TAG, "onSuccess = " + result);
					Gson mGson = ProjectionApplication.getGson();
					// This local response shadows the field, so the reply is used only to detect
					// errors and never replaces the cached settings.
					QueryMsgSwitchResponse response = mGson.fromJson(result,QueryMsgSwitchResponse.class);
					// A success code needs no further action because the cached response already
					// holds the new state.
					if (!"100".equals(response.getResultCode())) {
						ErrorPrompt.showErrorPrompt(response.getResultCode(),
								response.getErrorMessage());
					}
				}
			}
		});
	}
}
