/*
 * Shows a rescue worker's profile and a four-part rating form for one service order, then sends
 * the user's review to the server. onCreate takes the order id from the "id" extra. If a worker is
 * passed in, it is bound at once and the form is editable. Otherwise queryRescueServiceDetail
 * loads the worker and any saved review, and the "edit" extra chooses an editable or read-only
 * form. The submit button, the title back button and the hardware back key all read the same
 * shared rating bars and text field, and CreateMemberServiceReview posts them.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.MemberRescueRecordData;
import cn.melsavan.icfw.domain.MemberServiceReviewData;
import cn.melsavan.icfw.domain.request.carRescue.CreateMemberServiceReviewRequest;
import cn.melsavan.icfw.domain.request.carRescue.QueryRescueServiceDetailRequest;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.QueryRescueServiceDetailResponse;
import cn.melsavan.icfw.domain.response.UpdateMemberRescueRecordResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import utils.LogUtils;

/**
 * 评价工单信息
 * 
 * @ClassName EvaluateActivity.java
 **/
public class EvaluateActivity extends BaseActivity implements
		View.OnClickListener{

	/**
	 * Log tag used when printing the raw server responses.
	 */
	private String TAG = EvaluateActivity.class.getSimpleName();
	/**
	 * By the submit and load code, bar 1 holds the speed score, bar 2 service, bar 3 skill and bar
	 * 4 satisfaction.
	 */
	private RatingBar ratingBar1,ratingBar2,ratingBar3,ratingBar4;
	private Button btn_evaluate;
	private TextView Friend_Nick,plateNumber;
	private EditText evaluateEdit;

	private ImageView FriendIcon_header_image;

	private ImageView telImage, locImage, msgImage;// 电话、定位、短信
	private ImageView gender_icon,carLogo;
	/**
	 * A single Toast is reused for every short message, so a new message replaces the visible text
	 * instead of queuing another toast.
	 */
	private Toast toast;
	/**
	 * Worker shown on screen, taken from the "data" extra or from the detail response; the call
	 * button reads its mobile number.
	 */
	private MemberData data;
	/**
	 * Order id, sent both as the detail query id and as the id inside the submitted review.
	 */
	private String rescueId;//工单号
	private MemberRescueRecordData recordData;
	private CommonTextAlertDialog commonTextAlertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate);
		// Any exception during setup is printed and swallowed, so the screen can stay partly bound
		// instead of crashing.
		try {
			mProgDialog = new ProgressDialog(this);
			mProgDialog.setCancelable(false);

			// 获取工单ID
			if (getIntent().getStringExtra("id") != null) {
				rescueId = getIntent().getStringExtra("id");
			}

			// Must run before initView and before any handler, since those use the view fields it
			// fills.
			findViewById();

			//如果传有维修员数据，直接绑定维修员数据
			if (getIntent().getSerializableExtra("data") != null) {
				data = (MemberData) getIntent().getSerializableExtra("data");
				initView();// 初始化
				initDrag();
				btn_evaluate.setVisibility(View.VISIBLE);
			} else {
				queryRescueServiceDetail();
				if (getIntent().getBooleanExtra("edit", true)) {
					btn_evaluate.setVisibility(View.VISIBLE);
					initDrag();
				} else {
					// 只读模式：屏蔽评分条的触摸
					View.OnTouchListener ontouch = new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return true;
						}
					};

					ratingBar1.setOnTouchListener(ontouch);
					ratingBar2.setOnTouchListener(ontouch);
					ratingBar3.setOnTouchListener(ontouch);
					ratingBar4.setOnTouchListener(ontouch);

					evaluateEdit.setEnabled(false);
					evaluateEdit.setHint("暂无评价！");
					btn_evaluate.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks each view up through $ and sends the three contact icons and the submit button to this
	 * activity's onClick.
	 */
	private void findViewById() {
		ratingBar1 = $(R.id.ratingBar1);
		ratingBar2 = $(R.id.ratingBar2);
		ratingBar3 = $(R.id.ratingBar3);
		ratingBar4 = $(R.id.ratingBar4);
		btn_evaluate = $(R.id.btn_evaluate);

		Friend_Nick = $(R.id.Friend_Nick);
		plateNumber = $(R.id.plateNumber);
		evaluateEdit = $(R.id.evaluateEdit);

		telImage = $(R.id.telImage);
		locImage = $(R.id.locImage);
		msgImage = $(R.id.msgImage);
		gender_icon = $(R.id.gender_icon);
		carLogo = $(R.id.carLogo);

		FriendIcon_header_image = $(R.id.FriendIcon_header_image);

		telImage.setOnClickListener(this);
		locImage.setOnClickListener(this);
		msgImage.setOnClickListener(this);
		btn_evaluate.setOnClickListener(this);
	}

	private void initDrag() {
	}

	/**
	 * Binds worker fields and skips each null one, so the layout defaults stay. It also calls
	 * initTitle, so the title and the back handler are set only when worker data gets bound.
	 */
	private void initView() {
		initTitle();
		LogUtils.e("CMJU", "initView");

		if (data != null) {
			if (data.getNickname() != null) {
				Friend_Nick.setText(Common.getName(data));
			}
			if (data.getGender() != null) {
				// Gender "1" shows the female icon; any other non-null value shows the male icon.
				if (data.getGender().equals("1"))// 女
				{
					gender_icon.setBackgroundResource(R.drawable.icon_female);
				} else// 男
				{
					gender_icon.setBackgroundResource(R.drawable.icon_male);
				}
			}
			if (data.getHead() != null) {

				RequestOptions options = new RequestOptions()
						.error(R.drawable.default_user)
						.placeholder(R.drawable.default_user)
						.fallback(R.drawable.default_user);

				// Image URLs are the user service's download base plus the relative path from the
				// record. The default drawable covers loading, failure and a null model.
				String url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext())
						.userService().getDownloadUrl() + data.getHead();

				LMImageLoader.loadImage(mContext, url, options, FriendIcon_header_image);
			}
			if (data.getDefaultCarInfo() != null) {
				CarData carData = data.getDefaultCarInfo();
				if (carData.getBrandLogo() != null) {
					RequestOptions options = new RequestOptions()
							.error(R.drawable.default_car_logo)
							.placeholder(R.drawable.default_car_logo)
							.fallback(R.drawable.default_car_logo);

					String url =  ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext())
							.userService().getDownloadUrl()+carData.getBrandLogo();
					LMImageLoader.loadImage(mContext,url,options,carLogo);

				}
				if(carData.getPlateNumber() != null){
					plateNumber.setText(carData.getPlateNumber());
				}
			}
		}

	}

	protected void initTitle() {
		setTitle(mContext.getResources().getString(R.string.evaluateStr));
		$(R.id. ib_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 当什么都没有变化的时候，不弹出保存提示
				// If nothing was entered, it leaves with no prompt. If something was entered and
				// the form is editable, it goes to the save prompt. If the form is read-only, it
				// just leaves.
				if (ratingBar1.getRating() == 0 && ratingBar2.getRating() == 0 && ratingBar3.getRating() == 0
						&& ratingBar4.getRating() == 0 && evaluateEdit.getText().toString().length() == 0) {
					finish();
					return;
				} else if( getIntent().getBooleanExtra("edit", true))
				{
					showEvaluateDialog();
				}else {
					finish();
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Dialogs are dismissed before the window goes away, so neither outlives the activity.
		if (mProgDialog != null)
			mProgDialog.dismiss();

		if (commonTextAlertDialog != null) {
			commonTextAlertDialog.dismiss();
		}

		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Builds the review from the current form state and order id and posts it with a 10 second
	 * timeout. The callbacks run the progress dialog and handle the reply.
	 */
	private void CreateMemberServiceReview() {

		CreateMemberServiceReviewRequest request = new CreateMemberServiceReviewRequest();
		MemberServiceReviewData data = new MemberServiceReviewData();
		data.setResuceId(rescueId);
		data.setContent(evaluateEdit.getText().toString());
		// String concatenation of a float gives decimal text; for example, a rating of 4 is sent
		// as "4.0" and 3.5 as "3.5".
		data.setSatisfactionScore(""+ratingBar4.getRating());
		data.setSpeedScore(""+ratingBar1.getRating());
		data.setServiceScore(""+ratingBar2.getRating());
		data.setSkillScore(""+ratingBar3.getRating());

		request.setReview(data);
		LmkjHttpUtil.post(request, 10 * 1000, new LmkjHttpCallBack() {

			@Override
			public void onPreStart() {
				super.onPreStart();
				// The isFinishing check keeps the dialog from being shown or cancelled on an
				// activity that is closing.
				if (!isFinishing() && mProgDialog != null) {
					mProgDialog.setMessage("正在提交");
					mProgDialog.show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (!isFinishing() && mProgDialog != null) {
					mProgDialog.cancel();
				}
			}

			@Override
			public void onSuccess(final String content) {
				super.onSuccess(content);
				LogUtils.e(TAG, "#content =" + content);
				// An HTML page in the body means the server returned an error page instead of
				// JSON. A generic error is shown and parsing is skipped.
				if (content.contains("<!DOCTYPE html")) {
					ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
					return;
				}

				UpdateMemberRescueRecordResponse response = ProjectionApplication.getGson().fromJson(content,
						UpdateMemberRescueRecordResponse.class);

				// A null response or null result code ends here with no message to the user.
				if (response != null && response.getResultCode() != null) {

					// "100" is the success code. Result 201 with "update" set to true tells the
					// caller to refresh. Any other code goes to ErrorPrompt with the server's
					// message.
					if("100".equals(response.getResultCode())){
						if (toast == null) {
							toast = Toast.makeText(mContext, "评价成功", Toast.LENGTH_SHORT);
						} else {
							toast.setText("评价成功");
						}
						toast.show();
						Intent intent = new Intent();
						intent.putExtra("update", true);
						setResult(201, intent);
						finish();
					}else {
						ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
					}

				}



			}
		});
	}

	/**
	 * 点击 事件响应
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_evaluate:
				//评分未填，所有评分参数为零，不提交

				//A.用户服务态度评分 B.维修员技术评价评分
				//C服务等待的速度D.用户的满意度
				 if(ratingBar1.getRating() == 0 && ratingBar2.getRating() == 0 &&
						 ratingBar3.getRating() == 0 && ratingBar4.getRating() == 0){
					 if (toast == null) {
						 toast = Toast.makeText(mContext, "请先给师傅评分", Toast.LENGTH_SHORT);
					 } else {
						 toast.setText("请先给师傅评分");
					 }
					 toast.show();
					 return;
				}

				CreateMemberServiceReview();

				break;
			case R.id.telImage:
				// Needs a non-empty mobile number. ACTION_CALL dials directly, and any failure,
				// such as a missing call permission, is caught and logged.
				if(data!=null && data.getMobile()!=null && !data.getMobile().isEmpty()){
					try{
						Intent intent=new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"+data.getMobile()));
						startActivity(intent);
					}catch(Exception e){
						Log.e("SampleApp","Failed to invoke call", e);
					}
				}
				else{
					if (toast == null) {
						toast = Toast.makeText(mContext, "电话号码不可用", Toast.LENGTH_SHORT);
					} else {
						toast.setText("电话号码不可用");
					}
					toast.show();
				}

				break;
			case R.id.locImage:
				break;
			case R.id.msgImage:
				if(data!=null && data.getId()!=null){
					if(!data.getId().isEmpty()){
					}
				}
				break;
			default:
				break;
		}
	}


	/**
	 * Fetches the record for rescueId, binds its worker and fills the form with any saved review.
	 * Unlike the submit path, its progress dialog calls do not check isFinishing.
	 */
	private void queryRescueServiceDetail() {
		QueryRescueServiceDetailRequest request = new QueryRescueServiceDetailRequest();
		request.setId(rescueId);
		LmkjHttpUtil.post(request, 10 * 1000, new LmkjHttpCallBack() {

			@Override
			public void onPreStart() {
				super.onPreStart();
				if (mProgDialog != null) {
					mProgDialog.setMessage("正在加载");
					mProgDialog.show();
				}

			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (mProgDialog != null) {
					mProgDialog.cancel();
				}
			}

			@Override
			public void onSuccess(final String content) {
				super.onSuccess(content);
				LogUtils.e(TAG, "#content =" + content);
				if(content.contains("<!DOCTYPE html")){
					ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
					return;
				}
				QueryRescueServiceDetailResponse response = ProjectionApplication.getGson().fromJson(content,
						QueryRescueServiceDetailResponse.class);
				// A null or empty result code shows the generic service error, whereas the submit
				// path stays silent in that case.
				if (response != null && response.getResultCode() != null && !response.getResultCode().isEmpty()) {

					if("100".equals(response.getResultCode())){
						if (response.getRecord() != null) {
							recordData = response.getRecord();

							// Binding the worker here is what runs initView, and with it
							// initTitle, on the query path.
							if (recordData.getWorker() != null) {
								data = recordData.getWorker();
								initView();
							}

							if (recordData.getMemberServiceReviewData() != null) {
								MemberServiceReviewData reviewData = recordData.getMemberServiceReviewData();
								if (reviewData.getContent() != null) {
									evaluateEdit.setText(reviewData.getContent());
								}

								// Each stored score is parsed as a float; null, empty or
								// unparseable text sets the bar to 0. For example, "4.5" gives 4.5
								// and "abc" gives 0.
								if (reviewData.getSatisfactionScore() != null && !reviewData.getSatisfactionScore().equals("")) {
									try{
										float index = Float.parseFloat(reviewData.getSatisfactionScore());
										ratingBar4.setRating(index);
									}catch(Exception e){
										ratingBar4.setRating(0);
									}
								} else {
									ratingBar4.setRating(0);
								}

								if (reviewData.getServiceScore() != null && !reviewData.getServiceScore().equals("")) {
									try{
										float index = Float.parseFloat(reviewData.getServiceScore());
										ratingBar2.setRating(index);
									}catch(Exception e){
										ratingBar2.setRating(0);
									}
								} else {
									ratingBar2.setRating(0);
								}

								if (reviewData.getSkillScore() != null && !reviewData.getSkillScore().equals("")) {
									try{
										float index = Float.parseFloat(reviewData.getSkillScore());
										ratingBar3.setRating(index);
									}catch(Exception e){
										ratingBar3.setRating(0);
									}
								} else {
									ratingBar3.setRating(0);
								}
								if (reviewData.getSpeedScore() != null && !reviewData.getSpeedScore().equals("")) {
									try{
										float index = Float.parseFloat(reviewData.getSpeedScore());
										ratingBar1.setRating(index);
									}catch(Exception e){
										ratingBar1.setRating(0);
									}
								} else {
									ratingBar1.setRating(0);
								}
							}
						}
					}else {
						ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
					}


				}else {
					ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
				}

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Uses the same rule as the title back button. It returns true, so the system back action
		// is consumed in every branch.
		if (keyCode ==  KeyEvent.KEYCODE_BACK ) {// 当什么都没有变化的时候，不弹出保存提示
			if (ratingBar1.getRating() == 0 && ratingBar2.getRating() == 0 && ratingBar3.getRating() == 0
					&& ratingBar4.getRating() == 0 && evaluateEdit.getText().toString().length() == 0) {
				finish();
			}
			else if( getIntent().getBooleanExtra("edit", true))
			{
				showEvaluateDialog();
			}else {
				finish();
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sets up the save prompt. Cancel dismisses it and closes without saving. Confirm dismisses it
	 * and presses the submit button, so the save goes through the same zero-score check and closes
	 * with a result only on success.
	 */
	void showEvaluateDialog() {

		commonTextAlertDialog = new CommonTextAlertDialog(mContext);
		commonTextAlertDialog.setTitle(mContext.getString(R.string.visitor_title));
		commonTextAlertDialog.setMessage("是否保存当前评价信息？");

		commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonTextAlertDialog.dismiss();
				finish();
			}
		});

		commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.OKBtn), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonTextAlertDialog.dismiss();
				// performClick runs the btn_evaluate branch of onClick, so the zero-rating check
				// is not skipped.
				btn_evaluate.performClick();
			}
		});
	}
}
