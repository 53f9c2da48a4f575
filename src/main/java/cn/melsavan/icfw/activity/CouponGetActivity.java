/*
 * Shows a list of promotion coupons passed in by the caller and lets the user claim one through a
 * server request. The list arrives once, in onCreate, and is redrawn by refreshListView on every
 * resume: the adapter is created the first time and refreshed after that, and an empty or missing
 * list shows a placeholder instead. When the adapter reports a button press, OnFunctionButtonClick
 * posts a request with that coupon's id. On result code "100" it marks the coupon's state as "2"
 * in the shared list and redraws it.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.OrderGetCardAdapter;
import cn.melsavan.icfw.domain.CouponData;
import cn.melsavan.icfw.domain.PromotionData;
import cn.melsavan.icfw.domain.request.eCommerce.CreateCouponCodeRequest;
import cn.melsavan.icfw.domain.response.CreateCouponCodeResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.google.gson.Gson;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

import utils.LogUtils;

public class CouponGetActivity extends BaseActivity implements OrderGetCardAdapter.FunctionButtonClickListener {
	String TAG = CouponGetActivity.class.getSimpleName();

	ListView listView;

	OrderGetCardAdapter mAdapter;

	private List<PromotionData> couponDatas;

	private TextView nodata;

	private ImageView noMessageImage;

	private ProgressBar progressBar;

	public static final int REQUESTCODE_GET_COUPON = 4568;

	public static final int RESULTCODE_GET_COUPON = 4658;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.order_card_activity);

		Intent intent = getIntent();
		if (intent != null) {
			// Unchecked cast of the extra; if the extra is absent the list stays null, and
			// refreshListView then shows the empty-state views.
			couponDatas = (List<PromotionData>) intent.getSerializableExtra("couponDatas");
		}
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list is redrawn each time the screen returns to the
		// foreground, not only after a claim.
		refreshListView();

	}

	void initView() {
		setTitle(mContext.getString(R.string.OrderCardActivity_title));
		findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				// Back always returns RESULTCODE_GET_COUPON with an empty intent, so the caller
				// receives the same result code whether or not a coupon was claimed.
				setResult(RESULTCODE_GET_COUPON, intent);
				finish();
			}
		});

		nodata = (TextView) findViewById(R.id.nodata);
		nodata.setText(mContext.getString(R.string.noCardVoucher));
		noMessageImage = (ImageView) findViewById(R.id.noMessageImage);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The dialog is built here but kept hidden. Being non-cancelable, it cannot be dismissed
		// by the user while a request is in flight.
		mProgDialog = new ProgressDialog(this);
		mProgDialog.setMessage(getString(R.string.Common_service_loading));
		mProgDialog.setCancelable(false);
		mProgDialog.cancel();
	}

	void refreshListView() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		// A null list and an empty list are treated the same, so both show the "no card voucher"
		// placeholder.
		if (couponDatas == null || couponDatas.size() == 0) {
			noDataVisibility();
		} else {
			nodata.setVisibility(View.GONE);
			noMessageImage.setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
			// The adapter is created once with this activity as its button listener; later calls
			// only hand it the current list.
			if (mAdapter == null) {
				mAdapter = new OrderGetCardAdapter(mContext, couponDatas, this);
				getListView().setAdapter(mAdapter);
			} else {
				mAdapter.refresh(couponDatas);
			}
		}
	}

	ListView getListView() {
		if (listView == null) {
			listView = (ListView) findViewById(R.id.ListView);
			// Item clicks are cleared, so the only per-row action is the adapter's function button
			// callback.
			listView.setOnItemClickListener(null);
		}
		return listView;
	}

	@Override
	public void OnFunctionButtonClick(final int position, int robsum, int usenum) {
		CreateCouponCodeRequest request = new CreateCouponCodeRequest();
		PromotionData promotionData = couponDatas.get(position);
		// If the item or its coupon is null, the request is still posted, but without a coupon id.
		if (promotionData != null) {
			if (promotionData.getCoupon() != null) {
				request.setCouponId(promotionData.getCoupon().getId());
			}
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
			public void onSuccess(String result) {
				super.onSuccess(result);
				String htmlFlag = "<!DOCTYPE html";
				// A body containing an HTML doctype is a server error page rather than JSON, so it
				// is reported as a service error and not parsed.
				if (result.contains(htmlFlag)) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
				} else {
					LogUtils.d(TAG, "onSuccess = " + result);
					Gson gson = ProjectionApplication.getGson();
					CreateCouponCodeResponse response = gson.fromJson(result, CreateCouponCodeResponse.class);
					if ("100".equals(response.getResultCode())) {
						// Example: claiming at position 2 removes that entry and reinserts the
						// updated one at index 2, so row order is unchanged before the redraw.
						PromotionData promotionData = couponDatas.get(position);
						CouponData couponData = promotionData.getCoupon();
						couponData.setState("2");
						promotionData.setCoupon(couponData);
						couponDatas.remove(position);
						couponDatas.add(position, promotionData);
						CouponGetActivity.this.refreshListView();
					} else {
						ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
					}
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				// A failed request is only logged. The list and the user see no change apart from
				// the dialog closing in onFinish.
				LogUtils.d(TAG, "onFailure = " + strMsg);

			}

			@Override
			public void onFinish() {
				LogUtils.d(TAG, "onFinish");
				super.onFinish();
				if (mProgDialog != null && mProgDialog.isShowing()) {
					mProgDialog.cancel();
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		if (mProgDialog != null) {
			// Dismissing here stops the dialog window from outliving the activity if a request is
			// still running when it is destroyed.
			mProgDialog.dismiss();
		}
		super.onDestroy();
	}

	private void noDataVisibility() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		nodata.setVisibility(View.VISIBLE);
		noMessageImage.setVisibility(View.VISIBLE);
		getListView().setVisibility(View.GONE);
	}

}
