/*
 * Requests the names of drivers linked to a car and shows them in a list. The car comes from the
 * "carinfo" extra. Its user id is sent as the friend id, along with the car id, and the reply's
 * driver names are handed to the adapter. A progress dialog stays up from the request start until
 * it finishes.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.DriverListAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.request.ListDriversRequest;
import cn.melsavan.icfw.domain.response.ListDriversResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.google.gson.Gson;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class DriverListActivity extends BaseActivity {
	
	private static final String TAG = DriverListActivity.class.getSimpleName();
	
	private ListView driverListView;
	
	private List<String> driverList = new ArrayList<String>();
	
	private CarData carData;
	
	private DriverListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_list);
		
		// Read before loadData, which takes both request ids from this object.
		carData = (CarData) getIntent().getSerializableExtra("carinfo");
		
		initView();
		loadData();
	}
	
	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		View ibBack = findViewById(R.id.ib_back);
		tvTitle.setText(mContext.getString(R.string.driverList));
		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mProgDialog = new ProgressDialog(this);
		mProgDialog.setMessage(getString(R.string.Common_service_loading));
		mProgDialog.setCancelable(false);
		mProgDialog.cancel();
		
		driverListView = (ListView) findViewById(R.id.ListView1);
		mAdapter = new DriverListAdapter(mContext);
		// The adapter starts with an empty list, so nothing is shown until the reply arrives.
		mAdapter.setData(driverList);
		driverListView.setAdapter(mAdapter);
	}
	
	private void loadData() {
		ListDriversRequest request = new ListDriversRequest();
		request.setFriendId(carData.getUserId());
		request.setCarId(carData.getId());
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
			
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				
				String htmlFlag = "<!DOCTYPE html";
				// An HTML doctype in the body means an error page came back instead of JSON, so
				// parsing is skipped.
				if (result.contains(htmlFlag)) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					return;
				}
				
				LogUtils.d(TAG, "onSuccess = " + result);
				Gson gson = ProjectionApplication.getGson();
				ListDriversResponse response = gson.fromJson(result, ListDriversResponse.class);
				// fromJson can return null, for example for an empty body, and that case is
				// reported as a service error.
				if (response == null) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					return;
				}
				if("100".equals(response.getResultCode())) {
					List<String> drivers = response.getDriverNames();
					// The old list is cleared first. If the server sends no names, the adapter
					// gets an empty list. Otherwise the field is pointed at the server's list and
					// that list is passed on.
					driverList.clear();
					if(drivers!=null){
						driverList=drivers;
					}
					mAdapter.setData(driverList);
				} else {
					ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
				}
			}
			
			@Override
			public void onPreStart() {
				super.onPreStart();
				if (mProgDialog != null && !mProgDialog.isShowing()) {
					mProgDialog.show();
				}
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// Hides the dialog shown in onPreStart.
				if (mProgDialog != null && mProgDialog.isShowing()) {
					mProgDialog.cancel();
				}
			}
		});
	}
	
	@Override
	public void onDestroy() {
		if (mProgDialog != null) {
			// Dismissed here so the dialog window does not outlive the activity.
			mProgDialog.dismiss();
		}
		super.onDestroy();
	}
}
