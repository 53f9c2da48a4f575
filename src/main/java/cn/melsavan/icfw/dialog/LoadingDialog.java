/*
 * Wraps a ProgressDialog behind IDialog and refuses to show it when the activity is null or
 * finishing. dismiss() also drops the activity reference, so every later show() or showMessage()
 * returns without showing anything. hide() only cancels the same instance, so a later show() can
 * display it again.
 */
package cn.melsavan.icfw.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog implements IDialog {

	private ProgressDialog mProgDialog;
	private Activity activity;

	/**
	 * Cancelable defaults to false here, so the back key cannot close the progress dialog.
	 */
	public LoadingDialog(Activity activity, String message) {
		this.activity = activity;
		mProgDialog = new ProgressDialog(activity);
		mProgDialog.setMessage(message);
		mProgDialog.setCancelable(false);
		mProgDialog.cancel();
	}

	public LoadingDialog(Activity activity, String message,
			boolean cancelable) {
		this.activity = activity;
		mProgDialog = new ProgressDialog(activity);
		mProgDialog.setMessage(message);
		mProgDialog.setCancelable(cancelable);
		mProgDialog.cancel();
	}

	@Override
	public void show() {
		if (activity == null) {
			return;
		}
		if (activity != null && activity.isFinishing()) {
			return;
		}
		if (mProgDialog != null) {
			mProgDialog.show();
		}
	}

	/**
	 * Replaces the text and shows in one step, under the same activity checks as show().
	 */
	@Override
	public void showMessage(String message) {
		if (activity == null) {
			return;
		}
		if (activity != null && activity.isFinishing()) {
			return;
		}
		if (mProgDialog != null) {
			mProgDialog.setMessage(message);
			mProgDialog.show();
		}
	}

	@Override
	public void hide() {
		if (mProgDialog != null) {
			mProgDialog.cancel();
		}
	}

	@Override
	public void dismiss() {
		if (mProgDialog != null) {
			mProgDialog.dismiss();
			activity = null;
		}
	}

	@Override
	public void setMessage(String message) {
		if (mProgDialog != null) {
			mProgDialog.setMessage(message);
		}
	}

}
