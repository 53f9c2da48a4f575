/*
 * Shows a sign-in success popup through an inner AlertDialog rather than through this Dialog
 * itself; show and dismiss are overridden to act only on that inner dialog. Construction creates
 * the AlertDialog, shows it, then fills its window with the sign layout and wires the button. A
 * button click forwards the three fleet values given at construction to OnSignRecordClickListener,
 * and setNumText fills the layout's text view.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import icfw.melsavan.cn.communitylib.R;

public class SignInSuccessDialog extends Dialog {
    private TextView text;
    private Button btn;
    AlertDialog ad;
    OnSignRecordClickListener onSignRecordClickListener;
    String fleetId;
    String fleetName;
    String fleetHead;

    public SignInSuccessDialog(@NonNull Context context,   String fleetId,  String fleetName, String fleetHead) {
        this(context, true,fleetId,fleetName,fleetHead);
    }

    public SignInSuccessDialog(@NonNull Context context, boolean cancelable,String fleetId,String fleetName,String fleetHead) {
        // The single cancelable flag controls both back-key cancelling and outside-touch
        // cancelling.
        this(context, cancelable, cancelable,null,fleetId,fleetName,fleetHead);
    }

    protected SignInSuccessDialog(@NonNull Context context, boolean cancelable, boolean canceledOnTouchOutside, @Nullable OnCancelListener cancelListener,String fleetId,String fleetName,String fleetHead) {
        super(context);
        this.fleetId=fleetId;
        this.fleetName=fleetName;
        this.fleetHead=fleetHead;
        // ad must exist before show() runs, because the overridden show delegates to it.
        ad = new AlertDialog.Builder(context).create();
        ad.setCancelable(cancelable);
        ad.setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
        // init runs after show, so the content goes onto the already shown window; text is bound
        // only here, so setNumText works once the constructor returns.
        init();
    }

    private void init() {
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_sign);
        // Replaces the window's default background with a transparent one, so only the layout's
        // own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn = window.findViewById(R.id.btn);
        text = window.findViewById(R.id.text);
        // The listener field is read at click time, so setOnSignRecordClickListener can be called
        // after construction.
        btn.setOnClickListener(v -> {
            if (onSignRecordClickListener != null) {
                onSignRecordClickListener.onSignRecordClick(fleetId,fleetName,fleetHead);
            }
        });

    }


    @Override
    public void show() {
        ad.show();
    }

    public void setNumText(String text) {
        this.text.setText(text);
    }

    public void setOnSignRecordClickListener(OnSignRecordClickListener onSignRecordClickListener) {
        this.onSignRecordClickListener = onSignRecordClickListener;
    }

    @Override
    public void dismiss() {
        ad.dismiss();
    }

    public interface OnSignRecordClickListener {
        void onSignRecordClick(String fleetId,String fleetName,String fleetHead);
    }
}
