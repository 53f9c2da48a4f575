/*
 * Shows the details of one coupon or red packet. onCreate reads a CouponData from the "CouponData"
 * extra, finds the views and draws whatever that object holds. It then posts a QueryCouponRequest
 * for its id; on result "100", the returned coupon replaces couponData and refreshView draws the
 * screen again. refreshView chooses the yellow coupon style or the red packet style from the type.
 * setState maps state codes 1 to 4 to the button's text, colours, background and click action. The
 * progress dialog is shown while the request runs and dismissed in onDestroy.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.CouponData;
import cn.melsavan.icfw.domain.request.eCommerce.QueryCouponRequest;
import cn.melsavan.icfw.domain.response.QueryCouponResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import utils.JSWebUtil;
import utils.LogUtils;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends BaseActivity {
	/**
	 * A type equal to this value is drawn as a coupon; any other type, including redwallet's "0"
	 * or null, is drawn as a red packet.
	 */
	public static String coupon = "1";
	public static String redwallet = "0";
	TextView priceView;
	TextView cardConditionView;
	TextView nameView;
	TextView dateView;
	TextView useruleView;
	TextView stateView;
	TextView tv_title;
	TextView descView;

	LinearLayout topLayout = null;

	String TAG = CouponDetailActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_detail_activity);
		Intent intent = getIntent();
		if(intent!=null) {
			// couponData stays null if the extra is missing; refreshView then draws nothing, and
			// loadData sends its request without a coupon id.
			couponData = (CouponData)intent.getSerializableExtra("CouponData");
		}
		initView();
		// initView must run first, because refreshView writes to the views it looks up. Drawing
		// the passed data here fills the screen before the server answers.
		refreshView();
		loadData();
	}

	/**
	 * 加载标题栏
	 */
	void initTiteleView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		View mGoBack = findViewById(R.id.ib_back);
		mGoBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 初始化界面视图控件
	 */
	void initView() {
		initTiteleView();
		priceView = (TextView) findViewById(R.id.price);
		cardConditionView = (TextView) findViewById(R.id.cardCondition);
		nameView = (TextView) findViewById(R.id.name);
		dateView = (TextView) findViewById(R.id.date);
		useruleView = (TextView) findViewById(R.id.card_use_rule);
		stateView = (TextView) findViewById(R.id.state);
		descView = (TextView) findViewById(R.id.desc);
		
		// setState replaces this empty listener for state 2 and clears it for states 3 and 4;
		// state 1 leaves it in place.
		stateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		topLayout = (LinearLayout)findViewById(R.id.topLayout);
		// The dialog is created hidden and is shown only by the request callbacks.
		mProgDialog = new ProgressDialog(this);
		mProgDialog.setMessage(getString(R.string.Common_service_loading));
		mProgDialog.setCancelable(false);
		mProgDialog.cancel();
	}
	/**
	 * Holds the coupon from the intent at first, then the server's copy after a successful query.
	 */
	CouponData couponData = null;
	/**
	 * 加载网络数据
	 */
	void loadData() {
		QueryCouponRequest request = new QueryCouponRequest();
		if(couponData!=null) {
			request.setCouponId(couponData.getId());
		}
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {

			@Override
			public void onPreStart() {
				super.onPreStart();
				// The isShowing check avoids showing the dialog a second time.
				if (mProgDialog != null && !mProgDialog.isShowing()) {
					mProgDialog.show();
				}
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				if (content.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.Common_service_error));
				} else {
					LogUtils.d(TAG, "onSuccess = "+content);
					QueryCouponResponse response = ProjectionApplication.getGson().fromJson(
							content, QueryCouponResponse.class);
					// Only "100" counts as success; other codes go to ErrorPrompt. Calling equals
					// on the literal keeps a null code from throwing.
					if ("100".equals(response.getResultCode())) {
						// If the response has no coupon, couponData becomes null and refreshView
						// leaves the screen as it was.
						couponData = response.getCoupon();
						refreshView();
					} else {
						ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
					}
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				// A failure is only logged; the screen keeps the data passed in the intent.
				super.onFailure(errorNo, strMsg);
				LogUtils.d(TAG, "onFailure = "+strMsg);
			}

			@Override
			public void onFinish() {
				LogUtils.d(TAG, "onFinish");
				super.onFinish();
				if (null != mProgDialog && mProgDialog.isShowing()) {
					mProgDialog.cancel();
				}
			}
		});
	}
	
	/**
	 * 刷新页面显示内容
	 */
	void refreshView() {
		if(couponData!=null) {
			if(couponData.getAmount()!=null) {
				priceView.setText(couponData.getAmount());
			}
			if(couponData.getName()!=null) {
				nameView.setText(couponData.getName());
			}
			dateView.setText(String.format(getResources().getString(R.string.OrderCardActivity_time), couponData.getBeginDate(),couponData.getEndDate()));
			
			showHtmlText(useruleView, couponData.getIntroduction());
			// The condition text appears only when a minimum price is given; otherwise it is
			// cleared, so text from an earlier draw does not remain.
			if(!TextUtils.isEmpty(couponData.getMinimumPrice())) {
				cardConditionView.setText("满"+couponData.getMinimumPrice()+"可用");
			} else {
				cardConditionView.setText("");
			}
			
			// When the state is null, the button keeps whatever look it had before.
			if(couponData.getState()!=null) {
				setState(couponData.getState());
			}
			// coupon.equals handles a null type by choosing the red packet branch.
			if(coupon.equals(couponData.getType())) {
				topLayout.setBackgroundResource(R.drawable.pic_packet_yellow);
				tv_title.setText(R.string.coupon_detail_activity_coupon_title);
			} else {
				topLayout.setBackgroundResource(R.drawable.pic_packet_red);
				tv_title.setText(R.string.coupon_detail_activity_packet_title);
			}
			descView.setText(mContext.getString(R.string.coupon_code)+couponData.getCode());
		}
	}
	/**
	 * 设置状态，分别有1，2，3，4
	 * @param text
	 */
	void setState(String text) {
		try {
			// Integer.valueOf throws on text that is not a number; the catch below swallows it and
			// leaves stateView unchanged. Numbers outside 1 to 4 reach default and also change
			// nothing.
			Integer type = Integer.valueOf(text);
			switch (type) {
			case 1:
				stateView.setText(R.string.card_state_immediately_get);
				stateView.setTextColor(getResources().getColor(R.color.white));
				stateView.setBackground(getResources().getDrawable(R.drawable.order_card_button_red_shape));
				break;
			case 2:
				stateView.setText("立即使用");
				// State 2 makes the button open JsBaseActivity with the product page type.
				stateView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						Intent itent = new Intent(mContext,JsBaseActivity.class);
						itent.putExtra("type", JSWebUtil.JS_TYPE.JS_PRODUCT_GOOS);
						mContext.startActivity(itent);
						
					}
				});
				stateView.setTextColor(getResources().getColor(R.color.white));
				stateView.setBackground(getResources().getDrawable(R.drawable.selector_yuanjiao_body_background));
				break;
			case 3:
				stateView.setText(R.string.card_state_passed);
				// States 3 and 4 remove the listener, so an expired or used coupon can no longer
				// open the product page that state 2 attached.
				stateView.setOnClickListener(null);
				stateView.setTextColor(getResources().getColor(R.color.text_light_gray));
				stateView.setBackground(getResources().getDrawable(R.drawable.none));
				break;
			case 4:
				stateView.setText(R.string.card_state_used);
				stateView.setOnClickListener(null);
				stateView.setTextColor(getResources().getColor(R.color.text_light_gray));
				stateView.setBackground(getResources().getDrawable(R.drawable.none));
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示内容
	 * @param view
	 * @param text
	 */
	void showHtmlText(TextView view, String text) {
		if(!TextUtils.isEmpty(text)) {
			if(!view.isShown()) {
				// Makes the view visible again in case an earlier draw with empty text hid it.
				view.setVisibility(View.VISIBLE);;
			}
			view.setText(Html.fromHtml(text));
		} else {
			// Empty or null text hides the rules view completely instead of leaving a blank area.
			view.setVisibility(View.GONE);
		}
	}
	@Override
	public void onDestroy() {
		// Dismissing the dialog before destruction keeps it from staying attached to a window that
		// has gone.
		if (mProgDialog != null) {
			mProgDialog.dismiss();
		}
		super.onDestroy();
	}
}
