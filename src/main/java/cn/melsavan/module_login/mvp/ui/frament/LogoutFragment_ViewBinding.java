/*
 * Binds the logout button of a LogoutFragment view to its logout method with a debounced click
 * listener. The button is kept so unbind can remove that listener, and binding fails at once if
 * the layout has no logoutBtn.
 */
package cn.melsavan.module_login.mvp.ui.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavan.module_login.R;

public class LogoutFragment_ViewBinding implements Unbinder {
  private LogoutFragment target;

  private View view2131493018;

  @UiThread
  public LogoutFragment_ViewBinding(final LogoutFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'logout'");
    view2131493018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target makes a second unbind throw; LogoutFragment catches that exception in
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131493018.setOnClickListener(null);
    view2131493018 = null;
  }
}
