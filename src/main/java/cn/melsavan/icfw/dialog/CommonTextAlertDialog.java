/*
 * Shows a text alert built from a plain AlertDialog whose window content is swapped for a custom
 * layout, then lets callers fill in the title, message, subtitle and two buttons. The constructor
 * shows the alert at once, so every setter changes a dialog that is already on screen. The
 * wrapper's own Dialog superclass window is never shown, and dismiss() is redirected to the inner
 * alert. Message, subtitle and both buttons start hidden and appear only when their setter runs.
 */
package cn.melsavan.icfw.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.melsavan.icfw.R;

public class CommonTextAlertDialog extends Dialog {

	/**
	 * The dialog actually on screen; every view field below is looked up in its window.
	 */
	AlertDialog ad;
	TextView titleView;
	TextView messageView;
	TextView subTitle;

	TextView alertOk;
	TextView alertCancel;

	public CommonTextAlertDialog(Context context) {
		this(context, true);
	}

	public CommonTextAlertDialog(Context context, boolean canBack) {
		this(context, canBack, canBack, null);
	}

	/**
	 * canBack decides whether the back key cancels and Cancel decides whether a touch outside
	 * cancels; the one-argument form passes true for both.
	 */
	public CommonTextAlertDialog(Context context, boolean canBack, boolean Cancel, DialogInterface.OnDismissListener listener) {
		super(context);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		ad = builder.create();
		ad.setCancelable(canBack);

		ad.setCanceledOnTouchOutside(Cancel);
		if (listener != null) {
			ad.setOnDismissListener(listener);
		}
        // show() comes before getWindow().setContentView because the alert installs its own
        // content when first shown, which would otherwise replace the custom layout.
        ad.show();
		Window window = ad.getWindow();

		window.setContentView(R.layout.dialog_common_alert_layout);

		titleView = (TextView) window.findViewById(R.id.dialog_title);
		messageView = (TextView) window.findViewById(R.id.detail_message);
		messageView.setVisibility(View.GONE);
		subTitle = (TextView) window.findViewById(R.id.subTitle);
		subTitle.setVisibility(View.GONE);

		alertOk = (TextView) window.findViewById(R.id.alert_ok);
		alertCancel = (TextView) window.findViewById(R.id.alert_cancel);

		alertOk.setVisibility(View.GONE);
		alertCancel.setVisibility(View.GONE);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;
		

	}

	public void setTitle(int titleId) {
		titleView.setText(titleId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setMessage(int messageId) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(messageId);
	}

	public void setMessage(String message) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(message);
	}

	/**
	 * A null title falls back to the Common_cancel string; the listener is attached to the view
	 * only, so a click does not dismiss the dialog unless the listener calls dismiss().
	 */
	public void setNegativeButton(String title, View.OnClickListener listener) {
		alertCancel.setOnClickListener(listener);
		alertCancel.setVisibility(View.VISIBLE);
		if (title != null) {
			alertCancel.setText(title);
		} else {
			alertCancel.setText(R.string.Common_cancel);
		}

	}

	public void setPositiveButton(String title, View.OnClickListener listener) {
		alertOk.setOnClickListener(listener);
		alertOk.setVisibility(View.VISIBLE);
		if (title != null) {
			alertOk.setText(title);
		} else {
			alertOk.setText(R.string.OKBtn);
		}

	}

	/**
	 * Null or empty content leaves the subtitle hidden and its earlier text untouched.
	 */
	public void setSubTitle(String content) {
		if (subTitle == null) {
			return;
		}
		if (TextUtils.isEmpty(content)) {
			return;
		}
		subTitle.setVisibility(View.VISIBLE);
		subTitle.setText(content);

	}

	@Override
	public void dismiss() {
		ad.dismiss();
	}

}
