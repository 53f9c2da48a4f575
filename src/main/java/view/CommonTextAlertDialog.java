/*
 * Builds a text alert by creating and showing an internal AlertDialog in the constructor, then
 * swapping its window content for a custom layout whose message, subtitle and both buttons start
 * hidden. The setters fill the title, or reveal and fill the message, subtitle or a button and
 * attach its click listener, all on that visible internal dialog. dismiss is routed to the
 * internal dialog, which is the one on screen; this class never calls show on its own Dialog
 * superclass.
 */
package view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import icfw.melsavan.cn.baselib.R;

public class CommonTextAlertDialog extends Dialog {

    AlertDialog ad;

    TextView titleView;
    TextView messageView;

    TextView subTitle;

    TextView alertOk;
    TextView alertCancel;

    public CommonTextAlertDialog(Context context) {
        this(context, true);
    }

    public CommonTextAlertDialog(Context context, boolean cancelable) {
        // The one-flag form uses the same value for back-key cancelling and touch-outside
        // cancelling.
        this(context, cancelable, cancelable, null);
    }

    public CommonTextAlertDialog(Context context, boolean cancelable, boolean cancelableTouchOutSide, DialogInterface.OnDismissListener dismisslistener) {
        super(context);
        ad = new AlertDialog.Builder(context).create();
        ad.setCancelable(cancelable);
        ad.setCanceledOnTouchOutside(cancelableTouchOutSide);
        if (dismisslistener != null) {
            ad.setOnDismissListener(dismisslistener);
        }
        // show runs before setContentView so the AlertDialog has installed its own content first;
        // the custom layout set next replaces it, and every findViewById below depends on that
        // layout.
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

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
    }

    /**
     * Overrides Dialog's title setter so the text goes into the custom title view of the internal
     * dialog.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Setting a message also makes the message view visible, since the constructor hides it.
     */
    public void setMessage(int messageId) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(messageId);
    }

    public void setMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }


    public void setNegativeButton(String text, View.OnClickListener listener) {
        alertCancel.setOnClickListener(listener);
        alertCancel.setVisibility(View.VISIBLE);
        if (text != null) {
            alertCancel.setText(text);
        } else {
            // Only null falls back to the default cancel label; an empty string is set as is.
            alertCancel.setText("取消");
        }

    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        alertOk.setOnClickListener(listener);
        alertOk.setVisibility(View.VISIBLE);
        if (text != null) {
            alertOk.setText(text);
        }else{
            alertOk.setText("确定");
        }
    }

    public void setSubTitle(String msg){
        // Null or empty text leaves the subtitle as it was, hidden by default.
        if(subTitle!=null && !TextUtils.isEmpty(msg)) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(msg);
        }
    }

    @Override
    public void dismiss() {
        // Closes the internal dialog, the one actually displayed.
        ad.dismiss();
    }
}
