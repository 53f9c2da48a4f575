/*
 * Wires the login screen's views to a LoginActivity. The constructor finds each required view
 * under the given root and stores six of them in the activity's fields. It attaches text watchers
 * and click listeners that forward to the activity's handler methods. Every view that gets a
 * listener is also kept in a private field here, so unbind can detach exactly those listeners.
 * unbind may run once after binding; a second call throws because the target has already been
 * cleared.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavan.module_login.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private LoginActivity target;

  private View view2131492961;

  /**
   * The watcher is kept next to its view because removeTextChangedListener needs the same instance
   * that was added.
   */
  private TextWatcher view2131492961TextWatcher;

  private View view2131492962;

  private View view2131492963;

  private TextWatcher view2131492963TextWatcher;

  private View view2131492964;

  private View view2131493092;

  private View view2131492873;

  private View view2131492975;

  private View view2131493059;

  private View view2131493154;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity layout; the
    // content must already be set, or findRequiredView fails on the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent; the description
    // string names the field and method that need the view, for that error message.
    view = Utils.findRequiredView(source, R.id.et_login_userName, "field 'et_login_userName' and method 'OnUsernameTextChanged'");
    target.et_login_userName = Utils.castView(view, R.id.et_login_userName, "field 'et_login_userName'", EditText.class);
    view2131492961 = view;
    // Only afterTextChanged forwards, so the activity receives the final Editable after each edit;
    // the other two callbacks stay empty.
    view2131492961TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnUsernameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131492961TextWatcher);
    // Both delete icons call the same clearInput and pass the clicked view, so the activity has to
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.et_login_userName_delete, "field 'et_login_userName_delete' and method 'clearInput'");
    target.et_login_userName_delete = Utils.castView(view, R.id.et_login_userName_delete, "field 'et_login_userName_delete'", ImageView.class);
    view2131492962 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_userPwd, "field 'et_login_userPwd' and method 'OnPasswordTextChanged'");
    target.et_login_userPwd = Utils.castView(view, R.id.et_login_userPwd, "field 'et_login_userPwd'", EditText.class);
    view2131492963 = view;
    view2131492963TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnPasswordTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131492963TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_login_userPwd_delete, "field 'et_login_userPwd_delete' and method 'clearInput'");
    target.et_login_userPwd_delete = Utils.castView(view, R.id.et_login_userPwd_delete, "field 'et_login_userPwd_delete'", ImageView.class);
    view2131492964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput(p0);
      }
    });
    // The layout id is showPassword, but the field it fills is tv_showPassword, and the view is
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.showPassword, "field 'tv_showPassword' and method 'showPassword'");
    target.tv_showPassword = Utils.castView(view, R.id.showPassword, "field 'tv_showPassword'", ImageView.class);
    view2131493092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LoginBtn, "field 'loginBtn' and method 'login'");
    target.loginBtn = Utils.castView(view, R.id.LoginBtn, "field 'loginBtn'", Button.class);
    view2131492873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    // The last three views are bound only for clicks; no activity field receives them, so the only
    // references to them are kept in this class.
    view = Utils.findRequiredView(source, R.id.forgetpwd, "method 'getPassword'");
    view2131492975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_user, "method 'goRegister'");
    view2131493059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'showUserAgreement'");
    view2131493154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled on the next line, so any second call to unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first, so the activity no longer holds the bound
    // views.
    target.et_login_userName = null;
    target.et_login_userName_delete = null;
    target.et_login_userPwd = null;
    target.et_login_userPwd_delete = null;
    target.tv_showPassword = null;
    target.loginBtn = null;

    ((TextView) view2131492961).removeTextChangedListener(view2131492961TextWatcher);
    view2131492961TextWatcher = null;
    view2131492961 = null;
    view2131492962.setOnClickListener(null);
    view2131492962 = null;
    ((TextView) view2131492963).removeTextChangedListener(view2131492963TextWatcher);
    view2131492963TextWatcher = null;
    view2131492963 = null;
    view2131492964.setOnClickListener(null);
    view2131492964 = null;
    view2131493092.setOnClickListener(null);
    view2131493092 = null;
    view2131492873.setOnClickListener(null);
    view2131492873 = null;
    view2131492975.setOnClickListener(null);
    view2131492975 = null;
    view2131493059.setOnClickListener(null);
    view2131493059 = null;
    view2131493154.setOnClickListener(null);
    view2131493154 = null;
  }
}
