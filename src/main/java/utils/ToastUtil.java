/*
 * Shows toasts while keeping the last text and the last Toast in static fields shared by both
 * methods, so a repeated message reuses one Toast.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;//全局变量
    /**
     * Starts empty, and empty text is rejected on entry, so the first accepted call always takes
     * the new-text branch.
     */
    private static String mText = "";

    public  static void showToast(Context context, String text) {
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        // Repeating the last text reuses the stored Toast through setText and show. For example,
        // "A" twice creates one Toast; then "B" creates a new Toast and stores it.
        if(mText.equals(text)){
            if(toast == null){
                toast = Toast.makeText(context,text, Toast.LENGTH_SHORT);
            }else{
                toast.setText(text);
            }
            toast.show();
        }else{
            mText = text;
            Toast tempToast = Toast.makeText(context,text, Toast.LENGTH_SHORT);
            tempToast.show();
            toast = tempToast;
        }
    }



    public  static void showToast(Context context, String text, int mDuration) {
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        if(mText.equals(text)){
            if(toast == null){
                toast = Toast.makeText(context,text,mDuration);
            }else{
                toast.setText(text);
            }
            toast.show();
        }else{
            mText = text;
            Toast tempToast = Toast.makeText(context,text,mDuration);
            tempToast.show();
            toast = tempToast;
        }
    }
}
