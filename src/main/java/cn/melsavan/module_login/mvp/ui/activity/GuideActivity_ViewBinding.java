/*
 * Finds the view with id R.id.banner_guide in the activity's decor view, or in a given root, and
 * stores it in GuideActivity.mBanner. unbind clears that field and throws if it is called a second
 * time.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavan.module_login.R;

import com.melsavan.commonres.banner.BGABanner;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.banner_guide or the view there is not a BGABanner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide, "field 'mBanner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
