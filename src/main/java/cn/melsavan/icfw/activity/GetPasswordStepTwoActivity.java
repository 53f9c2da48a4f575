/*
 * Runs the second step of password recovery. It reads userId from the intent extra set by the
 * first step and checks the new password and its confirmation locally. It then posts them with the
 * userId, an empty current password and type "0". A "100" result opens the Login screen; other
 * codes go to ErrorPrompt, and an HTML reply shows a service error. The shared progress dialog is
 * shown while the request runs and cancelled in onFinish.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.request.userSetting.UpdatePwdRequest;
import cn.melsavan.icfw.domain.response.UpdatePwdResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

/**
 * 找回密码，第二步
 */
public class GetPasswordStepTwoActivity extends BaseActivity {
	private EditText newPwdET;// 输入新密码
	private EditText beSureNewPwdET;/* 确认密码 */
	private Button nextBtn;// 下一步
	private UpdatePwdResponse mUpdatePwdResponse =null;
	/**
	 * Replaced in onCreate by the "userId" extra, which is null if the extra is missing.
	 */
	private String userId = "";/*获取上个页面的userID */


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_password_step_two_activity);
		// mContext must be set before setTitle and initProgress use it.
		mContext=this;
		setTitle(mContext.getString(R.string.setNewPassword));
		setLeftBack();
		userId=getIntent().getStringExtra("userId");
		initView();
		initProgress();
	}
	
	
	/**
	 * 进度条加载框初始化
	 * */
	private void initProgress() {
		mProgDialog= new ProgressDialog(mContext);
		mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
		mProgDialog.setCancelable(false);
		mProgDialog.cancel();
	}
	
	

	public void initView() {
		newPwdET = (EditText) $(R.id.forgetpassword_new_account_pwdET);
		beSureNewPwdET = (EditText) $(R.id.forgetpassword_new_account_besurepwdET);
		nextBtn = (Button) $(R.id.nextStepThreeBTN);
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( checkEdit()) {
					// 控制跳转
					submitPwd();
				} 
			}
		});
	}

	public boolean checkEdit() {
		boolean result = false;
		// Checks stop at the first failure: empty, fewer than 6, more than 16, empty confirmation,
		// mismatch. So 6 to 16 characters pass. "abc12" (5) gets the six-less warning; "abcdef"
		// confirmed as "abcdeg" gets the mismatch warning.
		if (newPwdET.getText().toString().equals("")) {
			ToastUtil.showToast(mContext,
					mContext.getString(R.string.new_password_null_warning));
		} else if (newPwdET.getText().toString().length() < 6) {
			ToastUtil.showToast(mContext,
					mContext.getString(R.string.password_num_six_less_warning));
		} else if (newPwdET.getText().toString().length() > 16) {
			ToastUtil.showToast(mContext,
					mContext.getString(R.string.password_num_twenty_greater_warning));
		} else if (beSureNewPwdET.getText().toString().equals("")) {
			ToastUtil.showToast(mContext,
					mContext.getString(R.string.ensure_password_input_warning));
		} else if (!newPwdET.getText().toString()
				.equals(beSureNewPwdET.getText().toString())) {
			ToastUtil.showToast(mContext,
					mContext.getString(R.string.password_input_different_warning));
		} else {
			result = true;
		}
		return result;
	}
	

	/*第二步提交*/
	 public void submitPwd(){
		//创建request对象
			 UpdatePwdRequest mUpdatePwdRequest=new UpdatePwdRequest();
			 // The id from step one identifies whose password is changed.
			 mUpdatePwdRequest.setUserId(userId);
			 mUpdatePwdRequest.setUserNewPwd(newPwdET.getText().toString());
			 mUpdatePwdRequest.setUserPwd("");
			 mUpdatePwdRequest.setType("0");
			LmkjHttpUtil.post(mUpdatePwdRequest , 10000, new LmkjHttpCallBack() {			
				@Override
				public void onPreStart() {
					super.onPreStart();
					if(mProgDialog !=null){
						mProgDialog.setMessage(mContext.getString(R.string.submitIng));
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
					if(content.contains("<!DOCTYPE html")){
						ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
					}else{
				         //使用解析类
				         mUpdatePwdResponse =ProjectionApplication.getGson().fromJson(content,UpdatePwdResponse.class);
				         // On "100" the Login screen is started; this activity is not finished
				         // here, so it stays on the back stack.
				         if("100".equals(mUpdatePwdResponse.getResultCode())){
				        	 //回到登陆页面
				        	 Intent intent =new Intent(mContext,Login.class);
							startActivity(intent);
				         }else{
				        	 ErrorPrompt.showErrorPrompt(mUpdatePwdResponse.getResultCode(),mUpdatePwdResponse.getErrorMessage());			         
				         }
					 
					}
				}				
			});
		}
	

	@Override
	protected void onDestroy() {
		// 关闭dialog
		if (mProgDialog != null) {
			// The progress dialog is dismissed so it does not stay attached after the activity is
			// destroyed.
			mProgDialog.dismiss();
		}
		super.onDestroy();
	}
}
