/*
 * Share confirmation dialog. Callers store the target, image URL, title and text with
 * setDisplayValues and then show the fragment. onCreateDialog builds an AlertDialog, sets the
 * inflated share layout at 80% of the screen width and attaches OK and cancel handlers, then
 * initView copies the stored values into the views and starts the image load. OK reports the
 * leave-message text to the ShareDialogListener, cancel only notifies it, and both dismiss. Values
 * set after the dialog is created are not displayed, since they are read only in initView.
 */
package cn.melsavan.icfw.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;

import utils.LogUtils;

public class ShareDialogFragment extends DialogFragment {
	private ImageView shareImage;
	private EditText leaveMessage;
	private TextView shareTitle;
	private TextView sendTarget;
	private TextView shareText;
	private TextView fromSource;
	private AlertDialog dialog;
	/**
	 * Optional; each button checks it for null, so clicks still dismiss the dialog when no
	 * listener is set.
	 */
	private ShareDialogListener shareDialogListener = null;
	private Context mContext;
	private String shareImageUrlString;
	private String shareTitleString;
	private String sendTargetString;
	private String shareTextString;


	public ShareDialogListener getShareDialogListener() {
		return shareDialogListener;
	}

	public void setShareDialogListener(ShareDialogListener shareDialogListener) {
		this.shareDialogListener = shareDialogListener;
	}

	public void setDisplayValues(String sendTargetString,String shareImageUrlString, String shareTitleString, String shareTextString){
		this.sendTargetString = sendTargetString;
		this.shareImageUrlString = shareImageUrlString;
		this.shareTitleString = shareTitleString;
		this.shareTextString = shareTextString;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		mContext = getActivity();
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		View contentView = layoutInflater.inflate(R.layout.dialog_share, null);
		// Shown before setContentView, so the custom layout replaces the content the AlertDialog
		// installs on first show.
		dialog = new AlertDialog.Builder(mContext).show();

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Width is 80% of the screen width, truncated to int: a 1080-pixel-wide display gives 864
		// pixels. The height follows the content.
		FrameLayout.LayoutParams contentViewParams = new FrameLayout.LayoutParams(  (int) (displayMetrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
		contentViewParams.gravity = Gravity.CENTER;
		dialog.setContentView(contentView,contentViewParams);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the leave-message
		// EditText.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		TextView alertCancel = (TextView) contentView.findViewById(R.id.alert_cancel);
		TextView alertOk = (TextView) contentView.findViewById(R.id.alert_ok);
		alertCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (shareDialogListener != null) {
					shareDialogListener.ShareDialogCancel();
				}
				dialog.dismiss();
			}
		});
		alertOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (shareDialogListener != null) {
					// leaveMessage is assigned in initView, which runs before the dialog is
					// returned, so it is set by the time a click reads it.
					shareDialogListener.ShareDialogOk(leaveMessage.getText().toString());
				}
				dialog.dismiss();
			}
		});
		// Runs after the listeners are attached; the display views are looked up only here.
		initView(contentView);
		return dialog;
	}

	public void initView(View contentView){
		shareImage = (ImageView) contentView.findViewById(R.id.shareImage);
		leaveMessage = (EditText) contentView.findViewById(R.id.leaveMessage);
		shareTitle = (TextView) contentView.findViewById(R.id.shareTitle);
		sendTarget = (TextView) contentView.findViewById(R.id.sendTarget);
		shareText = (TextView) contentView.findViewById(R.id.shareText);
		fromSource = (TextView) contentView.findViewById(R.id.fromSource);

		if (shareImage != null){
			if (shareImage != null){
				LogUtils.e("CMjun", "dialog"+shareImageUrlString);
				// The default share drawable covers loading (placeholder), a failed load (error)
				// and a null URL (fallback).
				RequestOptions options = new RequestOptions()
						.error(R.drawable.share_default)
						.placeholder(R.drawable.share_default)
						.fallback(R.drawable.share_default);
				LMImageLoader.loadImage(mContext, shareImageUrlString,
						options, shareImage);
			}
		}

		if (shareTitle != null){
			if (shareTitle != null){
				// Null and empty strings both set empty text, so each label shows either its
				// stored value or nothing.
				if (shareTitleString != null && !shareTitleString.equals("")){
					shareTitle.setText(shareTitleString);
				}else {
					shareTitle.setText("");
				}
			}
		}

		if (sendTarget != null){
			if (sendTarget != null){
				if (sendTargetString != null && !sendTargetString.equals("")){
					sendTarget.setText(sendTargetString);
				}else {
					sendTarget.setText("");
				}
			}
		}
		if (shareText != null){
			if (shareText != null){
				if (shareTextString != null && !shareTextString.equals("")){
					shareText.setText(shareTextString);
				}else {
					shareText.setText("");
				}
			}
		}
	}

	public interface ShareDialogListener {
		public void ShareDialogOk(String leaveMessage);
		public void ShareDialogCancel();
	}
}
