/*
 * Shows messages through one shared Toast and reuses it when the same text is requested again, so
 * repeated calls refresh the visible toast instead of stacking new ones. Null contexts and empty
 * messages are ignored.
 */
package cn.melsavan.icfw.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static String mText= "";
    private static Toast toast;

    public static void showToast(Context mContext,String msg){
        if (TextUtils.isEmpty(msg) || mContext == null) {
            return;
        }
        // mText starts empty and empty messages return early, so the first real message takes the
        // else branch.
        if (mText.equals(msg)) {
            if (toast == null) {
                toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        } else {
            mText = msg;
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Works like the overload above, but output is passed as the Toast duration.
     */
    public static void showToast(Context mContext,String msg,int output){
        if (TextUtils.isEmpty(msg) || mContext == null) {
            return;
        }
        if (mText.equals(msg)) {
            if (toast == null) {
                toast = Toast.makeText(mContext, msg, output);
            } else {
                toast.setText(msg);
            }
            toast.show();
        } else {
            mText = msg;
            toast = Toast.makeText(mContext, msg, output);
            toast.show();
        }
    }
}
