/*
 * Loads car brands from the server, sorts them by English name, and shows them in a list with a
 * letter side bar for jumping between sections. The activity hands the chosen CarBrandData back to
 * its caller with result code 1, or, for caller 400, the text typed into the input box. onCreate
 * wires the views and then starts initData. The request callbacks show and cancel the progress
 * dialog, fill the adapter and switch between the list and the empty-state views. The shared field
 * brandList decides what onFinish shows.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarBrandSortAdapter;
import cn.melsavan.icfw.domain.request.carInfoEdit.QueryCarBrandRequest;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.domain.response.QueryCarBrandResponse;
import cn.melsavan.icfw.ui.SideBar;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.google.gson.JsonSyntaxException;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import utils.LogUtils;

public class CarBrandListActivity extends BaseActivity {

	private String TAG = CarBrandListActivity.class.getSimpleName();
	private QueryCarBrandResponse mQueryCarBrandResponse;
	private List<CarBrandData> brandList;
	/**
	 * Caller mode read from the "from" extra; only 18 changes behaviour, by hiding the side bar.
	 */
	private int from;
	private ImageView noMessageImage;
	private TextView nodata;
	private ProgressBar progressBar;
	private ListView carBrandListView;
	private SideBar sideBar;
	private TextView letter;
	/**
	 * Posts the delayed hiding of the letter overlay on the UI thread.
	 */
	private Handler handler = new Handler();
	private CarBrandSortAdapter adapter;
	private EditText brandET;
	private Button actionBtn;
	/**
	 * Counts comparator calls for logging only; it is never reset, so later loads keep adding to
	 * it.
	 */
	int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 17 when the extra is missing, which leaves the side bar visible.
		from = getIntent().getIntExtra("from", 17);

		setContentView(R.layout.activity_car_brand_list);
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		View backLayout = findViewById(R.id.ib_back);
		titleText.setText(R.string.car_brand);
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		noMessageImage = (ImageView) findViewById(R.id.noMessageImage);
		nodata = (TextView) findViewById(R.id.nodata);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		brandET = (EditText) findViewById(R.id.EditText1);
		actionBtn = (Button) findViewById(R.id.action);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		letter = (TextView) findViewById(R.id.letter);
		
		// Caller 400 lets the user type a brand name and return it directly
		int query = getIntent().getIntExtra("from_activity", 0);
		if(query == 400){
			LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout1);
			layout.setVisibility(View.VISIBLE);
			brandET.setHint(mContext.getString(R.string.car_brand_input_alert));
			
			actionBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String mString = brandET.getText().toString();
					Intent intent = new Intent();
					intent.putExtra("data", mString);
					// Returns whatever was typed under "data", possibly an empty string, with the
					// same result code 1 used for list picks.
					setResult(1, intent);
					finish();
				}

			});

		}
		
		if (from == 18) {
			sideBar.setVisibility(View.GONE);
		}

		carBrandListView = (ListView) findViewById(R.id.carBrandListView);
		adapter = new CarBrandSortAdapter(this);
		carBrandListView.setAdapter(adapter);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (adapter != null) {
					// The adapter gives the first list position for the touched letter; -1 means
					// no brand starts with it, so nothing scrolls and no overlay shows.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						letter.setText(s);
						letter.setVisibility(View.VISIBLE);
						carBrandListView.setSelection(position);
						// Every touch posts its own hide and earlier ones are not removed, so the
						// overlay can vanish 500 ms after an earlier touch even while touching
						// continues.
						handler.postDelayed(new Runnable() {
							public void run() {
								letter.setVisibility(View.GONE);
							}
						}, 500); // 延迟隐藏视图
					}
				}
			}
		});

		// The request starts before initProgress creates the dialog, so the callbacks check
		// mProgDialog for null.
		initData();
		initProgress();

	}

	/**
	 * @title 初始化进度提示框
	 * @return void
	 */
	private void initProgress() {
		mProgDialog = new ProgressDialog(mContext);
		mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
		mProgDialog.setCancelable(false);
		// Cancelling straight away leaves the dialog created but hidden until onPreStart shows it.
		mProgDialog.cancel();
	}

	public void initData() {
		QueryCarBrandRequest request = new QueryCarBrandRequest();
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				LogUtils.d(TAG, "onSuccess = " + response);
				// An HTML page instead of JSON is treated as a service error and nothing is
				// parsed.
				if (response.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					return;
				}
				try {
					mQueryCarBrandResponse = ProjectionApplication.getGson().fromJson(response,
							QueryCarBrandResponse.class);
				} catch (JsonSyntaxException e) {
					// Malformed JSON falls through to the same error toast as a null result.
					mQueryCarBrandResponse = null;
				}
				if (mQueryCarBrandResponse == null) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					return;
				}
				// "100" is the only result code treated as success; any other code shows the empty
				// state plus the server's error message.
				if ("100".equals(mQueryCarBrandResponse.getResultCode())) {
					brandList = mQueryCarBrandResponse.getBrands();
					if (brandList != null && brandList.size() > 0) {
						Collections.sort(brandList, new Comparator<CarBrandData>() {
							@Override
							public int compare(CarBrandData o1, CarBrandData o2) {
								// A null English name is replaced in the data object itself, and
								// "" sorts before every non-empty name, so such brands end up at
								// the top.
								if (o1.getBrandEnglish() == null)
									o1.setBrandEnglish("");
								if (o2.getBrandEnglish() == null)
									o2.setBrandEnglish("");

								count++;
								LogUtils.d(TAG, String.valueOf(count));
								LogUtils.d(
										TAG,
										o1.getBrandEnglish() + o1.getBrandLogo() + o1.getBrandName());
								LogUtils.d(
										TAG,
										o2.getBrandEnglish() + o2.getBrandLogo() + o2.getBrandName());

								// String.compareTo is case-sensitive, so "BMW" sorts before "audi"
								// because uppercase letters have lower char values.
								return o1.getBrandEnglish().compareTo(o2.getBrandEnglish());
							}
						});

						adapter.setData(brandList);
						// Item clicks only work after a successful, non-empty load.
						carBrandListView.setOnItemClickListener(new ItemClick1Listener());

					} else {
						noDataVisibility();
					}

				} else {
					noDataVisibility();
					ErrorPrompt.showErrorPrompt(mQueryCarBrandResponse.getResultCode(),mQueryCarBrandResponse.getErrorMessage());
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
				super.onFailure(errorCode, message);
				noDataVisibility();
			}

			@Override
			public void onPreStart() {
				super.onPreStart();
				if(mProgDialog != null){
					mProgDialog.setMessage(mContext.getString(R.string.queryIng));
					mProgDialog.show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if(mProgDialog != null){
					mProgDialog.cancel();
				}
				// onFinish runs after both success and failure; a null brandList, whether the
				// request failed or the response had no brands, shows the empty state.
				if(brandList != null){
					setVisibility(brandList.size());
				}else{
					setVisibility(0);
				}
			}

		});

	}
	/**
	 * A non-zero size shows the list and hides the no-data text and image; zero does the reverse.
	 * The progress bar is hidden in both cases.
	 */
	private void setVisibility(int size) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		if (size != 0) {
			if (carBrandListView != null) {
				carBrandListView.setVisibility(View.VISIBLE);
			}
			if (nodata != null) {
				nodata.setVisibility(View.GONE);
			}
			if (noMessageImage != null) {
				noMessageImage.setVisibility(View.GONE);
			}

		} else {
			if (carBrandListView != null) {
				carBrandListView.setVisibility(View.GONE);
			}
			if (nodata != null) {
				nodata.setVisibility(View.VISIBLE);
			}
			if (noMessageImage != null) {
				noMessageImage.setVisibility(View.VISIBLE);
			}
		}
	}

	class ItemClick1Listener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The clicked item comes from the adapter, so its position matches the sorted list.
			CarBrandData carBrand = (CarBrandData) parent.getAdapter().getItem(position);
			LogUtils.d("OBDHelpActivity", "onItemClick   brand name =" + carBrand.getBrandName());

			Intent intent = new Intent();
			// putExtra only accepts this object because CarBrandData is Serializable or
			// Parcelable; the caller reads it under "carBrand".
			intent.putExtra("carBrand", carBrand);
			setResult(1, intent);
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy stops the dialog's window from outliving the activity
		// if it is still showing.
		if (mProgDialog != null) {
			mProgDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Does the same as setVisibility(0), and is used on failure and on empty or non-success
	 * responses.
	 */
	private void noDataVisibility() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		if (carBrandListView != null) {
			carBrandListView.setVisibility(View.GONE);
		}
		if (nodata != null) {
			nodata.setVisibility(View.VISIBLE);
		}
		if (noMessageImage != null) {
			noMessageImage.setVisibility(View.VISIBLE);
		}
	}

}
