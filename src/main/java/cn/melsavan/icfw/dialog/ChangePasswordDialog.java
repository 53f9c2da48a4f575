/*
 * A change-password dialog that validates old, new and confirmation passwords locally and then
 * posts an update request to the server. onCreateDialog inflates the layout, binds the fields and
 * prepares a hidden progress dialog; the OK button runs checkEdit and, only if it passes,
 * submitPwd. The request callback shows and hides the progress dialog around the call, parses the
 * JSON reply, and on result code "100" notifies the listener and dismisses. Any other code, an
 * HTML page or unparseable text produces an error prompt and leaves the dialog open for another
 * attempt.
 */
package cn.melsavan.icfw.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.request.userSetting.UpdatePwdRequest;
import cn.melsavan.icfw.domain.response.UpdatePwdResponse;
import cn.melsavan.icfw.utils.CheckInputUtil;
import cn.melsavan.icfw.utils.EmojiUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.google.gson.JsonParseException;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

public class ChangePasswordDialog extends DialogFragment{

	/**
	 * Called only after the server reports success, with the old and new passwords exactly as
	 * typed (not trimmed).
	 */
	public interface ChangePasswordListener {
		void onInputComplete(String oldPassword, String newPassword);
	}

	private ChangePasswordListener mListener = null;

	public ChangePasswordListener getmListener() {
		return mListener;
	}

	public void setmListener(ChangePasswordListener mListener) {
		this.mListener = mListener;
	}

	private Context mContext;
	private AlertDialog dialog;
	
	private EditText oldPwdET;
	private EditText newPwdET;
	private EditText beSureNewPwdET;
	
	private ProgressDialog mProgDialog;
	private UpdatePwdResponse mUpdatePwdResponse;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = getActivity();
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_password, null);
		
		// The AlertDialog is kept in a field because the cancel button and the success callback
		// both dismiss it directly.
		dialog = new android.app.AlertDialog.Builder(mContext).setView(view).create();
		
		TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
		TextView alert_cancel = (TextView) view.findViewById(R.id.alert_cancel);
		TextView alert_ok = (TextView) view.findViewById(R.id.alert_ok);
		
		dialog_title.setText(mContext.getString(R.string.changeLoginPassword));
		
		alert_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		alert_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Validation runs first so that no request is sent for input that fails any local
				// rule.
				if(checkEdit()){
					submitPwd();
				}
			}
		});
		
		// The EditText fields must be bound here, before the dialog is returned, because the OK
		// listener reads them on the first click.
		initView(view);
		initProgress();
		return dialog;
	}
	
	/**
	 * The progress dialog is built non-cancelable and cancelled straight away so it starts hidden;
	 * it is shown in onPreStart and cancelled again in onFinish of each request.
	 */
	private void initProgress() {
    	mProgDialog = new ProgressDialog(mContext);
    	mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
    	mProgDialog.setCancelable(false);
    	mProgDialog.cancel();
	}
	
	public void initView(View view) {
		
		oldPwdET = (EditText) view.findViewById(R.id.old_account_passwordET);
		newPwdET = (EditText) view.findViewById(R.id.new_account_pwdET);
		beSureNewPwdET = (EditText) view.findViewById(R.id.new_account_besurepwdET);
    	
    } 
	
	 /**
	  * Checks run in a fixed order and stop at the first failure, showing one toast per attempt.
	  * For example, old "abc" fails the 1–5 length rule before the format check is reached; a new
	  * password of 17 characters is rejected by the length check before its emptiness or format is
	  * looked at.
	  */
	 public boolean checkEdit() {
		 if (oldPwdET.getText().toString().equals("")) {
			 ToastUtil.showToast(mContext, mContext.getString(R.string.original_password_null_warning));
	            return false;
	        }
		 
		 // Empty input has already returned above, so this rejects old passwords of 1 to 5
		 // characters.
		 if (oldPwdET.getText().toString().length() > 0 && oldPwdET.getText().toString().length() < 6){
			 ToastUtil.showToast(mContext, mContext.getString(R.string.password_num_six_less_warning));
	            return false;
	        }
		 
		 if(!oldPwdET.getText().toString().equals("")){
			 // The format rule is applied to trimmed text, while the length, emoji and equality
			 // checks use the raw text, so surrounding spaces count toward length but not format.
			 if (!CheckInputUtil.validatePassword(oldPwdET.getText().toString().trim())) {
				 ToastUtil.showToast(mContext, mContext.getString(R.string.password_format_error_warning));
				 return false;
			 }
		 }
		 
		 if(EmojiUtil.containsEmoji(oldPwdET.getText().toString())){
        	ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
        	return false;
        }
		 
		 if (newPwdET.getText().toString().length() > 16) {
	            ToastUtil.showToast(mContext, mContext.getString(R.string.password_num_twenty_greater_warning));
	            return false;
	        }
		 
	        if (newPwdET.getText().toString().equals("")) {
	        	ToastUtil.showToast(mContext, mContext.getString(R.string.new_password_null_warning));
	            return false;
	        }
	        
	        if (newPwdET.getText().toString().length() < 6) {
	        	ToastUtil.showToast(mContext, mContext.getString(R.string.password_num_six_less_warning));
	            return false;
	        }
	        
	        if (newPwdET.getText().toString().length() > 16) {
	        	ToastUtil.showToast(mContext, mContext.getString(R.string.password_num_twenty_greater_warning));
	            return false;
	        }
	        
	        // Reached only when the new password is 6 to 16 characters long.
	        if (!CheckInputUtil.validatePassword(newPwdET.getText().toString().trim())) {
	        	ToastUtil.showToast(mContext, mContext.getString(R.string.password_format_error_warning));
	            return false;
	        }
	        
	        if(EmojiUtil.containsEmoji(newPwdET.getText().toString())){
	        	ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
	        	return false;
	        }
	        
	        if (beSureNewPwdET.getText().toString().equals("")) {
	        	ToastUtil.showToast(mContext, mContext.getString(R.string.ensure_password_input_warning));
	            return false;
	        }
	        
	        if(EmojiUtil.containsEmoji(beSureNewPwdET.getText().toString())){
	        	ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
	        	return false;
	        }
	        
	        // Plain equals comparison, so case and surrounding spaces must match exactly.
	        if (!newPwdET.getText().toString().equals(beSureNewPwdET.getText().toString())) {
	        	ToastUtil.showToast(mContext, mContext.getString(R.string.password_input_different_warning));
	            return false;
	        }
	       
	        // A new password equal to the old one is rejected even when every other rule passes.
	        if (newPwdET.getText().toString().equals(oldPwdET.getText().toString())) {
	        	ToastUtil.showToast(mContext, mContext.getString(R.string.password_old_new_different_warning));
	            return false;
	        }
	        
	        return true;
	    }
	 
	 /**
	  * Sends the untrimmed old and new passwords with type "1"; 10000 is passed as the second post
	  * argument, alongside the callback that drives the progress dialog.
	  */
	 public void submitPwd(){
		 UpdatePwdRequest request = new UpdatePwdRequest();
		 request.setUserNewPwd(newPwdET.getText().toString());
		 request.setUserPwd(oldPwdET.getText().toString());
		 request.setType("1");
		 LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
 		@Override
		public void onPreStart() {
			super.onPreStart();
			if(mProgDialog != null){
				mProgDialog.setMessage(mContext.getString(R.string.submitIng));
				mProgDialog.show();
			}
		}

		@Override
		public void onFinish() {
			super.onFinish();
			if(mProgDialog != null){
				mProgDialog.cancel();
			}
		}

		@Override
		public void onSuccess(String s) {
			super.onSuccess(s);
			// An HTML page in the body is treated as a service error before any JSON parsing is
			// tried.
			if(s.contains("<!DOCTYPE html")){
				ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
				return;
			}
			// A JsonParseException becomes a null response so both bad JSON and an empty result
			// fall into the same error toast below.
			try {
				mUpdatePwdResponse = ProjectionApplication.getGson().fromJson(s, UpdatePwdResponse.class);
			} catch (JsonParseException e) {
				mUpdatePwdResponse = null;
			}
			if(mUpdatePwdResponse == null){
				ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
				return;
			}
			// Only result code "100" counts as success; on success the listener fires before the
			// dialog is dismissed, and any other code is shown through ErrorPrompt with the
			// server's message.
			if("100".equals(mUpdatePwdResponse.getResultCode())){
				if (mListener != null) {
					mListener.onInputComplete(oldPwdET.getText().toString(),
							newPwdET.getText().toString());
				}
				dialog.dismiss();
				ToastUtil.showToast(mContext, "密码修改成功");
			}else{
				ErrorPrompt.showErrorPrompt(mUpdatePwdResponse.getResultCode(), mUpdatePwdResponse.getErrorMessage());
			}
			
		}
 		});
	 }
	 

}
