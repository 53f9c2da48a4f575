/*
 * Binds GetPasswordActivity's fields and listeners to its layout. The constructor looks up six
 * views by id and fills the matching activity fields. It attaches two text watchers that forward
 * only the after-change event, plus four click listeners, and it keeps every view and watcher it
 * attached to. unbind uses those references to remove exactly what was added and clears the
 * activity fields, so it must follow construction and may run only once.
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

public class GetPasswordActivity_ViewBinding implements Unbinder {
  private GetPasswordActivity target;

  private View accountMobileETRef;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added; the
   * same holds for the field below.
   */
  private TextWatcher accountMobileETTextWatcher;
  private View smsCheckcodeETRef;
  private TextWatcher smsCheckcodeETTextWatcher;
  private View tvViewRef;
  private View userNameDeleteBtnRef;
  private View valideDeleteBtnRef;
  private View btnRef;

  @UiThread
  public GetPasswordActivity_ViewBinding(GetPasswordActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPasswordActivity_ViewBinding(final GetPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_login_userName, "field 'accountMobileET' and method 'OnUsernameTextChanged'");
    target.accountMobileET = Utils.castView(view, R.id.et_login_userName, "field 'accountMobileET'", EditText.class);
    accountMobileETRef = view;
    // The other two callbacks are empty. afterTextChanged reads fields that are bound later in
    // this constructor, but it fires only on edits made after binding has finished.
    accountMobileETTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnUsernameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(accountMobileETTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_login_userPwd, "field 'smsCheckcodeET' and method 'OnValideCodeTextChanged'");
    target.smsCheckcodeET = Utils.castView(view, R.id.et_login_userPwd, "field 'smsCheckcodeET'", EditText.class);
    smsCheckcodeETRef = view;
    smsCheckcodeETTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnValideCodeTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(smsCheckcodeETTextWatcher);
    // getValidCodeSucess toggles this view's clickability, which decides whether this listener can
    // be reached.
    view = Utils.findRequiredView(source, R.id.Verification_code, "field 'tv_view' and method 'getValidCode'");
    target.tv_view = Utils.castView(view, R.id.Verification_code, "field 'tv_view'", TextView.class);
    tvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getValidCode(p0);
      }
    });
    // The delete buttons are kept as plain View, since only visibility and clicks are used; both
    // forward to clearInput, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.et_login_userName_delete, "field 'userNameDeleteBtn' and method 'clearInput'");
    target.userNameDeleteBtn = view;
    userNameDeleteBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_valide_delete, "field 'valideDeleteBtn' and method 'clearInput'");
    target.valideDeleteBtn = view;
    valideDeleteBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LoginBtn, "field 'btn' and method 'loginBtnClick'");
    target.btn = Utils.castView(view, R.id.LoginBtn, "field 'btn'", Button.class);
    btnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPasswordActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountMobileET = null;
    target.smsCheckcodeET = null;
    target.tv_view = null;
    target.userNameDeleteBtn = null;
    target.valideDeleteBtn = null;
    target.btn = null;

    ((TextView) accountMobileETRef).removeTextChangedListener(accountMobileETTextWatcher);
    accountMobileETTextWatcher = null;
    accountMobileETRef = null;
    ((TextView) smsCheckcodeETRef).removeTextChangedListener(smsCheckcodeETTextWatcher);
    smsCheckcodeETTextWatcher = null;
    smsCheckcodeETRef = null;
    // Clearing the click listeners releases the anonymous listeners, each of which holds the
    // activity.
    tvViewRef.setOnClickListener(null);
    tvViewRef = null;
    userNameDeleteBtnRef.setOnClickListener(null);
    userNameDeleteBtnRef = null;
    valideDeleteBtnRef.setOnClickListener(null);
    valideDeleteBtnRef = null;
    btnRef.setOnClickListener(null);
    btnRef = null;
  }
}
