/*
 * Cuts an EditText's text down to a fixed length after each edit and shows a toast with the given
 * hint whenever it had to cut.
 */
package cn.melsavan.icfw.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入的最大长度, 超出时截断并提示
 */
public class MaxTextWatcher implements TextWatcher {
    private final Context context;
    private final int maxLength;
    private final EditText editText;
    private final String hint;

    public MaxTextWatcher(Context context, int maxLength, EditText editText, String hint) {
        this.context = context;
        this.maxLength = maxLength;
        this.editText = editText;
        this.hint = hint;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Deleting re-enters afterTextChanged, but the text is then at most maxLength, so the
            // nested call does nothing. With maxLength 10, a paste that makes 14 characters loses
            // its last 4.
            s.delete(maxLength, s.length());
            // Puts the cursor at the end of the shortened text.
            editText.setSelection(s.length());
            ToastUtil.showToast(context, hint);
        }
    }
}
