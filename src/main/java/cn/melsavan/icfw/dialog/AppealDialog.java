/*
 * A reusable title-plus-two-buttons dialog, configured through setters before it is shown. The
 * stored title, button texts, click listeners and outside-touch flag are read only once, in
 * onCreateView, when the layout is inflated. Each button's visibility depends on whether its
 * listener was set, so a caller can show one, two or no buttons. Changing a setter after the view
 * exists has no effect on the visible dialog.
 */
package cn.melsavan.icfw.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import utils.LogUtils;

public class AppealDialog extends DialogFragment {
    private final String TAG = "AppealDialog";
    private View.OnClickListener pListener;
    private View.OnClickListener nListener;
    private String nString;
    private String pString;
    private String titleString;
    private boolean canceledOnTouchOutside = true; // dialog外触摸是否取消

    TextView titleView;
    TextView alertCancel;
    TextView alertOk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.e(TAG, "onCreate");

        // setStyle is called in onCreate because the style must be in place before onCreateDialog
        // builds the dialog window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Holo_Dialog_NoActionBar_TransparentStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateDialog");

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LogUtils.e(TAG, "onCreateView");

        // 设置是否可取消
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);

        // attachToRoot is false because the returned view is added to the dialog by the framework
        // itself.
        View contentView = inflater.inflate(R.layout.dialog_appeal_dialog, container, false);

        // 标题
        titleView = contentView.findViewById(R.id.dialog_title);
        // A null or empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(titleString)) {
            titleView.setText(titleString);
        }

        // 确定按钮
        alertOk = contentView.findViewById(R.id.alert_ok);
        // A button is shown only when its listener is set; for example, setting only the positive
        // listener hides the cancel button entirely. Custom text replaces the layout default only
        // when it is non-empty.
        if (pListener != null) {
            if (!TextUtils.isEmpty(pString)) {
                alertOk.setText(pString);
            }
            // The listener runs on its own; nothing here dismisses the dialog, so the caller's
            // listener must do that if needed.
            alertOk.setOnClickListener(pListener);
        } else {
            alertOk.setVisibility(View.GONE);
        }

        // 取消按钮
        alertCancel = contentView.findViewById(R.id.alert_cancel);
        if (nListener != null) {
            if (!TextUtils.isEmpty(nString)) {
                alertCancel.setText(nString);
            }
            alertCancel.setOnClickListener(nListener);
        } else {
            alertCancel.setVisibility(View.GONE);
        }

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        LogUtils.e(TAG, "onStart");
    }

    /**
     * Takes effect only if called before the view is created, since the flag is applied only in
     * onCreateView.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public View.OnClickListener getpListener() {
        return pListener;
    }

    public void setPositiveButton(View.OnClickListener pListener) {
        this.pListener = pListener;
    }

    public View.OnClickListener getnListener() {
        return nListener;
    }

    public void setNegativeButton(View.OnClickListener nListener) {
        this.nListener = nListener;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public String getpString() {
        return pString;
    }

    public void setpString(String pString) {
        this.pString = pString;
    }

    public String getnString() {
        return nString;
    }

    public void setnString(String nString) {
        this.nString = nString;
    }
}
