/*
 * Hides the soft keyboard for the window that a given view belongs to.
 */
package cn.melsavan.icfw.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统相关的小工具
 */
public class UtilSystem {

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hidKeyword(View view, Context context) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown. A null view is skipped above because its
        // window token is needed here.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
