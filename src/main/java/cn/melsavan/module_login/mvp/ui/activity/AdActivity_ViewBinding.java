/*
 * Connects AdActivity's annotated fields and click handlers to its layout. The constructor looks
 * up each id under the given root view and stores the view in the activity field. For clickable
 * views it also keeps a reference, so unbind can detach the listener later. unbind clears fields
 * and listeners and may be called only once.
 */
package cn.melsavan.module_login.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavan.module_login.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View timeViewRef;
  private View imageViewRef;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so layout ids and fields must stay in step.
    view = Utils.findRequiredView(source, R.id.time, "field 'timeView' and method 'onTimeViewClick'");
    target.timeView = Utils.castView(view, R.id.time, "field 'timeView'", TextView.class);
    timeViewRef = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'onImageviewClick'");
    target.imageView = Utils.castView(view, R.id.image, "field 'imageView'", ImageView.class);
    imageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageviewClick(p0);
      }
    });
    // contentView has no click handler, so no reference is kept for it.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.imageView = null;
    target.contentView = null;

    timeViewRef.setOnClickListener(null);
    timeViewRef = null;
    imageViewRef.setOnClickListener(null);
    imageViewRef = null;
  }
}
