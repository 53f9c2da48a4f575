/*
 * A horizontal input row built in code: an EditText that takes all spare width and a send button.
 * Pressing send reads the text, and only when it is non-empty and a send listener is set does it
 * clear the box and hand the text on, so text typed before a listener exists stays in place. It
 * also shows or hides the soft keyboard for that EditText.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 动态详情评论输入栏：输入框和发送按钮，发送时交给 SpaceEaseChatInputMenu 的监听。
 */
public class SpaceChatPrimaryMenu extends LinearLayout {

	interface OnSendListener {
		void onSend(String content);
	}

	private final EditText editText;
	private OnSendListener onSendListener;

	public SpaceChatPrimaryMenu(Context context) {
		this(context, null);
	}

	public SpaceChatPrimaryMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		editText = new EditText(context);
		editText.setHint("评论");
		// Width 0 with weight 1 lets the field fill whatever width the button leaves.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText("发送");
		send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = editText.getText().toString();
				if (!TextUtils.isEmpty(content) && onSendListener != null) {
					// The box is cleared before the callback, so the listener gets the original
					// string while the field is already empty.
					editText.setText("");
					onSendListener.onSend(content);
				}
			}
		});
		addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	void setOnSendListener(OnSendListener listener) {
		this.onSendListener = listener;
	}

	/** 弹出软键盘 */
	public void showSoftInput() {
		// Focus is requested first so the input method has a focused editor to show for.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/** 收起软键盘 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
