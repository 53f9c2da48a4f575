/*
 * Butter Knife binder that looks up the five GifDialog views in a root view and assigns them to
 * the dialog's fields, then clears them again on unbind.
 */
package com.melsavan.commonres.dialog.gifDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icfw.melsavan.cn.baselib.R;

public class GifDialog_ViewBinding implements Unbinder {
  private GifDialog target;

  /**
   * Each lookup throws IllegalStateException when the id is absent or the view is not of the
   * requested class, so a layout missing any view fails here.
   */
  @UiThread
  public GifDialog_ViewBinding(GifDialog target, View source) {
    this.target = target;

    target.message1 = Utils.findRequiredViewAsType(source, R.id.message, "field 'message1'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title, "field 'title1'", TextView.class);
    target.nBtn = Utils.findRequiredViewAsType(source, R.id.alert_cancel, "field 'nBtn'", Button.class);
    target.pBtn = Utils.findRequiredViewAsType(source, R.id.alert_ok, "field 'pBtn'", Button.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gifDialogImageView, "field 'gifImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GifDialog target = this.target;
    // A second unbind fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message1 = null;
    target.title1 = null;
    target.nBtn = null;
    target.pBtn = null;
    target.gifImageView = null;
  }
}
