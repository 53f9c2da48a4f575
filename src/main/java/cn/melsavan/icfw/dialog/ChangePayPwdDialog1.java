/*
 * An identity check that sends an SMS code to the logged-in user's mobile and compares what the
 * user types with the code returned by the server. On creation it shows the masked phone number
 * and starts loading an image captcha. The send button requires a 4-character captcha, then
 * querySmsCheckcode posts the request, stores the returned code in checkCodeFromWeb and starts a
 * countdown on the button. The OK button passes only when the typed SMS code equals that stored
 * value, then calls the listener and dismisses. The captcha image toggles its clickable flag so
 * that only one captcha request is in flight at a time.
 */
package cn.melsavan.icfw.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.request.QueryCaptchaRequest;
import cn.melsavan.icfw.domain.request.userSetting.SendValidateCodeRequest;
import cn.melsavan.icfw.domain.response.QueryCaptchaResponse;
import cn.melsavan.icfw.domain.response.SendValidateCodeResponse;
import cn.melsavan.icfw.domain.response.UpdateMobileResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.MyCountTimer;
import cn.melsavan.icfw.utils.ToastUtil;

import com.google.gson.JsonParseException;
import com.bumptech.glide.Glide;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.ArmsUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import utils.LMImageLoader;

public class ChangePayPwdDialog1 extends DialogFragment{

	/**
	 * Called with no arguments, only after the typed SMS code has matched the one from the server.
	 */
	public interface GetCheckCodeListener {
		void onInputComplete();
	}

	
	private Context mContext;
	private AlertDialog dialog;
	
	private EditText phoneET;
	private Button sendSmsBtn; 
	private EditText getcheckCodeET;
	private EditText captchaCodeEditText;// 验证码
	private ImageView captchaImage;// 验证码图片
	
	private ProgressDialog mProgDialog;
	private SendValidateCodeResponse mSendValidateCodeResponse;
	private UpdateMobileResponse mUpdateMobileResponse;
	
	/**
	 * Stays empty until a send succeeds, so before that no typed code can pass checkEditText.
	 */
	private String checkCodeFromWeb = "";
	
	private GetCheckCodeListener mListener = null;
	LoginService service;

	public void setGetCheckCodeListener(GetCheckCodeListener mListener){
		this.mListener = mListener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = getActivity();
		 // The login service supplies the user's mobile number, read again for the prompt, captcha
		 // uid and SMS request.
		 service = ArmsUtils.obtainAppComponentFromContext(mContext).userService();
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_paypwd1, null);
		
		dialog = new android.app.AlertDialog.Builder(mContext).setView(view).create();
		
		TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
		TextView alert_cancel = (TextView) view.findViewById(R.id.alert_cancel);
		TextView alert_ok = (TextView) view.findViewById(R.id.alert_ok);
		TextView  tv_belowtitle = (TextView)view.findViewById(R.id.tv_belowtitle);
		String phone =service.getUserInfo().getMobile();
		// The prompt embeds the masked number from getPhoneNm, or nothing if masking failed.
		tv_belowtitle.setText("请输入手机号"+getPhoneNm(phone)+"短信接收到的验证码");
		dialog_title.setText("身份验证");
		
		alert_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		alert_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(checkEditText()){
					if (mListener != null) {
						mListener.onInputComplete();
					}
					dialog.dismiss();
				}
			}
		});
		 // loadcaptcha needs captchaImage, which initView binds, so initView must run first.
		 initView(view);
	        initProgress();
	     loadcaptcha();
		return dialog;
	}
	/**
	 * For an 11-character number, keeps indexes 0–2 and 7–10 with four stars between, hiding the
	 * middle four digits. A null or shorter value throws inside the try and yields an empty
	 * string; characters past index 10 are dropped.
	 */
	private String getPhoneNm(String phone) {
		String result = "";
		try {
			result = phone.substring(0, 3) + "****"+phone.substring(7, 11);
		} catch (Exception e) {
		}
		return result;
	}
	
	private void initProgress() {
    	mProgDialog = new ProgressDialog(mContext);
    	mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
    	mProgDialog.setCancelable(false);
    	mProgDialog.cancel();
	}
	
	public void initView(View view) {
    	sendSmsBtn = (Button) view.findViewById(R.id.changephone_getcheckcodeBtn);
    	sendSmsBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String captchaCode = captchaCodeEditText.getText().toString();
				// The captcha must be exactly 4 characters; otherwise no SMS request is made.
				if (TextUtils.isEmpty(captchaCode) || captchaCode.length() != 4) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.captchaHint));
					return;
				}
				querySmsCheckcode(service.getUserInfo().getMobile(),captchaCode);
			}
		});
        getcheckCodeET = (EditText) view.findViewById(R.id.changephone_sms_check_key);
		//图像验证码
		captchaCodeEditText = view.findViewById(R.id.captchaCode);
		captchaImage = view.findViewById(R.id.captchaImage);
		// Starts unclickable and becomes clickable only in the captcha request's onFinish, so the
		// first load cannot be interrupted.
		captchaImage.setClickable(false);
		captchaImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the flag before reloading blocks further taps until the new request
				// finishes.
				if(captchaImage.isClickable()) {
					captchaImage.setClickable(false);
					loadcaptcha();
				}
			}
		});
    }

    /**
     * Shows a loading placeholder, then requests a captcha keyed by the user's mobile; the image
     * arrives as Base64 text and is decoded to bytes for Glide.
     */
    private void loadcaptcha() {
		LMImageLoader.loadImage(this, R.drawable.loading_captcha, captchaImage);
		QueryCaptchaRequest request = new QueryCaptchaRequest();
		request.setUid(service.getUserInfo().getMobile());
		LmkjHttpUtil.post(request, new LmkjHttpCallBack() {

			@Override
			public void onPreStart() {
				super.onPreStart();
			}

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					QueryCaptchaResponse queryCaptchaResponse = ProjectionApplication.getGson().fromJson(s, QueryCaptchaResponse.class);
					if (queryCaptchaResponse != null && !TextUtils.isEmpty(queryCaptchaResponse.getResultCode())) {
						if("100".equals(queryCaptchaResponse.getResultCode())){
							// isAdded and not detached are checked because the reply can arrive
							// after the fragment has left its activity, where Glide would have no
							// valid host.
							if (null != queryCaptchaResponse.getCaptchaImage() && null != captchaImage && !TextUtils.isEmpty(queryCaptchaResponse.getCaptchaImage()) && isAdded() && !isDetached()){
								Glide.with(ChangePayPwdDialog1.this).asBitmap().load(Base64.decode(queryCaptchaResponse.getCaptchaImage(), Base64.DEFAULT)).into(captchaImage);
							}
						} else {
							ErrorPrompt.showErrorPrompt(queryCaptchaResponse.getResultCode(), queryCaptchaResponse.getErrorMessage());
						}
					} else {
						ToastUtil.showToast(getActivity(), "服务错误");
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast(getActivity(), "服务错误");
				}
			}

			@Override
			public void onFailure(int statusCode, String s) {
				super.onFailure(statusCode, s);
				ErrorPrompt.showMessage(s);
				// On network failure the image is replaced by the refresh drawable, and tapping it
				// retries once onFinish has re-enabled clicks.
				LMImageLoader.loadImage(ChangePayPwdDialog1.this, R.drawable.captcha_ref, captchaImage);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs on success and failure alike, so the image can always be tapped to load a
				// new captcha.
				captchaImage.setClickable(true);
			}
		});
	}
	
	/**
	 * The button is disabled and greyed immediately so a second tap cannot send a duplicate
	 * request while this one is pending. Both phone number and uid end up as the user's mobile
	 * when called from the send button.
	 */
	public void querySmsCheckcode(String mUid,String captcha) {
		sendSmsBtn.setEnabled(false);
		sendSmsBtn.setBackground(getResources().getDrawable(R.drawable.shape_corners_gray));
		SendValidateCodeRequest request = new SendValidateCodeRequest();
		request.setPhoneNumber(service.getUserInfo().getMobile());
		request.setUid(mUid);
		request.setCaptcha(captcha);
		request.setType("5");
		LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
	 		@Override
			public void onPreStart() {
				super.onPreStart();
				if(mProgDialog != null){
					mProgDialog.setMessage(mContext.getString(R.string.sendIng));
					mProgDialog.show();
				}
			}

			// Per-request flag: once the countdown has started, onFinish must not re-enable the
			// button, leaving that to the timer. This works only when onSuccess has already set it
			// before onFinish is called.
			private boolean countStarted = false;
			@Override
			public void onFinish() {
				super.onFinish();
				if(mProgDialog != null){
					mProgDialog.cancel();
				}
				// Re-enables the button after an HTML reply, a parse error or a network failure,
				// cases where no countdown was started.
				if(!countStarted){
					sendSmsBtn.setEnabled(true);
					sendSmsBtn.setBackground(mContext.getDrawable(R.drawable.selector_yuanjiao_body_background));
				}
			}

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				if(s.contains("<!DOCTYPE html")){
					ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
					return;
				}
				try {
					mSendValidateCodeResponse = ProjectionApplication.getGson().fromJson(s, SendValidateCodeResponse.class);
				} catch (JsonParseException e) {
					mSendValidateCodeResponse = null;
				}
				if(mSendValidateCodeResponse == null){
					ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
					return;
				}
				if("100".equals(mSendValidateCodeResponse.getResultCode())){
					// The code returned by the server is kept for the local comparison in
					// checkEditText; a later successful send overwrites it.
					checkCodeFromWeb = mSendValidateCodeResponse.getValidateCode();
					MyCountTimer timer = new MyCountTimer(sendSmsBtn, 0xfff30008, 0xff969696);
					countStarted = true;
					timer.start();
				}else{
					// 重新设置可用
					sendSmsBtn.setEnabled(true);
					sendSmsBtn.setBackground(mContext.getDrawable(R.drawable.selector_yuanjiao_body_background));
					ErrorPrompt.showErrorPrompt(mSendValidateCodeResponse.getResultCode(), mSendValidateCodeResponse.getErrorMessage());
				}
			}
	 		});
	}
	
	private boolean checkEditText() {
		if (getcheckCodeET.getText().toString().equals("")) {
			ToastUtil.showToast(mContext,mContext.getString(R.string.messege_code_input_warning));
			return false;
		}
			
		// A mismatch, including when no SMS has been sent yet and the stored value is still empty,
		// shows the code warning and keeps the dialog open.
		if (!getcheckCodeET.getText().toString().equals(checkCodeFromWeb)) {
			ToastUtil.showToast(mContext,mContext.getString(R.string.messege_code_warning));
			return false;
		}
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

}
