/*
 * Confirmation dialog built as a DialogFragment, with a message, a fixed cancel button and a
 * configurable right-hand button. The setters only store values; onCreateDialog reads them when
 * the dialog is built, so they must be called before showing. The right button's click is rewired
 * after show, so a supplied listener decides when to close. Without a listener, the right button
 * just dismisses.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * 确认对话框: 标题文字 + "取消" 与右侧按钮(文字可设, 默认"确定"), 右侧按钮交给调用者的监听
 */
public class AlertFragmentDialog extends DialogFragment {

    /**
     * Defaults used if the caller sets nothing: an empty message and the confirm label.
     */
    private String titleString = "";
    private String rightString = "确定";
    /**
     * Defaults to true, so tapping outside closes the dialog unless the caller turns it off.
     */
    private boolean canceledOnTouchOutside = true;
    /**
     * Receives the right button's View. It is responsible for calling dismiss itself, because the
     * dialog no longer closes on that button by default.
     */
    private View.OnClickListener onClickListener;

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public void setRightString(String rightString) {
        this.rightString = rightString;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(titleString)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Closes through the fragment rather than the dialog, so the fragment is
                        // removed along with it.
                        dismiss();
                    }
                })
                .setPositiveButton(rightString, null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // getButton returns the button only after the dialog is shown, so the handler is swapped
        // in onShow rather than right after create.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener set, the dialog stays open until the listener closes it,
                        // which allows checks or async work first. Without one, it behaves like a
                        // normal confirm and dismisses.
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        } else {
                            dismiss();
                        }
                    }
                });
            }
        });
        return dialog;
    }
}
