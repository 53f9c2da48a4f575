/*
 * Shows a car's meter readings (consumption, engine speed, speed, average consumption, mileage) as
 * text plus a 17-segment bar, refreshed by polling. onCreate reads the car and user ids from the
 * intent, fires one request, binds the views and draws the default CarMeterData. onResume starts a
 * Timer that repeats loadData every 5000 ms. A response with result code "100" replaces
 * carMeterData and posts message 1 to MyHandler, whose handleMessage calls refreshView. onDestroy
 * cancels the task and timer and nulls mHandler so that late responses skip posting, and the
 * mirror button swaps to CarDashboardHUDMirrorActivity with the same ids.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.request.carControl.CarMeterRequest;
import cn.melsavan.icfw.domain.response.CarMeterData;
import cn.melsavan.icfw.domain.response.CarMeterResponse;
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

public class CarDashboardHUDActivity extends BaseActivity {
	private String TAG = CarDashboardHUDActivity.class.getSimpleName();
	private TextView back_tv;

	private TextView mirror_tv;
	private TextView consumption_tv;
	private TextView rotate_speed_tv;
	private TextView speed_tv;
	private TextView average_consumption_tv;
	private TextView travel_mileage_tv;

	/**
	 * Seventeen ids for the filled segments; index i pairs with index i of resProgressBgArray, and
	 * updateProgressbar assumes both arrays hold exactly 17 entries.
	 */
	private int[] resProgressArray = {R.id.process_01,R.id.process_02,R.id.process_03,R.id.process_04,
			R.id.process_05,R.id.process_06,R.id.process_07,R.id.process_08,
			R.id.process_09,R.id.process_10,R.id.process_11,R.id.process_12,
			R.id.process_13,R.id.process_14,R.id.process_15,R.id.process_16,R.id.process_17};

	private int[] resProgressBgArray = {R.id.process_bg_01,R.id.process_bg_02,R.id.process_bg_03,R.id.process_bg_04,
			R.id.process_bg_05,R.id.process_bg_06,R.id.process_bg_07,R.id.process_bg_08,
			R.id.process_bg_09,R.id.process_bg_10,R.id.process_bg_11,R.id.process_bg_12,
			R.id.process_bg_13,R.id.process_bg_14,R.id.process_bg_15,R.id.process_bg_16,R.id.process_bg_17};

	/**
	 * initView fills these lists in array order, so a list index is the segment index.
	 */
	private List<ImageView> imageProgressList = new ArrayList<ImageView>();
	private List<ImageView> imageProgressBgList = new ArrayList<ImageView>();

	/**
	 * These stay empty strings when the intent has no extras; when extras exist but a key is
	 * missing, Bundle.getString sets the field to null.
	 */
	private String currentUserId = "";
	private String currentCarId = "";

	/**
	 * Starts as a default instance so that the refreshView call in onCreate has data to show
	 * before any response arrives.
	 */
	private CarMeterData carMeterData = new CarMeterData();

	/**
	 * Created lazily in onResume; the null check there keeps a second resume from scheduling a
	 * second task.
	 */
	Timer timer = null;
	MyTask task = null;
	MyHandler mHandler = new MyHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_dashboardhud);

		initDataFromActivity();
		// loadData runs before initView, but its result reaches the views only through a handler
		// message, which is handled after onCreate returns and the views are bound.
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
			// The first run comes after 1 ms and then every 5000 ms, so together with the call in
			// onCreate the screen sends two requests close together at start.
			timer.scheduleAtFixedRate(task, 1, 5000);
		}

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further polling, and nulling mHandler makes any response still in
		// flight skip the refresh message, because onSuccess checks it for null.
		if(task != null) {
			task.cancel();
			task = null;
		}
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
		// Drops refresh messages still queued so that refreshView does not run on a destroyed
		// screen.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		super.onDestroy();
	}

	private void initDataFromActivity(){
		if(getIntent().getExtras() != null) {
			currentCarId = getIntent().getExtras().getString("carid");
			currentUserId = getIntent().getExtras().getString("userid");
		}
	}

	private void initView(){
		consumption_tv = (TextView) findViewById(R.id.consumption_tv);
		rotate_speed_tv = (TextView) findViewById(R.id.rotate_speed_tv);
		speed_tv = (TextView) findViewById(R.id.speed_tv);
		average_consumption_tv = (TextView) findViewById(R.id.average_consumption_tv);
		travel_mileage_tv = (TextView) findViewById(R.id.travel_mileage_tv);

		//设置字体
		Typeface typeFace =Typeface.createFromAsset(mContext.getAssets(), "fonts/lcdn.ttf");
		consumption_tv.setTypeface(typeFace);
		rotate_speed_tv.setTypeface(typeFace);
		speed_tv.setTypeface(typeFace);
		travel_mileage_tv.setTypeface(typeFace);
		average_consumption_tv.setTypeface(typeFace);

		//back
		back_tv = (TextView) findViewById(R.id.back_tv);
		back_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CarDashboardHUDActivity.this.finish();
			}
		});

		//mirror
		mirror_tv = (TextView) findViewById(R.id.mirror_tv);
		mirror_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same ids are passed on so that the mirror screen polls the same car after
				// this one finishes.
				CarDashboardHUDActivity.this.finish();
				Intent intent = new Intent(mContext, CarDashboardHUDMirrorActivity.class);
				intent.putExtra("carid", currentCarId);
				intent.putExtra("userid", currentUserId);
				mContext.startActivity(intent);
			}
		});

		//progress
		ImageView view;
		ImageView viewBg;
		// Lookups need setContentView to have run first, which onCreate ensures.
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
	 * Sets the text fields straight from carMeterData, then derives the bar length from the oil
	 * string: "12.7" parses to 12.7, truncates to 12 and lights 12 segments; "25" clamps to 17 and
	 * "-3" to 0.
	 */
	private void refreshView(){
		if (carMeterData != null) {
			consumption_tv.setText(carMeterData.getOil());
			speed_tv.setText(carMeterData.getSpeed());
			rotate_speed_tv.setText(carMeterData.getRotatedSpeed());
			average_consumption_tv.setText(carMeterData.getAvgOil());
			travel_mileage_tv.setText(carMeterData.getTotalMiles());

			//progressbar
			String oilString = carMeterData.getOil();
			int iOil = 0;
			// A non-numeric string is caught and leaves iOil at 0, so the bar shows empty.
			try {
				double num = Double.valueOf(oilString);
				iOil = (int) (1.0 * num);
			} catch (NumberFormatException nfe) {
			}
			updateProgressbar(Math.max(0, Math.min(17, iOil)));
		}
	}

	/**
	 * For n from 0 to 17, the first n slots show the filled image over a hidden background and the
	 * remaining slots show the reverse, so every slot has exactly one image of its pair visible.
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
	 * Static, holding only a weak reference, so queued messages do not keep the activity alive;
	 * only what == 1 is acted on.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<CarDashboardHUDActivity> mActivity;

		public MyHandler(CarDashboardHUDActivity activity) {
			mActivity = new WeakReference<CarDashboardHUDActivity>(activity);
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
	 * Called from onCreate on the main thread and from MyTask on the Timer's thread; each call
	 * sends one request with the current ids.
	 */
	void loadData() {
		CarMeterRequest mCarMeterRequest = new CarMeterRequest();
		mCarMeterRequest.setUserId(currentUserId);
		mCarMeterRequest.setCarId(currentCarId);
		LmkjHttpUtil.post(mCarMeterRequest,10000, new LmkjHttpCallBack() {

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				// An HTML page instead of JSON is treated as a service error and reported with a
				// toast.
				if (content.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
				} else {
					final CarMeterResponse mCarMeterResponse = ProjectionApplication.getGson().fromJson(content , CarMeterResponse.class);
					if (mCarMeterResponse == null) {
						ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					} else if ("100".equals(mCarMeterResponse.getResultCode())) {
						// A response without meter data sets this to null, and refreshView then
						// leaves the screen unchanged.
						carMeterData = mCarMeterResponse.getCarMeterData();
						//刷新车辆信息到主页面
						Message message = new Message();
						message.what = 1;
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
				// Failures are only logged; the next timer tick sends a fresh request.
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

	/**
	 * An inner class so that run can call the activity's loadData; each tick sends one request.
	 */
	private class MyTask extends TimerTask {

		@Override
		public void run() {
			loadData();
		}

	}
}
