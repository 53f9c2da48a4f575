/*
 * Binds the new-password and confirm-password EditTexts of a GetPasswordStepTwoActivity and sends
 * clicks on the R.id.LoginBtn view to changePassWord. The one-argument constructor binds against
 * the window's decor view. unbind reverses every assignment and works once only: a second call
 * finds target null and throws.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavan.module_login.R;

public class GetPasswordStepTwoActivity_ViewBinding implements Unbinder {
  private GetPasswordStepTwoActivity target;

  private View view2131492873;

  @UiThread
  public GetPasswordStepTwoActivity_ViewBinding(GetPasswordStepTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPasswordStepTwoActivity_ViewBinding(final GetPasswordStepTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not an
    // EditText; the quoted text names the field in that error.
    target.new_pwd_et = Utils.findRequiredViewAsType(source, R.id.forgetpassword_new_account_pwdET, "field 'new_pwd_et'", EditText.class);
    target.confirm_pwd_et = Utils.findRequiredViewAsType(source, R.id.forgetpassword_new_account_besurepwdET, "field 'confirm_pwd_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.LoginBtn, "method 'changePassWord'");
    // The button is kept in view2131492873 so unbind can detach its listener later.
    view2131492873 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap normally calls changePassWord once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassWord(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPasswordStepTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // running again.
    this.target = null;

    target.new_pwd_et = null;
    target.confirm_pwd_et = null;

    // Removing the listener drops the anonymous listener, which captures target, so the button no
    // longer refers to the activity.
    view2131492873.setOnClickListener(null);
    view2131492873 = null;
  }
}
