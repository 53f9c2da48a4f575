/*
 * Connects the views of a ShortcutLoginActivity layout to the activity's fields and callbacks, and
 * undoes those connections on unbind. The constructor looks up each required view by id and
 * assigns it. It then attaches listeners that forward to the activity: text watchers on the
 * user-name and password fields call afterTextChanged and afterPwdTextChanged, and debounced click
 * listeners on the verification-code and user-agreement views call getVerificationCode and
 * showUserAgreement. Each view that carries a listener is also kept in a field of this class, so
 * unbind can detach that exact listener and drop the reference.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavan.module_login.R;

public class ShortcutLoginActivity_ViewBinding implements Unbinder {
  private ShortcutLoginActivity target;

  /**
   * Kept with its watcher so unbind removes the watcher from the same view; null after unbind.
   */
  private View view2131492961;

  private TextWatcher view2131492961TextWatcher;

  private View view2131492963;

  private TextWatcher view2131492963TextWatcher;

  private View view2131492880;

  private View view2131493154;

  @UiThread
  public ShortcutLoginActivity_ViewBinding(ShortcutLoginActivity target) {
    // Using the window's decor view as the search root lets the ids be found anywhere in the
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortcutLoginActivity_ViewBinding(final ShortcutLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the description
    // string names the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.et_login_userName, "field 'accountMobileET' and method 'afterTextChanged'");
    target.accountMobileET = Utils.castView(view, R.id.et_login_userName, "field 'accountMobileET'", EditText.class);
    view2131492961 = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are required by the
    // interface and do nothing.
    view2131492961TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131492961TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_login_userPwd, "field 'smsCheckcodeET' and method 'afterPwdTextChanged'");
    target.smsCheckcodeET = Utils.castView(view, R.id.et_login_userPwd, "field 'smsCheckcodeET'", EditText.class);
    view2131492963 = view;
    view2131492963TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPwdTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131492963TextWatcher);
    // The login button is only assigned to a field, with no listener, so unbind only has to null
    // it.
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.LoginBtn, "field 'loginBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.Verification_code, "field 'tv_view' and method 'getVerificationCode'");
    target.tv_view = Utils.castView(view, R.id.Verification_code, "field 'tv_view'", TextView.class);
    view2131492880 = view;
    // DebouncingOnClickListener drops clicks that arrive before it resets after the previous one,
    // so a fast double tap reaches getVerificationCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerificationCode();
      }
    });
    // The agreement view gets only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'showUserAgreement'");
    view2131493154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showUserAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutLoginActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here instead of
    // detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountMobileET = null;
    target.smsCheckcodeET = null;
    target.loginBtn = null;
    target.tv_view = null;

    ((TextView) view2131492961).removeTextChangedListener(view2131492961TextWatcher);
    // The watcher and view are nulled only after the removal above, which needs both.
    view2131492961TextWatcher = null;
    view2131492961 = null;
    ((TextView) view2131492963).removeTextChangedListener(view2131492963TextWatcher);
    view2131492963TextWatcher = null;
    view2131492963 = null;
    // Clearing the click listeners stops these views from holding anonymous listeners that capture
    // the activity.
    view2131492880.setOnClickListener(null);
    view2131492880 = null;
    view2131493154.setOnClickListener(null);
    view2131493154 = null;
  }
}
