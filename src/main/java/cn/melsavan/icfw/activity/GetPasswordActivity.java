/*
 * Runs the first step of password recovery. The user enters a phone number, and the server is
 * asked whether it belongs to an account. On success a captcha dialog opens, and its
 * four-character answer is sent with a request for an SMS code. The SMS reply carries the code
 * itself, which is kept in checkCodeFromWeb. The Next button compares the typed code with it
 * locally, then opens step two with the userId saved from the account check. Both requests share
 * the inherited mProgDialog and each sets its own message before showing it.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.dialog.CaptchaDialog;
import cn.melsavan.icfw.domain.request.friends.CheckUserNameOrTELRequest;
import cn.melsavan.icfw.domain.request.userSetting.SendValidateCodeRequest;
import cn.melsavan.icfw.domain.response.CheckUserNameOrTELResponse;
import cn.melsavan.icfw.domain.response.SendValidateCodeResponse;
import cn.melsavan.icfw.utils.CheckInputUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.MaxTextWatcher;
import cn.melsavan.icfw.utils.MyCountTimer;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import utils.LogUtils;

/**
 * 找回密码,第一步
 */
public class GetPasswordActivity extends BaseActivity implements View.OnClickListener{
	private EditText accountMobileET;//输入账号手机号码
	private EditText smsCheckcodeET;//输入短信验证码
	private TextView sendSmsBtn;//发送短信
	private TextView loginBtn;//下一步
	private SendValidateCodeResponse mSendValidateCodeResponse=null;
	/**
	 * Stays "" until an account check returns "100". While empty it is left out of the SMS request
	 * and is passed as "" to step two.
	 */
	private String userId = "";/*检查号码成功后获取*/
	/**
	 * Holds the code from a successful SMS reply. While it is still "", any non-empty typed code
	 * fails the match in checkEditText.
	 */
	private String checkCodeFromWeb = "";
	/**
	 * Created on a successful account check and set to null when either button closes it, so the
	 * next check builds a new one for the number then in the field.
	 */
	private CaptchaDialog captchaDialog;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_password_activity);
		initView();
	}



	void initView() {
		setTitle(mContext.getString(R.string.LoginActivity_forgetpwd));
		setLeftBack();
		sendSmsBtn = (TextView) $(R.id.Verification_code);
		sendSmsBtn.setOnClickListener(this);
		accountMobileET = (EditText) $(R.id.et_login_userName);
		smsCheckcodeET = (EditText) $(R.id.et_login_userPwd);
		// The watcher gets the field, the limit 11 and the warning text shown for longer phone
		// input.
		accountMobileET.addTextChangedListener(new MaxTextWatcher(mContext, 11, accountMobileET, "手机号码最多11位"));
		loginBtn = (TextView) $(R.id.LoginBtn);
		loginBtn.setOnClickListener(this);
		
		
		//进度条初始化
		initProgress();
		
	}
	
	/**
	 * 进度条加载框初始化
	 * */
	private void initProgress() {
		mProgDialog= new ProgressDialog(mContext);
		mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
		mProgDialog.setCancelable(false);
		// The dialog starts hidden; each request callback sets its own message and shows it.
		mProgDialog.cancel();
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.LoginBtn:
			// Next makes no server call: it only validates locally and then starts step two.
			if (checkEditText()) {
				goToChangePasswordActivity();
			}
			break;
		case R.id.Verification_code:
			// This button does not send an SMS directly. It validates the number, then runs the
			// account check, whose success opens the captcha dialog that finally calls
			// querySmsCheckcode.
			if (!accountMobileET.getText().toString().equals("")) {
				if (CheckInputUtil.checkPhoneNumber(accountMobileET.getText().toString())) {
					// 检验用户名
					CheckUserNameOrTELRequest();
				} else {
					ToastUtil.showToast(mContext, mContext.getString(R.string.phoneNumberError));
				}
			} else {
				ToastUtil.showToast(mContext, mContext.getString(R.string.Phone_Number_null_warning));
			}
			break;
		default:
			break;
		}
	}
	
	
	private boolean checkEditText() {
		boolean result = false;
		// The checks stop at the first failure, and each failure shows its own toast. Emptiness is
		// tested on trimmed text, while checkPhoneNumber gets the raw text.
		if (accountMobileET.getText().toString().trim().length() <= 0) {
			ToastUtil.showToast(mContext, mContext.getString(R.string.Phone_Number_null_warning));
		} else if (!CheckInputUtil.checkPhoneNumber(accountMobileET
				.getText().toString())) {
			ToastUtil.showToast(mContext,
					mContext.getString(R.string.phoneNumberError));
		} else if (smsCheckcodeET.getText().toString().equals("")) {
			ToastUtil.showToast(mContext,
					mContext.getString(R.string.messege_code_input_warning));
		} else if (!smsCheckcodeET.getText().toString()
				.equals(checkCodeFromWeb)) {
			ToastUtil.showToast(mContext,
					mContext.getString(R.string.messege_code_warning));
		} else {
			result = true;
		}
		return result;
	}
	
	/* 获取短信验证码 */
	void querySmsCheckcode(final String uid,final String captcha) {
		// Disabled while the request runs. It is re-enabled on an error result, or in onFinish
		// unless the countdown has taken over.
		sendSmsBtn.setEnabled(false);
		// 创建request对象
		SendValidateCodeRequest mSendValidateCodeRequest = new SendValidateCodeRequest();
		mSendValidateCodeRequest.setPhoneNumber(accountMobileET.getText().toString());
		mSendValidateCodeRequest.setUid(uid);
		mSendValidateCodeRequest.setCaptcha(captcha);
		// The userId is only attached once the account check has supplied one.
		if(userId!=null && !userId.equals("")){
			mSendValidateCodeRequest.setUserId(userId);
		}
		mSendValidateCodeRequest.setType("1");
		LmkjHttpUtil.post(mSendValidateCodeRequest , 10000, new LmkjHttpCallBack() {			
			@Override
			public void onPreStart() {
				super.onPreStart();
				if(mProgDialog !=null){
					mProgDialog.setMessage(mContext.getString(R.string.sendIng));
					mProgDialog.show();
				}
			}
			// Set when the countdown starts, so onFinish leaves the button for the timer to
			// manage.
			private boolean countStarted = false;
			@Override
			public void onFinish() {
				super.onFinish();
				if(mProgDialog !=null){
					mProgDialog.cancel();
				}
				if(!countStarted){
					sendSmsBtn.setEnabled(true);
				}
			}
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				// 返回内容含验证码,不写入日志
				LogUtils.e("找回密码", "请求验证码 content length="+content.length());
				// An HTML page in place of JSON counts as a service error, and nothing is parsed.
				if(content.contains("<!DOCTYPE html")){
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
				}else{
			         //使用解析类
			         mSendValidateCodeResponse =ProjectionApplication.getGson().fromJson(content,SendValidateCodeResponse.class);
			         // Only result code "100" counts as success: the code is stored and the send
			         // button starts its countdown.
			         if("100".equals(mSendValidateCodeResponse.getResultCode())){
			        	 checkCodeFromWeb = mSendValidateCodeResponse.getValidateCode();
			        	 // 发送按钮倒计时
			        	 MyCountTimer timeCount = new MyCountTimer(sendSmsBtn, 0xFFF30008,0xFF969696);
			        	 countStarted = true;
			        	 timeCount.start();
			         }else{
			        	 sendSmsBtn.setEnabled(true);
			        	 ErrorPrompt.showErrorPrompt(mSendValidateCodeResponse.getResultCode(),mSendValidateCodeResponse.getErrorMessage());			         
			         }
				}
			}				
		});
		
	}
	
	/*跳转到密码第二步*/
	void goToChangePasswordActivity() {
		// Step two reads this same "userId" extra in its onCreate.
		Intent intent = new Intent(mContext, GetPasswordStepTwoActivity.class);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}
	
	/*检查用户是否注册*/
	void CheckUserNameOrTELRequest(){
		//创建request对象
		CheckUserNameOrTELRequest mCheckUserNameOrTELRequest=new CheckUserNameOrTELRequest();
		mCheckUserNameOrTELRequest.setAccount(accountMobileET.getText().toString());
		LmkjHttpUtil.post(mCheckUserNameOrTELRequest , 5000, new LmkjHttpCallBack() {			
			@Override
			public void onPreStart() {
				super.onPreStart();
				if(mProgDialog !=null){
					mProgDialog.setMessage(mContext.getString(R.string.queryIng));
					mProgDialog.show();
				}
			}
			@Override
			public void onFinish() {
				super.onFinish();
				if(mProgDialog !=null){
					mProgDialog.cancel();
				}
			}
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				LogUtils.e("检查号码", "提交的字符串content="+content);
				if(content.contains("<!DOCTYPE html")){
					ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
				}else{
			         //使用解析类
					CheckUserNameOrTELResponse mCheckUserNameOrTELResponse =ProjectionApplication.getGson().fromJson(content,CheckUserNameOrTELResponse.class);
			         // Both a null parse result and a missing result code end in the generic
			         // service-error toast.
			         if(mCheckUserNameOrTELResponse !=null && mCheckUserNameOrTELResponse.getResultCode() !=null){
				         if("100".equals(mCheckUserNameOrTELResponse.getResultCode())){
				        	 // This id is later attached to the SMS request and handed to step
				        	 // two.
				        	 userId=mCheckUserNameOrTELResponse.getUserId();

							 // Only a newly built dialog is given the uid, so a dialog that still
							 // exists keeps the number it was created with.
							 if(captchaDialog == null) {
								 captchaDialog = new CaptchaDialog();
								 captchaDialog.setUid(accountMobileET.getText().toString());
							 }
							 captchaDialog.setTitleString("请输入验证码");
							 captchaDialog.setNegativeButton(new View.OnClickListener() {
								 @Override
								 public void onClick(View v) {
									 captchaDialog.dismiss();
									 captchaDialog = null;
								 }
							 });
							 captchaDialog.setPositiveButton(new View.OnClickListener() {
								 @Override
								 public void onClick(View v) {
									 String captchaCode = captchaDialog.getCaptchaCodeEditText();
									 // The captcha must be exactly four characters: "12a4" is
									 // sent, while "123" shows a toast and leaves the dialog open.
									 if(!TextUtils.isEmpty(captchaCode) && captchaCode.length() == 4){
										 // The uid comes from the dialog, so the number set when
										 // the dialog was created is what goes with the captcha.
										 querySmsCheckcode(captchaDialog.getUid(),captchaCode);
										 captchaDialog.dismiss();
										 // Cleared after sending, so the next account check
										 // creates a new dialog.
										 captchaDialog = null;
									 }else{
										 ToastUtil.showToast(GetPasswordActivity.this, getString(R.string.captchaHint));
									 }
								 }
							 });
							 captchaDialog.show(getFragmentManager(),"captchaDialog");
				         }else{
				        	 ErrorPrompt.showErrorPrompt(mCheckUserNameOrTELResponse.getResultCode(),mCheckUserNameOrTELResponse.getErrorMessage());
				         }
			         }else{
			        	 ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
			         }
				 
				}
			}				
		});
	}
	
	
	
	@Override
	protected void onDestroy() {
		// 关闭dialog
		if (mProgDialog != null) {
			// Both dialogs are dismissed here so none stays attached after the activity is
			// destroyed.
			mProgDialog.dismiss();
		}
		if(captchaDialog != null){
			captchaDialog.dismiss();
		}
		super.onDestroy();
	}

	
}
