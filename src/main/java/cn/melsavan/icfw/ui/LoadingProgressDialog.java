/*
 * Dialog showing a loading animation above a line of text, styled by a fixed theme; the
 * constructor sets the first text and setMessage replaces it.
 */
package cn.melsavan.icfw.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.ui.loading.AVLoadingIndicatorView;

public class LoadingProgressDialog extends Dialog
{
	private AVLoadingIndicatorView avLoadingIndicatorView;
	private TextView tipTextView;
	
	public LoadingProgressDialog(Context context,String content)
	{
		super(context, R.style.loading_dialog);
		setContentView(R.layout.loading_dialog_views);
		
		avLoadingIndicatorView=(AVLoadingIndicatorView)findViewById(R.id.avLoadingIndicatorView);
		tipTextView=(TextView)findViewById(R.id.tipTextView);
		
		tipTextView.setText(content);
	}
	
	/**
	 * Can be called while the dialog is showing to change the tip text.
	 */
	public void setMessage(CharSequence message)
	{
		tipTextView.setText(message);
	}
}
