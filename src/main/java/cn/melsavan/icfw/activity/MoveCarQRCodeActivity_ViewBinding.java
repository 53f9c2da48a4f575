/*
 * Connects `MoveCarQRCodeActivity`'s annotated fields and click methods to its layout. The
 * constructor looks up every view under the source root and assigns it to its field. The phone
 * icon and the bind text get debouncing click listeners that call `changeMobile` and
 * `updateBinding`. `unbind` reverses this by nulling each field and detaching both listeners, and
 * it can run only once.
 */
package cn.melsavan.icfw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavan.icfw.R;

public class MoveCarQRCodeActivity_ViewBinding implements Unbinder {
  private MoveCarQRCodeActivity target;

  /**
   * Kept so `unbind` can remove the listener that calls `changeMobile`.
   */
  private View view2131297157;

  /**
   * Kept so `unbind` can remove the listener that calls `updateBinding`.
   */
  private View view2131298064;

  @UiThread
  public MoveCarQRCodeActivity_ViewBinding(MoveCarQRCodeActivity target) {
    // With no source given, the window's decor view is the root that all lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveCarQRCodeActivity_ViewBinding(final MoveCarQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw when a view id is absent or of another type; the quoted text
    // names the field in that error.
    target.iv_QRcode = Utils.findRequiredViewAsType(source, R.id.iv_QRcode, "field 'iv_QRcode'", ImageView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_changeMobile, "field 'iv_changeMobile' and method 'changeMobile'");
    target.iv_changeMobile = Utils.castView(view, R.id.iv_changeMobile, "field 'iv_changeMobile'", ImageView.class);
    view2131297157 = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one phone dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMobile();
      }
    });
    target.ll_noCode = Utils.findRequiredViewAsType(source, R.id.ll_noCode, "field 'll_noCode'", LinearLayout.class);
    target.ll_haveCode = Utils.findRequiredViewAsType(source, R.id.ll_haveCode, "field 'll_haveCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_binding, "field 'tv_binding' and method 'updateBinding'");
    target.tv_binding = Utils.castView(view, R.id.tv_binding, "field 'tv_binding'", TextView.class);
    view2131298064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateBinding();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveCarQRCodeActivity target = this.target;
    // `target` is cleared before the fields, so a second `unbind` call fails here instead of
    // touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_QRcode = null;
    target.tv_code = null;
    target.tv_mobile = null;
    target.iv_changeMobile = null;
    target.ll_noCode = null;
    target.ll_haveCode = null;
    target.tv_binding = null;

    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131298064.setOnClickListener(null);
    view2131298064 = null;
  }
}
