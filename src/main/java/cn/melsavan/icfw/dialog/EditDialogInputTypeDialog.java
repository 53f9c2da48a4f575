/*
 * Text-entry dialog fragment with extra hooks: a caller may supply an input type, input filters
 * and a TextWatcher before the dialog is created. onCreateDialog shows a styled AlertDialog at
 * once and replaces its content with the inflated layout. It then wires OK (report the text, hide
 * the keyboard, dismiss) and cancel (hide the keyboard, dismiss), and last writes the cached title
 * and content. Filters and the watcher are read only in onCreateDialog, so setting them later has
 * no effect on an open dialog, while setInputType and setDisplay also update live views.
 */
package cn.melsavan.icfw.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.UtilSystem;

import utils.LogUtils;

public class EditDialogInputTypeDialog extends DialogFragment {

	TextView titleView;
	private String mTitle;
	private String mContent;
	TextView alertOk;
	TextView alertCancel;
	private EditInputListener mEditInputListener;
	private EditText mEditText;
	/**
	 * Kept as a field so the click listeners dismiss the same dialog that onCreateDialog returns.
	 */
	private AlertDialog dialog;
	private int inputType;
	private TextWatcher textWatcher;
	private InputFilter[] inputFilters = null;
	private Context mContext;

	public void setDisplay(String title, String content) {
		this.mTitle = title;
		this.mContent = content;
		if (mEditText != null) {
			if (this.mContent != null) {
				mEditText.setText(this.mContent);
			} else {
				mEditText.setText("");
			}
		}
		if (titleView != null) {
			if (titleView != null) {
				if (this.mTitle != null) {
					titleView.setText(this.mTitle);
				}
			}
		}

	}

	public void setEditInputListener(EditInputListener editInputListener) {
		this.mEditInputListener = editInputListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		mContext = getActivity();
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		View contentView = layoutInflater.inflate(R.layout.dialog_edit_input_layout, null);
		// show() runs here, before the fragment displays the dialog, so the AlertDialog has
		// already installed its own content when setContentView below replaces it.
		dialog =  new AlertDialog.Builder(getActivity(),R.style.Holo_Dialog_NoActionBar_TransparentStyle).show();
		dialog.setContentView(contentView);
		// AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text field; clearing
		// it lets the soft keyboard open for the EditText in the replacement layout.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// Stretches the window to the full screen width, with the height fitted to the layout.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		titleView = (TextView) contentView.findViewById(R.id.dialog_title);
		alertOk = (TextView) contentView.findViewById(R.id.alert_ok);
		alertCancel = (TextView) contentView.findViewById(R.id.alert_cancel);
		mEditText = (EditText) contentView.findViewById(R.id.content);
		mEditText.setInputType(inputType);
		if (inputFilters != null) {
			mEditText.setFilters(inputFilters);
		}
		setOnEditorActionListener(mEditText);
		// 这里是使用android.view.View.OnClickListener作为内部类
		alertOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mEditInputListener != null) {
					mEditInputListener.onInputComplete(mEditText.getText().toString());
				}
				// 隐藏虚拟键盘
				hideEditor(mEditText);
				dialog.dismiss();
			}
		});
		// 这里是使用android.view.View.OnClickListener作为内部类
		alertCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏虚拟键盘
				hideEditor(mEditText);
				dialog.dismiss();
			}
		});

		// The watcher is attached before the initial setText below, so it is notified of the
		// cached content, or of the empty string when none was set.
		if (textWatcher != null) {
			mEditText.addTextChangedListener(textWatcher);
		}
		if (titleView != null) {
			if (titleView != null) {
				if (mTitle != null) {
					titleView.setText(mTitle);
				}
			}
		}
		// Null content becomes an empty string, so reopening never keeps text from an earlier
		// session.
		if (mEditText != null) {
			if (mContent != null) {
				mEditText.setText(mContent);
			} else {
				mEditText.setText("");
			}
		}
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs for OK, cancel and every other dismissal, including the back key, so the keyboard
		// is handled however the dialog closes.
		UtilSystem.hidKeyword(mEditText, mContext);
		if (getActivity() != null) {
			View currentFocus = getActivity().getCurrentFocus();
			if (currentFocus != null && currentFocus instanceof EditText) {
				UtilSystem.hidKeyword(currentFocus, mContext);
			}
		}
		super.onDismiss(dialog);
	}

	public interface EditInputListener {
		public void onInputComplete(String inputContent);
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		LogUtils.e("CMjun", "##setInputType1111");
		this.inputType = inputType;
		if (mEditText != null) {
			mEditText.setInputType(inputType);
		}
	}

	public void setTextChangedListener(TextWatcher textWatcher) {
		this.textWatcher = textWatcher;
	}

	public EditText getmEditText() {
		return mEditText;
	}

	/**
	 * A field set here is overwritten when onCreateDialog looks up the layout's own EditText.
	 */
	public void setmEditText(EditText mEditText) {
		this.mEditText = mEditText;
	}

	public InputFilter[] getInputFilters() {
		return inputFilters;
	}

	public void setInputFilters(InputFilter[] inputFilters) {
		this.inputFilters = inputFilters;
	}

	/**
	 * 隐藏虚拟键盘
	 */
	private void hideEditor(EditText editText) {
		InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding is attempted only when the input method manager reports itself active; the window
		// token is taken from the field's own view.
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * On the keyboard's Done action, hides the soft keyboard and returns true so the action counts
	 * as handled; every other action returns false and gets default handling. Done does not submit
	 * the text: only the OK button calls the listener.
	 */
	private void setOnEditorActionListener(EditText editText) {

        /**
         * 键盘点击事件获取
         */
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
