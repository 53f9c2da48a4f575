/*
 * Shows the same car meter readings as CarDashboardHUDActivity, but in MirrorTextView fields with
 * a 17-segment bar built from its own mirror_ view ids. onCreate reads the car and user ids from
 * the intent, sends one request, binds the views and draws the default CarMeterData. onResume then
 * schedules MyTask to call loadData every 5000 ms. A response with code "100" stores new data and
 * posts message 1, which MyHandler turns into refreshView on the thread that created it. onDestroy
 * stops the timer and task and nulls mHandler, and the mirror button goes back to the plain screen
 * with the same ids.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarDashboardViewAdapter;
import cn.melsavan.icfw.domain.request.carControl.CarMeterRequest;
import cn.melsavan.icfw.domain.response.CarMeterData;
import cn.melsavan.icfw.domain.response.CarMeterResponse;
import cn.melsavan.icfw.ui.MirrorTextView;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import utils.LogUtils;

public class CarDashboardHUDMirrorActivity extends BaseActivity {
	private String TAG = CarDashboardHUDMirrorActivity.class.getSimpleName();
	MirrorTextView consumption_tv;
	MirrorTextView rotate_speed_tv;
	MirrorTextView speed_tv;
	MirrorTextView average_consumption_tv;
	MirrorTextView travel_mileage_tv;
	TextView mirror_back_btn_tv;
	TextView mirror_btn_tv;

	private CarDashboardViewAdapter grideViewaAdapter = null;
	private GridView carDsahboardDetailView = null;
	/**
	 * Starts as a default instance so the refreshView call in onCreate has data before the first
	 * response; a response without meter data sets it to null.
	 */
	private CarMeterData carMeterData = new CarMeterData();
	/**
	 * These stay empty when the intent has no extras and become null when extras exist but lack a
	 * key.
	 */
	private String currentUserId = "";
	private String currentCarId = "";

	/**
	 * Seventeen filled-segment ids paired by index with resProgressBgArray; updateProgressbar
	 * relies on both holding 17 entries.
	 */
	private int[] resProgressArray = {R.id.mirror_process_01,R.id.mirror_process_02,R.id.mirror_process_03,R.id.mirror_process_04,
			R.id.mirror_process_05,R.id.mirror_process_06,R.id.mirror_process_07,R.id.mirror_process_08,
			R.id.mirror_process_09,R.id.mirror_process_10,R.id.mirror_process_11,R.id.mirror_process_12,
			R.id.mirror_process_13,R.id.mirror_process_14,R.id.mirror_process_15,R.id.mirror_process_16,R.id.mirror_process_17};

	private int[] resProgressBgArray = {R.id.mirror_process_bg_01,R.id.mirror_process_bg_02,R.id.mirror_process_bg_03,R.id.mirror_process_bg_04,
			R.id.mirror_process_bg_05,R.id.mirror_process_bg_06,R.id.mirror_process_bg_07,R.id.mirror_process_bg_08,
			R.id.mirror_process_bg_09,R.id.mirror_process_bg_10,R.id.mirror_process_bg_11,R.id.mirror_process_bg_12,
			R.id.mirror_process_bg_13,R.id.mirror_process_bg_14,R.id.mirror_process_bg_15,R.id.mirror_process_bg_16,R.id.mirror_process_bg_17};

	private List<ImageView> imageProgressList = new ArrayList<ImageView>();
	private List<ImageView> imageProgressBgList = new ArrayList<ImageView>();


	/**
	 * Started in onResume and stopped in onDestroy; the null check in onResume prevents a second
	 * schedule on later resumes.
	 */
	Timer timer = null;
	MyTask task = null;
	MyHandler mHandler = new MyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_dashboardhud_mirror);

		initDataFromActivity();
		// The request goes out before initView, which is harmless because the response reaches the
		// views only via a handler message handled after onCreate returns.
		loadData();
		initView();
		refreshView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		if(timer == null) {
			timer = new Timer();
			if(task == null) {
				task = new MyTask();
			}
			// The first run comes after 1 ms and then every 5000 ms, in addition to the request
			// already sent from onCreate.
			timer.scheduleAtFixedRate(task, 1, 5000);
		}

	}

	private void initDataFromActivity(){
		if(getIntent().getExtras() != null) {
			currentCarId = getIntent().getExtras().getString("carid");
			currentUserId = getIntent().getExtras().getString("userid");
		}
	}

	private void initView(){
		consumption_tv = (MirrorTextView) findViewById(R.id.mirror_consumption_tv);
		rotate_speed_tv = (MirrorTextView) findViewById(R.id.mirror_rotate_speed_tv);
		speed_tv = (MirrorTextView) findViewById(R.id.mirror_speed_tv);
		average_consumption_tv = (MirrorTextView) findViewById(R.id.mirror_average_consumption_tv);
		// The casts require these layout ids to be MirrorTextView instances, or the cast throws
		// ClassCastException.
		travel_mileage_tv = (MirrorTextView) findViewById(R.id.mirror_travel_mileage_tv);

		//设置字体
		Typeface typeFace =Typeface.createFromAsset(mContext.getAssets(), "fonts/lcdn.ttf");
		consumption_tv.setTypeface(typeFace);
		rotate_speed_tv.setTypeface(typeFace);
		speed_tv.setTypeface(typeFace);
		travel_mileage_tv.setTypeface(typeFace);
		average_consumption_tv.setTypeface(typeFace);

		//镜像模式
		mirror_back_btn_tv = (TextView) findViewById(R.id.mirror_back_btn_tv);
		mirror_back_btn_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CarDashboardHUDMirrorActivity.this.finish();
			}
		});

		mirror_btn_tv = (TextView) findViewById(R.id.mirror_btn_tv);
		mirror_btn_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing first and passing the same ids makes the plain screen replace this one
				// and poll the same car.
				CarDashboardHUDMirrorActivity.this.finish();
				Intent intent = new Intent(mContext, CarDashboardHUDActivity.class);
				intent.putExtra("carid", currentCarId);
				intent.putExtra("userid", currentUserId);
				mContext.startActivity(intent);
			}
		});

		//progress
		ImageView view;
		ImageView viewBg;
		// Lists are filled in array order, so list index i is segment i.
		for (int res : resProgressArray) {
			view = (ImageView) findViewById(res);
			imageProgressList.add(view);
		}
		for (int res : resProgressBgArray) {
			viewBg = (ImageView) findViewById(res);
			imageProgressBgList.add(viewBg);
		}
	}

	/**
	 * Returns early when no data is stored, otherwise copies each reading into its field and turns
	 * the oil value into a segment count.
	 */
	private void refreshView(){
		if (carMeterData == null) {
			return;
		}
		consumption_tv.setText(carMeterData.getOil());
		speed_tv.setText(carMeterData.getSpeed());
		rotate_speed_tv.setText(carMeterData.getRotatedSpeed());
		average_consumption_tv.setText(carMeterData.getAvgOil());
		travel_mileage_tv.setText(carMeterData.getTotalMiles());

		//progressbar
		String oilString = carMeterData.getOil();
		int iOil = 0;
		// The oil string is parsed and truncated: "9.8" gives 9, and a non-numeric value is caught
		// and leaves 0.
		try {
			double num = Double.valueOf(oilString);
			iOil = (int) (1.0 * num);
		} catch (NumberFormatException nfe) {
		}
		// Clamps to the 17 segments: "30" becomes 17 and "-2" becomes 0, so updateProgressbar
		// never indexes outside its lists.
		iOil = Math.max(0, Math.min(17, iOil));
		updateProgressbar(iOil);
	}

	/**
	 * Lights the first n filled images with hidden backgrounds and reverses that for the rest, so
	 * each of the 17 slots shows one image of its pair.
	 */
	private void updateProgressbar(int progress_bar_num){
		for(int i=0;i<progress_bar_num;i++){
			imageProgressList.get(i).setVisibility(View.VISIBLE);
			imageProgressBgList.get(i).setVisibility(View.INVISIBLE);
		}
		for(int i = progress_bar_num;i<17;i++){
			imageProgressList.get(i).setVisibility(View.INVISIBLE);
			imageProgressBgList.get(i).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs from onCreate and from the Timer thread; each call posts one request with the current
	 * car and user ids.
	 */
	void loadData() {
		CarMeterRequest mCarMeterRequest = new CarMeterRequest();
		mCarMeterRequest.setUserId(currentUserId);
		mCarMeterRequest.setCarId(currentCarId);
		LmkjHttpUtil.post(mCarMeterRequest,10000, new LmkjHttpCallBack() {

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				// An HTML page instead of JSON is reported as a service error without parsing.
				if (content.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
				} else {
					LogUtils.d(TAG,"onSuccess = " + content);
					final CarMeterResponse mCarMeterResponse = ProjectionApplication.getGson().fromJson(content , CarMeterResponse.class);
					if (mCarMeterResponse == null) {
						ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					} else if ("100".equals(mCarMeterResponse.getResultCode())) {
						carMeterData = mCarMeterResponse.getCarMeterData();
						//刷新车辆信息到主页面
						Message message = new Message();
						message.what = 1;
						// mHandler is null after onDestroy, so a response that arrives late does
						// not post a refresh.
						if(mHandler != null){
							mHandler.sendMessage(message);
						}
					} else {
						ErrorPrompt.showErrorPrompt(mCarMeterResponse.getResultCode(), mCarMeterResponse.getErrorMessage());
					}
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				// Failures are only logged; polling retries on the next tick.
				LogUtils.d(TAG, "onFailure = " + strMsg);
			}

			@Override
			public void onPreStart() {
				super.onPreStart();

			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled before the task here, the reverse of the plain screen, and either
		// order stops further runs.
		if(timer != null) {
			timer.cancel();
			timer = null;
		}

		if(task != null) {
			task.cancel();
			task = null;
		}

		// Clears queued refresh messages before the handler reference is dropped.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;

		super.onDestroy();
	}

	/**
	 * Keeps the activity only through a weak reference so that pending messages do not hold it;
	 * message 1 triggers refreshView.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<CarDashboardHUDMirrorActivity> mActivity;

		public MyHandler(CarDashboardHUDMirrorActivity activity) {
			mActivity = new WeakReference<CarDashboardHUDMirrorActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					mActivity.get().refreshView();
					break;
			}
		}
	}

	/**
	 * Inner so that run can reach the activity's loadData; each timer tick sends one request.
	 */
	private class MyTask extends TimerTask {

		@Override
		public void run() {
			loadData();
		}

	}


}
