/*
 * Looks up the five views of a CaptchaDialog layout by id, casts each to its expected type and
 * stores it in the dialog's fields; unbind nulls those fields again. A missing id or a wrong view
 * type fails at bind time, with the field name in the message.
 */
package cn.melsavan.module_login.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavan.module_login.R;

public class CaptchaDialog_ViewBinding implements Unbinder {
    private CaptchaDialog target;

    @UiThread
    public CaptchaDialog_ViewBinding(CaptchaDialog target, View source) {
        this.target = target;
        // Only fields are bound here, because the dialog installs its own click listeners in
        // initView.
        target.captchaCodeEditText = Utils.findRequiredViewAsType(source, R.id.captchaCode, "field 'captchaCodeEditText'", EditText.class);
        target.captchaImage = Utils.findRequiredViewAsType(source, R.id.captchaImage, "field 'captchaImage'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleView'", TextView.class);
        target.alertOk = Utils.findRequiredViewAsType(source, R.id.alert_ok, "field 'alertOk'", TextView.class);
        target.alertCancel = Utils.findRequiredViewAsType(source, R.id.alert_cancel, "field 'alertCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaptchaDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.captchaCodeEditText = null;
        target.captchaImage = null;
        target.titleView = null;
        target.alertOk = null;
        target.alertCancel = null;
    }
}
