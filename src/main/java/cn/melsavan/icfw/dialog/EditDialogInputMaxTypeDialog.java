/*
 * Dialog fragment that asks for one piece of text. onCreateDialog inflates the layout into an
 * AlertDialog, fills the title and field from values cached by setDisplay, and applies the cached
 * input type. OK passes the field's text to the registered EditInputMaxListener and dismisses;
 * cancel only dismisses. Setters may run before or after the dialog exists, because each stores
 * its value and also writes to the views once they exist. On dismiss, the edit field and any
 * focused EditText in the activity are passed to UtilSystem.hidKeyword.
 */
package cn.melsavan.icfw.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.UtilSystem;

public class EditDialogInputMaxTypeDialog extends DialogFragment {

	TextView titleView;
	private String mTitle;
	private String mContent;
	TextView alertOk;
	TextView alertCancel;
	private EditInputMaxListener mEditInputListener;
	private EditText mEditText;
	/**
	 * Stays 0 when setInputType is never called, and onCreateDialog applies it either way.
	 */
	private int inputType;
	private Context mContext;

	public void setDisplay(String title, String content) {
		this.mTitle = title;
		this.mContent = content;
		// Before onCreateDialog the views are null, so only the cached fields change; null content
		// clears the field rather than keeping old text.
		if(mEditText!=null){			
			if (this.mContent != null) {
				mEditText.setText(this.mContent);
			} else {
				mEditText.setText("");
			}
		}
		if (titleView != null) {
			if (this.mTitle != null) {
				titleView.setText(this.mTitle);
			}
		}

	}

	public void setEditInputMaxListener(EditInputMaxListener editInputListener) {
		this.mEditInputListener = editInputListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog dialog = null;
		mContext = getActivity();
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		View contentView = layoutInflater.inflate(R.layout.dialog_edit_input_max_layout, null);
		dialog=new AlertDialog.Builder(mContext).setView(contentView).create();
		dialog.setView(contentView);
		titleView = (TextView) contentView.findViewById(R.id.dialog_title);
		if (mTitle != null) {
			titleView.setText(mTitle);
		}
		alertOk = (TextView) contentView.findViewById(R.id.alert_ok);
		alertCancel = (TextView) contentView.findViewById(R.id.alert_cancel);
		mEditText = (EditText) contentView.findViewById(R.id.content);
		if (mContent != null) {
			mEditText.setText(mContent);
		} else {
			mEditText.setText("");
		}
		if (mEditText != null) {
			mEditText.setInputType(inputType);
		}
		// The listeners dismiss the dialog rather than the fragment; this still reaches the
		// fragment's onDismiss because DialogFragment listens for the dialog's dismissal.
		final Dialog finalDialog = dialog;
		alertOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mEditInputListener != null) {
					// The text is read at click time, so the listener gets the user's edits; with
					// no listener registered the input is dropped.
					mEditInputListener.onInputComplete(mEditText.getText().toString());
				}
				finalDialog.dismiss();
			}
		});
		// 这里是使用android.view.View.OnClickListener作为内部类
		alertCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finalDialog.dismiss();
			}
		});

		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		UtilSystem.hidKeyword(mEditText, mContext);
		// getActivity() is null once the fragment is detached, and the focus check is then
		// skipped.
		View currentFocus = getActivity() != null ? getActivity().getCurrentFocus() : null;
		if (currentFocus != null && currentFocus instanceof EditText) {
			UtilSystem.hidKeyword(currentFocus, mContext);
		}
		super.onDismiss(dialog);
	}

	public interface EditInputMaxListener {
		public void onInputComplete(String inputContent);
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
		if (mEditText != null) {
			mEditText.setInputType(inputType);
		}
	}

}
